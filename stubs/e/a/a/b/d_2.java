// Stand-in for the live broadcaster library's broadcaster interface (io.antmedia
// LiveVideoBroadcaster; not served), under the obfuscated names its callers use.
package e.a.a.b;

import android.app.Activity;
import android.opengl.GLSurfaceView;

import e.a.a.b.g.a_2;

import java.util.ArrayList;

public interface d_2 {
    /** Starts publishing to an rtmp:// URL; true once the server accepted the stream. */
    boolean a(String rtmpUrl);
    /** Stops publishing. */
    void a();
    /** Opens the camera with this id. */
    void a(int cameraId);
    /** Binds the broadcaster to an activity and its preview surface. */
    void a(Activity activity, GLSurfaceView preview);
    /** Adaptive streaming on or off. */
    void a(boolean adaptive);
    /** Sets the preview/stream resolution. */
    void a(a_2 resolution);
    /** Whether it is publishing. */
    boolean b();
    /** The current preview size. */
    a_2 c();
    /** The supported preview sizes. */
    ArrayList<a_2> d();
    /** Follows the display's orientation. */
    void e();
    /** Whether the camera and microphone permissions are granted. */
    boolean f();
    /** Switches between the back and front cameras. */
    void g();
    /** Asks for the camera and microphone permissions. */
    void h();
    /** Pauses: releases the camera. */
    void i();
}
