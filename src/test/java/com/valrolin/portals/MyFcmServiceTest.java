/*
 * Checks the push-message service under Robolectric. Each test creates a MyFcmService, delivers a
 * message, then reads back what the shadow notification manager holds. deliver builds the
 * MESSAGING_EVENT intent the way the host does and passes it to onStartCommand, so the service's
 * own intent-to-message path runs. Only the null case calls onMessageReceived directly. Where a
 * tap leads is read from the notification's content PendingIntent and compared with
 * NavController's deep-link extras. The Koin container is stopped after each test so the next
 * test's Application can start it again.
 */
package com.valrolin.portals;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class MyFcmServiceTest {
    // NavController's package-private keys of a deep-link intent
    private static final String DEEP_LINK_IDS = "android-support-nav:controller:deepLinkIds";
    private static final String DEEP_LINK_EXTRAS = "android-support-nav:controller:deepLinkExtras";

    /**
     * Field initializers run once per test instance, so each test gets a newly created service and
     * a manager holding no earlier notifications.
     */
    private final MyFcmService service = Robolectric.buildService(MyFcmService.class).create().get();
    private final ShadowNotificationManager notifications =
            shadowOf((NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE));

    @After
    public void stop() {
        GlobalContext.stop();
    }

    /** Delivers a message as the host does: a MESSAGING_EVENT intent, resolved to the app's service, whose extras are the message. */
    private void deliver(String... keysAndValues) {
        Intent event = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(service.getPackageName());
        // Fails unless the manifest routes MESSAGING_EVENT to MyFcmService, so the service's
        // declaration is covered as well.
        assertEquals(MyFcmService.class.getName(), service.getPackageManager().resolveService(event, 0).serviceInfo.name);
        // Arguments come in pairs: the even index is the extra's key and the next one is its
        // value.
        for (int i = 0; i < keysAndValues.length; i += 2) event.putExtra(keysAndValues[i], keysAndValues[i + 1]);
        service.onStartCommand(event, 0, 1);
    }

    private Intent tapIntent(Notification n) {
        // The shadow returns the Intent the PendingIntent was built from, so its target can be
        // checked without firing it.
        return shadowOf(n.contentIntent).getSavedIntent();
    }

    @Test
    public void notificationWithAStreamOpensTheWatchScreen() {
        deliver("gcm.notification.title", "Live now", "gcm.notification.body", "Tap to watch", "stream", "s-42");
        // Both posting tests read the notification under id 841.
        Notification n = notifications.getNotification(841);
        assertEquals("msg", n.getChannelId());
        // The channel must exist on the manager, not only be named on the notification.
        assertEquals("msg", ((NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE)).getNotificationChannel("msg").getId());
        assertEquals("Live now", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Tap to watch", n.extras.getString(Notification.EXTRA_TEXT));
        Intent tap = tapIntent(n);
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
        // The deep link builds the chain graph, then watch screen, and the "stream" data value
        // s-42 arrives as the streamId argument.
        assertArrayEquals(new int[] {R.id.nav_graph, R.id.watchFragment}, tap.getIntArrayExtra(DEEP_LINK_IDS));
        assertEquals("s-42", tap.getBundleExtra(DEEP_LINK_EXTRAS).getString("streamId"));
    }

    @Test
    public void dataOnlyMessageTakesTitleAndBodyFromDataAndOpensTheMap() {
        // There are no gcm.notification keys, so the title and body have to come from the plain
        // data keys.
        deliver("title", "New portal", "body", "Near you");
        Notification n = notifications.getNotification(841);
        assertEquals("New portal", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Near you", n.extras.getString(Notification.EXTRA_TEXT));
        Intent tap = tapIntent(n);
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
        assertArrayEquals(new int[] {R.id.nav_graph, R.id.portalMapFragment}, tap.getIntArrayExtra(DEEP_LINK_IDS));
        // Exactly one notification, so the message is not posted twice.
        assertEquals(1, notifications.size());
    }

    @Test
    public void nullMessagePostsNothing() {
        service.onMessageReceived(null);
        assertNull(notifications.getNotification(841));
        assertEquals(0, notifications.size());
    }
}
