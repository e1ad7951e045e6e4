// Stand-in for Firebase's FirebaseApp (b_2). It keeps the app started last, whose application
// context the other Firebase stand-ins use.
package com.google.firebase;

import android.content.Context;

public final class b_2 {
    private static b_2 current;

    private final Context context;
    private final d options;
    private final String name;

    private b_2(Context context, d options, String name) {
        this.context = context;
        this.options = options;
        this.name = name;
    }

    /** a = initializeApp. A later call replaces the app kept before. */
    public static synchronized b_2 a(Context context, d options, String name) {
        Context app = context.getApplicationContext();
        current = new b_2(app != null ? app : context, options, name);
        return current;
    }

    /** The app started last; throws if none was started. */
    public static synchronized b_2 getInstance() {
        if (current == null) {
            throw new IllegalStateException("FirebaseApp is not initialized");
        }
        return current;
    }

    /** The application context of the app started last; throws if none was started. */
    public static Context getContext() {
        return getInstance().context;
    }

    public d getOptions() {
        return options;
    }

    public String getName() {
        return name;
    }
}
