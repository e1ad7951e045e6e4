/*
 * Sends the user back through SplashActivity while its static initialized flag is false, and
 * finishes the calling activity. It returns true in that case so the caller can skip its own
 * setup.
 */
package simply.learn.logic;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import simply.learn.view.SplashActivity;

public class AppRestarter
{
	public static boolean restartIfNeeded(Activity activity)
	{
		boolean result = false;
		Log.d("AppRestarter", "Init activity: " + !SplashActivity.initialized);
		if (!SplashActivity.initialized)
		{
			Intent splashIntent = new Intent(activity, SplashActivity.class);
			Log.d("AppRestarter", "Starting Splashactivity from activity " + activity.getClass().getName());
			// CLEAR_TOP drops any activities above an existing SplashActivity in the task. The
			// caller is finished right after, so it does not stay behind the splash.
			splashIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
			activity.startActivity(splashIntent);
			activity.finish();

			result = true;
		}

		return result;
	}
}
