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

import e.a.a.b.d_2;
import e.a.a.b.g.a_2;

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

public class LiveVideoBroadcaster extends Service implements d_2 {
    public static final int PERMISSIONS_REQUEST = 8954;
    private static final int TIMEOUT_MS = 3000;
    private static final String[] PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};

    private final m binder = new m(this);
    private final List<a_2> sizes = Arrays.asList(new a_2(1280, 720), new a_2(640, 480), new a_2(320, 240));
    private a_2 resolution = sizes.get(0);
    private Activity activity;
    private GLSurfaceView preview;
    private volatile Socket socket;
    private int cameraId;

    /** The local binder: {@code this$0} is the service. */
    public static final class m extends Binder {
        public final LiveVideoBroadcaster this$0;

        m(LiveVideoBroadcaster service) {
            this$0 = service;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        a();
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
    public boolean a(String url) {
        a();
        final URI uri;
        try {
            uri = new URI(url);
        } catch (Exception e) {
            return false;
        }
        if (!"rtmp".equalsIgnoreCase(uri.getScheme()) || uri.getHost() == null) return false;
        int port = uri.getPort() != -1 ? uri.getPort() : 1935;
        String path = uri.getRawPath() == null || uri.getRawPath().isEmpty() ? "/" : uri.getRawPath();
        FutureTask<Socket> task = new FutureTask<>(() -> publish(uri.getHost(), port, path + " " + resolution.f));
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
    public void a() {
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
    public void a(int cameraId) {
        if (f()) {
            this.cameraId = cameraId;
        } else {
            h();
        }
    }

    @Override
    public void a(Activity activity, GLSurfaceView preview) {
        this.activity = activity;
        this.preview = preview;
    }

    /** No encoder: nothing to adapt. */
    @Override
    public void a(boolean adaptive) {
    }

    @Override
    public void a(a_2 resolution) {
        this.resolution = resolution;
    }

    @Override
    public boolean b() {
        Socket s = socket;
        return s != null && s.isConnected() && !s.isClosed();
    }

    @Override
    public a_2 c() {
        return resolution;
    }

    @Override
    public ArrayList<a_2> d() {
        return new ArrayList<>(sizes);
    }

    /** No preview is drawn: nothing follows the orientation. */
    @Override
    public void e() {
    }

    @Override
    public boolean f() {
        for (String permission : PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(context(), permission) != PackageManager.PERMISSION_GRANTED) return false;
        }
        return true;
    }

    /** Switches between camera 0 and camera 1. */
    @Override
    public void g() {
        a(cameraId == 0 ? 1 : 0);
    }

    /**
     * Asks for the permissions, request code 8954: through the fragment holding the preview given
     * to init (so its onRequestPermissionsResult gets the result), else through the activity.
     */
    @Override
    public void h() {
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
    public void i() {
    }

    /** The id of the camera last opened (read back by tests; not in the library). */
    public int getCameraId() {
        return cameraId;
    }
}
