// Stand-in for the live broadcaster library's Resolution (io.antmedia LiveVideoBroadcaster; not
// served).
package io.antmedia.android.broadcaster.utils;

public final class Resolution {
    public final int width;
    public final int height;

    public Resolution(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
