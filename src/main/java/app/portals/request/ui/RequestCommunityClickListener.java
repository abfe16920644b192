/*
 * Handles taps on the request list's empty view: unless the view is already in state 1, it sets
 * state 1 and has RequestFreeFragment reload its requests, so repeated taps during a reload start
 * no second one.
 */
package app.portals.request.ui;

import timber.log.Timber;
import android.view.View;

public final class RequestCommunityClickListener implements View.OnClickListener {
    public final RequestFreeFragment parent;

    public RequestCommunityClickListener(RequestFreeFragment requestFreeFragment) {
        this.parent = requestFreeFragment;
    }

    @Override
    public final void onClick(View view) {
        Timber.i("empty view clicked", new Object[0]);
        if (RequestFreeFragment.getEmptyView(this.parent).state != 1) {
            RequestFreeFragment.getEmptyView(this.parent).setState(1);
            RequestFreeFragment.reloadRequests(this.parent);
        }
    }
}
