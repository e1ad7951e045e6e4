/*
 * Switches the screen from the cards-left panel to the no-cards-left panel, then refreshes the
 * reminder card and schedules a reminder. The constructor builds a single ReminderScheduler and
 * hands it to the NotificationCard, so both work from the same track and settings. Views are bound
 * on each refresh rather than in the constructor.
 */
package simply.learn.view;

import android.app.Activity;
import android.widget.LinearLayout;

import butterknife.BindView;

import simply.learn.french.R;
import simply.learn.logic.AppPreferences;
import simply.learn.logic.ButterKnifeHelper;
import simply.learn.logic.ReminderScheduler;
import simply.learn.model.Track;

public class NoCardsLeftLayout {

	@BindView(R.id.cards_left)
	LinearLayout cardsLeftLinearLayout;
	@BindView(R.id.no_cards_left)
	LinearLayout noCardsLeftLinearLayout;
	ButterKnifeHelper butterKnifeHelper = new ButterKnifeHelper();
	private Activity activity;
	NotificationCard notificationCard;
	ReminderScheduler reminderScheduler;

	void refresh() {
		bindViews();
		showCardStates();
		refreshNotification();
		// Scheduling runs on every refresh, whether or not the notification card is showing.
		reminderScheduler.schedule();
	}

	public NoCardsLeftLayout(Activity activity, Track track, AppPreferences settings) {
		this.activity = activity;
		reminderScheduler = new ReminderScheduler(activity, track, settings);
		notificationCard = new NotificationCard(activity, settings, reminderScheduler);
	}

	private void bindViews() {
		butterKnifeHelper.bind(this, activity);
	}

	private void showCardStates() {
		new CardStateView(cardsLeftLinearLayout).hide();
		new CardStateView(noCardsLeftLinearLayout).show();
	}

	private void refreshNotification() {
		notificationCard.refresh();
	}
}
