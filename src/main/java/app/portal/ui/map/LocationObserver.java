/*
 * Location observer that centres the map only once: the first position it receives sets the
 * fragment's isInitialized flag and moves the map camera there.
 */
package app.portal.ui.map;

import androidx.lifecycle.Observer;
import kotlin.jvm.internal.Intrinsics;
import com.valrolin.portals.ui.mapList.PortalMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.GoogleMap;


public final class LocationObserver implements Observer {
    public final PortalMapFragment fragment;

    @Override
    public void onChanged(Object obj) {
        LatLng pos = (LatLng) obj;
        // only move the camera for the first reported position
        if (!fragment.isInitialized) {

            fragment.isInitialized = true;
            // The flag is set even when the map is not ready yet, so in that case no later
            // position moves the camera.
            GoogleMap googleMap = PortalMapFragment.getGoogleMap(fragment);
            if (googleMap != null) {
                Intrinsics.checkNotNullExpressionValue(pos, "pos");
                PortalMapFragment.moveCamera(fragment, googleMap, pos);
            }
        }
    }

    public LocationObserver(PortalMapFragment fragment) {
        this.fragment = fragment;
    }
}
