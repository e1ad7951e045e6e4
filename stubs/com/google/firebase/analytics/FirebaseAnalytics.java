// Stand-in for Firebase Analytics: nothing is sent anywhere. What the app reports is logged and
// kept in memory, where a test can read it back.
package com.google.firebase.analytics;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class FirebaseAnalytics {
    private static final String TAG = "FirebaseAnalytics";
    private static FirebaseAnalytics instance;

    private final Context appContext;
    private final List<String> loggedEvents = new ArrayList<>();
    private final Map<String, String> userProperties = new LinkedHashMap<>();
    private String currentScreen;

    private FirebaseAnalytics(Context appContext) {
        this.appContext = appContext;
    }

    /** One instance per application context, so each new Application starts with an empty record. */
    public static synchronized FirebaseAnalytics getInstance(Context context) {
        Context app = context.getApplicationContext();
        if (app == null) {
            app = context;
        }
        if (instance == null || instance.appContext != app) {
            instance = new FirebaseAnalytics(app);
        }
        return instance;
    }

    public synchronized void setUserProperty(String name, String value) {
        Log.d(TAG, "setUserProperty " + name + " = " + value);
        userProperties.put(name, value);
    }

    public synchronized void logEvent(String name, Bundle params) {
        // No name checks are made; the SDK rejects event names over 40 characters or not starting
        // with a letter.
        Log.d(TAG, "logEvent " + name + (params != null ? " " + params : ""));
        loggedEvents.add(name);
    }

    public synchronized void setCurrentScreen(Activity activity, String screenName, String classOverride) {
        // The SDK ignores this call when it is made off the main thread; this stub accepts any
        // thread.
        Log.d(TAG, "setCurrentScreen " + screenName + (classOverride != null ? " (" + classOverride + ")" : ""));
        currentScreen = screenName;
    }

    /** Names of the events logged so far, oldest first. */
    public synchronized List<String> getLoggedEvents() {
        return Collections.unmodifiableList(new ArrayList<>(loggedEvents));
    }

    /** User properties set so far (name to value). */
    public synchronized Map<String, String> getUserProperties() {
        return Collections.unmodifiableMap(new LinkedHashMap<>(userProperties));
    }

    /** The screen name given last to setCurrentScreen, or null. */
    public synchronized String getCurrentScreen() {
        return currentScreen;
    }
}
