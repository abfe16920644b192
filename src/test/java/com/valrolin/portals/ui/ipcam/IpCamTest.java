package com.valrolin.portals.ui.ipcam;

import com.valrolin.portals.AppTestSupport;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.preference.EditTextPreference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;

import backend.BackendStandIn;
import com.google.firebase.auth.FirebaseAuth;
import com.valrolin.portals.MainActivity;
import com.valrolin.portals.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class IpCamTest {
    private BackendStandIn backend;
    /**
     * Set by open(); submit() and the tests read views and navController from the activity that
     * open() launched last.
     */
    private MainActivity activity;

    @Before
    public void startBackend() throws InterruptedException {
        backend = AppTestSupport.startBackend();
    }

    @After
    public void stop() {
        GlobalContext.stop();
        if (backend != null) backend.stop();
        // Signing out leaves the next test signed out, which the first submission of the failure
        // test needs.
        FirebaseAuth.getInstance().signOut();
    }

    /**
     * Each call launches a fresh activity, so two submits in one test use two activities; idling
     * runs the navigation that the click starts.
     */
    private void open(int button) {
        activity = AppTestSupport.launch().get();
        activity.findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void submit(String name, String ip) {
        open(R.id.add_ip_cameraBTN);
        // Checking the destination first makes sure the fields filled below belong to the camera
        // form.
        assertEquals(R.id.ipCamFragment, activity.navController.getCurrentDestination().getId());
        ((EditText) activity.findViewById(R.id.cam_nameED)).setText(name);
        ((EditText) activity.findViewById(R.id.cam_ipED)).setText(ip);
        ((EditText) activity.findViewById(R.id.cam_usernameED)).setText("admin");
        ((EditText) activity.findViewById(R.id.cam_passwordED)).setText("secret");
        ((EditText) activity.findViewById(R.id.cam_notesED)).setText("front door");
        // The click alone does not finish the request, so callers wait for a toast or destination,
        // or idle, before checking results.
        activity.findViewById(R.id.cam_submitBTN).performClick();
    }

    @Test
    public void validFormSendsTheCameraToastsAndPopsBack() throws Exception {
        FirebaseAuth.getInstance().signIn("cam-owner");
        submit("Porch", "192.168.1.20:554");
        AppTestSupport.await(() -> activity.navController.getCurrentDestination().getId() == R.id.homeFragment);
        assertEquals("Request Submitted Successfully", ShadowToast.getTextOfLatestToast());
        List<Map<String, String>> cams = backend.ipCams();
        assertEquals(1, cams.size());
        assertEquals(Map.of("name", "Porch", "ip", "192.168.1.20:554", "username", "admin",
                "password", "secret", "notes", "front door"), cams.get(0));
    }

    @Test
    public void shortNameAndAddressShowBothToastsAndSendNothing() throws Exception {
        FirebaseAuth.getInstance().signIn("cam-owner");
        // "Cam" has 3 characters and the address fails the URL check; both checks run rather than
        // stopping at the first failure.
        submit("Cam", "10.0.0.1");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, ShadowToast.shownToastCount());
        assertTrue(ShadowToast.showedToast("name must be mor than 4 characters"));
        // The URL toast is the latest of the two, so the name check shows its toast first.
        assertEquals("Please Enter a valid url", ShadowToast.getTextOfLatestToast());
        Thread.sleep(200);
        assertEquals(0, backend.ipCams().size());
        assertEquals(R.id.ipCamFragment, activity.navController.getCurrentDestination().getId());
    }

    @Test
    public void backendFailuresToastTheErrorAndKeepTheForm() throws Exception {
        // signed out: no token, nothing sent
        submit("Porch", "192.168.1.20:554");
        AppTestSupport.await(() -> "Error Saving the ip Cam".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(R.id.ipCamFragment, activity.navController.getCurrentDestination().getId());
        assertEquals(null, backend.lastPackageName());
        ShadowToast.reset();

        // an empty ID token: the backend answers 401 and the call throws
        FirebaseAuth.getInstance().signIn("");
        submit("Porch", "192.168.1.20:554");
        AppTestSupport.await(() -> "Error Saving the ip Cam".equals(ShadowToast.getTextOfLatestToast()));
        // This time a request did arrive, carrying the package name header.
        assertEquals("com.valrolin.portals", backend.lastPackageName());
        assertEquals(0, backend.ipCams().size());
        assertEquals(R.id.ipCamFragment, activity.navController.getCurrentDestination().getId());
        // The typed address survives the failure, so the form can be resubmitted without retyping.
        assertEquals("192.168.1.20:554", ((EditText) activity.findViewById(R.id.cam_ipED)).getText().toString());
    }

    @Test
    public void settingsOpenFromHomeAndKeepTheNicknameTheBroadcasterReads() {
        open(R.id.privacy_settings_BTN);
        assertEquals(R.id.prefrenceFragment, activity.navController.getCurrentDestination().getId());
        Fragment host = activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        PreferenceFragmentCompat settings = (PreferenceFragmentCompat) host.getChildFragmentManager().getPrimaryNavigationFragment();
        EditTextPreference nickname = settings.findPreference("text_nickname");
        nickname.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // PreferenceFragmentCompat adds its preference dialogs under this tag; the idle above lets
        // the dialog show before it is looked up.
        androidx.fragment.app.DialogFragment dialog = (androidx.fragment.app.DialogFragment)
                settings.getParentFragmentManager().findFragmentByTag("androidx.preference.PreferenceFragment.DIALOG");
        ((EditText) dialog.getDialog().findViewById(android.R.id.edit)).setText("Neo");
        ((androidx.appcompat.app.AlertDialog) dialog.getDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The positive button stores the typed text under the preference's key in the default
        // shared preferences.
        assertEquals("Neo", PreferenceManager.getDefaultSharedPreferences(activity).getString("text_nickname", null));
        // With false as the fallback, true means a stored true value, although this test never
        // sets check_avatar.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("check_avatar", false));
    }
}
