// Stand-in for Firebase's FirebaseApp. It keeps the app started last, whose application
// context the other Firebase stand-ins use.
package com.google.firebase;

import android.content.Context;

public final class FirebaseApp {
    private static FirebaseApp current;

    private final Context context;
    private final FirebaseOptions options;
    private final String name;

    private FirebaseApp(Context context, FirebaseOptions options, String name) {
        this.context = context;
        this.options = options;
        this.name = name;
    }

    /** A later call replaces the app kept before. */
    public static synchronized FirebaseApp initializeApp(Context context, FirebaseOptions options, String name) {
        Context app = context.getApplicationContext();
        // The SDK keeps apps by name and throws when a name is reused; here any call replaces the
        // one kept app.
        current = new FirebaseApp(app != null ? app : context, options, name);
        return current;
    }

    /** The app started last; throws if none was started. */
    public static synchronized FirebaseApp getInstance() {
        if (current == null) {
            throw new IllegalStateException("FirebaseApp is not initialized");
        }
        return current;
    }

    /** The application context of the app started last; throws if none was started. */
    public static Context getContext() {
        return getInstance().context;
    }

    public FirebaseOptions getOptions() {
        return options;
    }

    public String getName() {
        return name;
    }
}
