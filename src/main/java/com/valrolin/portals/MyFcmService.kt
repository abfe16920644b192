/*
 * Receives Firebase Cloud Messaging messages and turns each one into a system notification that
 * opens a navigation screen when tapped. onCreate stores the NotificationManager in a nullable
 * field, and both channel registration and posting read it; if it is null, no channel is created
 * and nothing is posted. onMessageReceived takes the title and body from the notification payload
 * when there is one, otherwise from the data keys "title" and "body", and passes them with the
 * data map to buildNotification. buildNotification picks the target screen from the data and
 * builds the notification for the running API level. Every notification is posted with the same
 * id, so a new message replaces the one already shown.
 */
package com.valrolin.portals

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.os.Build
import android.os.Bundle

import androidx.core.app.NotificationCompat
import androidx.navigation.NavDeepLinkBuilder

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

import timber.log.Timber

class MyFcmService : FirebaseMessagingService() {

    /**
     * Null until onCreate runs; every use checks for null first, so without it messages are
     * dropped quietly.
     */
    private var notificationManager: NotificationManager? = null

    private fun buildNotification(
        title: String?,
        body: String?,
        data: Map<String, String>,
    ) : Notification {
        val pendingIntent: PendingIntent
        // A "stream" key selects the watch screen; for example, data {"stream":"abc"} passes "abc"
        // as the "streamId" argument.
        if (data.isNotEmpty() && data.containsKey("stream")) {
            val deepLinkData = Bundle()
            deepLinkData.putString("streamId", data["stream"])
            // Sets MainActivity as the component explicitly; the other branch sets no component.
            val builder: NavDeepLinkBuilder = NavDeepLinkBuilder(MyApp.context)
                .setComponentName(MainActivity::class.java)
                .setGraph(R.navigation.nav_graph)
                .setDestination(R.id.watchFragment)
                .setArguments(deepLinkData)
            pendingIntent = builder.createPendingIntent()
            Timber.d(data.toString())
        } else {
            // With no "stream" key, or an empty map, a tap opens the portal map screen with no
            // arguments.
            val builder: NavDeepLinkBuilder = NavDeepLinkBuilder(MyApp.context)
                .setGraph(R.navigation.nav_graph)
                .setDestination(R.id.portalMapFragment)
            pendingIntent = builder.createPendingIntent()
            Timber.d("no data")
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Create the NotificationChannel, but only on API 26+ because
            // the NotificationChannel class is new and not in the support library
            val importance = NotificationManager.IMPORTANCE_HIGH
            // The channel id "msg" must match the id given to Notification.Builder below;
            // registering it again for each message only updates the existing channel.
            val channel = NotificationChannel("msg", "Academy Messages Channel", importance)
            channel.description = "Academy Messages Channel"
            // Register the channel with the system
            if (notificationManager != null) {
                notificationManager!!.createNotificationChannel(channel)
            };
            // With setOnlyAlertOnce and the fixed id, a second message that arrives while the
            // first is showing replaces it without alerting again.
            val newNotificationBuilder = Notification.Builder(applicationContext, channel.id)
                .setContentTitle(title)
                .setContentText(body)
                .setSmallIcon(R.drawable.ic_portal_24p)
                .setOnlyAlertOnce(true)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
            return newNotificationBuilder.build()
        } else {
            //we will need builder for showing custom notification
            val notificationBuilder = NotificationCompat.Builder(applicationContext, "default")
                .setContentTitle(title)
                .setContentText(body)
                .setSmallIcon(R.drawable.ic_portal_24p)
                .setOnlyAlertOnce(true)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
            // Sets no sound on this path.
            notificationBuilder.setSound(null)
            notificationBuilder.setPriority(NotificationCompat.PRIORITY_HIGH);
            return notificationBuilder.build();
        }


    }

    override fun onCreate() {
        super.onCreate()
        Timber.d("Service Created")
        notificationManager = applicationContext
            .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }
    /**
     * Called when message is received.
     *
     * @param remoteMessage Object representing the message received from Firebase Cloud Messaging.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage?) {
        if (remoteMessage == null) return

        //after receiving data message we will build notification here
        var notification: Notification
        var title : String?
        var body : String?
        if (remoteMessage.notification !=null) {
            // The notification payload takes precedence, but the data map is still passed so a
            // "stream" key can set the deep link.
            val notificationPayload = remoteMessage.notification ?: return
            title = notificationPayload.title
            body = notificationPayload.body
            Timber.d("%s-----%s", title, body)
            notification = buildNotification(title, body, remoteMessage.data)
            // Since we are doing our notification manually we will need notification manager

            if (notificationManager != null) {
                // The fixed id 841 makes each new notification replace the previous one instead of
                // stacking.
                notificationManager!!.notify(841, notification)
            };
        } else {
            // Data-only message: a missing "title" or "body" key gives null, and the notification
            // is still built and posted.
            val map = remoteMessage.data
            title = map["title"]
            body = map["body"]
            Timber.d("%s-----%s", title, body)
            //after building notification we show it from here
            notification = buildNotification(title, body, map)
            if (notificationManager != null) {
                notificationManager!!.notify(841, notification)
            };
        }

    }

}
