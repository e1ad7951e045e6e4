// Stand-in for Firebase Remote Config. Defaults come from an Android XML resource; a "fetch"
// reads the classpath file /firebase/remote_config.json (a flat JSON object, key to string)
// instead of a server, and like a server's answer it arrives later, on the main looper. As the
// service does on the device, the last fetch is kept in the app's files (remote_config.json), so a
// new FirebaseApp starts with it; fetched values count only after b() (activateFetched).
package com.google.firebase.remoteconfig;

import android.content.res.XmlResourceParser;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.FirebaseApp;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class FirebaseRemoteConfig {
    private static final String TAG = "FirebaseRemoteConfig";
    private static final String FETCHED_RESOURCE = "/firebase/remote_config.json";
    private static FirebaseRemoteConfig instance;

    private final FirebaseApp app;
    private final Map<String, String> defaults = new HashMap<>();
    private Map<String, String> active = new HashMap<>();
    private Map<String, String> fetched;
    private FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();

    private FirebaseRemoteConfig(FirebaseApp app) {
        this.app = app;
        File saved = savedFetch();
        if (saved.exists()) {
            try {
                // Only the pending fetch is restored, so a new instance starts with no active
                // values, unlike Firebase, which also keeps activated values across restarts;
                // getString gives defaults until activateFetched runs.
                fetched = parse(new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8));
            } catch (Exception e) {
                Log.e(TAG, "Could not read the last fetch", e);
            }
        }
    }

    private static File savedFetch() {
        return new File(FirebaseApp.getContext().getFilesDir(), "remote_config.json");
    }

    private static Map<String, String> parse(String text) throws Exception {
        JSONObject json = new JSONObject(text);
        Map<String, String> values = new HashMap<>();
        for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
            String key = keys.next();
            values.put(key, String.valueOf(json.get(key)));
        }
        return values;
    }

    /** One instance per FirebaseApp; needs FirebaseApp to be started (initializeApp). */
    public static synchronized FirebaseRemoteConfig getInstance() {
        FirebaseApp app = FirebaseApp.getInstance();
        if (instance == null || instance.app != app) {
            instance = new FirebaseRemoteConfig(app);
        }
        return instance;
    }

    public synchronized void setConfigSettings(FirebaseRemoteConfigSettings settings) {
        // Settings are only stored here, and developer mode changes nothing in fetch, whereas
        // Firebase uses it to lift fetch throttling.
        this.settings = settings;
    }

    public synchronized FirebaseRemoteConfigSettings getConfigSettings() {
        return settings;
    }

    /**
     * Reads defaults from an XML resource of the form
     * {@code <defaultsMap><entry><key>k</key><value>v</value></entry>...</defaultsMap>}.
     * Keys and values are trimmed.
     */
    public synchronized void setDefaults(int xmlResId) {
        XmlResourceParser parser = FirebaseApp.getContext().getResources().getXml(xmlResId);
        try {
            String tag = null;
            String key = null;
            String value = null;
            StringBuilder text = new StringBuilder();
            for (int event = parser.getEventType(); event != XmlResourceParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlResourceParser.START_TAG) {
                    tag = parser.getName();
                    text.setLength(0);
                    if ("entry".equals(tag)) {
                        key = null;
                        value = null;
                    }
                } else if (event == XmlResourceParser.TEXT) {
                    text.append(parser.getText());
                } else if (event == XmlResourceParser.END_TAG) {
                    String name = parser.getName();
                    if ("key".equals(name)) {
                        key = text.toString().trim();
                    } else if ("value".equals(name)) {
                        value = text.toString().trim();
                    } else if ("entry".equals(name) && key != null) {
                        defaults.put(key, value != null ? value : "");
                    }
                    text.setLength(0);
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "Could not read the defaults resource " + xmlResId, e);
        } finally {
            parser.close();
        }
    }

    /**
     * Loads the "fetched" values from the classpath file and keeps them in the app's files; they
     * wait for b() to become active.
     * The cache expiration is only logged. The task completes on the main looper after this call
     * (failed if the file cannot be read or parsed).
     */
    public synchronized Task<Void> fetch(long cacheExpirationSeconds) {
        Log.d(TAG, "fetch (cache expiration " + cacheExpirationSeconds + " s)");
        final TaskCompletionSource<Void> answer = new TaskCompletionSource<>();
        new Handler(Looper.getMainLooper()).post(() -> load(answer));
        return answer.getTask();
    }

    private synchronized void load(TaskCompletionSource<Void> answer) {
        try (InputStream in = FirebaseRemoteConfig.class.getResourceAsStream(FETCHED_RESOURCE)) {
            if (in == null) {
                throw new IllegalStateException("Missing classpath resource " + FETCHED_RESOURCE);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            fetched = parse(new String(out.toByteArray(), StandardCharsets.UTF_8));
            Files.write(savedFetch().toPath(), out.toByteArray());
            answer.setResult(null);
        } catch (Exception e) {
            Log.e(TAG, "fetch failed", e);
            answer.setException(e);
        }
    }

    /** The last fetched values become active. False if there was nothing new. */
    public synchronized boolean activateFetched() {
        if (fetched == null) {
            return false;
        }
        active = fetched;
        fetched = null;
        return true;
    }

    /** The active fetched value, else the default, else "". */
    public synchronized String getString(String key) {
        String value = active.get(key);
        if (value == null) {
            value = defaults.get(key);
        }
        return value != null ? value : "";
    }
}
