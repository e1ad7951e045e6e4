/*
 * Posts a notification about due flashcards for one track, and does nothing when none are due.
 * show stores the target intent and stack factory, then fills the injected builder and posts the
 * notification. Tapping it opens the given intent, with the track attached, on top of
 * StudyDetailActivity's parent stack.
 */
package simply.learn.logic;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;

import simply.learn.french.R;
import simply.learn.model.Track;
import simply.learn.view.StudyDetailActivity;

public class StudyNotifier
{
	private Context context;
	private StudyStatus studyStatus;
	private Intent intent;
	private Notification.Builder builder;
	private NotificationActionFactory stackFactory;
	Track track;

	public StudyNotifier(Context context, StudyStatus studyStatus, Track track, Notification.Builder builder)
	{
		this.context = context;
		this.studyStatus = studyStatus;
		this.builder = builder;
		this.track = track;
	}

	/**
	 * show must be the entry point, because buildNotification and createPendingIntent read the
	 * intent and stackFactory it sets.
	 */
	public void show(Intent intent, NotificationActionFactory stackFactory)
	{
		this.intent = intent;
		this.stackFactory = stackFactory;

		if (studyStatus.hasCardsToStudy())
		{
			buildNotification();
			postNotification();
		}
	}

	private void buildNotification()
	{
		// The title carries the due-card count from StudyStatus. Auto-cancel removes the
		// notification once it is tapped.
		builder.setContentTitle(studyStatus.getStudyText())
			.setAutoCancel(true)
			.setContentText("Flashcards for the track " + track.getTitle(context) + " are waiting for you!")
			.setPriority(Notification.PRIORITY_DEFAULT)
			.setSmallIcon(R.drawable.book_inset)
			.setContentIntent(createPendingIntent());
	}

	private void postNotification()
	{
		NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		// The fixed id 1 makes each new post replace the previous study notification instead of
		// adding another.
		notificationManager.notify(1, builder.build());
	}

	private PendingIntent createPendingIntent()
	{
		// The track is added to the caller's own intent, so the intent passed to show is changed.
		intent.putExtra("TRACK", track);
		TaskStackBuilder stackBuilder = createTaskStack();
		// FLAG_CANCEL_CURRENT drops any earlier PendingIntent with request code 0, so the new
		// track extra is the one delivered.
		return stackBuilder.getPendingIntent(0, PendingIntent.FLAG_CANCEL_CURRENT);
	}

	private TaskStackBuilder createTaskStack()
	{
		TaskStackBuilder stackBuilder = stackFactory.createStackBuilder();
		// addParentStack builds back navigation from StudyDetailActivity's declared parents, so
		// Back from the opened screen leads into the app.
		stackBuilder.addParentStack(StudyDetailActivity.class);
		// Adds the Intent to the top of the stack
		stackBuilder.addNextIntent(intent);

		return stackBuilder;
	}
}
