/*
 * Launches an ACTION_VIEW intent on a Google Play details URI from StoreLinks, and rateApp just
 * supplies the running app's own package name.
 */
package simply.learn.logic;

import android.content.Context;
import android.content.Intent;

/**
 * Opens store pages: this app's to rate it, a sibling app's to get it.
 */
public class AppRater {
    public static void rateApp(Context context) {
        openStorePage(context, context.getPackageName());
    }

    public static void openStorePage(Context context, String packageName) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, StoreLinks.getStoreUri(packageName)));
    }
}
