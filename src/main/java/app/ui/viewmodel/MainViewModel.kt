/*
 * Keeps the user's location and a cached Firebase bearer token for a screen, and wraps ApiClient
 * calls that need that token. startLocationUpdate launches updateLOC once in the view model's
 * scope. Each pass of updateLOC registers LocationFinder listeners whose callback writes latitude
 * and longitude and posts a LatLng to the userLocation LiveData. updateUserLocBackend later reads
 * those fields and sends them with the bearer token and an FCM token. acceptRequest,
 * updateUserLocBackend, createIpCamRequest and updateUserPrivacy first call getBearToken, while
 * getUser overwrites the cached token from the FirebaseUser it is given.
 */
package app.ui.viewmodel

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.data.ApiClient
import app.location.LocationFinder
import app.ui.base.ScopedViewModel
import com.valrolin.portals.MyApp
import com.google.android.gms.maps.model.LatLng
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.iid.FirebaseInstanceId
import java.util.Timer
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import timber.log.Timber

class MainViewModel(
    private val service: ApiClient
) : ScopedViewModel() {
    /**
     * Set by startLocationUpdate so that the updateLOC loop is launched at most once per view
     * model.
     */
    private var started: Boolean = false

    private var latitude: Double? = null
    private var longitude: Double? = null
    private val userLocation: MutableLiveData<LatLng> = MutableLiveData()
    /**
     * Set to true after the first fix is logged, so later fixes skip the "location updated" log
     * unless setLocationSent(false) is called.
     */
    private var locationSent = false
    /**
     * Stored with the "Bearer " prefix. getBearToken returns it unchanged until it expires, and
     * getUser replaces it.
     */
    private var bearerToken: String? = null
    /** When bearerToken expires, in seconds since the epoch. */
    private var bearerTokenExpiry: Long = 0
    init {
        Timber.d("Main ViewModel initialized $this")
    }

    /**
     * camStream is whatever getStreamName returns, and when it is null no request is sent.
     * AcceptRequestFailureHandler is handed to networkCallAndCatch as the failure callback.
     */
    fun acceptRequest(id: Int, streamName: String) {
        networkCallAndCatch({
            getBearToken()
            val camStream = getStreamName()
            if(camStream!= null) {
                service.acceptRequest(camStream, id.toString(), streamName)
            }
        }, AcceptRequestFailureHandler)
    }

    /**
     * Each pass registers fresh listeners and a 30 s timeout, waits 60 s, then calls itself as a
     * tail call, so the passes run as a loop. It runs until the coroutine scope is cancelled.
     */
    tailrec suspend fun updateLOC() {
        Timber.e("start Location Update")
        val locationResult = object : LocationFinder.LocationResultCallback() {
            override fun onLocationResult(location: Location?) {
                setLatitude(location!!.latitude)
                setLongitude(location.longitude)
                if(getLatitude() != null && getLongitude() != null){
                    // setUserLocation takes longitude first, so the arguments here are (longitude,
                    // latitude), and it builds LatLng(lat, long).
                    setUserLocation(getLongitude()!!, getLatitude()!!)
                    if(!isLocationSent()){
                        val locationMessage = "location updated ${getLatitude()} , ${getLongitude()}"
                        Timber.d(locationMessage)
                        setLocationSent(true)
                    }
                }
            }
        }

        val locationFinder = LocationFinder()
        // The !! throws if MyApp.context has not been set when a pass starts.
        val context = MyApp.context!!
        locationFinder.resultHandler = locationResult
        locationFinder.run {
            if (locationManager == null) {
                locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            }

            // A failing provider check only logs, and the flag keeps whatever value LocationFinder
            // already held.
            try {
                gpsEnabled = locationManager!!.isProviderEnabled(LocationManager.GPS_PROVIDER)
            } catch (e: Exception) {
                Timber.e(e)
            }

            try {
                networkEnabled = locationManager!!.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
            } catch (e: Exception) {
                Timber.e(e)
            }

            // With neither provider enabled, this pass registers nothing but still waits 60 s and
            // tries again.
            if (!gpsEnabled && !networkEnabled) {
                return@run
            }

            // Without the permissions, they are asked for when MyApp.context is an Activity, and
            // this pass registers nothing; the next pass checks again. 111 is the request code.
            if (ContextCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                if (context is Activity) ActivityCompat.requestPermissions(context, arrayOf(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION), 111)
                return@run
            }

            // A minimum time of 0 ms and a minimum distance of 0 m ask for updates as often as the
            // provider delivers them. The listeners are LocationFinder's own.
            if (gpsEnabled) {
                locationManager!!.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0f, gpsListener)
            }
            if (networkEnabled) {
                locationManager!!.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0f, networkListener)
            }
            timer1 = Timer()
            // TimeoutTask is scheduled 30000 ms (30 s) after registration, halfway through the 60
            // s pass.
            timer1.schedule(TimeoutTask(context), 30000)
        }

        // Cancelling the scope during this suspending delay is what ends the loop.
        delay(60000)
        // Keep requesting location updates once a minute
        updateLOC()
    }

    /**
     * Nothing is sent unless both coordinates are set and getBearToken returns a token. The FCM
     * token is fetched again on every call, and the coordinates go out as strings, for example
     * 52.5 becomes "52.5".
     */
    fun updateUserLocBackend() {
        if (latitude != null && longitude != null) {
            networkCallAndCatch({
                val token = getBearToken()
                val instanceId = FirebaseInstanceId.getInstance().instanceId.await()
                val fcmToken = instanceId.token
                if(token!=null) {
                    val message = service.updateLocation(
                        token,
                        getLatitude().toString(),
                        getLongitude().toString(),
                        fcmToken
                    ).await()
                    Timber.d("location update message %S", message.msg)
                }
            }, UpdateLocationFailureHandler)

        } else {
            Timber.e("user location is nulls")
        }

    }

