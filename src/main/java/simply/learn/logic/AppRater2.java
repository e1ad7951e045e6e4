/*
 * Decides on each start whether to show the rate-us dialog. A launch counter, the first-launch
 * time and a stop flag are kept in the "apprater" SharedPreferences file. start stores the
 * collaborators and opens the preferences and editor, which shouldShowPrompt and showPrompt both
 * use, so start has to run before them.
 */
package simply.learn.logic;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.format.DateUtils;

import simply.learn.logic.tracking.EventTracker;
import simply.learn.logic.language.DialogFactory;

public class AppRater2
{
	private Activity activity;
	private EventTracker eventTracker;
	private RemoteConfigManager config;
	private SharedPreferences preferences;
	private SharedPreferences.Editor editor;

	public AppRater2()
	{
	}

	public void start(Activity activity, RemoteConfigManager config, EventTracker eventTracker)
	{
		this.activity = activity;
		this.config = config;
		this.eventTracker = eventTracker;
		preferences = activity.getSharedPreferences("apprater", Context.MODE_PRIVATE);
		editor = preferences.edit();

		if (shouldShowPrompt())
		{
			showPrompt();
		}
	}

	private boolean shouldShowPrompt()
	{
		if (preferences.getBoolean("dontshowagain", false))
		{
			return false;
		}

		// This launch is counted before the thresholds are checked, so the first start stores 1.
		long launchCount = preferences.getLong("launch_count", 0) + 1;
		editor.putLong("launch_count", launchCount);

		long dateFirstLaunch = preferences.getLong("date_firstlaunch", 0);
		// A stored 0 means there has been no first launch yet. The current time is saved once and
		// kept from then on.
		if (dateFirstLaunch == 0)
		{
			dateFirstLaunch = System.currentTimeMillis();
			editor.putLong("date_firstlaunch", dateFirstLaunch);
		}

		editor.apply();

		// For example, the fifth launch three or more days after the first returns true. Four
		// launches after a week, or ten launches on the first day, return false.
		return launchCount >= 5 && System.currentTimeMillis() >= dateFirstLaunch + (3 * DateUtils.DAY_IN_MILLIS);
	}

	private void showPrompt()
	{
		DialogFactory.showRateUsDialog(activity, config, eventTracker);

		// The flag is set once the dialog is shown, whatever the user picks. The check at the top
		// of shouldShowPrompt then stops any later prompt.
		editor.putBoolean("dontshowagain", true);
		editor.apply();
	}
}
