/*
 * Reads progress and quiz history from the previous Realm file, which RealmInitializer then
 * overwrites. readPhrases builds one backup entry per ProgressStats keyed by its label, and
 * readQuizzes turns every StudySession back into a QuizRecord so it can be saved again. cleanup
 * has nothing to remove because the file is replaced by the copy.
 */
package simply.learn.logic.realm.legacy;

import android.content.Context;
import android.util.Log;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;

import simply.learn.language.realm.ProgressStats;
import simply.learn.language.realm.StudySession;
import simply.learn.logic.realm.QuizStatistics;
import simply.learn.model.LanguageSettings;

public class RealmMigrator extends LegacyMigrator {

    public RealmMigrator(Realm realm, Context context,
                          LanguageSettings languageSettings,
                          QuizStatistics quizStats) {
        super(realm, context, languageSettings, quizStats);
    }

    @Override
    public Map<String, PhraseBackupEntry> readPhrases() {
        HashMap<String, PhraseBackupEntry> phrasebackup =
                new HashMap<String , PhraseBackupEntry>();

        // Arguments follow putBackupEntry's order: mastered fills the favorite slot, correctCount
        // the interval, wrongCount the count and the Realm favorite flag the review slot, which
        // writePhrases maps back.
        for (ProgressStats phrase : realm.where(ProgressStats.class).findAll()) {
            this.putBackupEntry(phrasebackup, phrase.getLabel(),
                    phrase.isMastered(), phrase.getRatio(),
                    phrase.getCorrectCount(), phrase.getWrongCount(),
                    new DateTime(phrase.getLastStudied()), phrase.isFavorite(), phrase.getAttempts());
        }

        return phrasebackup;
    }

    @Override
    public List<QuizRecord> readQuizzes() {
        List<QuizRecord> quizbackup = new ArrayList<QuizRecord>();

        for (StudySession session : realm.where(
                StudySession.class).findAll()) {
            // Each record keeps the session's own stored date.
            quizbackup.add(new QuizRecord(session));
        }

        return quizbackup;
    }

    @Override
    public void writeQuizzes(List<QuizRecord> quizRecords) {
        super.writeQuizzes(quizRecords);
        Log.d("RealmMigrator", "Quiz migration finshed");
    }

    @Override
    public void cleanup() {
        // nothing to do
    }
}
