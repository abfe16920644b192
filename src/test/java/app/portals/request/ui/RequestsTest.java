/*
 * Runs MainActivity against a local backend on port 18080 and drives the Free page of the requests
 * screen from end to end. The tests cover listing, creating a request through the location picker,
 * the item's map and broadcast choices, the signed-out redirect to the account screen, and leaving
 * while a load hangs. setUp seeds one request, so every test starts with exactly one item. Helpers
 * open the page, wait for its list, tap a dialog choice for the first item and read the current
 * navigation destination. Each helper idles the main looper after acting, so navigation and
 * fragment changes have run before the assertions.
 */
package app.portals.request.ui;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import backend.BackendStandIn;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.customview.DialogCustomViewExtKt;
import com.afollestad.materialdialogs.internal.list.PlainListDialogAdapter;
import com.afollestad.materialdialogs.list.DialogListExtKt;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.auth.FirebaseAuth;
import com.schibstedspain.leku.LocationPickerActivity;
import com.valrolin.portals.AppTestSupport;
import com.valrolin.portals.MainActivity;
import com.valrolin.portals.R;
import com.valrolin.portals.ui.ShowOnMapFragment;
import com.valrolin.portals.widget.EmptyLayout;

import io.antmedia.android.broadcaster.LiveVideoBroadcaster;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.URL;

