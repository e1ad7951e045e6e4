/*
 * Downloads a course file and swaps it into a realm. start builds the URL, fetch runs on a worker
 * thread and records any failure in the shared DownloadState, and load, posted back to the main
 * thread, replaces the realm's contents and always reports to DownloadListener.
 */
package simply.learn.logic.download;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import io.realm.Realm;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import simply.learn.french.R;
import simply.learn.logic.DownloadListener;
import simply.learn.model.DownloadState;

/**
 * Fetches the course file named like the realm's file from the download server (the string
 * download_base_url, or the system property of that name) and loads it into the realm in place
 * of what was there.
 */
public class DataDownloader {
    private final Context context;
    private final Realm realm;
    private final DownloadState state;
    private final DownloadListener listener;

    public DataDownloader(Context context, Realm realm, DownloadState state, DownloadListener listener) {
        this.context = context;
        this.realm = realm;
        this.state = state;
        this.listener = listener;
    }

    /**
     * The network runs on its own thread; the realm is loaded on the main thread that opened it.
     */
    public void start() {
        // A set system property overrides the string resource, and the realm's file name is then
        // appended, so a realm stored as x.realm is fetched from the base followed by x.realm.
        final String url = System.getProperty("download_base_url", context.getString(R.string.download_base_url))
                + new File(realm.getPath()).getName();
        new Thread(() -> {
            final String json = fetch(url);
            // Realm instances are confined to the thread that created them, so loading must not
            // happen on this worker thread.
            new Handler(Looper.getMainLooper()).post(() -> load(json));
        }).start();
    }

    private String fetch(String url) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try {
                // Any status but 200 is a failure: the error is recorded and null makes load skip
                // the replace.
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    state.setError("HTTP " + connection.getResponseCode() + " for " + url);
                    return null;
                }
                InputStream in = connection.getInputStream();
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                    // Progress is the total buffered so far, not the last chunk: two full reads
                    // leave bytesLoaded at 16384.
                    state.setBytesLoaded(out.size());
                }
                // Decoding once after all bytes arrive keeps multi-byte UTF-8 characters intact
                // even when a read splits them.
                return out.toString("UTF-8");
            } finally {
                connection.disconnect();
            }
        } catch (IOException e) {
            state.setError(e + " for " + url);
            return null;
        }
    }

    private void load(String json) {
        if (json != null) {
            try {
                realm.replaceContents(json);
            } catch (IOException e) {
                state.setError(e.toString());
            }
        }
        listener.onDownloadFinished(realm, state);
    }
}
