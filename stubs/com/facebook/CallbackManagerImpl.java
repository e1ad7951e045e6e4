// Stand-in for the Facebook SDK's CallbackManager implementation: a map from request code to
// the handler a dialog registered for it.
package com.facebook;

import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

public final class CallbackManagerImpl implements CallbackManager {
    /** What a dialog does with the result of the activity it started. */
    public interface Callback {
        boolean onActivityResult(int resultCode, Intent data);
    }

    private final Map<Integer, Callback> callbacks = new HashMap<>();

    CallbackManagerImpl() {
    }

    public synchronized void registerCallback(int requestCode, Callback callback) {
        callbacks.put(requestCode, callback);
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        Callback callback;
        synchronized (this) {
            callback = callbacks.get(requestCode);
        }
        // Only handlers registered on this manager are asked; the SDK also falls back to its
        // static, app-wide callbacks.
        return callback != null && callback.onActivityResult(resultCode, data);
    }
}
