package com.valrolin.portals.ui.mapList

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.NavHostFragment
import com.valrolin.portals.R
import com.valrolin.portals.network.response.StreamData
import app.ui.base.ScopedFragment
import app.portal.ui.map.LocationObserver
import app.portal.ui.map.StreamClusterItem
import app.portal.ui.map.StreamClusterItemClickListener
import app.portal.ui.map.StreamClusterRenderer
import app.portal.ui.map.StreamErrorObserver
import app.portal.ui.map.StreamListObserver
import app.portal.ui.map.LocationPermissionKt.checkLocationPermission
import app.ui.viewmodel.MainViewModel
import app.ui.viewmodel.PortalViewModel
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.maps.android.clustering.ClusterManager
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class PortalMapFragment : ScopedFragment() {

    @JvmField var isInitialized = false

    private val model: MainViewModel? by sharedViewModel<MainViewModel>()
    /**
     * Scoped to this fragment through Koin's viewModel, unlike model, which is shared with the
     * activity.
     */
    private val portalViewModel by viewModel<PortalViewModel>()

    /**
     * Set by the first moveCamera call and never reset, even in onDestroyView, so later location
     * updates, or a recreated view of the same instance, do not re-center the map.
     */
    private var cameraPositioned : Boolean = false
    /**
     * Null until the getMapAsync callback runs.
     */
    private var googleMap: GoogleMap? = null
    /**
     * JvmField exposes it as a plain field to Java callers. While it is null, addStreamMarker's
     * safe call adds nothing.
     */
    @JvmField var clusterManager : ClusterManager<StreamClusterItem>? = null


    override fun setupViews() {

        requireView().findViewById<FloatingActionButton>(R.id.go_to_listBTN)
            .setOnClickListener {
                NavHostFragment.findNavController(this).navigate(
                    ActionOnlyNavDirections(R.id.action_portalMapFragment_to_portalListFragment)
                )
            }
        checkLocationPermission(this)

        // Each view starts its reload loop; onDestroyView stops it.
        refreshEveryNSeconds(10)
    }

    /**
     * Always holds the most recently launched iteration, so onDestroyView cancels the iteration
     * that is currently pending.
     */
    private var refreshJob: Job? = null

    // Reloads the listings, waits, then schedules the next reload
    private fun refreshEveryNSeconds(seconds : Int){
        // This launch runs in the fragment's own scope, so each iteration starts a new job and
        // replaces refreshJob before the previous job finishes. With seconds = 10, the delay is 10
        // × 1000 = 10000 ms between reloads.
        refreshJob = launch {
            portalViewModel.loadDefaultListing()
            delay(seconds * 1000L)
            refreshEveryNSeconds(seconds)
        }
    }

    fun refresh(){
        model?.startLocationUpdate()
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_portal_map, container, false)
        // The layout must contain a SupportMapFragment with id map, otherwise the !! throws while
        // the view is being created.
        val mapFragment = childFragmentManager
            .findFragmentById(R.id.map) as SupportMapFragment?
        mapFragment!!.getMapAsync(OnMapReadyCallback { googleMap ->
            this.googleMap = googleMap
            clusterManager = ClusterManager(requireContext(), googleMap)
            // ClusterManager implements both listeners: camera-idle events let it re-cluster for
            // the new zoom, and marker clicks reach its item-click listener.
            googleMap.setOnCameraIdleListener(clusterManager)
            googleMap.setOnMarkerClickListener(clusterManager)
            clusterManager?.setRenderer(StreamClusterRenderer(requireContext(), googleMap, clusterManager!!))
            clusterManager?.setOnClusterItemClickListener(StreamClusterItemClickListener(this))
            googleMap.mapType = GoogleMap.MAP_TYPE_NORMAL
            // Removes any markers already on the map before clustering starts.
            googleMap.clear()

            // Uses only the location already known at this point; if there is none, the camera
            // keeps its default position.
            val location = model?.getUserLocation()?.value
            if (location != null) moveCamera(googleMap, location)
        })
        return view
    }

    private fun moveCamera(googleMap: GoogleMap, latLng : LatLng){
        Timber.d("Moving Camera to pos")
        if (!cameraPositioned){
            cameraPositioned = true
            // Zoom 7 with a 45° tilt facing north, animated over 5000 ms.
            val cameraPosition = CameraPosition.builder()
                .target(latLng)
                .zoom(7f)
                .bearing(0f)
                .tilt(45f)
                .build()

            val update = CameraUpdateFactory.newCameraPosition(cameraPosition)
            googleMap.animateCamera(update,5000,null)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Observed for the view's lifetime, so a recreated view does not add a second observer.
        portalViewModel.listings.observe(viewLifecycleOwner, StreamListObserver(this))
        portalViewModel.progressLiveData.observe(viewLifecycleOwner, StreamErrorObserver(this))
        model?.getUserLocation()?.observe(viewLifecycleOwner, LocationObserver(this))
    }


    fun addStreamMarker(stream: StreamData) {
        // The nickname wins unless it is null or empty: nickname "" with name "Bridge" labels the
        // marker "Bridge".
        val name = if (stream.nickname.isNullOrEmpty()){
            stream.name
        } else {
            stream.nickname
        }
        val latitude = stream.lat
         val longtitude = stream.lon
         // Streams missing either coordinate get no marker.
         if(latitude != null && longtitude != null){ clusterManager?.addItem(
             StreamClusterItem(
                 latitude, longtitude, stream, name
             )
         ) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        refreshJob?.cancel()
    }

    // Read by the Java observers
    companion object {
        /**
         * The map and moveCamera are private, so these static methods give Java code access to
         * them through a fragment reference.
         */
        @JvmStatic
        fun getGoogleMap(fragment: PortalMapFragment) = fragment.googleMap

        @JvmStatic
        fun moveCamera(fragment: PortalMapFragment, googleMap: GoogleMap, latLng: LatLng) = fragment.moveCamera(googleMap, latLng)
    }
}
