/*
 * LiveData observer that acts only on the first location update: it sets the fragment's
 * locationReceived flag, switches the status icon to the located drawable, and calls
 * onLocationReady once.
 */
package app.ui;

import androidx.lifecycle.Observer;
import android.widget.ImageView;


import com.valrolin.portals.R;
import com.valrolin.portals.ui.LiveBroadcasterFragment;
import com.google.android.gms.maps.model.LatLng;


public final class LiveBroadcasterLocationObserver<T> implements Observer<T> {
    public final LiveBroadcasterFragment liveBroadcasterFragment;

    public LiveBroadcasterLocationObserver(LiveBroadcasterFragment liveBroadcasterFragment2) {
        this.liveBroadcasterFragment = liveBroadcasterFragment2;
    }

    @Override
    public void onChanged(Object o) {
        LatLng it = (LatLng) o;
        // The flag lives on the fragment, so once it is set, any observer on the same fragment
        // skips later updates.
        if (!this.liveBroadcasterFragment.locationReceived) {
            this.liveBroadcasterFragment.locationReceived = true;
            ImageView imageView = (ImageView) this.liveBroadcasterFragment.findCachedView(R.id.location_status_IV);
            // findCachedView may return null; the flag is already set and onLocationReady still
            // runs either way.
            if (imageView != null) {
                imageView.setImageResource(R.drawable.ic_my_location_black_24dp);
            }
            this.liveBroadcasterFragment.onLocationReady();
        }
    }
}
