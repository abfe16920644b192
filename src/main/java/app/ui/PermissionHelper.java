/*
 * Gates three HomeFragment actions behind runtime permissions. Each check method runs its action
 * at once when PermissionUtils reports the permissions as held, and otherwise requests them with
 * its own request code. handlePermissionResult maps those codes back: 0 to refreshModel, 1 to
 * openPortalMap, 2 to openDefaultDestination. The codes used here and there must stay paired.
 */
package app.ui;

import kotlin.jvm.internal.Intrinsics;
import com.valrolin.portals.ui.HomeFragment;

import java.util.Arrays;

import permissions.dispatcher.PermissionUtils;

public final class PermissionHelper {
    /**
     * Fine location alone gates both refreshing the model and opening the portal map; the live
     * broadcast also needs camera and microphone.
     */
    public static final String[] LOCATION_PERMISSIONS;
    public static final String[] FIND_PORTAL_PERMISSIONS;
    public static final String[] LIVE_BROADCAST_PERMISSIONS;

    static {
        LOCATION_PERMISSIONS = new String[]{"android.permission.ACCESS_FINE_LOCATION"};
        FIND_PORTAL_PERMISSIONS = new String[]{"android.permission.ACCESS_FINE_LOCATION"};
        LIVE_BROADCAST_PERMISSIONS = new String[]{"android.permission.CAMERA", "android.permission.RECORD_AUDIO", "android.permission.ACCESS_FINE_LOCATION"};
    }

    public static final void checkLocationPermission(HomeFragment checkLocationPermission) {
        if (checkLocationPermission == null) {
            Intrinsics.checkNotNullParameter(null, "$this$getlocWithPermissionCheck");
            throw null;
        } else if (PermissionUtils.hasSelfPermissions(checkLocationPermission.requireActivity(), (String[]) Arrays.copyOf(LOCATION_PERMISSIONS, LOCATION_PERMISSIONS.length))) {
            // PermissionUtils gets a copy of the shared array, while the request below passes the
            // array itself.
            checkLocationPermission.refreshModel();
        } else {
            // Code 0 routes the result to the refreshModel branch of handlePermissionResult.
            checkLocationPermission.requestPermissions(LOCATION_PERMISSIONS, 0);
        }
    }

    public static final void checkFindPortalPermission(HomeFragment checkFindPortalPermission) {
        if (checkFindPortalPermission == null) {
            Intrinsics.checkNotNullParameter(null, "$this$openFindPortalWithPermissionCheck");
            throw null;
        } else if (PermissionUtils.hasSelfPermissions(checkFindPortalPermission.requireActivity(), (String[]) Arrays.copyOf(FIND_PORTAL_PERMISSIONS, FIND_PORTAL_PERMISSIONS.length))) {
            checkFindPortalPermission.openPortalMap();
        } else {
            // Code 1 routes the result to the openPortalMap branch.
            checkFindPortalPermission.requestPermissions(FIND_PORTAL_PERMISSIONS, 1);
        }
    }

    public static final void checkLiveBroadcastPermission(HomeFragment checkLiveBroadcastPermission) {
        if (checkLiveBroadcastPermission == null) {
            Intrinsics.checkNotNullParameter(null, "$this$openLiveBroadCastWithPermissionCheck");
            throw null;
        } else if (PermissionUtils.hasSelfPermissions(checkLiveBroadcastPermission.requireActivity(), (String[]) Arrays.copyOf(LIVE_BROADCAST_PERMISSIONS, LIVE_BROADCAST_PERMISSIONS.length))) {
            checkLiveBroadcastPermission.openDefaultDestination();
        } else {
            // Code 2 routes the result to openDefaultDestination, which runs only when
            // verifyPermissions accepts every grant for the three permissions.
            checkLiveBroadcastPermission.requestPermissions(LIVE_BROADCAST_PERMISSIONS, 2);
        }
    }

    /**
     * A null fragment or a null grantResults throws. For codes 0 and 1, the pending action resumes
     * when verifyPermissions accepts grantResults. Otherwise app settings open when the rationale check on the
     * fragment is false, and the toast shows when that check is true.
     */
    public static final void handlePermissionResult(HomeFragment handlePermissionResult, int requestCode, int[] grantResults) {
        if (handlePermissionResult == null) {
            Intrinsics.checkNotNullParameter(null, "$this$onRequestPermissionsResult");
            throw null;
        } else if (grantResults != null) {
            if (requestCode == 0) {
                if (PermissionUtils.verifyPermissions(Arrays.copyOf(grantResults, grantResults.length))) {
                    handlePermissionResult.refreshModel();
                    return;
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(handlePermissionResult, Arrays.copyOf(LOCATION_PERMISSIONS, LOCATION_PERMISSIONS.length))) {
                    // Returning here stops a denial that opens settings from also showing the
                    // toast.
                    handlePermissionResult.openAppSettings();
                    return;
                }
            } else if (requestCode == 1) {
                if (PermissionUtils.verifyPermissions(Arrays.copyOf(grantResults, grantResults.length))) {
                    handlePermissionResult.openPortalMap();
                    return;
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(handlePermissionResult, Arrays.copyOf(FIND_PORTAL_PERMISSIONS, FIND_PORTAL_PERMISSIONS.length))) {
                    // The portal path returns the same way, so it never both opens settings and
                    // shows the toast.
                    handlePermissionResult.openAppSettings();
                    return;
                }
            } else {
                // Code 2 never reaches settings or the toast: a denial, or any code other than 0,
                // 1 or 2, just returns.
                if (requestCode == 2 && PermissionUtils.verifyPermissions(Arrays.copyOf(grantResults, grantResults.length))) {
                    handlePermissionResult.openDefaultDestination();
                }
                return;
            }
            // Example: code 1 denied while the rationale check is true passes both ifs without
            // returning and lands here, so the portal path shows the location-denied toast as
            // well.
            handlePermissionResult.showLocationDeniedToast();
        } else {
            Intrinsics.checkNotNullParameter(null, "grantResults");
            throw null;
        }
    }
}
