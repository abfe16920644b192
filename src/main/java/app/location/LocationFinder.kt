/*
 * Runs one location lookup that ends either with the first update reaching a listener or with the
 * timeout task. Both listeners and the timeout share stopUpdates, so whichever path runs first
 * removes both listeners from locationManager. A delivered update also cancels timer1, while the
 * timeout falls back to the newer last known location of the providers flagged as enabled.
 */
package app.location

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import java.util.Timer
import java.util.TimerTask

/**
 * One location lookup: the first fix from GPS or the network is handed to [resultHandler]. When
 * none arrives before the timeout, updates stop and the newest last known fix is reported.
 */
class LocationFinder {
    var resultHandler: LocationResultCallback? = null
    var locationManager: LocationManager? = null
    /**
     * These flags decide which providers the timeout reads a last known location from; a provider
     * left false is not consulted.
     */
    var gpsEnabled = false
    var networkEnabled = false
    lateinit var timer1: Timer

    val gpsListener: LocationListener = FixListener()
    val networkListener: LocationListener = FixListener()

    abstract class LocationResultCallback {
        abstract fun onLocationResult(location: Location?)
    }

    private fun stopUpdates() {
        locationManager?.removeUpdates(gpsListener)
        locationManager?.removeUpdates(networkListener)
    }

    private inner class FixListener : LocationListener {
        override fun onLocationChanged(location: Location) {
            // Cancelling timer1 drops a pending timeout, so it does not also report a result after
            // this one.
            timer1.cancel()
            stopUpdates()
            resultHandler?.onLocationResult(location)
        }

        override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {}
        override fun onProviderEnabled(provider: String) {}
        override fun onProviderDisabled(provider: String) {}
    }

    inner class TimeoutTask(val context: Context) : TimerTask() {
        @SuppressLint("MissingPermission")
        override fun run() {
            stopUpdates()
            val gps = if (gpsEnabled) locationManager?.getLastKnownLocation(LocationManager.GPS_PROVIDER) else null
            val network = if (networkEnabled) locationManager?.getLastKnownLocation(LocationManager.NETWORK_PROVIDER) else null
            // Keeps the fix with the larger time: a GPS fix from time 2000 wins over a network fix
            // from 1500. When both are null, resultHandler is not called at all.
            val newest = listOfNotNull(gps, network).maxByOrNull { it.time }
            if (newest != null) resultHandler?.onLocationResult(newest)
        }
    }
}
