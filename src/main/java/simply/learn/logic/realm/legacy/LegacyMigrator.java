/*
 * Base for moving user progress and quiz history from an older store into a freshly copied Realm.
 * Subclasses read the old data into a map of PhraseBackupEntry keyed by phrase label and a list of
 * QuizRecord. RealmInitializer then calls refreshRealm, and writePhrases and writeQuizzes here
 * write the saved values into the new Realm. Because refreshRealm replaces realm and quizStats,
 * the read methods must run before it and the write methods after it.
 */
package simply.learn.logic.realm.legacy;

import android.content.Context;
import android.util.Log;

import io.realm.Realm;

import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;

import simply.learn.language.realm.ProgressStats;
import simply.learn.logic.realm.QuizStatistics;
import simply.learn.model.LanguageSettings;
import simply.learn.model.Phrase;

public abstract class LegacyMigrator {
    protected Realm realm;
    protected Context context;
    protected LanguageSettings settings;
    protected QuizStatistics quizStats;

    protected LegacyMigrator(Realm realm,
                             Context context, LanguageSettings languageSettings,
                             QuizStatistics quizStats) {
        this.realm = realm;
        this.context = context;
        this.settings = languageSettings;
        this.quizStats = quizStats;
    }

    /**
     * Must be called between reading and writing; the old Realm handed to the constructor is
     * closed by then.
     */
    public void refreshRealm(Realm realm, QuizStatistics quizStats) {
        this.realm = realm;
        this.quizStats = quizStats;
    }

    public abstract Map<String, PhraseBackupEntry> readPhrases();

    public abstract void cleanup();

    public abstract List<QuizRecord> readQuizzes();

    /**
     * Each record is saved through QuizStatistics.saveQuiz, which commits one transaction per
     * record.
     */
    public void writeQuizzes(List<QuizRecord> quizRecords) {
        for (QuizRecord record : quizRecords) {
            quizStats.saveQuiz(record);
        }
    }

    /**
     * Only phrases whose label is in the backup map with a modified entry are touched: the
     * in-memory Phrase, its ProgressStats row and its attachment to the settings are all updated.
     */
    public void writePhrases(List<Phrase> phrases, Map<String, PhraseBackupEntry> phrasebackup) {
        for (Phrase phrase : phrases) {
            final ProgressStats progress = phrase.getProgressStats();
            // The key is the ProgressStats label; the SQL reader keys entries by the soundFile
            // column, so the two must match.
            final PhraseBackupEntry entry = phrasebackup.get(progress.getLabel());
            // don't write into db if the phrase has default values
            if (entry != null && entry.isModified()) {
                phrase.setTimesViewed(entry.getTimesViewed());
                phrase.setFavorite(entry.isFavorite());
                phrase.setToReview(entry.isToReview());

                this.realm.executeTransaction(new Realm.Transaction() {

                    @Override
                    public void execute(Realm realm) {
                        // This reverses the mapping the readers use when calling putBackupEntry:
                        // mastered goes into favorite, correctCount into interval, wrongCount into
                        // count and the Realm favorite into toReview. A Realm-to-Realm round trip
                        // therefore restores each field to its own column.
                        progress.setAttempts(entry.getTimesViewed());
                        progress.setWrongCount(entry.getCount());
                        progress.setRatio(entry.getEFactor());
                        progress.setCorrectCount(entry.getInterval());
                        progress.setLastStudied(entry.getLastReviewDate().toDate());
                        progress.setMastered(entry.isFavorite());
                        progress.setFavorite(entry.isToReview());
                    }
                });

                // Re-attaching makes the settings hold the phrase with its restored values.
                this.settings.attachPhrase(progress, phrase);
            }
        }
    }

    /**
     * Entries that isModified reports as unchanged are not stored, so the map holds only phrases
     * with saved progress and writePhrases skips all others.
     */
    protected void putBackupEntry(Map<String, PhraseBackupEntry> phrasebackup, String label, boolean isFavorite, float ratio, int correctCount, int wrongCount, DateTime lastStudied, boolean shouldReview, int attempts) {
        PhraseBackupEntry backupEntry = new PhraseBackupEntry(isFavorite, ratio, correctCount,
                wrongCount, lastStudied, shouldReview, attempts);
        if (backupEntry.isModified()) {
            phrasebackup.put(label, backupEntry);
            Log.i(getClass().getSimpleName(),
                    "SoundFileId " + label + " was put in backup map");
        }
    }

}
