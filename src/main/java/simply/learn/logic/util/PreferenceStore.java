/*
 * Writes string preferences into one private file. commitPreference also mirrors the value into
 * the default preferences, and loadNativeLanguageCode reads back the key named like the file.
 */
package simply.learn.logic.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The private preferences file "pref_language" that SelectLanguageActivity reads.
 */
public class PreferenceStore {
    private final Context context;
    private final SharedPreferences preferences;

    public PreferenceStore(Context context) {
        this.context = context;
        this.preferences = context.getSharedPreferences("pref_language", Context.MODE_PRIVATE);
    }

    public void savePreference(String key, String value) {
        // apply returns at once and writes to disk in the background.
        preferences.edit().putString(key, value).apply();
    }

    /**
     * Also into the default preferences, where AppPreferences reads the native language.
     */
    public void commitPreference(String key, String value) {
        // commit blocks until written, so both files hold the value once this returns, for example
        // before a restart.
        preferences.edit().putString(key, value).commit();
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).commit();
    }

    public String loadNativeLanguageCode() {
        return preferences.getString("pref_language", "");
    }
}
