package app.media.session;

/**
 * Marks what a CallbackProxy wraps: a holder that points at a ControllerCallback.
 */
public interface PlatformCallback {
}
