// Stand-in for FCM's service (the served firebase-messaging 20.0.1 can't load without its
// firebase-iid): a plain service whose subclass is handed each message. The host delivers a message
// by starting the service with a com.google.firebase.MESSAGING_EVENT intent whose extras are its bundle.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        onMessageReceived(new RemoteMessage(intent.getExtras()));
        return START_NOT_STICKY;
    }

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }
}
