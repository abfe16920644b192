package app.media.session;

import android.media.session.MediaController;

/**
 * The platform controller's callback over the holder of a ControllerCallback. ControllerCallback
 * builds it and keeps no reference, so it is never registered and nothing calls it.
 */
public class CallbackProxy<T extends ControllerCallback.CallbackHolder> extends MediaController.Callback {
    protected final T mCallback;

    public CallbackProxy(T callback) {
        this.mCallback = callback;
    }
}
