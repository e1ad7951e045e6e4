/*
 * Searches the phrase cache as the user types and shows the matches in the inherited result list.
 * The list starts empty, and the search field opens already expanded in the action bar. The search
 * reruns on every text change and on submit, and closing the search field finishes the activity.
 */
package simply.learn.view;

import android.support.v7.widget.SearchView;
import android.util.Log;
import android.view.Menu;

import java.util.ArrayList;

import simply.learn.french.R;
import simply.learn.model.PhraseCache;

public class SearchResultsActivity extends ResultListActivity {

	@Override
	void loadPhrases() {
		phrases = new ArrayList<>();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar.
		getMenuInflater().inflate(R.menu.main_activity_actions, menu);
		SearchView searchField = (SearchView) android
				.support
				.v4
				.view
				.MenuItemCompat
				.getActionView(menu.findItem(R.id.search));
		// Opening the field expanded puts it straight into edit mode, without a tap on the search
		// icon.
		searchField.setIconified(false);
		searchField.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
			@Override
			public boolean onQueryTextSubmit(String query) {
				return submitQuery(query);
			}

			@Override
			public boolean onQueryTextChange(String newText) {
				return submitQuery(newText);
			}

			// Replaces both the activity's phrases and the adapter's list, then redisplays them;
			// returning true marks the query event as handled.
			private boolean submitQuery(String query) {
				phrases = PhraseCache.getInstance().search(query);
				adapter.setPhrases(phrases);
				displayResults(adapter);
				Log.d(getClass().getSimpleName(), "Query submitted: " + query);
				return true;
			}
		});
		searchField.setOnCloseListener(new SearchView.OnCloseListener() {

												@Override
												public boolean onClose() {
													// Returning true after finish consumes the close
													// event, so the field does not run its own collapse.
													finish();
													return true;
												}
											}
		);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public void onResume() {
		super.onResume();
		eventTracker.trackScreen(getLocalClassName());
	}
}
