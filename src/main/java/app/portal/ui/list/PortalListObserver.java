package app.portal.ui.list;

import androidx.lifecycle.Observer;
import kotlin.jvm.internal.Intrinsics;
import com.valrolin.portals.ui.portalList.PortalListFragment;



import java.util.List;

/**
 * Observer for the portal list. An empty list sets the empty view to state 3, but location loading
 * still starts.
 */
public final class PortalListObserver<T> implements Observer {
    public final PortalListFragment fragment;

    public PortalListObserver(PortalListFragment portalListFragment) {
        this.fragment = portalListFragment;
    }

    @Override
    public void onChanged(Object o) {
        List list = (List) o;
        Intrinsics.checkNotNullExpressionValue((Object) list, "list");
        if (list.size() == 0) {
            PortalListFragment.getEmptyView(this.fragment).setState(3);
        }
        a.f.a.c.g0.e_2.a(this.fragment, null, null, new ListLocationLoader(this, list, null), 3, null);
    }
}
