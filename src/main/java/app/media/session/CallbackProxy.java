package app.media.session;

import android.media.MediaMetadata;
import android.media.session.MediaController;
import android.media.session.MediaSession;
import android.media.session.PlaybackState;
import android.os.Bundle;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import java.util.List;

/**
 * The platform controller's callback. Each call goes to the holder's ControllerCallback, as the
 * matching method where it has one, otherwise to postMessage under the stub's code. Once the
 * ControllerCallback is collected, calls are dropped.
 */
public class CallbackProxy<T extends ControllerCallback.CallbackHolder> extends MediaController.Callback {
    protected final T mCallback;

    public CallbackProxy(T callback) {
        this.mCallback = callback;
    }

    @Override
    public void onSessionDestroyed() {
        ControllerCallback callback = this.mCallback.callbackRef.get();
        if (callback != null) {
            callback.onSessionDestroyed();
        }
    }

    @Override
    public void onSessionEvent(String event, Bundle extras) {
        ControllerCallback callback = this.mCallback.callbackRef.get();
        if (callback != null) {
            callback.postMessage(1, event, extras);
        }
    }

    @Override
    public void onPlaybackStateChanged(PlaybackState state) {
        ControllerCallback callback = this.mCallback.callbackRef.get();
        if (callback != null) {
            callback.postMessage(2, PlaybackStateCompat.fromPlaybackState(state), null);
        }
    }

    @Override
    public void onMetadataChanged(MediaMetadata metadata) {
        ControllerCallback callback = this.mCallback.callbackRef.get();
        if (callback != null) {
            callback.postMessage(3, MediaMetadataCompat.fromMediaMetadata(metadata), null);
        }
    }

    @Override
    public void onQueueChanged(List<MediaSession.QueueItem> queue) {
        ControllerCallback callback = this.mCallback.callbackRef.get();
        if (callback != null) {
            callback.postMessage(5, MediaSessionCompat.QueueItem.fromQueueItemList(queue), null);
        }
    }

    @Override
    public void onQueueTitleChanged(CharSequence title) {
        ControllerCallback callback = this.mCallback.callbackRef.get();
        if (callback != null) {
            callback.postMessage(6, title, null);
        }
    }

    @Override
    public void onExtrasChanged(Bundle extras) {
        ControllerCallback callback = this.mCallback.callbackRef.get();
        if (callback != null) {
            callback.onExtrasChanged();
        }
    }

    @Override
    public void onAudioInfoChanged(MediaController.PlaybackInfo info) {
        ControllerCallback callback = this.mCallback.callbackRef.get();
        if (callback != null) {
            callback.onAudioInfoChanged();
        }
    }
}
