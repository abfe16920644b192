package app.media.session;

/**
 * Marks what a CallbackProxy wraps: a holder that points at a ControllerCallback. Nothing more
 * is needed, the proxy reads the holder's reference itself.
 */
public interface PlatformCallback {
}
