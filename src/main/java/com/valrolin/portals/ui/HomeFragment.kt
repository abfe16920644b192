/*
 * Start screen that routes each button either to a navigation action or to a PermissionHelper
 * check. It also exposes public steps for code outside the fragment to call: restarting location
 * updates on the shared model, opening the map or a broadcast, opening the app's settings page,
 * and showing a denial toast. Location permission is checked again on every onStart, and
 * permission results go straight back to PermissionHelper.
 */
package com.valrolin.portals.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import app.ui.ActionHomeToLiveBroadcaster
import app.ui.PermissionHelper
import app.ui.viewmodel.MainViewModel
import com.valrolin.portals.R
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * The start screen: buttons to the portal map, a live broadcast, an IP camera, the privacy
 * settings and the account. Permissions go through PermissionHelper.
 */
class HomeFragment : Fragment() {
    /**
     * sharedViewModel takes the model from the activity's scope, so other fragments of the same
     * activity see this same MainViewModel instance.
     */
    private val model: MainViewModel by sharedViewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_home, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.find_portal_BTN).setOnClickListener { PermissionHelper.checkFindPortalPermission(this) }
        view.findViewById<View>(R.id.open_portalBTN).setOnClickListener { PermissionHelper.checkLiveBroadcastPermission(this) }
        view.findViewById<View>(R.id.add_ip_cameraBTN).setOnClickListener { navigate(R.id.action_homeFragment_to_ipCamFragment) }
        view.findViewById<View>(R.id.privacy_settings_BTN).setOnClickListener { navigate(R.id.action_homeFragment_to_prefrenceFragment) }
        view.findViewById<View>(R.id.signinBTN).setOnClickListener { navigate(R.id.action_homeFragment_to_accountFragment) }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, including a return from the settings page, so a permission granted
        // there is picked up.
        PermissionHelper.checkLocationPermission(this)
    }

    private fun navigate(actionId: Int) = NavHostFragment.findNavController(this).navigate(actionId)

    fun refreshModel() = model.startLocationUpdate()

    fun openPortalMap() = navigate(R.id.action_homeFragment_to_portalMapFragment)

    /**
     * Navigates with 0 and null as the action's arguments rather than with a chosen request.
     */
    fun openDefaultDestination() = NavHostFragment.findNavController(this).navigate(ActionHomeToLiveBroadcaster(0, null))

    /**
     * The package: URI names this app, so the system opens this app's details page, where its
     * permissions can be changed.
     */
    fun openAppSettings() = startActivity(
        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", requireContext().packageName, null))
    )

    fun showLocationDeniedToast() =
        Toast.makeText(requireContext(), R.string.location_permission_denied, Toast.LENGTH_SHORT).show()

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // Only the request code and the grant results are passed on; the permission names are
        // dropped.
        PermissionHelper.handlePermissionResult(this, requestCode, grantResults)
    }
}
