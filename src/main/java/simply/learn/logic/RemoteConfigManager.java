/*
 * Wraps Firebase Remote Config. The constructor turns developer mode off and loads XML defaults,
 * fetchConfig requests values with a 12-hour cache, and activateFetched makes the last fetch
 * visible to getString. checkRateUsExperiment reads "rate_us_dialog" and records it as an
 * Analytics user property. Until a fetch has been activated, the XML defaults answer.
 */
package simply.learn.logic;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import simply.learn.french.R;

public class RemoteConfigManager {

    private FirebaseRemoteConfig remoteConfig;
    private Context context;
    private long cacheExpiration;

    public RemoteConfigManager() {
        remoteConfig = FirebaseRemoteConfig.getInstance();

        remoteConfig.setConfigSettings(new FirebaseRemoteConfigSettings.Builder().setDeveloperModeEnabled(false).build());
        remoteConfig.setDefaults(R.xml.remote_config_defaults);

        // 12 hours
        cacheExpiration = 43200;
    }

    public void fetchConfig() {
        Log.d("RemoteConfig", "Fetching Remote Config...");
        remoteConfig.fetch(cacheExpiration)
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(Task<Void> task) {
                        // The result is only logged; nothing retries or activates here.
                        if (task.isSuccessful()) {
                            Log.d("RemoteConfig", "Remote Config fetched sucessfully");
                        } else {
                            Log.d("RemoteConfig", "Remote Config fetch failed");
                        }

                    }
                });
    }

    public void activateFetched() {
        Log.d("RemoteConfig", "Activate Fetched");
        remoteConfig.activateFetched();
    }

    public boolean checkRateUsExperiment(Context context) {
        // Stored because logExperimentVariant needs a context for FirebaseAnalytics.
        this.context = context;
        return logExperimentVariant("rate_us_dialog", "RateDialogExperiment");
    }

    private boolean logExperimentVariant(String key, String eventName) {
        String variant = remoteConfig.getString(key);

        FirebaseAnalytics.getInstance(context).setUserProperty(eventName, variant);

        // Only the exact variant "old" returns true; every other value returns false.
        return "old".equals(variant);
    }

}
