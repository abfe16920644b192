package com.valrolin.portals;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import backend.BackendStandIn;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** What the tests that run the whole app share. */
public final class AppTestSupport {
    private AppTestSupport() {
    }

    /** MainActivity started from the launcher intent, as Android starts it, with its posted work run. */
    public static ActivityController<MainActivity> launch() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, launcher).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    /** Work on other threads (OkHttp, ExoPlayer) lands on the looper clock: advance it until the state holds. */
    public static void await(BooleanSupplier state) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10_000; !state.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
        assertTrue(state.getAsBoolean());
    }

    /** The backend stand-in on the app's ports; other builds on this machine may hold them for a while. */
    public static BackendStandIn startBackend() throws InterruptedException {
        for (int i = 0; ; i++) {
            try {
                return BackendStandIn.start(18080, 11935);
            } catch (IllegalStateException busy) {
                if (i == 600) throw busy;
                Thread.sleep(100);
            }
        }
    }
}
