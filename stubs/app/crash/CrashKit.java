// Stand-in for the crash-reporting kit (not served): it logs an uncaught exception, then hands it
// to the handler that was there before.
package app.crash;

import android.util.Log;

public final class CrashKit {
    public void install() {
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> {
            Log.e("CrashKit", "uncaught exception in " + thread.getName(), error);
            if (previous != null) {
                previous.uncaughtException(thread, error);
            }
        });
    }
}
