/*
 * Reacts to each new portal list from the observed LiveData. An empty list puts the fragment's
 * empty view into state 3, and every list, empty or not, is then handed to ListLocationLoader in a
 * coroutine launched on the fragment.
 */
package app.portal.ui.list;

import androidx.lifecycle.Observer;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import com.valrolin.portals.ui.portalList.PortalListFragment;



import java.util.List;

public final class PortalListObserver implements Observer {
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
        // The launch returns at once, so onChanged does not wait for the loader; the fragment
        // itself is passed as the CoroutineScope.
        BuildersKt.launch(this.fragment, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, c) -> new ListLocationLoader(this, list).invoke(c));
    }
}
