/*
 * Shows a grid of requests loaded from ApiClient, each labelled with a reverse-geocoded location,
 * and lets a signed-in user post a new one. The add button opens a location picker, or the account
 * screen if there is no current user. The picked coordinates come back in onActivityResult, where
 * a dialog collects the details, sends createRequest and reloads the list on success. setupViews
 * must build the adapter and empty view before fetchRequests runs, because both the result and
 * error paths use them. The companion gives Java callers the empty view and a reload.
 */
package app.portals.request.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.Toast
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import com.valrolin.portals.MyApp
import com.valrolin.portals.R
import com.valrolin.portals.ui.requests.tabs.RequestFreeListAdapter
import com.schibstedspain.leku.LocationPickerActivity
import app.data.ApiClient
import app.ui.base.ScopedFragment
import com.valrolin.portals.widget.EmptyLayout as EmptyView
import kotlinx.android.synthetic.main.fragment_request_free.*
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import timber.log.Timber

class RequestFreeFragment : ScopedFragment() {
    private var layoutManager: RecyclerView.LayoutManager? = null
    /**
     * Public field, so other classes can reach the adapter directly, as the Kotlin code here does
     * through adapter?.
     */
    @JvmField var adapter: RequestFreeListAdapter? = null
    private val service by inject<ApiClient>()
    /**
     * Assigned only in setupViews; fetchRequests reads it, so no fetch may run before setupViews.
     */
    private lateinit var emptyView: EmptyView

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        Timber.d("oncreateiew")
        return inflater.inflate(R.layout.fragment_request_free, container, false)
    }

    override fun setupViews() {
        Timber.d("bindUI")


        // Starts empty; rows arrive only through setNewData in fetchRequests.
        adapter = RequestFreeListAdapter(arrayListOf())

        adapter?.setOnItemClickListener(RequestItemClickListener(this))

        // The column count comes from an integer resource, so it can differ between device
        // configurations.
        layoutManager = GridLayoutManager(context!!, resources.getInteger(R.integer.grid_columns))
        free_reqRV.apply {
            layoutManager = this@RequestFreeFragment.layoutManager
            adapter = this@RequestFreeFragment.adapter
        }

        // Built against the RecyclerView's parent and handed to the adapter, which shows it while
        // there is no data.
        emptyView = EmptyView(layoutInflater, free_reqRV.parent as ViewGroup)

        adapter?.setEmptyView(emptyView.view)


        emptyView.view.setOnClickListener(RequestCommunityClickListener(this))

        fetchRequests()

        add_free_reqFAB.setOnClickListener {
            // A user who is not signed in is sent to the account screen instead of the picker.
            if (currentUser == null) {
                NavHostFragment.findNavController(this).navigate(ActionOnlyNavDirections(R.id.action_requestFragment_to_accountFragment))
            } else {
                val locationPickerIntent = LocationPickerActivity.Builder()
                    .withLocation(41.4036299, 2.1743558)// default location
                    .withGeolocApiKey(getString(R.string.google_maps_key))
                    .withSatelliteViewHidden()
                    .withVoiceSearchHidden()
                    .build(MyApp.context!!)
                // Request code 666 must match the check in onActivityResult, or the picked
                // location is ignored.
                startActivityForResult(locationPickerIntent, 666)
            }
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        // Cancelled picks and results without data do nothing.
        if (resultCode == Activity.RESULT_OK && intent != null) {
            Timber.i("RESULT**** OK")
            if (requestCode == 666) {
                // A missing extra falls back to 0.0, so the request would be sent for point (0,
                // 0).
                val latitude = intent.getDoubleExtra("latitude", 0.0)
                val longitude = intent.getDoubleExtra("longitude", 0.0)
                Timber.i("location picked $latitude,$longitude")

                val dialog = MaterialDialog(context!!).lifecycleOwner(this@RequestFreeFragment)
                    .customView(R.layout.create_free_req_dialog, scrollable = true)

                val view = dialog.getCustomView()
                val reqDetailsET = view.findViewById<EditText>(R.id.req_detailsET)
                view.findViewById<Button>(R.id.req_loc_selectBTN).setOnClickListener {
                    // Fewer than 10 characters shows a toast and keeps the dialog open; for
                    // example, "need help" (9 characters) is rejected.
                    if (reqDetailsET.text.length < 10) {
                        Toast.makeText(context!!, "Please Write More Details for the Request", Toast.LENGTH_SHORT).show()
                    } else {
                        // getBearToken runs before createRequest uses bearToken, and only a reply
                        // msg of exactly "ok" counts as success and triggers a refetch.
                        networkCallAndCatch(execute = {
                            getBearToken()
                            val msg = service.createRequest(bearToken, latitude, longitude, reqDetailsET.text.toString()).await()
                            if (msg.msg == "ok") {
                                Toast.makeText(context, "Request Created", Toast.LENGTH_SHORT).show()
                                fetchRequests()
                            } else {
                                Toast.makeText(context, "error creating request", Toast.LENGTH_SHORT).show()
                            }
                        }, exception = {
                            Toast.makeText(context, "error creating request", Toast.LENGTH_SHORT).show()
                        })
                        // Runs as soon as networkCallAndCatch returns, whatever the outcome; the
                        // result is reported only by the toasts.
                        dialog.dismiss()
                    }
                }
                dialog.show()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun fetchRequests() {
        networkCallAndCatch(execute = {
            val requests = service.getRequests().await()
            if (requests.size == 0) {
                // An empty result sets state 3 but still reaches setNewData below with the empty
                // list.
                emptyView.setState(3)
            }
            launch {
                // Geocoding happens in a child coroutine before setNewData, so the adapter gets
                // the requests with their labels already filled in.
                requests.forEach { request ->
                    if (request.lon != null && request.lat != null) {
                        request.locationText =
                            reverseGeocode(context!!, request.lon, request.lat)
                    }
                }
                adapter?.setNewData(requests)
            }
        }, exception = {
            emptyView.setState(2)
            Toast.makeText(context!!, "network error", Toast.LENGTH_SHORT).show()
        })
    }

    /**
     * Public wrappers that let outside callers drive the base class's loading dialog.
     */
    fun showProgress() = showLoadingDialog()

    fun broadcastError() = dismissLoadingDialog()

    /** Runs [block] when the device has a location fix, [onError] otherwise. */
    fun checkLocation(block: suspend () -> Unit, onError: () -> Unit) {
        // A fix means at least one enabled provider has a last-known location; onError is also
        // passed as the exception handler.
        networkCallAndCatch(execute = {
            val manager = requireContext().getSystemService(Context.LOCATION_SERVICE) as LocationManager
            if (manager.getProviders(true).any { manager.getLastKnownLocation(it) != null }) block() else onError()
        }, exception = onError)
    }

    // Read by the Java listeners
    companion object {
        /**
         * Static accessors let Java callers read the private empty view and start a refetch.
         */
        @JvmStatic
        fun getEmptyView(fragment: RequestFreeFragment) = fragment.emptyView

        @JvmStatic
        fun reloadRequests(fragment: RequestFreeFragment) = fragment.fetchRequests()
    }
}
