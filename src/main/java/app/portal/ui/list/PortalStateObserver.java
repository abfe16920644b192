/*
 * Watches an integer state value and moves the fragment's empty view to state 2 only when the
 * value is 0; null and every other value leave the view unchanged.
 */
package app.portal.ui.list;

import androidx.lifecycle.Observer;
import com.valrolin.portals.ui.portalList.PortalListFragment;


public final class PortalStateObserver implements Observer {
    public final PortalListFragment fragment;

    public PortalStateObserver(PortalListFragment portalListFragment) {
        this.fragment = portalListFragment;
    }

    @Override
    public void onChanged(Object o) {
        Integer num = (Integer) o;
        if (num != null && num.intValue() == 0) {
            PortalListFragment.getEmptyView(this.fragment).setState(2);
        }
    }
}
