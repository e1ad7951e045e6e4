// Stand-in for Fabric, the crash reporting library: there is no crash
// server here, so a crash is only written to the log before the previous handler gets it.
package io.fabric.sdk.android;

import android.content.Context;
import android.util.Log;

public final class Fabric {
    private static final String TAG = "Fabric";
    private static boolean started;

    private Fabric() {
    }

    /** Starts crash reporting. Calling it again does nothing. */
    public static synchronized void with(Context context) {
        // Takes no kits, unlike Fabric's with(Context, Kit...); installing this handler is its
        // only effect.
        if (started) {
            return;
        }
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> {
            Log.e(TAG, "Uncaught exception in thread " + thread.getName(), error);
            if (previous != null) {
                previous.uncaughtException(thread, error);
            }
        });
        started = true;
    }
}
