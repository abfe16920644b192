/*
 * Drives the live broadcaster screen against a BackendStandIn and a real LiveVideoBroadcaster
 * service created before each test. setUp starts the backend, grants camera, audio and location,
 * and signs in as u1. start makes the service bindable or not, launches the app and can write a
 * location into MainViewModel. open then navigates to the broadcaster with a request id. Clicks go
 * through click, which returns any snackbar text. Backend state (live stream ids, requests, users)
 * is polled with AppTestSupport.await because the app reaches the backend off the main thread.
 * tearDown stops Koin, signs out, stops any broadcast and stops the backend.
 */
package com.valrolin.portals.ui;

import com.valrolin.portals.AppTestSupport;
import static android.os.Looper.getMainLooper;
import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProvider;
import app.ui.ActionHomeToLiveBroadcaster;
import app.ui.viewmodel.MainViewModel;
import backend.BackendStandIn;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.afollestad.materialdialogs.list.DialogSingleChoiceExtKt;
import com.google.firebase.auth.FirebaseAuth;
import com.valrolin.portals.MainActivity;
import com.valrolin.portals.MyApp;
import com.valrolin.portals.R;
import io.antmedia.android.broadcaster.LiveVideoBroadcaster;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LiveBroadcasterTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private BackendStandIn backend;
    private LiveVideoBroadcaster service;
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void setUp() throws InterruptedException {
        backend = AppTestSupport.startBackend();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // Signed in as u1, so streams started here are expected under ids beginning with u1__.
        FirebaseAuth.getInstance().signIn("u1");
        service = Robolectric.buildService(LiveVideoBroadcaster.class).create().get();
    }

    @After
    public void tearDown() {
        GlobalContext.stop();
        FirebaseAuth.getInstance().signOut();
        // Ends a broadcast a test left running, such as the one started directly on the service in
        // the refusal test.
        if (service != null) service.stopBroadcasting();
        if (backend != null) backend.stop();
    }

    /** Starts the app at home, with the broadcaster service bindable or not and a location fix or not. */
    private void start(boolean bindable, boolean located) {
        ComponentName name = new ComponentName(app, LiveVideoBroadcaster.class);
        // Binding returns this service's own binder, so the screen drives the same instance the
        // test checks. When unbindable, the bind fails instead.
        if (bindable) shadowOf(app).setComponentNameAndServiceForBindService(name, service.onBind(null));
        else shadowOf(app).declareComponentUnbindable(name);
        controller = AppTestSupport.launch();
        activity = controller.get();
        if (located) {
            MainViewModel model = new ViewModelProvider(activity).get(MainViewModel.class);
            // Sets every location field on the shared view model, so the screen finds a location
            // when broadcasting starts.
            model.setLatitude(48.5); model.setLongitude(2.25); model.setLocationSent(true); model.setUserLocation(2.25, 48.5);
        }
    }

    private void open(int requestId) {
        // Navigates the way home does, with the given request id and null as the second argument.
        activity.navController.navigate(new ActionHomeToLiveBroadcaster(requestId, null));
        shadowOf(getMainLooper()).idle();
    }

    /** Clicks a view and returns the text of the snackbar shown then, if any. */
    private String click(int id) {
        activity.findViewById(id).performClick();
        // A second of looper time lets the snackbar show before its text is read.
        shadowOf(getMainLooper()).idleFor(1000, MILLISECONDS);
        TextView text = activity.findViewById(com.google.android.material.R.id.snackbar_text);
        // No snackbar view means the click showed none, reported as null.
        return text == null ? null : text.getText().toString();
    }

    /** Request 1, asked for by another user. */
    private void request() throws Exception {
        // Created by user u2 through the HTTP API, so it is the request u1 then broadcasts for.
        new OkHttpClient().newCall(new Request.Builder().url(app.getString(R.string.api_base_url) + "requests")
                .header("Authorization", "Bearer u2")
                .post(new FormBody.Builder().add("lat", "1").add("lon", "2").add("details", "a place to see").build())
                .build()).execute().close();
    }

    @Test
    public void toggleBroadcastsForARequestAndStopsAndLeavingStopsToo() throws Exception {
        start(true, true);
        request();
        open(1);
        assertEquals(R.id.liveBroadcasterFragment, activity.navController.getCurrentDestination().getId());
        // Before broadcasting the camera can switch, which moves the service's camera id to 1.
        click(R.id.changeCameraButton);
        assertEquals(1, service.getCameraId());

        // Starting shows no snackbar. The live label appears and the button offers to stop.
        assertEquals(null, click(R.id.toggle_broadcasting));
        TextView live = activity.findViewById(R.id.stream_live_status);
        Button toggle = activity.findViewById(R.id.toggle_broadcasting);
        assertEquals(View.VISIBLE, live.getVisibility());
        assertEquals(activity.getString(R.string.stop_broadcasting), toggle.getText().toString());
        // The backend holds exactly one live stream, and its id starts with u1's uid.
        AppTestSupport.await(() -> backend.liveStreamIds().size() == 1 && backend.liveStreamIds().get(0).startsWith("u1__"));
        // Accepting the request and updating u1's avatar and position happen in the background, so
        // all three are awaited together. accepted_count 1 means request 1 was accepted.
        AppTestSupport.await(() -> backend.requests().get(0).get("accepted_count").equals(1)
                && Integer.valueOf(1).equals(backend.users().get("u1").get("avatar"))
                && backend.users().get("u1").get("lat") != null);
        // The label shows formatTime of the first seconds, 00 : 0 followed by one digit.
        AppTestSupport.await(() -> live.getText().toString().matches("00 : 0\\d"));
        click(R.id.changeCameraButton);
        // While live the camera does not change, and a toast says so.
        assertEquals(activity.getString(R.string.no_camera_change_during_broadcast), ShadowToast.getTextOfLatestToast());

        click(R.id.toggle_broadcasting);
        assertEquals(View.GONE, live.getVisibility());
        assertEquals(activity.getString(R.string.start_broadcasting), toggle.getText().toString());
        // Stopping removes the stream from the backend.
        AppTestSupport.await(() -> backend.liveStreamIds().isEmpty());

        click(R.id.toggle_broadcasting);
        AppTestSupport.await(() -> backend.liveStreamIds().size() == 1);
        // Leaving the screen while live must end the stream as well.
        activity.navController.popBackStack();
        shadowOf(getMainLooper()).idle();
        AppTestSupport.await(() -> backend.liveStreamIds().isEmpty());
    }

    @Test
    public void toggleRefusesWithoutLocationOrWhileStreamingAndSignedOutLeaves() throws Exception {
        start(true, false);
        request();
        open(1);
        // start(true, false) set no location, so the toggle refuses with location_not_found.
        assertEquals(activity.getString(R.string.location_not_found), click(R.id.toggle_broadcasting));
        // A broadcast started directly on the service makes the toggle refuse with
        // streaming_not_finished.
        assertTrue(service.startBroadcasting(MyApp.rtmpBaseUrl + "earlier"));
        assertEquals(activity.getString(R.string.streaming_not_finished), click(R.id.toggle_broadcasting));

        activity.navController.popBackStack();
        FirebaseAuth.getInstance().signOut();
        // Signed out, opening the broadcaster sends the user back to home.
        open(0);
        assertEquals(R.id.homeFragment, activity.navController.getCurrentDestination().getId());
        assertEquals(0, backend.requests().get(0).get("accepted_count")); // refused, so not accepted
    }

    @Test
    public void withoutTheServiceToggleAndSettingsRefuseAndPausingIsSafe() {
        start(false, true);
        open(0);
        // With the service unbindable, the toggle reports oopps_shouldnt_happen and the settings
        // button reports that no resolution is available.
        assertEquals(activity.getString(R.string.oopps_shouldnt_happen), click(R.id.toggle_broadcasting));
        assertEquals("No resolution available", click(R.id.settings_button));
        // Pausing with no bound service must not throw.
        controller.pause();
    }

    @Test
    public void resolutionPickSetsThePickedWidthsResolution() {
        start(true, true);
        open(0);
        click(R.id.settings_button);
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        // Item 2 of the resolution list is checked and confirmed, and the service's preview
        // becomes 320 by 240.
        DialogSingleChoiceExtKt.checkItem(dialog, 2);
        DialogActionExtKt.getActionButton(dialog, WhichButton.POSITIVE).performClick();
        assertEquals(320, service.getPreviewSize().width);
        assertEquals(240, service.getPreviewSize().height);
    }

    @Test
    public void deniedCameraIsAskedForThroughTheScreenAndARefusalOffersTheAppSettings() {
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA);
        start(true, true);
        open(0);
        // The camera request goes through the activity. The next started activity is drained so
        // that the settings intent is the next one read.
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        shadowOf(activity).getNextStartedActivity();

        // Both requested permissions are refused. The screen then shows an alert whose positive
        // button opens this app's details page in Settings.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[] {-1, -1});
        shadowOf(getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + app.getPackageName(), settings.getDataString());
    }

    @Test
    public void formatTimeAndTwoDigitsAtTheirEdges() {
        LiveBroadcasterFragment.Companion time = LiveBroadcasterFragment.Companion;
        // twoDigits pads 0 and 9 with a leading zero and leaves 10 as it is.
        assertEquals("00 09 10", time.twoDigits(0) + " " + time.twoDigits(9) + " " + time.twoDigits(10));
        String[] expected = {"00 : 00", "59 : 59", "01 : 00 : 00", "555 : 33 : 20", "00 : 00"};
        // Traced: -1 shows 00 : 00; 3599 is 59 : 59; 3600 adds an hours field, 01 : 00 : 00;
        // 2000000 is 555 h (1998000 s) plus 2000 s, which is 33 : 20; 2000001 shows 00 : 00.
        int[] seconds = {-1, 3599, 3600, 2000000, 2000001};
        for (int i = 0; i < seconds.length; i++) assertEquals(expected[i], time.formatTime(seconds[i]));
    }
}
