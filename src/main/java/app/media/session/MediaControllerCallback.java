/*
 * Defines the Binder interface for media controller events and a Stub that decodes incoming
 * transactions by hand. onTransact checks the interface descriptor and unmarshals the arguments
 * for each transaction code. It then either calls one of the interface methods or reaches straight
 * into ControllerCallback.StubCallback to call postMessage. Transaction codes and posted codes
 * differ: transaction 8 carries volume info and ends as postMessage code 4, while transaction 2
 * ends as code 8 through onSessionDestroyed.
 */
package app.media.session;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.ParcelableVolumeInfo;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.TextUtils;

import java.util.List;

public interface MediaControllerCallback extends IInterface {

    void onExtrasChanged(Bundle extras);

    void onMetadataChanged(MediaMetadataCompat metadata);

    void onVolumeInfoChanged(ParcelableVolumeInfo info);

    void onTitleChanged(CharSequence title);

    void onQueueChanged(List<MediaSessionCompat.QueueItem> queue);

    void onSessionDestroyed();

    abstract class Stub extends Binder implements MediaControllerCallback {
        public Stub() {
            // Registers this object under the descriptor string, so a lookup of that interface in
            // the same process gets this object back instead of a proxy.
            this.attachInterface(this, "android.support.v4.media.session.IMediaControllerCallback");
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Answers this code by writing the descriptor string into reply, without reading data
            // or calling enforceInterface.
            if (code == 1598968902) {
                reply.writeString("android.support.v4.media.session.IMediaControllerCallback");
                return true;
            } else {
                PlaybackStateCompat state;
                MediaMetadataCompat metadata;
                Bundle extras;
                String event;
                Object callback;
                switch(code) {
                    case 1:
                        // enforceInterface checks that the caller wrote the same descriptor at the
                        // head of data; each case starts with it before reading any argument.
                        data.enforceInterface("android.support.v4.media.session.IMediaControllerCallback");
                        event = data.readString();
                        extras = null;
                        // Nullable parcelables are preceded by an int flag: nonzero means the
                        // object follows, zero means null. For example, a flag of 0 here posts
                        // code 1 with the event string and null extras.
                        if (data.readInt() != 0) {
                            extras = Bundle.CREATOR.createFromParcel(data);
                        }

                        // This case and the other direct postMessage cases cast this to
                        // ControllerCallback.StubCallback, so they work only when the Stub in use
                        // is that subclass; for any other subclass the cast throws
                        // ClassCastException.
                        callback = ((ControllerCallback.StubCallback) this).callbackRef.get();
                        if (callback != null) {
                            ((ControllerCallback)callback).postMessage(1, event, extras);
                        }

                        return true;
                    case 2:
                        data.enforceInterface("android.support.v4.media.session.IMediaControllerCallback");
                        // Goes through StubCallback.onSessionDestroyed, which posts code 8.
                        this.onSessionDestroyed();
                        return true;
                    case 3:
                        data.enforceInterface("android.support.v4.media.session.IMediaControllerCallback");
                        state = null;
                        if (data.readInt() != 0) {
                            // Only this case handles a PlaybackStateCompat; it is posted as code 2
                            // with no bundle.
                            state = PlaybackStateCompat.CREATOR.createFromParcel(data);
                        }

                        callback = ((ControllerCallback.StubCallback) this).callbackRef.get();
                        if (callback != null) {
                            ((ControllerCallback)callback).postMessage(2, state, null);
                        }

                        return true;
                    case 4:
                        data.enforceInterface("android.support.v4.media.session.IMediaControllerCallback");
                        metadata = null;
                        if (data.readInt() != 0) {
                            metadata = MediaMetadataCompat.CREATOR.createFromParcel(data);
                        }

                        // StubCallback posts this as code 3.
                        this.onMetadataChanged(metadata);
                        return true;
                    case 5:
                        data.enforceInterface("android.support.v4.media.session.IMediaControllerCallback");
                        // The list is read with no separate presence flag in front and passed to
                        // onQueueChanged, which posts it as code 5.
                        this.onQueueChanged(data.createTypedArrayList(MediaSessionCompat.QueueItem.CREATOR));
                        return true;
                    case 6:
                        data.enforceInterface("android.support.v4.media.session.IMediaControllerCallback");
                        CharSequence title = null;
                        if (data.readInt() != 0) {
                            // Decoded with the platform CharSequence creator rather than as a
                            // plain String; posted as code 6.
                            title = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(data);
                        }

                        this.onTitleChanged(title);
                        return true;
                    case 7:
                        data.enforceInterface("android.support.v4.media.session.IMediaControllerCallback");
                        Object newExtras = null;
                        if (data.readInt() != 0) {
                            newExtras = Bundle.CREATOR.createFromParcel(data);
                        }

                        this.onExtrasChanged((Bundle)newExtras);
                        return true;
                    case 8:
                        data.enforceInterface("android.support.v4.media.session.IMediaControllerCallback");
                        Object volumeInfo = null;
                        if (data.readInt() != 0) {
                            volumeInfo = ParcelableVolumeInfo.CREATOR.createFromParcel(data);
                        }

                        // Transaction 8 reaches onVolumeInfoChanged, which converts the info and
                        // posts code 4.
                        this.onVolumeInfoChanged((ParcelableVolumeInfo)volumeInfo);
                        return true;
                    case 9:
                        data.enforceInterface("android.support.v4.media.session.IMediaControllerCallback");
                        // The int is boxed to Integer as the message object; transaction 12 does
                        // the same under code 12.
                        int intValue = data.readInt();
                        callback = ((ControllerCallback.StubCallback) this).callbackRef.get();
                        if (callback != null) {
                            ((ControllerCallback)callback).postMessage(9, intValue, null);
                        }

                        return true;
                    case 10:
                        data.enforceInterface("android.support.v4.media.session.IMediaControllerCallback");
                        data.readInt();
                        ControllerCallback.StubCallback stub = (ControllerCallback.StubCallback) this;
                        return true;
                    case 11:
                        data.enforceInterface("android.support.v4.media.session.IMediaControllerCallback");
                        // Any nonzero int reads as true; the boolean is boxed and posted as code
                        // 11.
                        boolean flag = data.readInt() != 0;
                        callback = ((ControllerCallback.StubCallback) this).callbackRef.get();
                        if (callback != null) {
                            ((ControllerCallback)callback).postMessage(11, flag, null);
                        }

                        return true;
                    case 12:
                        data.enforceInterface("android.support.v4.media.session.IMediaControllerCallback");
                        int otherIntValue = data.readInt();
                        callback = ((ControllerCallback.StubCallback) this).callbackRef.get();
                        if (callback != null) {
                            ((ControllerCallback)callback).postMessage(12, otherIntValue, null);
                        }

                        return true;
                    case 13:
                        data.enforceInterface("android.support.v4.media.session.IMediaControllerCallback");
                        // Carries no arguments; posts code 13 with a null object and a null
                        // bundle.
                        callback = ((ControllerCallback.StubCallback) this).callbackRef.get();
                        if (callback != null) {
                            ((ControllerCallback)callback).postMessage(13, null, null);
                        }

                        return true;
                    default:
                        // Codes not handled above fall back to Binder's own onTransact.
                        return super.onTransact(code, data, reply, flags);
                }
            }
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
