/*
 * Drives a live camera broadcast through a broadcaster service, shows how long the stream has been
 * live, and reports the user's location to a view model shared with the host activity. onCreate
 * sends the location and schedules resends on the main-thread handler. onActivityCreated starts
 * the service, looks up the views and observes the location, and onStart binds so the connection
 * can initialise the broadcaster and open the camera. The toggle button set up in setupViews
 * builds a stream id and launches startBroadcast, whose timer task updates the live label once a
 * second. stopBroadcast, the toggle button and onDestroy undo that state.
 */
package com.valrolin.portals.ui

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Intent
import android.content.ServiceConnection
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.net.Uri
import android.opengl.GLSurfaceView
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.app.ActivityCompat
import androidx.preference.PreferenceManager

import androidx.navigation.fragment.NavHostFragment

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import com.afollestad.materialdialogs.list.listItemsSingleChoice
import com.valrolin.portals.R
import com.valrolin.portals.MyApp
import app.ui.LiveBroadcasterLocationObserver
import app.ui.NoOpAction.INSTANCE as NoOpAction
import app.ui.ResolutionSelectListener
import app.ui.base.ScopedFragment
import app.ui.viewmodel.MainViewModel
import com.google.android.material.snackbar.Snackbar

import android.os.PowerManager
import io.antmedia.android.broadcaster.ILiveVideoBroadcaster

import io.antmedia.android.broadcaster.LiveVideoBroadcaster

import kotlinx.coroutines.launch

import org.koin.androidx.viewmodel.ext.android.sharedViewModel

import timber.log.Timber

import java.util.Timer
import java.util.TimerTask

import kotlin.random.Random

/**
 * A simple [Fragment] subclass.
 */
class LiveBroadcasterFragment : ScopedFragment() {
    /**
     * Anchor for every snackbar; it is null until onActivityCreated runs.
     */
    private var rootLayout: ViewGroup? = null

    /**
     * Set only by the service connection, and only while it is null, then cleared on disconnect;
     * the many `!!` uses assume the service is bound.
     */
    private var broadcaster: ILiveVideoBroadcaster? = null

    /**
     * True only after startBroadcasting reported success; stopBroadcast and the camera-switch and
     * toggle handlers branch on it.
     */
    private var isBroadcasting = false

    /**
     * Hidden while live, so the resolution dialog cannot be opened during a broadcast.
     */
    private var settingsButton: ImageButton? = null

    /**
     * While live it shows the elapsed time; on stop it is reset to the live indicator string.
     */
    private var liveStatusText: TextView? = null

    private var toggleButton:Button? = null

    /**
     * Configured for GLES 2 in onActivityCreated and handed to the broadcaster's init when the
     * service connects.
     */
    private var cameraPreview:GLSurfaceView? = null

    private val model: MainViewModel? by sharedViewModel<MainViewModel>()


    /**
     * Built in onActivityCreated, which runs before onStart, so it is set when onStart binds with
     * it.
     */
    var serviceIntent: Intent? = null

    @JvmField
    var locationReceived = false

    /** The broadcaster is what sets the picked resolution. */
    val resolutionListener: ILiveVideoBroadcaster? get() = broadcaster

    /**
     * Looks the id up on every call and returns null while the fragment has no view.
     */
    fun findCachedView(id: Int): View? = view?.findViewById(id)

    /** The first location fix is sent at once. */
    fun onLocationReady() = sendLocation()

    /** Counts elapsed seconds and shows them in the live label on the main thread. */
    class ElapsedTimerTask(private val fragment: LiveBroadcasterFragment) : TimerTask() {
        // Runs on the Timer's own thread, so the label update is posted to the main-thread
        // handler. The task is scheduled with no delay, so the first run already shows "00 : 01".
        override fun run() {
            val seconds = ++fragment.elapsedSeconds
            fragment.handler.post { fragment.liveStatusText?.text = formatTime(seconds.toInt()) }
        }
    }

    /** Sends the nickname and avatar flag to the backend. */
    class SyncUserBlock(private val fragment: LiveBroadcasterFragment, private val nickname: String?, private val avatar: Boolean) : suspend () -> Unit {
        /**
         * Does nothing when the view model is null.
         */
        override suspend fun invoke() {
            fragment.model?.updateUserPrivacy(nickname, avatar)
        }
    }

