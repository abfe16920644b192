// Stand-in for play-services-maps' OnMapReadyCallback (the map renderer is not available under Robolectric).
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
