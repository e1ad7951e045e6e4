/*
 * Returns a new TaskStackBuilder bound to the stored context on every call, with nothing pushed
 * onto it yet.
 */
package simply.learn.logic;

import android.app.TaskStackBuilder;
import android.content.Context;

/**
 * Creates the back stack under a notification's screen.
 */
public class NotificationActionFactory {
    private final Context context;

    public NotificationActionFactory(Context context) {
        this.context = context;
    }

    public TaskStackBuilder createStackBuilder() {
        return TaskStackBuilder.create(context);
    }
}
