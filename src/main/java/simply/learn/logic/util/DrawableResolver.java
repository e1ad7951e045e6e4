/*
 * Finds a drawable's resource id by name at run time, searching only this app's own package.
 */
package simply.learn.logic.util;

import android.content.Context;

public class DrawableResolver {
    /**
     * The id of the drawable with that name, 0 when there is none.
     */
    public int resolve(Context context, String name) {
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }
}
