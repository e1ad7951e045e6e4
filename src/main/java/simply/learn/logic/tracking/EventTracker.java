/*
 * Every helper fills a Bundle and funnels into trackEvent, which passes name and parameters
 * unchanged to FirebaseAnalytics.logEvent. Screens are logged as screen_view events that carry
 * screen_name, plus the category's title when one is given.
 */
package simply.learn.logic.tracking;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import simply.learn.model.QuizCategoryType;

/**
 * Sends screens and events to Analytics.
 */
public class EventTracker {
    private final Context context;
    private final FirebaseAnalytics analytics;

    public EventTracker(Context context) {
        this.context = context;
        // The Analytics instance is fetched once here and reused for every event this tracker
        // logs.
        this.analytics = FirebaseAnalytics.getInstance(context);
    }

    public void trackEvent(String name, Bundle params) {
        analytics.logEvent(name, params);
    }

    public void trackScreen(String screenName) {
        Bundle bundle = new Bundle();
        bundle.putString("screen_name", screenName);
        trackEvent("screen_view", bundle);
    }

    public void trackScreenWithCategory(String screenName, QuizCategoryType category) {
        Bundle bundle = new Bundle();
        bundle.putString("screen_name", screenName);
        // The title comes from the context's resources, so the logged category follows the app's
        // current language.
        bundle.putString("category", category.getTitle(context));
        trackEvent("screen_view", bundle);
    }

    public void trackLabeledEvent(String name, String category, String label) {
        Bundle bundle = new Bundle();
        bundle.putString("category", category);
        bundle.putString("label", label);
        trackEvent(name, bundle);
    }
}
