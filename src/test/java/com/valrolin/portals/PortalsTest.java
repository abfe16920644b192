/*
 * Runs the map and list screens of the whole app against a BackendStandIn listening on loopback
 * ports 18080 for HTTP and 11935 for stream publishing. Tests that need streams start the backend
 * and put users live through goLive. goLive posts a location, optionally a nickname, and then
 * opens a publishing socket that the backend answers with OK. Each test then drives the app from
 * home through openMap. Work that crosses threads is waited for with AppTestSupport.await, which
 * advances the looper clock, while UI-only steps just idle the main looper. stop pauses the
 * activity before stopping Koin and the backend.
 */
package com.valrolin.portals;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.portal.ui.map.StreamClusterItem;
import app.portal.ui.map.StreamClusterRenderer;
import app.ui.viewmodel.MainViewModel;
import app.ui.viewmodel.PortalViewModel;
import backend.BackendStandIn;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.clustering.ClusterManager;
import com.valrolin.portals.network.response.StreamData;
import com.valrolin.portals.ui.mapList.PortalMapFragment;
import com.valrolin.portals.ui.portalList.PortalListAdapter;
import com.valrolin.portals.ui.portalList.PortalListFragment;
import com.valrolin.portals.widget.EmptyLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.BufferedReader;
import java.net.HttpURLConnection;
import java.net.Socket;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** Jobs 3 and 4: the portal map and the portal list, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // marker icons are drawn, so their colour can be read
public class PortalsTest {
    private static final int PORTAL_ICON = 0xFF6200EE, CAMERA_ICON = 0xFF018786; // drawable colours
    private BackendStandIn backend;
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private final List<Socket> publishers = new ArrayList<>(); // a stream is live while its socket is open

    @After
    public void stop() {
        if (controller != null) controller.pause(); // releases the watch screen's player
        // Stopping Koin lets the next test's Application start its own container.
        GlobalContext.stop();
        // The icon test never starts a backend, and the failed-load test starts one only partway
        // through, so the field may be null.
        if (backend != null) backend.stop();
    }

