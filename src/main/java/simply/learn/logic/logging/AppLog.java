/*
 * Writes each message to logcat at debug level under the caller's tag.
 */
package simply.learn.logic.logging;

import android.util.Log;

public class AppLog {
    public static void log(String tag, String message) {
        Log.d(tag, message);
    }
}
