/*
 * Exercises MainViewModel against the local backend, using the ApiClient from Koin so requests
 * pass through the real client and its interceptor. Suspend methods are called from Java through
 * block, which runs each one to completion with runBlocking. Methods that return without waiting
 * are checked by polling the backend with AppTestSupport.await. The tests cover calls made as a
 * signed-in user, calls with no user (which send nothing), and how the location loop depends on
 * permission and an enabled provider.
 */
package app.ui.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import app.data.ApiClient;

import backend.BackendStandIn;

import com.google.android.gms.maps.model.LatLng;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.valrolin.portals.AppTestSupport;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLocationManager;

@RunWith(RobolectricTestRunner.class)
public class MainViewModelTest {
    private BackendStandIn backend;
    private MainViewModel model;

    @Before
    public void setUp() throws InterruptedException {
        backend = AppTestSupport.startBackend();
        // The model is built directly, with the ApiClient from the Koin root scope.
        model = new MainViewModel(GlobalContext.get().getKoin().getRootScope().get(ApiClient.class));
    }

    @After
    public void tearDown() {
        // Koin is stopped so the next test can start it again.
        GlobalContext.stop();
        FirebaseAuth.getInstance().signOut();
        backend.stop();
    }

    /**
     * Matches how a suspend function looks from Java: it takes the Continuation as its last
     * argument and returns either the result or a suspension marker.
     */
    private interface Call<T> {
        Object run(kotlin.coroutines.Continuation<? super T> continuation);
    }

    private static <T> T block(Call<T> call) throws InterruptedException {
        // runBlocking hands its own continuation to the call and blocks this thread until the
        // result is ready, then returns it.
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> call.run(continuation));
    }

    @Test
    public void callsReachTheBackendWithTheUsersToken() throws Exception {
        FirebaseUser user = FirebaseAuth.getInstance().signIn("u1");
        // getUser sends the user's FCM token, and the backend also records the app's package name.
        block(c -> model.getUser(user, c));
        assertTrue(backend.users().get("u1").get("fcm_token") != null);
        assertEquals("com.valrolin.portals", backend.lastPackageName());

        // A successful IP camera request returns "ok", and the backend stores every field as
        // given.
        assertEquals("ok", block(c -> model.createIpCamRequest("cam1", "http://10.0.0.9", "admin", "pw", "garden", c)));
        assertEquals(Map.of("name", "cam1", "ip", "http://10.0.0.9", "username", "admin", "password", "pw", "notes", "garden"),
                backend.ipCams().get(0));

        // true for the avatar arrives at the backend as 1.
        assertTrue(block(c -> model.updateUserPrivacy("nick", true, c)));
        assertEquals("nick", backend.users().get("u1").get("nickname"));
        assertEquals(1, backend.users().get("u1").get("avatar"));

        model.setLongitude(2.5);
        model.setLatitude(1.5);
        // updateUserLocBackend returns without waiting, so the test polls until the latitude
        // arrives.
        model.updateUserLocBackend();
        AppTestSupport.await(() -> Double.valueOf(1.5).equals(backend.users().get("u1").get("lat")));
        assertEquals(2.5, backend.users().get("u1").get("lon"));

        ApiClient api = GlobalContext.get().getKoin().getRootScope().get(ApiClient.class);
        block(c -> api.createRequest("Bearer u1", 1.0, 2.0, "a place to see").await(c));
        // Accepting request 1 with the stream name raises the first request's accepted_count to 1.
        model.acceptRequest(1, "u1__77");
        AppTestSupport.await(() -> Integer.valueOf(1).equals(backend.requests().get(0).get("accepted_count")));
    }

    @Test
    public void withoutASignedInUserNothingIsSent() throws Exception {
        // With nobody signed in, the calls return an empty string and false, and the backend
        // records nothing.
        assertEquals("", block(c -> model.createIpCamRequest("cam1", "http://10.0.0.9", "a", "b", "c", c)));
        assertFalse(block(c -> model.updateUserPrivacy("nick", false, c)));
        assertTrue(backend.ipCams().isEmpty());
        assertTrue(backend.users().isEmpty());
    }

    @Test
    public void theLocationLoopWaitsForThePermissionAndAProviderThenReportsAGpsFix() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowLocationManager locations = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
        locations.setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // Even with GPS enabled, no GPS location request is registered while the permission is
        // missing.
        model.startLocationUpdate(); // no permission yet
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(locations.getLocationRequests(LocationManager.GPS_PROVIDER).isEmpty());

        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // With permission granted but GPS turned off, the pass that runs within 60 seconds still
        // registers nothing.
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(Looper.getMainLooper()).idleFor(60, TimeUnit.SECONDS); // the next pass, with no provider on
        assertTrue(locations.getLocationRequests(LocationManager.GPS_PROVIDER).isEmpty());

        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // With GPS on again, the next pass registers for updates. The simulated fix then becomes
        // userLocation and marks the location as sent.
        shadowOf(Looper.getMainLooper()).idleFor(60, TimeUnit.SECONDS);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(48.1);
        fix.setLongitude(11.5);
        locations.simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(new LatLng(48.1, 11.5), model.getUserLocation().getValue());
        assertTrue(model.isLocationSent());
    }
}