@RunWith(RobolectricTestRunner.class)
public class RequestsTest {
    private BackendStandIn backend;
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        backend = AppTestSupport.startBackend();
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:18080/api/requests").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        // The seeded request is posted with the owner token, not as the u1 user the tests sign in
        // as. It is the first request, so a broadcast opened for it later carries requestId 1.
        c.setRequestProperty("Authorization", "Bearer owner");
        // A form body with createRequest's fields; the plus signs decode to spaces, giving the
        // details the first test reads back.
        c.getOutputStream().write("lat=41.25&lon=2.5&details=the+harbour+at+dawn".getBytes());
        assertEquals(200, c.getResponseCode());
    }

    @After
    public void tearDown() {
        // Koin is stopped so the next test's launch can start it again, and signing out keeps one
        // test's user from carrying into the next.
        GlobalContext.stop();
        FirebaseAuth.getInstance().signOut();
        // backend is null after the test that stops it early.
        if (backend != null) backend.stop();
    }

    /** The app from its launcher, then the requests tab of the bottom bar; the Free page once it has loaded. */
    private RequestFreeFragment openRequests() throws InterruptedException {
        showRequests();
        return freePage();
    }

    private void showRequests() {
        activity = AppTestSupport.launch().get();
        ((BottomNavigationView) activity.findViewById(R.id.bottom_nav)).setSelectedItemId(R.id.requestFragment);
        // Idling runs the tab switch and the fragment transactions it queues.
        shadowOf(getMainLooper()).idle();
    }

    /** The Free page on screen, once its list has loaded. */
    private RequestFreeFragment freePage() throws InterruptedException {
        RequestFreeFragment free = shownFreePage();
        // Polls until the adapter holds as many items as the backend has requests, which is 1
        // right after setUp.
        AppTestSupport.await(() -> free.adapter.getData().size() == backend.requests().size());
        return free;
    }

    private RequestFreeFragment shownFreePage() {
        // The nav host's primary fragment is the requests screen, and its first child fragment is
        // the Free page.
        Fragment requests = activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
        return (RequestFreeFragment) requests.getChildFragmentManager().getFragments().get(0);
    }

    private int destination() {
        return activity.navController.getCurrentDestination().getId();
    }

    /** Taps the item, then the choice in its dialog. */
    private void choose(RequestFreeFragment free, int choice) {
        // Clicks the item at position 0 with a null view, which opens the item's dialog.
        free.adapter.getOnItemClickListener().onItemClick(free.adapter, null, 0);
        // The item's dialog is the latest one shown; the tests below use choice 0 for the map and
        // choice 1 for the broadcast.
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        ((PlainListDialogAdapter) DialogListExtKt.getListAdapter(dialog)).itemClicked(choice);
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void signedInTheFreeTabListsRequestsAndPlusCreatesOne() throws Exception {
        FirebaseAuth.getInstance().signIn("u1");
        RequestFreeFragment free = openRequests();
        TabLayout tabs = activity.findViewById(R.id.tabs);
        // Tab 0 is Free and tab 2 is Paid.
        assertEquals("Free", tabs.getTabAt(0).getText());
        assertEquals("Paid", tabs.getTabAt(2).getText());
        assertEquals("the harbour at dawn", free.adapter.getData().get(0).getDetails());

        activity.findViewById(R.id.add_free_reqFAB).performClick();
        // The plus starts the location picker for a result. Building the picker from that intent
        // and handing its result code and intent back to the activity completes the pick without
        // user input.
        ShadowActivity.IntentForResult picking = shadowOf(activity).getNextStartedActivityForResult();
        Activity picker = Robolectric.buildActivity(LocationPickerActivity.class, picking.intent).create().get();
        shadowOf(activity).receiveResult(picking.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        MaterialDialog details = (MaterialDialog) ShadowDialog.getLatestDialog();
        EditText text = DialogCustomViewExtKt.getCustomView(details).findViewById(R.id.req_detailsET);

        // Text this short is rejected: a toast asks for more details and the dialog stays open.
        text.setText("too short");
        DialogCustomViewExtKt.getCustomView(details).findViewById(R.id.req_loc_selectBTN).performClick();
        assertEquals("Please Write More Details for the Request", ShadowToast.getTextOfLatestToast());
        assertTrue(details.isShowing());

        text.setText("the cathedral from above");
        DialogCustomViewExtKt.getCustomView(details).findViewById(R.id.req_loc_selectBTN).performClick();
        // Waits for the new request to show up as the second item.
        AppTestSupport.await(() -> free.adapter.getData().size() == 2);
        assertFalse(details.isShowing());
        assertEquals("Request Created", ShadowToast.getTextOfLatestToast());
        // The second stored request holds the coordinates from the picker's result.
        assertEquals(41.4036299, backend.requests().get(1).get("lat"));
        assertEquals(2.1743558, backend.requests().get(1).get("lon"));
    }

    @Test
    public void leavingWhileTheListLoadsIsNoNetworkError() throws Exception {
        // The backend is stopped and nulled so that tearDown skips it. Its port is then taken by a
        // socket that accepts connections but never answers, so the list load stays pending.
        backend.stop();
        backend = null;
        try (ServerSocket silent = new ServerSocket(18080, 50, InetAddress.getByName("127.0.0.1"))) { // takes the call, never answers
            showRequests();
            EmptyLayout empty = RequestFreeFragment.getEmptyView(shownFreePage());
            // The screen is left while the load is still pending.
            activity.navController.popBackStack();
            shadowOf(getMainLooper()).idle();
            assertEquals(1, empty.state); // still loading: no error was shown
            assertNull(ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void signedOutThePlusAndTheBroadcastChoiceGoToTheAccount() throws Exception {
        openRequests();
        // Signed out, the plus goes to the account screen instead of the picker.
        activity.findViewById(R.id.add_free_reqFAB).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(R.id.accountFragment, destination());

        activity.navController.popBackStack();
        shadowOf(getMainLooper()).idle();
        // Back on the requests screen, the broadcast choice also goes to the account screen.
        choose(freePage(), 1);
        assertEquals(R.id.accountFragment, destination());
    }

    @Test
    public void theItemOpensItsPlaceOnTheMapOrABroadcastForIt() throws Exception {
        FirebaseAuth.getInstance().signIn("u1");
        RequestFreeFragment free = openRequests();
        // Choice 0 opens the map with one marker at the seeded coordinates 41.25, 2.5, and back
        // returns to the requests screen.
        choose(free, 0);
        assertEquals(R.id.showOnMapFragment, destination());
        ShowOnMapFragment map = (ShowOnMapFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
        assertEquals(1, map.mMap.getMarkers().size());
        assertEquals(new LatLng(41.25, 2.5), map.mMap.getMarkers().get(0).getPosition());
        activity.getOnBackPressedDispatcher().onBackPressed();
        shadowOf(getMainLooper()).idle();
        assertEquals(R.id.requestFragment, destination());

        // no location fix yet: the check fails, the progress goes and a toast says so
        free = freePage();
        choose(free, 1);
        assertEquals("Error Checking location", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(R.id.requestFragment, destination());

        Application app = RuntimeEnvironment.getApplication();
        // With location permission, an enabled GPS provider and a last known fix, the location
        // check can now succeed.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // The broadcaster service is made unbindable, so binding to it fails instead of starting
        // it during the test.
        shadowOf(app).declareComponentUnbindable(new android.content.ComponentName(app, LiveVideoBroadcaster.class));
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(41.3);
        fix.setLongitude(2.1);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        choose(free, 1);
        assertEquals(R.id.liveBroadcasterFragment, destination());
        // The broadcast opens for the seeded request, whose id is 1.
        assertEquals(1, activity.navController.getCurrentBackStackEntry().getArguments().getInt("requestId"));
    }
}
