// Stand-in for io.antmedia's LiveVideoBroadcaster service (camera, encoder and RTMP client; not
// served, and a device). It draws and encodes nothing: publishing is a TCP connection to the
// backend stand-in's RTMP port, which lists the stream, with the height of the resolution picked,
// while the connection stays open.
package io.antmedia.android.broadcaster;

import android.Manifest;
import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.opengl.GLSurfaceView;
import android.os.Binder;
import android.os.IBinder;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import io.antmedia.android.broadcaster.utils.Resolution;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

public class LiveVideoBroadcaster extends Service implements ILiveVideoBroadcaster {
    public static final int PERMISSIONS_REQUEST = 8954;
    private static final int TIMEOUT_MS = 3000;
    private static final String[] PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};

    private final LocalBinder binder = new LocalBinder(this);
    private final List<Resolution> sizes = Arrays.asList(new Resolution(1280, 720), new Resolution(640, 480), new Resolution(320, 240));
    private Resolution resolution = sizes.get(0);
    private Activity activity;
    private GLSurfaceView preview;
    private volatile Socket socket;
    private int cameraId;

    /** The local binder: hands out the service. */
    public static final class LocalBinder extends Binder {
        private final LiveVideoBroadcaster service;

        LocalBinder(LiveVideoBroadcaster service) {
            this.service = service;
        }

        public ILiveVideoBroadcaster getService() {
            return service;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        stopBroadcasting();
        super.onDestroy();
    }

    private Context context() {
        return activity != null ? activity : this;
    }

    /**
     * Publishes to an rtmp://host:port/path URL:
     * sends the path, a space, the resolution's height and a newline, and is live once the server
     * answers "OK". The connection is made on another thread; this waits for it.
     */
    @Override
    public boolean startBroadcasting(String url) {
        stopBroadcasting();
        final URI uri;
        try {
            uri = new URI(url);
        } catch (Exception e) {
            return false;
        }
        if (!"rtmp".equalsIgnoreCase(uri.getScheme()) || uri.getHost() == null) return false;
        int port = uri.getPort() != -1 ? uri.getPort() : 1935;
        String path = uri.getRawPath() == null || uri.getRawPath().isEmpty() ? "/" : uri.getRawPath();
        FutureTask<Socket> task = new FutureTask<>(() -> publish(uri.getHost(), port, path + " " + resolution.height));
        new Thread(task, "rtmp-publish").start();
        try {
            socket = task.get(2 * TIMEOUT_MS + 1000, TimeUnit.MILLISECONDS);
            return true;
        } catch (Exception e) {
            task.cancel(true);
            return false;
        }
    }

    private static Socket publish(String host, int port, String publishLine) throws IOException {
        Socket s = new Socket();
        try {
            s.connect(new InetSocketAddress(host, port), TIMEOUT_MS);
            s.setSoTimeout(TIMEOUT_MS);
            OutputStream out = s.getOutputStream();
            out.write((publishLine + "\n").getBytes(StandardCharsets.UTF_8));
            out.flush();
            String reply = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8)).readLine();
            if (reply == null || !reply.trim().equals("OK")) throw new IOException("stream refused: " + reply);
            s.setSoTimeout(0);
            return s;
        } catch (IOException e) {
            s.close();
            throw e;
        }
    }

    /** Stops publishing: closes the connection. */
    @Override
    public void stopBroadcasting() {
        Socket s = socket;
        socket = null;
        if (s != null) {
            try {
                s.close();
            } catch (IOException ignored) {
            }
        }
    }

    /** Opens the camera if permitted (records its id), else asks for the permissions. */
    @Override
    public void openCamera(int cameraId) {
        if (isPermissionGranted()) {
            this.cameraId = cameraId;
        } else {
            requestPermission();
        }
    }

    @Override
    public void init(Activity activity, GLSurfaceView preview) {
        this.activity = activity;
        this.preview = preview;
    }

    /** No encoder: nothing to adapt. */
    @Override
    public void setAdaptiveStreaming(boolean adaptive) {
    }

    @Override
    public void setResolution(Resolution resolution) {
        this.resolution = resolution;
    }

    @Override
    public boolean isConnected() {
        Socket s = socket;
        return s != null && s.isConnected() && !s.isClosed();
    }

    @Override
    public Resolution getPreviewSize() {
        return resolution;
    }

    @Override
    public ArrayList<Resolution> getPreviewSizeList() {
        return new ArrayList<>(sizes);
    }

    /** No preview is drawn: nothing follows the orientation. */
    @Override
    public void setDisplayOrientation() {
    }

    @Override
    public boolean isPermissionGranted() {
        for (String permission : PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(context(), permission) != PackageManager.PERMISSION_GRANTED) return false;
        }
        return true;
    }

    /** Switches between camera 0 and camera 1. */
    @Override
    public void changeCamera() {
        openCamera(cameraId == 0 ? 1 : 0);
    }

    /**
     * Asks for the permissions, request code 8954: through the fragment holding the preview given
     * to init (so its onRequestPermissionsResult gets the result), else through the activity.
     */
    @Override
    public void requestPermission() {
        Fragment fragment = null;
        try {
            if (preview != null) fragment = FragmentManager.findFragment(preview);
        } catch (IllegalStateException notInAFragment) {
        }
        if (fragment != null) fragment.requestPermissions(PERMISSIONS, PERMISSIONS_REQUEST);
        else if (activity != null) ActivityCompat.requestPermissions(activity, PERMISSIONS, PERMISSIONS_REQUEST);
    }

    /** Pauses: no camera is held. */
    @Override
    public void pause() {
    }

    /** The id of the camera last opened (read back by tests; not in the library). */
    public int getCameraId() {
        return cameraId;
    }
}
