/*
 * Prepares the app's Realm database and makes it the default configuration. initialize builds the
 * configuration, then migrateRealm replaces the Realm file with a bundled raw resource when the
 * stored content version is below the language's lesson count. Before the replacement, user
 * progress and quiz history are read from the old SQLite or Realm store; afterwards they are
 * written back, phrases are rebuilt, and the new version is recorded in the private "realmprefs"
 * SharedPreferences.
 */
package simply.learn.logic.realm;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.Map;

import org.apache.commons.io.IOUtils;

import simply.learn.language.LanguageInfo;
import simply.learn.language.config.RealmConfigFactory;
import simply.learn.logic.AppPreferences;
import simply.learn.logic.realm.legacy.LegacyMigrator;
import simply.learn.logic.realm.legacy.LegacyPhrasesDbHelper;
import simply.learn.logic.realm.legacy.PhraseBackupEntry;
import simply.learn.logic.realm.legacy.QuizRecord;
import simply.learn.logic.realm.legacy.RealmMigrator;
import simply.learn.logic.realm.legacy.SqlToRealmMigrator;
import simply.learn.model.Language;
import simply.learn.model.LanguageSettings;
import simply.learn.model.PhraseCache;

public class RealmInitializer {

    private Context context;
    private RealmConfiguration realmConfig;

    private Language assetLanguage;
    private LanguageInfo languageInfo;
    private LanguageSettings languageSettings;

    /**
     * These fields are set only by the full constructor; the one-argument constructor leaves them
     * null, so only createConfiguration is usable on such an instance.
     */
    private SharedPreferences prefs;

    public RealmInitializer(Context context, LanguageInfo languageInfo,
                            LanguageSettings languageSettings) {
        this.context = context;
        this.assetLanguage = languageInfo.getModel();
        this.languageInfo = languageInfo;
        this.languageSettings = languageSettings;

        this.prefs = context.getSharedPreferences(
                "realmprefs", Context.MODE_PRIVATE);
    }

    public RealmInitializer(Context context) {
        this.context = context;
    }

    /**
     * Runs Realm.init first, since a factory made by forDatabase has no context to do it.
     */
    public RealmConfiguration createConfiguration(RealmConfigFactory factory) {
        Realm.init(context);
        return factory.buildRealmConfig();
    }

    /**
     * The configuration must exist before migrateRealm opens it, and the default is set only
     * afterwards, so code using the default configuration sees the migrated file.
     */
    public void initialize(boolean encrypt) {

        this.realmConfig = new RealmConfigFactory(context).buildRealmConfig(languageInfo, encrypt);

        migrateRealm();

        Realm.setDefaultConfiguration(realmConfig);
    }

    private long getStoredVersion() {

        // Returns 0 when nothing has been stored yet, so the first start counts as outdated
        // whenever the lesson count is positive.
        return prefs.getLong("realmfilecontentversion", 0);
    }

    private void storeVersion() {

        SharedPreferences.Editor prefsedit = prefs.edit();

        // The stored version is the lesson count itself. For example, stored 40 and lesson count
        // 45 means outdated; after 45 is stored, the next start skips migration.
        prefsedit.putLong("realmfilecontentversion", languageInfo.getLessonCount());

        prefsedit.apply();
    }

    private boolean isOutdated() {

        return getStoredVersion() < languageInfo.getLessonCount();
    }

    private void migrateRealm() {

        Log.i("RealmInitializer", "Starting to copy realm file from resources");
        if (this.isOutdated()) {
            Realm oldRealm;
            // An IllegalArgumentException here is taken to mean the existing file is unencrypted,
            // so it is reopened with an unencrypted configuration built for the same language.
            try {
                oldRealm = Realm.getInstance(realmConfig);
            } catch (IllegalArgumentException e) {
                Log.i("RealmInitializer", "Original database was not encrypted", e);

                RealmConfigFactory factory = new RealmConfigFactory(context);
                RealmConfiguration unencryptedConfig = factory.buildRealmConfig(languageInfo, false);
                oldRealm = Realm.getInstance(unencryptedConfig);
            }

            // This QuizStatistics is bound to the old Realm; refreshRealm swaps in one bound to
            // the new file before any writes.
            QuizStatistics quizStats = new QuizStatistics(oldRealm);
            LegacyMigrator migrator;
            // Whether the legacy SQLite file exists decides which migrator reads the old data.
            if (LegacyPhrasesDbHelper.hasLegacyDatabase(context)) {
                Log.i("RealmInitializer", "Migrating from SQL");
                migrator = new SqlToRealmMigrator(new LegacyPhrasesDbHelper(
                        context), oldRealm,
                        context, languageSettings, quizStats);
            } else {
                Log.i("RealmInitializer", "Migrating from Realm");
                migrator = new RealmMigrator(oldRealm,
                        context, languageSettings, quizStats);
            }

            Log.i("RealmInitializer", "Reading old phrase table");
            // Both reads must happen before the old Realm is closed and copyRealmFile overwrites
            // the file at the same path.
            Map<String, PhraseBackupEntry> phrasebackup = migrator.readPhrases();
            Log.i("RealmInitializer", "Reading old quiz table");
            List<QuizRecord> quizbackup = migrator.readQuizzes();

            // The old instance is closed before its file is overwritten.
            oldRealm.close();

            Log.i("RealmInitializer", "Writing realm file");
            this.copyRealmFile();

            Realm realm =
                    Realm.getInstance(realmConfig);

            Log.i("RealmInitializer", "Fill all phrases");

            // A fresh LanguageSettings is used for building phrases, while the field
            // languageSettings is the one the migrator attaches restored phrases to. The
            // PhraseCache filled here is the list writePhrases iterates over.
            PhraseInitializer initializer = new PhraseInitializer(context, realm, new LanguageSettings(), new AppPreferences(context));
            initializer.initialize();

            Log.i("RealmInitializer", "Refresh Realm");
            // Re-points the migrator at the new Realm so that the writes below land in the new
            // file.
            migrator.refreshRealm(realm, new QuizStatistics(realm));
            Log.i("RealmInitializer", "Write New Phrase Table");
            migrator.writePhrases(PhraseCache.getCache(), phrasebackup);
            Log.i("RealmInitializer", "Write New Quiz Table");
            migrator.writeQuizzes(quizbackup);
            Log.i("RealmInitializer", "Shutdown Database");
            // For the SQL path, cleanup deletes the legacy database; for the Realm path it does
            // nothing.
            migrator.cleanup();
            realm.close();
            Log.i("RealmInitializer", "Store new realm file version");
            // The version is stored only after every step has finished, so an exception earlier
            // leaves the old version and migration runs again on the next start.
            this.storeVersion();
            Log.i("RealmInitializer", "Realm Initialized");
        }
    }

    /**
     * Overwrites the Realm file with the raw resource named after the asset language's code. IO
     * errors during the copy are printed and not rethrown, so migrateRealm carries on and opens
     * whatever file is present.
     */
    private void copyRealmFile() {

        File realmFile = new File(realmConfig.getPath());
        int id = context.getResources().getIdentifier(
                "raw/" + assetLanguage.getCode(), null, context.getPackageName());
        InputStream in = context.getResources().openRawResource(id);
        OutputStream out = null;
        try {
            out = new FileOutputStream(realmFile);
            IOUtils.copy(in, out);

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                in.close();
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
