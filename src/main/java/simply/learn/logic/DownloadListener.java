/*
 * Handles the end of a course download, which DataDownloader delivers on the main thread, and
 * branches only on whether DownloadState carries an error string.
 */
package simply.learn.logic;

import android.content.Context;
import android.widget.Toast;

import io.realm.Realm;

import simply.learn.french.R;
import simply.learn.logic.logging.AppLog;
import simply.learn.logic.realm.PhraseInitializer;
import simply.learn.model.DownloadState;
import simply.learn.model.LanguageSettings;

/**
 * Told by DataDownloader how a course download ended: a loaded course fills PhraseCache from its
 * realm, a failed one is reported and changes nothing.
 */
public class DownloadListener {
    private final Context context;

    public DownloadListener(Context context) {
        this.context = context;
    }

    public void onDownloadFinished(Realm realm, DownloadState state) {
        if (state.isSuccessful()) {
            // A fresh LanguageSettings and AppPreferences are built for each successful download
            // and given the same realm the course was just loaded into.
            new PhraseInitializer(context, realm, new LanguageSettings(), new AppPreferences(context)).initialize();
        } else {
            AppLog.log("DownloadListener", "download failed: " + state.getError());
            Toast.makeText(context, R.string.download_failed, Toast.LENGTH_LONG).show();
        }
    }
}
