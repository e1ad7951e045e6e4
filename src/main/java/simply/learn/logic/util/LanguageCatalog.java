/*
 * Takes a context in its constructor but keeps no state and has no methods.
 */
package simply.learn.logic.util;

import android.content.Context;

public class LanguageCatalog {
    public LanguageCatalog(Context context) {
    }
}
