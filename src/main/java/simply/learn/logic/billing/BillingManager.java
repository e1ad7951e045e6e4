/*
 * Starts the store purchase with itself as listener. The answer arrives in onPurchaseFinished,
 * which on success stores the flag, runs the caller's callback and offers a rate dialog, and on
 * failure only shows a toast.
 */
package simply.learn.logic.billing;

import android.app.Activity;
import android.preference.PreferenceManager;
import android.widget.Toast;

import com.android.vending.billing.StoreBilling;

import simply.learn.french.R;
import simply.learn.logic.language.DialogFactory;

/**
 * Buys premium from the store. A purchase sets the premium preference, which unlocks the premium
 * tracks.
 */
public class BillingManager implements StoreBilling.PurchaseListener {
    static final String PREMIUM_SKU = "premium";

    private final Activity activity;
    private final Runnable onPurchased;

    /**
     * onPurchased runs after a purchase, so the screen can open what it unlocked.
     */
    public BillingManager(Activity activity, Runnable onPurchased) {
        this.activity = activity;
        this.onPurchased = onPurchased;
    }

    public void purchasePremium() {
        StoreBilling.purchase(PREMIUM_SKU, this);
    }

    @Override
    public void onPurchaseFinished(String sku, boolean purchased) {
        if (purchased) {
            // Written before onPurchased runs: apply updates the in-memory preferences at once and
            // saves to disk later, so the callback already reads isPremium as true from this file.
            PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("isPremium", true).apply();
            onPurchased.run();
            DialogFactory.createRateDialog(activity).show();
        } else {
            Toast.makeText(activity, R.string.purchase_failed, Toast.LENGTH_SHORT).show();
        }
    }
}
