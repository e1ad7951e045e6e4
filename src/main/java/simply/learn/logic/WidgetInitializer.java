/*
 * Delegates all work to AppPreferences.initializeDefaults, building a new AppPreferences on the
 * stored context for each call.
 */
package simply.learn.logic;

import android.content.Context;

/**
 * Start-up step that writes the preference defaults on the first launch.
 */
public class WidgetInitializer {
    private final Context context;

    public WidgetInitializer(Context context) {
        this.context = context;
    }

    public void initialize() {
        new AppPreferences(context).initializeDefaults();
    }
}
