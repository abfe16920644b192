// Stand-in for the live broadcaster library's Resolution (io.antmedia LiveVideoBroadcaster; not
// served), under the obfuscated name its callers use: e = width, f = height.
package e.a.a.b.g;

public final class a_2 {
    public final int e;
    public final int f;

    public a_2(int width, int height) {
        this.e = width;
        this.f = height;
    }
}
