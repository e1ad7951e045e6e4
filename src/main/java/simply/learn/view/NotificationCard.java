/*
 * Shows or hides a card that asks whether to turn on learning reminders. refresh binds the views,
 * wraps the card in a new CardStateView, then dismisses the card when reminders are already
 * enabled and shows it otherwise. Both buttons store the user's choice in AppPreferences and
 * dismiss the card; only the accepting button schedules a reminder.
 */
package simply.learn.view;

import android.app.Activity;
import android.support.v7.widget.CardView;

import butterknife.BindView;
import butterknife.OnClick;

import simply.learn.french.R;
import simply.learn.logic.AppPreferences;
import simply.learn.logic.ButterKnifeHelper;
import simply.learn.logic.ReminderScheduler;

public class NotificationCard {

	ButterKnifeHelper helper = new ButterKnifeHelper();
	AppPreferences settings;
	@BindView(R.id.notification_card)
	CardView notificationCardView;

	private CardStateView cardState;
	private Activity activity;
	private ReminderScheduler reminderScheduler;

	public NotificationCard(Activity activity, AppPreferences settings, ReminderScheduler reminderScheduler) {
		this.activity = activity;
		this.settings = settings;
		this.reminderScheduler = reminderScheduler;
	}

	/**
	 * Must run before either click handler, because cardState is assigned only in bindViews.
	 */
	public void refresh() {
		bindViews();
		if (settings.isLearningReminderEnabled()) {
			cardState.dismiss();
		} else {
			cardState.show();
		}
	}

	private void bindViews() {
		helper.bind(this, activity);
		cardState = new CardStateView(notificationCardView);
	}

	@OnClick(R.id.button_no_notification)
	public void dontNotifyMe() {
		settings.disableLearningReminder();
		cardState.dismiss();
	}

	@OnClick(R.id.button_notification)
	public void notifyMe() {
		settings.enableLearningReminder();
		cardState.dismiss();
		reminderScheduler.schedule();
	}
}
