/*
 * Records which badges the user has seen as boolean flags keyed by badge name. The flags live in
 * the "badge_preferences" SharedPreferences file, which is fetched from the stored Context on each
 * call.
 */
package simply.learn.logic;

import android.content.Context;
import android.content.SharedPreferences;

public class BadgePreferences
{
	private Context context;

	public BadgePreferences(Context context)
	{
		this.context = context;
	}

	public boolean isBadgeSeen(String name)
	{
		// An unknown name reads as false, so every badge starts out unseen.
		return getPreferences().getBoolean(name, false);
	}

	public void markBadgeSeen(String name)
	{
		getPreferences().edit()
			.putBoolean(name, true)
			.apply();
	}

	private SharedPreferences getPreferences()
	{
		return context.getSharedPreferences("badge_preferences", Context.MODE_PRIVATE);
	}
}
