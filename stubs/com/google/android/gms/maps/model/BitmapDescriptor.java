// Stand-in for play-services-maps' BitmapDescriptor (the map renderer is not available under Robolectric).
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

/** A marker image; this stand-in keeps the Bitmap so that tests can read it back. */
public final class BitmapDescriptor {
    private final Bitmap bitmap;

    BitmapDescriptor(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
