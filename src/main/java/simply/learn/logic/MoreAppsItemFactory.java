/*
 * Builds each MoreAppItem from a language and the Context stored at construction. MoreAppsAdapter
 * calls it once per language.
 */
package simply.learn.logic;

import android.content.Context;

import simply.learn.model.Language;
import simply.learn.model.MoreAppItem;

public class MoreAppsItemFactory
{
	private Context context;

	public MoreAppsItemFactory(Context context)
	{
		this.context = context;
	}

	public MoreAppItem createItem(Language language)
	{
		return new MoreAppItem(language, context);
	}
}