/**
 * Returns "" rather than null when no token can be obtained, and otherwise returns the server's
 * msg. Errors from await are not caught here, so they reach the caller.
 */
suspend fun createIpCamRequest(name: String, ipAddress: String, username: String, password: String, notes: String): String? {
    getBearToken()
    if(bearerToken == null) {
        return ""
    }
    val msg = service.createIpCamRequest(bearerToken!!, name, ipAddress, username, password, notes).await()
    return msg.msg
}

    /**
     * getIdToken(true) forces a refresh, but only while no token is cached or the cached one has
     * expired. A missing current user throws inside the try, and the method returns null.
     */
    suspend fun getBearToken(): String? {
        // expirationTimestamp is in seconds, so the clock is divided by 1000. With an expiry of
        // 1000, a time of 999999 ms gives 999 and the cached token is used, while 1000000 ms gives
        // 1000 and forces a refresh.
        if (bearerToken == null || System.currentTimeMillis() / 1000 >= bearerTokenExpiry) {
            try {
                val auth = FirebaseAuth.getInstance()
                val user: FirebaseUser = auth.currentUser!!
                val result = user.getIdToken(true).await()
                val token = result.token
                bearerToken = "Bearer $token"
                bearerTokenExpiry = result.expirationTimestamp
                return bearerToken
            } catch (e: Exception) {
                Timber.d(e)
                return null
            }


        } else {
            return bearerToken
        }

    }


    /**
     * Forces a token refresh whatever the cache holds, which resets the expiry, then sends the
     * token and FCM token through service.getUser and discards the response. Nothing here catches
     * errors, so they propagate to the caller.
     */
    suspend fun getUser(user: FirebaseUser) {
            val result = user.getIdToken(true).await()
            bearerToken = "Bearer ${result.token}"
            bearerTokenExpiry = result.expirationTimestamp

            if(bearerToken != null){
                val instanceId = FirebaseInstanceId.getInstance().instanceId.await()
                val fcmToken = instanceId.token
                val token = bearerToken!!
                service.getUser(token, fcmToken).await()
                Timber.i("ended get user")

            } else {
                Timber.i("ended get user")
            }
    }


    /**
     * LiveData.setValue throws when called off the main thread, and that exception is caught and
     * logged here instead of being thrown.
     */
    fun setUserLocation(long: Double, lat: Double) {
       try {
           userLocation.value = LatLng(lat, long)
           val locationMessage = "User Location Was Set"
           Timber.d(locationMessage)
       } catch (e: Exception) {
           Timber.e(e)
       }
    }

    fun setLatitude(latitude: Double?) {
        this.latitude = latitude
    }

    fun setLocationSent(locationSent: Boolean) {
        this.locationSent = locationSent
    }

    fun setLongitude(longitude: Double?){
        this.longitude = longitude
    }

    /**
     * Returns the cached "Bearer "-prefixed token as is, with no expiry check or refresh.
     */
    fun getStreamName(): String? {
        return bearerToken
    }

    fun isLocationSent(): Boolean {
        return locationSent
    }

    fun getLatitude(): Double? {
        return latitude
    }

    fun getLongitude(): Double? {
        return longitude
    }

    fun getUserLocation(): LiveData<LatLng> {
        return userLocation
    }

    /**
     * Later calls do nothing once started is set. launch runs in the scope ScopedViewModel
     * provides.
     */
    fun startLocationUpdate() {
        if (!started) {
            started = true
            launch {
                updateLOC()
            }
        }
    }

    /**
     * A null or blank region is sent as "" and patternSync as 1 or 0. The result is true only when
     * the server's msg is exactly "ok"; for example, a region of "  " with patternSync false sends
     * "" and 0.
     */
    suspend fun updateUserPrivacy(region: String?, patternSync: Boolean) : Boolean {
        getBearToken()
        if(bearerToken == null) {
            return false
        }
        val userPreferences =  service.updateUserPrivacy(bearerToken!!, if(region.isNullOrBlank()) "" else region, if(patternSync) 1 else 0).await()
        return userPreferences.msg == "ok"
    }

}
