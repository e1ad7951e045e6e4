/*
 * Sets up the app's shared services from one static entry point: crash reporting, the Facebook
 * SDK, widgets, a named Firebase app and the Realm store. initialize runs these five steps in a
 * fixed order, passing each the same Context. The class keeps no state.
 */
package simply.learn.logic;

import android.content.Context;

import com.google.firebase.FirebaseOptions;

import io.fabric.sdk.android.Fabric;

import simply.learn.AppLanguage;
import simply.learn.language.LanguageInfo;
import simply.learn.logic.realm.RealmInitializer;
import simply.learn.model.LanguageSettings;

public class AppInitializer
{
	public static void initialize(Context context)
	{
		initCrashReporting(context);
		initFacebook(context);
		initWidgets(context);
		initFirebase(context);
		initSync(context);
	}

	private static void initCrashReporting(Context context)
	{
		Fabric.with(context);
	}

	private static void initFacebook(Context context)
	{
		com.facebook.FacebookSdk.sdkInitialize(context.getApplicationContext());
	}

	private static void initWidgets(Context context)
	{
		WidgetInitializer widgets = new WidgetInitializer(context);
		widgets.initialize();
	}

	private static void initFirebase(Context context)
	{
		// Registers a FirebaseApp under the name "global" rather than the default app, so code
		// that looks it up must use that name.
		com.google.firebase.FirebaseApp.initializeApp(context, new FirebaseOptions.Builder()
			.setApplicationId("YOUR_FIREBASE_APP_ID")
			.build(), "global");
	}

	private static void initSync(Context context)
	{
		// Realm starts with the LanguageInfo of AppLanguage.defaultLanguage and a fresh
		// LanguageSettings, not with any saved language choice.
		RealmInitializer initializer = new RealmInitializer(context, LanguageInfo.findByModel(AppLanguage.defaultLanguage), new LanguageSettings());
		initializer.initialize(true);
	}
}
