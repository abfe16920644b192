/*
 * Handles taps on the portal list's empty view by switching it to state 1 and asking the
 * fragment's view model to reload the default listing, ignoring taps while the view is already in
 * state 1.
 */
package app.portal.ui.list;

import timber.log.Timber;
import android.view.View;

import com.valrolin.portals.ui.portalList.PortalListFragment;

public final class EmptyPortalClickListener implements View.OnClickListener {
    public final PortalListFragment fragment;

    public EmptyPortalClickListener(PortalListFragment portalListFragment) {
        this.fragment = portalListFragment;
    }

    @Override
    public final void onClick(View view) {
        Timber.i("empty view clicked", new Object[0]);
        // Checking for state 1 first keeps repeated taps from starting overlapping reloads.
        if (PortalListFragment.getEmptyView(this.fragment).state != 1) {
            PortalListFragment.getEmptyView(this.fragment).setState(1);
            this.fragment.getPortalViewModel().loadDefaultListing();
        }
    }
}
