/*
 * Reads the premium flag through a new AppPreferences on every call, so this handler caches
 * nothing between checks.
 */
package simply.learn.logic.billing;

import android.app.Activity;

import simply.learn.logic.AppPreferences;

/**
 * Tells whether premium was bought; BillingManager records a purchase in the preferences.
 */
public class BillingHandler {
    private final Activity activity;

    public BillingHandler(Activity activity) {
        this.activity = activity;
    }

    public boolean isPurchased() {
        return new AppPreferences(activity).isPremium();
    }
}
