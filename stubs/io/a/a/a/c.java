// Stand-in for the Fabric crash reporting library (io.a.a.a.c = Fabric): there is no crash
// server here, so a crash is only written to the log before the previous handler gets it.
package io.a.a.a;

import android.content.Context;
import android.util.Log;

public final class c {
    private static final String TAG = "Fabric";
    private static boolean started;

    private c() {
    }

    /** a = with(context): starts crash reporting. Calling it again does nothing. */
    public static synchronized void a(Context context) {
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
