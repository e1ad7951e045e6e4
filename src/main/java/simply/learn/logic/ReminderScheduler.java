/*
 * Sets a one-shot alarm, only when the learning reminder setting is on, that fires a broadcast to
 * NotificationEventReceiver one day later carrying the track. The action and extra key are public
 * static fields, so the receiving side can read the same names.
 */
package simply.learn.logic;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.format.DateUtils;

import simply.learn.model.Track;

public class ReminderScheduler
{
	private Context context;
	private Track track;
	private AppPreferences settings;
	public static String NOTIFICATION_ACTION = "simply.learn.notification";
	public static String TRACK_EXTRA = "simply.learn.TRACK";

	public ReminderScheduler(Context context, Track track, AppPreferences settings)
	{
		this.context = context;
		this.track = track;
		this.settings = settings;
	}

	public void schedule()
	{
		if (settings.isLearningReminderEnabled())
		{
			scheduleAlarm();
		}
	}

	private void scheduleAlarm()
	{
		AlarmManager reminderManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		// RTC uses wall-clock time and does not wake the device, so the broadcast arrives at the
		// first wake after the 24 hours pass.
		reminderManager.set(AlarmManager.RTC, System.currentTimeMillis() + DateUtils.DAY_IN_MILLIS, createPendingIntent(context));
	}

	private PendingIntent createPendingIntent(Context context)
	{
		Intent intent = new Intent(context, NotificationEventReceiver.class);
		intent.setAction(ReminderScheduler.NOTIFICATION_ACTION);
		// Because the track goes into the intent as an extra, Track has to be a type that
		// Intent.putExtra accepts.
		intent.putExtra(ReminderScheduler.TRACK_EXTRA, track);

		// Request code 0 with FLAG_CANCEL_CURRENT cancels any earlier reminder's PendingIntent.
		// Scheduling again therefore leaves only the newest reminder, with its track.
		return PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
	}
}
