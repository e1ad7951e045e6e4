/*
 * Shared setup and teardown for the app's screens. onCreate creates the tracker, the preferences,
 * the share controller and, once the app has started, a realm. Subclasses then set their content
 * view and call setupActionBar. The lifecycle callbacks pass activity results, saved state and
 * destruction on to the share controller, and onDestroy closes the realm that onCreate opened.
 */
package simply.learn.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;

import io.realm.Realm;

import simply.learn.french.R;
import simply.learn.logic.AppPreferences;
import simply.learn.logic.ShareController;
import simply.learn.logic.ShareControllerHolder;
import simply.learn.logic.tracking.EventTracker;
import simply.learn.logic.tracking.TrackerProvider;

/**
 * Base of the app's screens: the toolbar as action bar, analytics, sharing, the course realm and
 * the user's language settings.
 */
public class CustomActionBarActivity extends AppCompatActivity implements ShareControllerHolder, TrackerProvider {

	@BindView(R.id.toolxbar)
	Toolbar toolbar;
	protected EventTracker eventTracker;
	protected ShareController shareController;
	protected Realm realm;
	protected AppPreferences languageProvider;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		eventTracker = new EventTracker(this);
		languageProvider = new AppPreferences(this);
		// Gets the saved state, which onSaveInstanceState below fills through this same
		// controller.
		shareController = new ShareController(this, savedInstanceState, this);
		// Before the start has run there is no course realm; AppRestarter sends such a screen back.
		realm = SplashActivity.initialized ? Realm.getDefaultInstance() : null;
	}

	/**
	 * Needs the content view: the layout must hold a toolbar with the id toolxbar.
	 */
	protected void setupActionBar() {
		// findViewById finds the toolbar only after setContentView has run.
		toolbar = (Toolbar) findViewById(R.id.toolxbar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
	}

	@Override
	public boolean onSupportNavigateUp() {
		// Up closes this screen and returns to whichever screen opened it, rather than to a
		// declared parent.
		finish();
		return true;
	}

	@Override
	public ShareController getController() {
		return shareController;
	}

	@Override
	public EventTracker getEventTracker() {
		return eventTracker;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		shareController.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		shareController.onSaveInstanceState(outState);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		shareController.onDestroy();
		// The realm is null when the screen was created before the app was initialized.
		if (realm != null) {
			realm.close();
		}
	}
}
