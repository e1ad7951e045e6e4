// Stand-in for the Facebook SDK's FacebookSdk (o): only remembers that it was started.
package com.facebook;

import android.content.Context;

public final class o {
    private static Context applicationContext;

    private o() {
    }

    /** a = sdkInitialize: keeps the application context. Calling it again is harmless. */
    public static synchronized void a(Context context) {
        Context app = context.getApplicationContext();
        applicationContext = app != null ? app : context;
    }

    public static synchronized boolean isInitialized() {
        return applicationContext != null;
    }
}
