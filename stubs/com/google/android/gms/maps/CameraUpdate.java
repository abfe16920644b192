// Stand-in for play-services-maps' CameraUpdate (the map renderer is not available under Robolectric).
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

/** A camera move; this stand-in only knows moves to a whole CameraPosition. */
public final class CameraUpdate {
    final CameraPosition position;

    CameraUpdate(CameraPosition position) {
        this.position = position;
    }
}
