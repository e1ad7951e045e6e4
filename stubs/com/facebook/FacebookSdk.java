// Stand-in for the Facebook SDK's FacebookSdk: only remembers that it was started.
package com.facebook;

import android.content.Context;

public final class FacebookSdk {
    private static Context applicationContext;

    private FacebookSdk() {
    }

    /** Keeps the application context. Calling it again is harmless. */
    public static synchronized void sdkInitialize(Context context) {
        // Unlike the SDK, this reads no app id and starts no background work.
        Context app = context.getApplicationContext();
        applicationContext = app != null ? app : context;
    }

    public static synchronized boolean isInitialized() {
        return applicationContext != null;
    }
}
