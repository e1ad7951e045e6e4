/*
 * Shows the profile screen with a badge grid and hands profile loading to a ProfileUpdater. The
 * updater is created after the layout is set, refreshed on every resume, and receives activity
 * results, so results from screens it opens reach it.
 */
package simply.learn.view;

import android.content.Intent;
import android.os.Bundle;
import android.widget.GridView;

import simply.learn.french.R;
import simply.learn.logic.BadgeAdapter;
import simply.learn.logic.ProfileUpdater;

public class ProfileActivity extends CustomActionBarActivity {

	private ProfileUpdater profileUpdater;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.profile);
		setupActionBar();
		setTitle(R.string.profile);
		setupBadges();
		profileUpdater = new ProfileUpdater(this);
		profileUpdater.init();
	}

	@Override
	protected void onResume() {
		// onResume always follows onCreate, so profileUpdater is already set here.
		super.onResume();
		eventTracker.trackScreen(getLocalClassName());
		profileUpdater.update();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		profileUpdater.onActivityResult(requestCode, resultCode, data);
	}


	private void setupBadges() {
		GridView badgesGrid = (GridView) findViewById(R.id.badges_gridview);
		BadgeAdapter badgeAdapter = new BadgeAdapter(this);
		badgesGrid.setAdapter(badgeAdapter);
	}
}
