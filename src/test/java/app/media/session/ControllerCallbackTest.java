/*
 * Drives ControllerCallback's binder stub as a session would, by sending parcels to onTransact,
 * and checks which message code and object reach postMessage. The callback under test overrides
 * postMessage to record each message in posted. Every test talks to it through send and reads it
 * back through last or posted. Together the tests pin the mapping from transaction code to message
 * code: 1 to 1, 3 to 2, 4 to 3, 8 to 4, and 9, 11 and 13 to themselves.
 */
package app.media.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Bundle;
import android.os.Parcel;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.ParcelableVolumeInfo;
import android.support.v4.media.session.PlaybackStateCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ControllerCallbackTest {
    /**
     * Written at the head of every data parcel, and expected back as the reply to the interface
     * transaction.
     */
    private static final String TOKEN = "android.support.v4.media.session.IMediaControllerCallback";

    /**
     * Each entry is one postMessage call as its code, its object and its Bundle, in call order.
     */
    private final List<Object[]> posted = new ArrayList<>();
    private final ControllerCallback callback = new ControllerCallback() {
        @Override
        public void postMessage(int what, Object obj, Bundle data) {
            posted.add(new Object[] {what, obj, data});
        }
    };
    private final ControllerCallback.StubCallback stub = (ControllerCallback.StubCallback) callback.binder; // the binder a session is handed

    private Parcel send(int code, Consumer<Parcel> payload) throws Exception {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        data.writeInterfaceToken(TOKEN);
        payload.accept(data);
        // Rewinding to 0 lets the stub read from the token onward; without it, reads would start
        // past the end of the payload.
        data.setDataPosition(0);
        // onTransact returning true means the stub handled the code.
        assertTrue(stub.onTransact(code, data, reply, 0));
        reply.setDataPosition(0);
        return reply;
    }

    /** The last message posted, checked for its code; returns its object. */
    private Object last(int what) {
        // Throws when nothing has been posted yet, so tests that expect silence check posted
        // directly.
        Object[] message = posted.get(posted.size() - 1);
        assertEquals(what, message[0]);
        return message[1];
    }

    @Test
    public void transactionsReachPostMessageWithTheirCodes() throws Exception {
        Bundle extras = new Bundle();
        extras.putString("k", "v");
        // The int after the event name flags whether a Bundle follows: 1 followed by a Bundle
        // gives that Bundle as the message data, and 0 gives null.
        send(1, p -> { p.writeString("ev"); p.writeInt(1); extras.writeToParcel(p, 0); });
        assertEquals("ev", last(1));
        assertEquals("v", ((Bundle) posted.get(0)[2]).getString("k"));
        send(1, p -> { p.writeString("ev2"); p.writeInt(0); });
        assertNull(posted.get(1)[2]);

        PlaybackStateCompat state = new PlaybackStateCompat.Builder()
                .setState(PlaybackStateCompat.STATE_PLAYING, 5, 1f).build();
        // The same presence flag precedes the playback state, and transaction 3 posts the state
        // itself under code 2.
        send(3, p -> { p.writeInt(1); state.writeToParcel(p, 0); });
        assertEquals(PlaybackStateCompat.STATE_PLAYING, ((PlaybackStateCompat) last(2)).getState());

        MediaMetadataCompat metadata = new MediaMetadataCompat.Builder()
                .putString(MediaMetadataCompat.METADATA_KEY_TITLE, "t").build();
        send(4, p -> { p.writeInt(1); metadata.writeToParcel(p, 0); });
        assertEquals("t", ((MediaMetadataCompat) last(3)).getString(MediaMetadataCompat.METADATA_KEY_TITLE));
        // A 0 flag with no metadata posts null under code 3.
        send(4, p -> p.writeInt(0));
        assertNull(last(3));

        send(9, p -> p.writeInt(2));
        assertEquals(2, last(9));
        // Any nonzero int reads as true, so 5 gives true and 0 gives false.
        send(11, p -> p.writeInt(5));
        assertEquals(true, last(11));
        send(11, p -> p.writeInt(0));
        assertEquals(false, last(11));
        send(13, p -> { });
        assertNull(last(13));

        // A direct call, with no parcel, posts code 6 with the title as the object.
        stub.onTitleChanged("title");
        assertEquals("title", last(6));
    }

    @Test
    public void interfaceTransactionRepliesWithTheDescriptor() throws Exception {
        // The interface transaction's reply holds the descriptor, and nothing is posted for it.
        assertEquals(TOKEN, send(1598968902, p -> { }).readString());
        assertTrue(posted.isEmpty());
    }

    @Test
    public void volumeInfoIsCopiedFieldForField() throws Exception {
        // Transaction 8 copies ParcelableVolumeInfo into a VolumeInfo field by field and posts it
        // under code 4; a 0 flag posts null instead.
        send(8, p -> { p.writeInt(1); new ParcelableVolumeInfo(1, 2, 3, 4, 5).writeToParcel(p, 0); });
        VolumeInfo info = (VolumeInfo) last(4);
        assertEquals(1, info.volumeType);
        assertEquals(2, info.audioStream);
        assertEquals(3, info.controlType);
        assertEquals(4, info.maxVolume);
        assertEquals(5, info.currentVolume);
        send(8, p -> p.writeInt(0));
        assertNull(last(4));
    }

    @Test
    public void eventsAreDroppedOnceTheCallbackIsCollected() throws Exception {
        // With callbackRef cleared, as after the callback is collected, neither transactions nor
        // direct calls reach postMessage.
        stub.callbackRef.clear();
        send(9, p -> p.writeInt(2));
        send(13, p -> { });
        stub.onTitleChanged("title");
        assertTrue(posted.isEmpty());
    }

    @Test
    public void binderDeathPostsSessionGone() {
        // Death of the session's binder posts code 8 with no object.
        callback.binderDied();
        assertNull(last(8));
    }
}
