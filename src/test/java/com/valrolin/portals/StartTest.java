/*
 * Checks how the app starts. The Application must be MyApp, and its Koin root scope must supply
 * the client, the interceptor, the preferences and both view models. Launching must land on home
 * with the bottom bar hidden, and home's buttons must reach their destinations with the bar shown.
 * PermissionHelper's handling of a result must, depending on the request code and the rationale
 * flag, stay on home, toast, or open the app's settings. Each test launches through
 * AppTestSupport.launch, and the Koin container is stopped afterwards so the next test's
 * Application can start it again.
 */
package com.valrolin.portals;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;

import androidx.navigation.NavController;

import app.data.ApiClient;
import app.data.network.HeaderInterceptor;
import app.ui.PermissionHelper;
import app.ui.viewmodel.MainViewModel;
import app.ui.viewmodel.PortalViewModel;

import com.valrolin.portals.ui.HomeFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.koin.core.scope.Scope;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @After
    public void stopContainer() {
        GlobalContext.stop();
    }

    private MainActivity launch() {
        return AppTestSupport.launch().get();
    }

    private HomeFragment home(MainActivity activity) {
        return (HomeFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    @Test
    public void startsAtHomeWithTheBarHiddenAndTheContainerServing() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApp);
        // The RTMP base uses loopback port 11935, the port the tests' backend takes publishers on.
        assertEquals("rtmp://127.0.0.1:11935/live/", MyApp.Companion.getRtmpBaseUrl());
        Scope root = GlobalContext.get().getKoin().getRootScope();
        // Koin is already running before any activity exists, so it must be started with the
        // Application.
        assertNotNull(root.get(ApiClient.class));
        assertNotNull(root.get(HeaderInterceptor.class));
        assertNotNull(root.get(SharedPreferences.class));
        assertNotNull(root.get(PortalViewModel.class));
        assertNotNull(root.get(MainViewModel.class));

        MainActivity activity = launch();
        assertEquals(R.id.homeFragment, activity.navController.getCurrentDestination().getId());
        assertEquals(View.GONE, activity.findViewById(R.id.bottom_nav).getVisibility());
    }

    @Test
    public void homeButtonsLandOnTheirDestinationsAndTheBarFollows() {
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        MainActivity activity = launch();
        NavController nav = activity.navController;
        View bar = activity.findViewById(R.id.bottom_nav);

        activity.findViewById(R.id.signinBTN).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.accountFragment, nav.getCurrentDestination().getId());
        // The account screen shows the bottom bar.
        assertEquals(View.VISIBLE, bar.getVisibility());

        // Going back to home hides the bar again.
        nav.popBackStack();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.homeFragment, nav.getCurrentDestination().getId());
        assertEquals(View.GONE, bar.getVisibility());
        // with the location permission granted, the map button lands on the top-level map
        activity.findViewById(R.id.find_portal_BTN).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.portalMapFragment, nav.getCurrentDestination().getId());
        assertEquals(View.VISIBLE, bar.getVisibility());
        // An alpha of exactly 1 means the bar is fully shown and not left partway through a fade.
        assertEquals(1f, bar.getAlpha(), 0f);
    }

    @Test
    public void permissionResultsResumeRefuseOrOpenSettings() {
        MainActivity activity = launch();
        HomeFragment home = home(activity);
        // without the location permission, home asks for it when it starts
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(activity).getNextStartedActivity().getAction());
        // 0 and -1 are PackageManager.PERMISSION_GRANTED and PERMISSION_DENIED.
        int[] granted = {0};
        int[] denied = {-1};

        // A denial for request code 2 leaves the user on home.
        PermissionHelper.handlePermissionResult(home, 2, denied);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.homeFragment, activity.navController.getCurrentDestination().getId());

        // With the rationale flag set, a denial for request code 0 only toasts and starts no
        // activity.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION, true);
        PermissionHelper.handlePermissionResult(home, 0, denied);
        assertEquals(activity.getString(R.string.location_permission_denied), ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());

        // With no rationale to show, a denial for request code 1 opens this app's details page in
        // Settings.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION, false);
        PermissionHelper.handlePermissionResult(home, 1, denied);
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + activity.getPackageName(), settings.getDataString());
    }
}
