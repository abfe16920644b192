package app.portal.ui.list;

import com.valrolin.portals.ui.portalList.PortalListFragment;

import d.o.p;

/**
 * Reacts only to exactly 0. A null or any other number leaves the empty view unchanged.
 */
public final class PortalStateObserver<T> implements p {
    public final PortalListFragment fragment;

    public PortalStateObserver(PortalListFragment portalListFragment) {
        this.fragment = portalListFragment;
    }

    @Override
    public void a(Object o) {
        Integer num = (Integer) o;
        if (num != null && num.intValue() == 0) {
            PortalListFragment.getEmptyView(this.fragment).setState(2);
        }
    }
}
