/*
 * Entry screen that calls start, then opens StartTabActivity and finishes itself, so it leaves the
 * back stack.
 */
package simply.learn.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import io.realm.Realm;

import simply.learn.logic.AppInitializer;
import simply.learn.logic.AppPreferences;
import simply.learn.logic.realm.PhraseInitializer;
import simply.learn.model.LanguageSettings;

/**
 * The launcher: initializes the app once per process, fills the phrase cache on every start and
 * opens the start tabs.
 */
public class SplashActivity extends Activity {

	/**
	 * Set once the app is initialized; AppRestarter sends screens opened before that back here.
	 */
	public static boolean initialized = false;

	/**
	 * Holds the phrases' realm objects for as long as the cache uses them.
	 */
	private static Realm phraseRealm;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		start(this);
		startActivity(new Intent(this, StartTabActivity.class));
		finish();
	}

	/**
	 * Initializes the app once per process and fills the phrase cache. The reminder broadcast
	 * runs it too when it wakes a process that no screen has started.
	 */
	public static void start(Context context) {
		// AppInitializer runs at most once per process, since initialized stays true once it is
		// set.
		if (!initialized) {
			AppInitializer.initialize(context);
		}
		// Closing the previous instance before opening a new one keeps only one phrase realm open,
		// however often start runs.
		if (phraseRealm != null) {
			phraseRealm.close();
		}
		phraseRealm = Realm.getDefaultInstance();
		// Refills the cache from the new realm every time, even when initialization was skipped.
		new PhraseInitializer(context, phraseRealm, new LanguageSettings(), new AppPreferences(context)).initialize();
		// Set last, so if anything above throws, the flag stays false.
		initialized = true;
	}
}