    @Test
    public void theMapShowsTheLiveStreamsMovesToTheUserAndAMarkersWatchButtonOpensTheStream() throws Exception {
        // alice goes live first with the nickname Ali and bob second without one, so markers and
        // rows are expected in that order, titled Ali and bob.
        backend = AppTestSupport.startBackend();
        goLive("alice", 52.5, 13.4, "Ali");
        goLive("bob", 48.8, 2.3, null);
        PortalMapFragment fragment = openMap();
        // The map is created asynchronously and the markers follow the stream load, so the test
        // waits for both the map and exactly two markers.
        AppTestSupport.await(() -> PortalMapFragment.getGoogleMap(fragment) != null && PortalMapFragment.getGoogleMap(fragment).getMarkers().size() == 2);
        GoogleMap map = PortalMapFragment.getGoogleMap(fragment);
        List<Marker> markers = map.getMarkers();
        Marker ali = markers.get(0);
        assertEquals("Ali", ali.getTitle()); // the nickname, else the name
        assertEquals("bob", markers.get(1).getTitle());
        assertEquals(new LatLng(52.5, 13.4), ali.getPosition());
        // The drawn icon is sampled at pixel (30, 30) and compared with the icon colour used for
        // live streams.
        assertEquals(PORTAL_ICON, ali.getIcon().getBitmap().getPixel(30, 30));

        // the device's first position moves the camera there
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(45.0);
        fix.setLongitude(7.0);
        // The fix is delivered through the shadow location manager. Idling runs the app's
        // listener, which is expected to centre the camera on 45.0, 7.0.
        shadowOf(activity.getSystemService(LocationManager.class)).simulateLocation(fix);
        shadowOf(getMainLooper()).idle();
        assertEquals(new LatLng(45.0, 7.0), map.getCameraPosition().target);

        assertTrue(map.clickMarker(map.getMarkers().get(0))); // Ali's, redrawn when the camera stopped
        shadowOf(getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Ali", text(dialog, R.id.list_item_nameTV));
        assertEquals("...", text(dialog, R.id.list_item_location_TV)); // no geocoder here
        // The marker dialog fills the same fields as a list row. 720 comes from the publish line
        // sent in goLive, and there are 0 viewers because nobody is watching.
        assertEquals("0 Viewers", text(dialog, R.id.list_item_viewsTV));
        assertEquals("Quality : 720p", text(dialog, R.id.list_item_qualityTV));
        dialog.findViewById(R.id.watchBTN).performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        // alice's stream id is her uid plus __1, as published in goLive.
        assertWatching("alice__1");
    }

    @Test
    public void theListShowsTheSameStreamsGoesBackToTheMapAndARowOpensTheStream() throws Exception {
        backend = AppTestSupport.startBackend();
        goLive("alice", 52.5, 13.4, "Ali");
        goLive("bob", 48.8, 2.3, null);
        // The map's listings LiveData is captured before leaving, so the test can later prove that
        // the map stops reloading once its view is gone.
        LiveData<List<StreamData>> mapListings = new ViewModelProvider(openMap()).get(PortalViewModel.class).getListings();
        LiveData<LatLng> location = new ViewModelProvider(activity).get(MainViewModel.class).getUserLocation();
        activity.findViewById(R.id.go_to_listBTN).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(R.id.portalListFragment, activity.navController.getCurrentDestination().getId());
        assertFalse(location.hasObservers()); // the map's observers and reload loop went with its view
        List<Object> mapLoads = new ArrayList<>();
        // observeForever records every value. clear then drops the value replayed at registration,
        // so only new loads are counted.
        mapListings.observeForever(mapLoads::add);
        mapLoads.clear();
        // Ten seconds of looper time, then a real pause for any network thread, then another idle:
        // a reload loop still running would have posted a listing by now.
        shadowOf(getMainLooper()).idleFor(10, TimeUnit.SECONDS);
        Thread.sleep(300);
        shadowOf(getMainLooper()).idle();
        assertTrue(mapLoads.isEmpty());
        activity.findViewById(R.id.go_to_mapBTN).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(R.id.portalMapFragment, activity.navController.getCurrentDestination().getId());

        activity.findViewById(R.id.go_to_listBTN).performClick();
        shadowOf(getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.portal_list_rv);
        // Rows appear only after the data arrives and RecyclerView lays them out. A holder at
        // position 1 means both rows are bound.
        AppTestSupport.await(() -> ((PortalListAdapter) list.getAdapter()).getData().size() == 2 && list.findViewHolderForAdapterPosition(1) != null);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Ali", text(row, R.id.list_item_nameTV));
        assertEquals("...", text(row, R.id.list_item_location_TV));
        assertEquals("0 Viewers", text(row, R.id.list_item_viewsTV));
        assertEquals("Quality : 720p", text(row, R.id.list_item_qualityTV));
        assertEquals("bob", text(list.findViewHolderForAdapterPosition(1).itemView, R.id.list_item_nameTV));
        // Tapping bob's row opens the same watch destination the map dialog uses.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        shadowOf(getMainLooper()).idle();
        assertWatching("bob__1");
    }

    @Test
    public void aFailedLoadToastsOnTheMapAndShowsTheListsErrorWhoseTapReloadsToEmpty() throws Exception {
        openMap(); // no backend: the load fails
        // The request fails off the main thread, so the toast reporting it is awaited.
        AppTestSupport.await(() -> "error getting streams".equals(ShadowToast.getTextOfLatestToast()));
        activity.findViewById(R.id.go_to_listBTN).performClick();
        shadowOf(getMainLooper()).idle();
        EmptyLayout empty = PortalListFragment.getEmptyView((PortalListFragment) current());
        // As the asserts here show, state 2 pairs with the empty_error text, state 1 with the
        // visible progress bar, and state 3 with the empty_nothing text.
        AppTestSupport.await(() -> empty.state == 2);
        assertEquals(activity.getString(R.string.empty_error), text(empty.view, R.id.EmptyRVTV));

        backend = AppTestSupport.startBackend(); // it answers now, with no streams
        // The tap reloads. It switches to state 1 with the progress bar at once, then reaches
        // state 3 when the backend's empty answer arrives.
        empty.view.performClick();
        assertEquals(1, empty.state);
        assertEquals(View.VISIBLE, empty.view.findViewById(R.id.progressBar).getVisibility());
        AppTestSupport.await(() -> empty.state == 3);
        assertEquals(activity.getString(R.string.empty_nothing), text(empty.view, R.id.EmptyRVTV));
    }

    @Test
    public void liveStreamsTakeThePortalIconAndOtherTypesTheCameraIcon() {
        Context context = RuntimeEnvironment.getApplication();
        GoogleMap map = new GoogleMap();
        // A fresh GoogleMap and ClusterManager are enough for the renderer to choose icons, with
        // no app launched.
        StreamClusterRenderer renderer = new StreamClusterRenderer(context, map, new ClusterManager<>(context, map));
        assertEquals(PORTAL_ICON, iconColour(renderer, "liveStream"));
        assertEquals(CAMERA_ICON, iconColour(renderer, "ipCamera"));
        // A null type gets the camera icon, the same as ipCamera.
        assertEquals(CAMERA_ICON, iconColour(renderer, null));
    }

    private static int iconColour(StreamClusterRenderer renderer, String type) {
        // Only the type changes between calls; every other field is the same each time.
        StreamData stream = new StreamData("", "", 0, 1.0, 2.0, "n", "", "", "", "", "s", type, 0, "");
        MarkerOptions options = new MarkerOptions();
        // Called directly, the way the cluster manager does before placing a marker, so the chosen
        // icon lands in options.
        renderer.onBeforeClusterItemRendered(new StreamClusterItem(1.0, 2.0, stream, "n"), options);
        return options.getIcon().getBitmap().getPixel(30, 30);
    }

    /** Home, then its find-a-portal button (location granted). */
    private PortalMapFragment openMap() {
        Application app = RuntimeEnvironment.getApplication();
        // Granting location before launch makes the find-a-portal button go straight to the map
        // rather than asking for permission.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        controller = AppTestSupport.launch();
        activity = controller.get();
        activity.findViewById(R.id.find_portal_BTN).performClick();
        shadowOf(getMainLooper()).idle();
        return (PortalMapFragment) current();
    }

    private Fragment current() {
        // The fragment currently shown is the nav host's primary navigation fragment.
        return activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private void assertWatching(String streamId) {
        assertEquals(R.id.watchFragment, activity.navController.getCurrentDestination().getId());
        // The streamId argument on the back-stack entry proves which stream was opened, not just
        // which screen.
        assertEquals(streamId, activity.navController.getCurrentBackStackEntry().getArguments().getString("streamId"));
    }

    /** The user reports a position (and a nickname), then publishes stream uid__1 as the broadcaster would. */
    private void goLive(String uid, double lat, double lon, String nickname) throws IOException {
        // Values are sent as written, for example lat=52.5&lon=13.4.
        post(uid, "user/location", "lat=" + lat + "&lon=" + lon);
        if (nickname != null) post(uid, "user/privacy", "nickname=" + nickname + "&avatar=0");
        Socket publisher = new Socket("127.0.0.1", 11935); // closed by backend.stop()
        publishers.add(publisher);
        // The publish line is the path /live/<uid>__1, a space, the quality 720 and a newline. The
        // backend answers with the single line OK.
        publisher.getOutputStream().write(("/live/" + uid + "__1 720\n").getBytes());
        assertEquals("OK", new BufferedReader(new InputStreamReader(publisher.getInputStream())).readLine());
    }

    private static void post(String uid, String route, String form) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:18080/api/" + route).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        // The uid itself is sent as the bearer token, so each post is made for that user.
        c.setRequestProperty("Authorization", "Bearer " + uid);
        c.getOutputStream().write(form.getBytes());
        // A status other than 200 fails the test during setup, before any screen is checked.
        assertEquals(200, c.getResponseCode());
    }

    private static String text(Object root, int id) {
        // A Dialog is searched through its own findViewById. Any other root is cast to View, so a
        // root of another type throws ClassCastException.
        View view = root instanceof Dialog ? ((Dialog) root).findViewById(id) : ((View) root).findViewById(id);
        return ((TextView) view).getText().toString();
    }
}
