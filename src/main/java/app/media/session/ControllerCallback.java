/*
 * Receives media controller events over Binder and turns each one into a postMessage call with an
 * integer code and a payload. StubCallback is the Binder-side receiver stored in binder. It holds
 * this callback only weakly and forwards each event while the callback is still reachable. The
 * base class leaves postMessage and the on* hooks empty, so a subclass decides what each posted
 * code does. The death of the remote binder posts the same code 8 as a destroyed session.
 */
package app.media.session;

import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.ParcelableVolumeInfo;

import java.lang.ref.WeakReference;
import java.util.List;

public abstract class ControllerCallback implements IBinder.DeathRecipient {

    /**
     * Set once by the constructor to a StubCallback wrapping this instance, so events arriving on
     * it reach this object's postMessage.
     */
    public MediaControllerCallback binder;

    public void onSessionReady() {
    }

    /**
     * Empty here, yet every event from StubCallback and binderDied ends in this call, so a
     * subclass must override it to act on any of them.
     */
    public void postMessage(int what, Object obj, Bundle data) {
    }

    public void onSessionDestroyed() {
    }

    @Override
    public void binderDied() {
        // Uses code 8, the same code StubCallback posts for onSessionDestroyed, so a dead remote
        // process and a destroyed session look alike to postMessage.
        this.postMessage(8, null, null);
    }

    public void onAudioInfoChanged() {
    }

    public void onRepeatModeChanged() {
    }

    public void onShuffleModeChanged() {
    }

    public void onCaptioningEnabledChanged() {
    }

    public void onQueueReset() {
    }

    public void onExtrasChanged() {
    }

    public static class CallbackHolder implements PlatformCallback {
        public final WeakReference<ControllerCallback> callbackRef;

        public CallbackHolder(ControllerCallback callback) {
            this.callbackRef = new WeakReference<>(callback);
        }
    }

    public ControllerCallback() {
        // The SDK level is read but not used
        int sdkInt = Build.VERSION.SDK_INT;
        CallbackHolder holder = new CallbackHolder(this);

        new CallbackProxy<>(holder);
        this.binder = new StubCallback(this);
    }

    public static class StubCallback extends MediaControllerCallback.Stub {
        /**
         * Weak, so the Binder object does not keep the callback reachable; once it is collected,
         * get returns null and incoming events are dropped.
         */
        public final WeakReference<ControllerCallback> callbackRef;

        public StubCallback(ControllerCallback callback) {
            this.callbackRef = new WeakReference<>(callback);
        }

        @Override
        public void onExtrasChanged(Bundle extras) {
            ControllerCallback callback = this.callbackRef.get();
            if (callback != null) {
                callback.postMessage(7, extras, null);
            }

        }

        @Override
        public void onMetadataChanged(MediaMetadataCompat metadata) {
            ControllerCallback callback = this.callbackRef.get();
            if (callback != null) {
                callback.postMessage(3, metadata, null);
            }

        }

        @Override
        public void onVolumeInfoChanged(ParcelableVolumeInfo info) {
            VolumeInfo noInfo = null;
            ControllerCallback session = this.callbackRef.get();
            if (session != null) {
                Object volumeInfo = noInfo;
                if (info != null) {
                    // Copies the five fields into a VolumeInfo; a null info is posted as a null
                    // object.
                    volumeInfo = new VolumeInfo(info.volumeType, info.audioStream, info.controlType, info.maxVolume, info.currentVolume);
                }

                session.postMessage(4, volumeInfo, null);
            }

        }

        @Override
        public void onTitleChanged(CharSequence title) {
            ControllerCallback callback = this.callbackRef.get();
            if (callback != null) {
                callback.postMessage(6, title, null);
            }

        }

        @Override
        public void onQueueChanged(List<MediaSessionCompat.QueueItem> queue) {
            ControllerCallback callback = this.callbackRef.get();
            if (callback != null) {
                callback.postMessage(5, queue, null);
            }

        }

        @Override
        public void onSessionDestroyed() {
            ControllerCallback callback = this.callbackRef.get();
            if (callback != null) {
                callback.postMessage(8, null, null);
            }

        }
    }
}
