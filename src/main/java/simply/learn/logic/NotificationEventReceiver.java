/*
 * Handles the reminder broadcast; any other action is ignored. For the reminder action it starts
 * SplashActivity if that is not yet initialized. It then reads the Track extra and has
 * StudyNotifier show a notification that opens StudyDetailActivity. The context and intent are
 * kept in fields for the helper methods and are overwritten by each broadcast.
 */
package simply.learn.logic;

import android.app.Notification;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import simply.learn.model.Track;
import simply.learn.view.SplashActivity;
import simply.learn.view.StudyDetailActivity;

public class NotificationEventReceiver extends BroadcastReceiver {

    private Intent intent;
    private Context context;
    private static String TAG = "NotificationEventReceiver";

    @Override
    public void onReceive(Context aContext, Intent anIntent) {
        context = aContext;
        intent = anIntent;

        if (isNotificationAction()) {
            showNotification();
        }
    }

    private boolean isNotificationAction() {
        // Calling equals on the constant means an intent with a null action gives false rather
        // than throwing.
        return ReminderScheduler.NOTIFICATION_ACTION.equals(intent.getAction());
    }

    private void showNotification() {
        Log.d(NotificationEventReceiver.TAG, "Received notification broadcast...");
        if (!SplashActivity.initialized) {
            SplashActivity.start(context);
        }
        // The track is cast from the extra and passed on unchanged, even when the extra is
        // missing.
        Track track = (Track)intent.getSerializableExtra(ReminderScheduler.TRACK_EXTRA);
        Notification.Builder builder = new Notification.Builder(context);
        StudyNotifier notifier = new StudyNotifier(
                context, new StudyStatus(context, track), track, builder);
        notifier.show(new Intent(context, StudyDetailActivity.class), new NotificationActionFactory(context));
    }
}
