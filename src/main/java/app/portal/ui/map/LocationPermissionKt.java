/*
 * Permission gate for the map fragment's location use: if fine location is already granted it
 * refreshes the fragment, otherwise it asks the system for that permission.
 */
package app.portal.ui.map;

import kotlin.jvm.internal.Intrinsics;
import com.valrolin.portals.ui.mapList.PortalMapFragment;

import java.util.Arrays;

public final class LocationPermissionKt {
    public static final String[] locationPermissions = {
            "android.permission.ACCESS_FINE_LOCATION"
    };

    public static final void checkLocationPermission(PortalMapFragment this$checkLocationPermission) {
        // A null fragment fails in the Kotlin parameter check, which throws before the throw null
        // line.
        if (this$checkLocationPermission == null) {
            Intrinsics.checkNotNullParameter(null, "$this$getlocWithPermissionCheck");
            throw null;
        }
        if (permissions.dispatcher.PermissionUtils.hasSelfPermissions(this$checkLocationPermission.requireActivity(), Arrays.copyOf(locationPermissions, locationPermissions.length))) {
            this$checkLocationPermission.refresh();
        } else {
            // Request code 3 tags this request, and the result comes back to the fragment's
            // permission callback with that code.
            this$checkLocationPermission.requestPermissions(locationPermissions, 3);
        }

    }


}
