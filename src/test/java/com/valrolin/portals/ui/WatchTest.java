package com.valrolin.portals.ui;

import com.valrolin.portals.AppTestSupport;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.navigation.NavController;

import app.ui.WatchPlayerListener;
import backend.BackendStandIn;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.google.android.exoplayer2.Player;
import com.valrolin.portals.MainActivity;
import com.valrolin.portals.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class WatchTest {
    private BackendStandIn backend;
    /**
     * Stays null until launch() runs, so stop() pauses only an activity that a test actually
     * launched.
     */
    private ActivityController<MainActivity> controller;

    @Before
    public void startBackend() throws InterruptedException {
        backend = AppTestSupport.startBackend();
    }

    @After
    public void stop() {
        if (controller != null) controller.pause();  // releases the player and its threads
        // Koin's global context outlives the activity, so it is stopped before the next test
        // launches again.
        GlobalContext.stop();
        backend.stop();
    }

    private MainActivity launch() {
        controller = AppTestSupport.launch();
        return controller.get();
    }

    /**
     * Idling after navigate() lets the fragment transaction run, so the NavHost's primary
     * navigation fragment is the destination just shown; the cast fails if that is not a
     * WatchFragment.
     */
    private WatchFragment watch(MainActivity activity, String streamId) {
        Bundle args = new Bundle();
        args.putString("streamId", streamId);
        activity.navController.navigate(R.id.watchFragment, args);
        shadowOf(Looper.getMainLooper()).idle();
        return (WatchFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    @Test
    public void aLiveStreamPlaysFullScreenAndTheBarFadesOut() throws Exception {
        try (Socket publisher = new Socket("127.0.0.1", 11935)) {
            publisher.getOutputStream().write("/live/live1\n".getBytes(StandardCharsets.UTF_8));
            assertEquals("OK", new BufferedReader(new InputStreamReader(publisher.getInputStream())).readLine());
            MainActivity activity = launch();
            View bar = activity.findViewById(R.id.bottom_nav);
            activity.findViewById(R.id.signinBTN).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // The bar must be visible here for the later GONE check to show a change.
            assertEquals(View.VISIBLE, bar.getVisibility());

            WatchFragment watch = watch(activity, "live1");
            assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, activity.getRequestedOrientation());
            assertEquals("http://127.0.0.1:18080/hls/live1.m3u8",
                    watch.player.getCurrentMediaItem().playbackProperties.uri.toString());
            assertTrue(watch.player.getPlayWhenReady());
            // the playlist came from the stand-in: the player knows the live window
            AppTestSupport.await(() -> !watch.player.getCurrentTimeline().isEmpty());
            assertEquals(Player.STATE_BUFFERING, watch.player.getPlaybackState());
            assertTrue(watch.findCachedViewById(R.id.player_view).getKeepScreenOn());
            shadowOf(Looper.getMainLooper()).idleFor(1100, TimeUnit.MILLISECONDS);  // past the one-second fade
            assertEquals(View.GONE, bar.getVisibility());
            assertEquals(0f, bar.getAlpha(), 0f);  // faded out, not hidden at once
        }
    }

    @Test
    public void anUnknownStreamEndsInTheErrorDialogWhoseOkLeaves() throws Exception {
        MainActivity activity = launch();
        NavController nav = activity.navController;
        WatchFragment watch = watch(activity, "nobody");
        AppTestSupport.await(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog && ShadowDialog.getLatestDialog().isShowing());
        assertFalse(watch.findCachedViewById(R.id.player_view).getKeepScreenOn());  // idle after the error

        // keep-screen-on: only while neither idle nor ended and set to play
        WatchPlayerListener listener = new WatchPlayerListener(watch);
        View playerView = watch.findCachedViewById(R.id.player_view);
        // ExoPlayer numbers STATE_IDLE to STATE_ENDED 1 to 4, so this visits each state, calling
        // the listener directly against the fragment's own view.
        for (int state = Player.STATE_IDLE; state <= Player.STATE_ENDED; state++) {
            listener.onPlayerStateChanged(true, state);
            assertEquals(state == Player.STATE_BUFFERING || state == Player.STATE_READY, playerView.getKeepScreenOn());
            // A false play-when-ready must clear the flag, which also resets it before the next
            // state: for example, state 2 (buffering) turns it on and then off.
            listener.onPlayerStateChanged(false, state);
            assertFalse(playerView.getKeepScreenOn());
        }

        // OK must both dismiss the dialog and pop back to home, where the activity asks for
        // portrait again.
        DialogActionExtKt.getActionButton((MaterialDialog) ShadowDialog.getLatestDialog(), WhichButton.POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(R.id.homeFragment, nav.getCurrentDestination().getId());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
    }
}
