/*
 * Fills the inherited result list with the cached phrases of the current category under its title,
 * and logs the screen together with its category on every resume.
 */
package simply.learn.view;

import android.util.Log;

import simply.learn.model.PhraseCache;

public class PhraseActivity extends ResultListActivity {

	@Override
	protected void loadPhrases() {
		setTitle(category.getTitle(this));
		Log.d("PhraseActivity", "Total phrases available: " + PhraseCache.getInstance().size());
		phrases = PhraseCache.getInstance().getPhrases(category, this);
		Log.d("PhraseActivity", "Loaded " + phrases.size() + " phrases");
	}

	@Override
	public void onResume() {
		super.onResume();
		eventTracker
			.trackScreenWithCategory(
				getLocalClassName(),
				category
			);
	}
}
