// Stand-in for the live broadcaster library's broadcaster interface (io.antmedia
// LiveVideoBroadcaster; not served).
package io.antmedia.android.broadcaster;

import android.app.Activity;
import android.opengl.GLSurfaceView;

import io.antmedia.android.broadcaster.utils.Resolution;

import java.util.ArrayList;

public interface ILiveVideoBroadcaster {
    /** Starts publishing to an rtmp:// URL; true once the server accepted the stream. */
    boolean startBroadcasting(String rtmpUrl);
    /** Stops publishing. */
    void stopBroadcasting();
    /** Opens the camera with this id. */
    void openCamera(int cameraId);
    /** Binds the broadcaster to an activity and its preview surface. */
    void init(Activity activity, GLSurfaceView preview);
    /** Adaptive streaming on or off. */
    void setAdaptiveStreaming(boolean adaptive);
    /** Sets the preview/stream resolution. */
    void setResolution(Resolution resolution);
    /** Whether it is publishing. */
    boolean isConnected();
    /** The current preview size. */
    Resolution getPreviewSize();
    /** The supported preview sizes. */
    ArrayList<Resolution> getPreviewSizeList();
    /** Follows the display's orientation. */
    void setDisplayOrientation();
    /** Whether the camera and microphone permissions are granted. */
    boolean isPermissionGranted();
    /** Switches between the back and front cameras. */
    void changeCamera();
    /** Asks for the camera and microphone permissions. */
    void requestPermission();
    /** Pauses: releases the camera. */
    void pause();
}