    /**
     * The stream URL is the base RTMP URL plus the stream name. On failure a snackbar is shown and
     * stopBroadcast is called, which then only clears the flag because isBroadcasting is already
     * false. Unit is returned as Any.
     */
    fun startBroadcast(streamName: String): Any {
        // The partial wake lock keeps the CPU awake only for the duration of the startBroadcasting
        // call.
        val wakeLock = (context!!.getSystemService(android.content.Context.POWER_SERVICE) as PowerManager).newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "portals:broadcast")
        wakeLock.acquire()
        isBroadcasting = broadcaster!!.startBroadcasting(MyApp.rtmpBaseUrl + streamName)
        wakeLock.release()
        if (isBroadcasting) {
            liveStatusText!!.visibility = View.VISIBLE
            toggleButton!!.setText(R.string.stop_broadcasting)
            settingsButton!!.visibility = View.GONE
            // stopBroadcast cancels and nulls the timer, so each new broadcast gets a fresh Timer.
            if (timer == null) {
                timer = Timer()
            }
            elapsedSeconds = 0
            // With a fixed rate of 1000 ms starting at once, the counter tracks wall-clock seconds
            // since the start.
            timer!!.scheduleAtFixedRate(ElapsedTimerTask(this), 0, 1000)
        } else {
            Snackbar.make(rootLayout!!, R.string.stream_not_started, Snackbar.LENGTH_LONG).show()
            stopBroadcast()
        }
        return Unit
    }

    /**
     * Only touches the views and the broadcaster while live, so repeated calls are harmless; the
     * flag is cleared in every case.
     */
    fun stopBroadcast(){
        if (isBroadcasting) {
            toggleButton!!.setText(R.string.start_broadcasting)
            liveStatusText!!.visibility = View.GONE
            liveStatusText!!.setText(R.string.live_indicator)
            settingsButton!!.visibility = View.VISIBLE
            if (timer != null) {
                timer!!.cancel()
                timer = null
            }
            elapsedSeconds = 0
            broadcaster!!.stopBroadcasting()
        }
        isBroadcasting = false
    }


    /**
     * The screen is kept on, the window goes fullscreen and the orientation is freed, while
     * onDestroy forces portrait again. Starting the service here lets it keep running
     * independently of the bind and unbind calls in onStart and onStop.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        serviceIntent = Intent(context, LiveVideoBroadcaster::class.java)
        activity?.startService(serviceIntent)

        rootLayout = requireView().findViewById<CoordinatorLayout>(R.id.root_layout)
        settingsButton = requireView().findViewById<ImageButton>(R.id.settings_button)
        liveStatusText = requireView().findViewById<TextView>(R.id.stream_live_status)
        toggleButton = requireView().findViewById<Button>(R.id.toggle_broadcasting)
        cameraPreview = requireView().findViewById<GLSurfaceView>(R.id.cameraPreview_surfaceView)
        // GLSurfaceView only accepts the client version before a renderer is set, which happens
        // later when the broadcaster is initialised with this view.
        cameraPreview?.setEGLContextClientVersion(2)
        // The observer is tied to the view lifecycle, so it stops when the view is destroyed.
        model?.getUserLocation()?.observe(viewLifecycleOwner, LiveBroadcasterLocationObserver(this))

    }

    /**
     * Both landscape and portrait lead the broadcaster to recompute its display orientation, and
     * the user is warned with a toast each time.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE || newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            broadcaster?.setDisplayOrientation()
            Toast.makeText(
                context!!,
                "Your Video dimensions will be the same !! Please Don't rotate after Broadcast has started",
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_live_broadcaster, container, false)
    }

    override fun onPause() {
        super.onPause()
        Timber.d("onPause")
        broadcaster?.pause()
    }

    /**
     * Only request code 8954 is handled, and the broadcaster must already be bound. When
     * permission is still missing and neither camera nor audio needs a rationale, Android will no
     * longer show its own prompt, so the dialog sends the user to the settings instead; otherwise
     * the permission is requested again, which brings the result back here.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        when (requestCode) {
            8954 -> if (broadcaster!!.isPermissionGranted()) {
                broadcaster!!.openCamera(0)
            } else {
                if (!ActivityCompat.shouldShowRequestPermissionRationale(activity!!, Manifest.permission.CAMERA)
                    && !ActivityCompat.shouldShowRequestPermissionRationale(activity!!, Manifest.permission.RECORD_AUDIO)) {
                    AlertDialog.Builder(context!!)
                        .setTitle(R.string.permission)
                        .setMessage(getString(R.string.app_doesnot_work_without_permissions))
                        .setPositiveButton(android.R.string.yes) { dialog, which ->
                            try {
                                // Open the specific App Info page:
                                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                                // The "package:" URI selects this app's details page rather than
                                // the general list.
                                intent.data = Uri.parse("package:" + context!!.applicationContext.packageName)
                                startActivity(intent)

                            } catch (e: ActivityNotFoundException) {
                                // Open the generic Apps page:
                                val intent = Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS)
                                // Fallback used when no activity handles the app-specific details
                                // page.
                                startActivity(intent)

                            }
                        }
                        .show()
                } else {
                    broadcaster!!.requestPermission()
                }
            }
        }
    }

    /**
     * Every location push in this fragment goes through here.
     */
    fun sendLocation() {
        model?.updateUserLocBackend()
    }

    /**
     * Created when a broadcast starts, and cancelled and set to null when it stops.
     */
    private var timer: Timer? = null
    /**
     * Created in onCreate on the main thread, so runnables posted by the timer task and the
     * location resends run on the main thread.
     */
    private lateinit var handler: Handler
    /**
     * Incremented on the timer thread and reset to 0 on both start and stop.
     */
    private var elapsedSeconds: Long = 0

    private var flag = false



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        sendLocation()
        handler = Handler()
        // Location is sent once in onCreate, again after 600000 ms (10 minutes), and a last time
        // 10 minutes after that. The nested Runnable does not reschedule itself; onDestroy
        // removes whichever is still pending.
        handler.postDelayed(object: Runnable {
            override fun run() {
                sendLocation()
                handler.postDelayed(object: Runnable {
                    override fun run() {
                        sendLocation()
                    }
                }, 1000*60*10)
            }
        }, 1000*60*10)
    }

    /**
     * Clearing every callback drops the pending location resends and any queued label updates
     * before the broadcast is stopped. The handler is always initialised here because onCreate
     * sets it.
     */
    override fun onDestroy() {
        super.onDestroy()
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        handler.removeCallbacksAndMessages(null)
        stopBroadcast()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    override fun onStart() {
        super.onStart()
        // Flags 0 means the bind does not create the service; it only connects to the instance
        // started in onActivityCreated.
        activity?.bindService(serviceIntent, connection, 0)
    }
    override fun onStop() {
        super.onStop()
        // The same connection object is reused on each onStart, and the broadcaster reference
        // survives the unbind.
        activity?.unbindService(connection)
    }

    /** Defines callbacks for service binding, passed to bindService()  */
    private val connection = object : ServiceConnection {

        // The binder is assumed to be the service's LocalBinder. init and adaptive streaming run
        // once per broadcaster reference, while the camera is reopened on every connection.
        override fun onServiceConnected(className: ComponentName, service: IBinder) {
            // We've bound to the broadcaster service, cast the IBinder and get the service instance
            val binder = service as LiveVideoBroadcaster.LocalBinder
            if (broadcaster == null) {
                broadcaster = binder.service
                broadcaster!!.init(activity, cameraPreview)
                broadcaster!!.setAdaptiveStreaming(true)
            }
            broadcaster!!.openCamera(0)
        }
        override fun onServiceDisconnected(arg0: ComponentName) {
            // Setting this to null makes the next connection initialise the service again.
            broadcaster = null
        }
    }

    override fun setupViews() {
        if(currentUser == null) NavHostFragment.findNavController(this).popBackStack()
        requireView().findViewById<ImageButton>(R.id.settings_button).setOnClickListener {
            val broadcaster = broadcaster

            // Both a null list, when nothing is bound, and an empty list fall through to the "No
            // resolution available" snackbar.
            val supportedResolutions = broadcaster?.getPreviewSizeList()
            if (supportedResolutions != null && supportedResolutions.size > 0) {
                val currentResolution = broadcaster!!.getPreviewSize()
                val itemList = supportedResolutions.map {
                    "${it.width} x ${it.height}"
                }
                // The current size is matched by its label; it is -1 when that size is not in the
                // list. For example, sizes 1280x720 and 640x480 with 640x480 current give index 1.
                var selectedIndex = itemList.indexOf("${currentResolution.width} x ${currentResolution.height}")
                val listener = ResolutionSelectListener(this@LiveBroadcasterFragment,
                    itemList, currentResolution, supportedResolutions)

                MaterialDialog(context!!).show {
                    lifecycleOwner(this@LiveBroadcasterFragment)
                    // Because waitForPositiveButton is true, the listener receives the choice only
                    // when the dialog is confirmed.
                    listItemsSingleChoice(items = itemList, initialSelection = selectedIndex,
                        selection = listener, waitForPositiveButton = true)
                }
            } else {
                Snackbar.make(rootLayout!!, "No resolution available", Snackbar.LENGTH_LONG)
                    .show()
            }
        }

        requireView().findViewById<ImageButton>(R.id.changeCameraButton).setOnClickListener {
            val broadcaster = broadcaster
            if (broadcaster != null) {
                // Camera switching is refused while live.
                if (isBroadcasting) {
                    Toast.makeText(context!!, getString(R.string.no_camera_change_during_broadcast), Toast.LENGTH_SHORT).show()
                } else {
                    broadcaster.changeCamera()
                }
            }
        }



        requireView().findViewById<Button>(R.id.toggle_broadcasting).setOnClickListener {

            if (!isBroadcasting) {
                // The string resource to show is chosen here; -1 means nothing is shown.
                val message = when {
                    broadcaster == null -> R.string.oopps_shouldnt_happen
                    // A connection still open from an earlier stream blocks a new start.
                    broadcaster!!.isConnected() -> R.string.streaming_not_finished
                    else -> {
                        // The id is the user's uid, "__", and a random number from 1000 up to
                        // 999999998, for example "abc__48213"; a null user becomes "null" through
                        // the string template.
                        val streamId =  "${currentUser?.uid}__${Random.nextInt(1000, 999999999)}"
                        // This is null when the fragment has no arguments.
                        val extrasId = arguments?.getInt("requestId")
                        // With arguments present, getInt returns 0 for a missing key, so 0 is
                        // treated the same as no request. A request is accepted only when the
                        // broadcast starts below.
                        if(extrasId != null && extrasId != 0 && model?.isLocationSent() != false)
                            model?.acceptRequest(extrasId, streamId)
                        if(model?.isLocationSent() == false) R.string.location_not_found
                        else {
                            // launch returns without waiting, so the preference sync below does
                            // not wait for the broadcast to start.
                            launch { startBroadcast(streamId) }
                            val sharedPreference = PreferenceManager.getDefaultSharedPreferences(context!!)
                            val nickname = sharedPreference.getString("text_nickname", null)
                            // The nickname is null when it was never set, and the avatar flag
                            // defaults to true.
                            val avatar = sharedPreference.getBoolean("check_avatar", true)
                            networkCallAndCatch(SyncUserBlock(this@LiveBroadcasterFragment, nickname, avatar), NoOpAction)
                            // -1: the broadcast is being started, no message to show
                            -1
                        }
                    }
                }
                if (message != -1) {
                    Snackbar.make(rootLayout!!, message, Snackbar.LENGTH_LONG).show()
                }
            } else {
                stopBroadcast()
            }
        }
    }


    companion object {

        /**
         * Pads to two characters: 0 becomes "00", 7 becomes "07", and 42 stays "42". formatTime
         * never passes a negative value.
         */
        fun twoDigits(i: Int): String {
                return if (i == 0) "00" else if (i / 10 == 0) "0$i" else i.toString()

        }

        /**
         * Values below 0 or above 2000000 are shown as 0. For example, 3725 gives h=1, m=2, s=5
         * and "01 : 02 : 05", while 65 gives "01 : 05" with no hours field. The result is never
         * null despite the nullable type.
         */
        fun formatTime(second: Int): String? {
            var second = second
            if (second < 0 || second > 2000000) {
                second = 0
            }
            val h = second / 3600
            val m = second % 3600 / 60
            val s = second % 60
            return if (h == 0) {
                    twoDigits(m) + " : " +
                            twoDigits(s)
            } else {
                    twoDigits(h) + " : " +
                            twoDigits(m) + " : " +
                            twoDigits(s)
            }
        }
    }
}
