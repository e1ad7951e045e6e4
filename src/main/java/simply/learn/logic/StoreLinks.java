/*
 * Builds Google Play details-page URIs by appending a package name to a fixed prefix, and the
 * Context overload uses the running app's package.
 */
package simply.learn.logic;

import android.content.Context;
import android.net.Uri;

/**
 * Store pages of the app and of its sibling apps.
 */
public class StoreLinks {
    public static Uri getStoreUri(Context context) {
        return getStoreUri(context.getPackageName());
    }

    public static Uri getStoreUri(String packageName) {
        return Uri.parse("https://play.google.com/store/apps/details?id=" + packageName);
    }
}
