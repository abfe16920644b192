// Stand-in for play-services-maps' Marker (the map renderer is not available under Robolectric).
package com.google.android.gms.maps.model;

import java.util.Collection;

/** A marker on the map; remove() takes it off the map's marker list. */
public final class Marker {
    private final MarkerOptions options;
    private final Collection<Marker> map;

    /** Made by GoogleMap.addMarker: the marker lives in the map's collection {@code map}. */
    public Marker(MarkerOptions options, Collection<Marker> map) {
        this.options = options;
        this.map = map;
    }

    public LatLng getPosition() { return options.getPosition(); }
    public String getTitle() { return options.getTitle(); }
    /** Not in the real API (it has setIcon only): lets a test read the icon back. */
    public BitmapDescriptor getIcon() { return options.getIcon(); }

    public void remove() {
        map.remove(this);
    }
}
