/*
 * Shows the app's sister language apps in a grid and opens the store page for the one tapped. The
 * adapter gets every language except the app's default one, plus the current display language from
 * languageProvider. Each tap is logged as a labeled event with the package name before the store
 * opens.
 */
package simply.learn.view;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import simply.learn.AppLanguage;
import simply.learn.french.R;
import simply.learn.logic.AppRater;
import simply.learn.logic.MoreAppsAdapter;
import simply.learn.logic.MoreAppsItemFactory;
import simply.learn.logic.language.LocaleHelper;
import simply.learn.model.Language;

public class OtherAppsActivity extends CustomActionBarActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.more_apps);
		setupActionBar();
		setTitle(R.string.other_languages);

		GridView grid = (GridView) findViewById(R.id.more_apps_gridview);
		// If the layout has no grid, nothing is set up and the screen stays empty apart from the
		// action bar.
		if (grid != null) {
			Language language = languageProvider.getLanguage();
			MoreAppsAdapter adapter =
					new MoreAppsAdapter(
							this,
							LocaleHelper.getLanguagesExcept(AppLanguage.defaultLanguage),
							new MoreAppsItemFactory(this),
							language);
			grid.setAdapter(adapter);
			grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
					String packageName = adapter.getItemAt(position).getPackageName();
					eventTracker.trackLabeledEvent("clickOtherApp", "others", packageName);
					AppRater.openStorePage(OtherAppsActivity.this, packageName);
				}
			});
		}
	}
}
