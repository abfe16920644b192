// Stand-in for the crash-reporting service's setup (not served; its reports go to a remote server).
// It installs the given kits, which record uncaught exceptions on this device only.
package reporting.core;

import android.content.Context;
import android.util.Log;

import app.crash.CrashKit;

public final class ReportingSetup {
    private ReportingSetup() {
    }

    public static void start(Context context, CrashKit... kits) {
        for (CrashKit kit : kits) {
            kit.install();
        }
        Log.i("ReportingSetup", "crash reporting started with " + kits.length + " kit(s)");
    }
}
