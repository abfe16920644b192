// Stand-in for android-maps-utils' IconGenerator (the map renderer is not available under
// Robolectric). It draws its content view, laid out at its own size, into a Bitmap.
package com.google.maps.android.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.FrameLayout;

public class IconGenerator {
    private final FrameLayout container;

    public IconGenerator(Context context) {
        container = new FrameLayout(context);
    }

    public void setContentView(View contentView) {
        container.removeAllViews();
        if (contentView != null) container.addView(contentView);
    }

    /** Measures and lays out the content view, then draws it into a Bitmap of its size (at least 1x1). */
    public Bitmap makeIcon() {
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        container.measure(unspecified, unspecified);
        int width = container.getMeasuredWidth();
        int height = container.getMeasuredHeight();
        container.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, width), Math.max(1, height), Bitmap.Config.ARGB_8888);
        container.draw(new Canvas(bitmap));
        return bitmap;
    }
}
