// Stand-in for the app store's in-app billing service, which cannot be reached here. It answers
// every purchase with "not purchased"; only a test's own call to setPurchaseAnswer changes that.
package com.android.vending.billing;

import android.os.Handler;
import android.os.Looper;

public final class StoreBilling {

    /** Told, on the main looper, whether the purchase went through. */
    public interface PurchaseListener {
        void onPurchaseFinished(String sku, boolean purchased);
    }

    private static boolean purchaseAnswer = false;

    private StoreBilling() {
    }

    /** For tests only: the answer the store gives to the next purchases. */
    public static void setPurchaseAnswer(boolean purchased) {
        purchaseAnswer = purchased;
    }

    public static void purchase(final String sku, final PurchaseListener listener) {
        final boolean purchased = purchaseAnswer;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onPurchaseFinished(sku, purchased);
            }
        });
    }
}
