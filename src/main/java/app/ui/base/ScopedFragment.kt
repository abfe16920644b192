/*
 * Gives fragments a main-thread coroutine scope whose job is created in onCreate and cancelled in
 * onDestroy, so launch and networkCallAndCatch only work between those two calls. onViewCreated
 * reads the signed-in Firebase user before handing off to the subclass's setupViews. getBearToken
 * needs that user to build a cached "Bearer " header string. One loading dialog reference is kept
 * for show and dismiss, and reverseGeocode turns coordinates into a place label.
 */
package app.ui.base

import android.content.Context
import android.location.Geocoder
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import com.valrolin.portals.R
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import timber.log.Timber
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import java.util.Locale
import kotlin.coroutines.CoroutineContext

abstract class ScopedFragment : Fragment(), CoroutineScope {
    /**
     * Reading coroutineContext before onCreate throws, because this lateinit Job does not exist
     * yet.
     */
    private lateinit var job: Job
    override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.Main
    var currentUser: FirebaseUser? = null
    var bearToken = ""
    /** When bearToken expires, in seconds since the epoch. */
    private var bearTokenExpiry: Long = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        job = Job()
    }

    override fun onDestroy() {
        super.onDestroy()
        job.cancel()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Failures other than cancellation are logged and then reported through the exception callback
     * on the main thread. The returned Job lets a caller cancel one call without cancelling the
     * whole scope.
     */
    fun networkCallAndCatch(execute: suspend () -> Unit, exception: () -> Unit): Job =
        launch {
            try {
                execute()
            } catch (e: Exception) {
                // A cancelled job (the fragment was destroyed) is no network error.
                if (e is CancellationException) throw e
                Timber.d(e, "Network Exception :  ${e.message}")

                exception()
            }
        }

    /**
     * Only the most recent dialog is held, and dismissLoadingDialog does nothing if none was
     * shown.
     */
    private var loadingDialog: MaterialDialog? = null

    fun showLoadingDialog() {
        // lifecycleOwner ties the dialog to this fragment, so it closes when the fragment is
        // destroyed.
        val dialog = MaterialDialog(context!!)
            .lifecycleOwner(this)
            .customView(R.layout.loading_dialog)
        dialog.show()
        loadingDialog = dialog
    }

    fun dismissLoadingDialog() {
        loadingDialog?.dismiss()
    }

    abstract fun setupViews()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Timber.e("onViewCreated $this")
        val firebaseAuth = FirebaseAuth.getInstance()
        // This is read again on each view creation, and getBearToken depends on it being non-null.
        currentUser = firebaseAuth.currentUser
        setupViews()
    }

    /**
     * For example, with bearTokenExpiry 1000, a call at second 999 reuses the cached token and a
     * call at second 1000 fetches a new one.
     */
    suspend fun getBearToken() {
        // Only requests a fresh ID token while no bearer token is cached or the cached one has expired
        if (bearToken.isBlank() || System.currentTimeMillis() / 1000 >= bearTokenExpiry)
            try {
                // getIdToken(true) forces a server refresh. A null user or a failed request lands
                // in the catch, which only logs, so bearToken keeps its previous value.
                val tokenResult = currentUser!!.getIdToken(true).await()
                Timber.e("ID token received: ${tokenResult?.token != null}")
                bearToken = "Bearer ${tokenResult!!.token}"
                bearTokenExpiry = tokenResult.expirationTimestamp
            } catch (e: Exception) {
                Timber.d(e)
            }
    }

    fun reverseGeocode(context: Context, lng: Double, lat: Double): String {
        return try {
            val geocoder = Geocoder(context, Locale.ENGLISH)
            // Geocoder takes latitude first, the reverse of this method's parameter order, and at
            // most one result is asked for.
            val addresses = geocoder.getFromLocation(lat, lng, 1)
            // An empty result list throws here, so the caller gets "..." from the catch.
            val address = addresses[0]
            Timber.i(address.toString())

            // A field the geocoder leaves null appears as the text null in the joined label.
            address.countryName + ", " + address.adminArea + ", " + address.subAdminArea
        } catch (e: Exception) {
            Timber.e(e)
            "..."
        }
    }
}
