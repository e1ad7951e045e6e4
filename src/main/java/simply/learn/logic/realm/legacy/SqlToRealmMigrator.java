/*
 * Reads progress and quiz history from the legacy SQLite tables "phrases" and "quiz". The readable
 * database is opened in the constructor and read through cursors, then cleanup closes the helper
 * and deletes the file. cleanup must therefore be the last call; RealmInitializer constructs this
 * class only after hasLegacyDatabase has found the file.
 */
package simply.learn.logic.realm.legacy;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;

import simply.learn.logic.realm.QuizStatistics;
import simply.learn.model.LanguageSettings;
import simply.learn.model.QuizCategory;
import simply.learn.model.QuizCategoryType;

public class SqlToRealmMigrator extends LegacyMigrator {
    private SQLiteOpenHelper dbHelper;
    private SQLiteDatabase dataBase;

    public SqlToRealmMigrator(SQLiteOpenHelper dbHelper, Realm realm,
                              Context context, LanguageSettings languageSettings,
                              QuizStatistics quizStats) {
        super(realm, context, languageSettings, quizStats);
        this.dbHelper = dbHelper;

        this.dataBase = dbHelper.getReadableDatabase();

    }

    @Override
    public void cleanup() {
        // The helper is closed before the file is deleted.
        dbHelper.close();

        LegacyPhrasesDbHelper.deleteLegacyDatabase(context);
        Log.i("SqlToRealmMigrator", "Database deleted.");
    }

    @Override
    public Map<String, PhraseBackupEntry> readPhrases() {

        HashMap<String, PhraseBackupEntry> phrasebackup =
                new HashMap<String , PhraseBackupEntry>();

        Cursor c = dataBase.rawQuery("select * from phrases", null);

        // moveToFirst is false for an empty table, which yields an empty map.
        if (c.moveToFirst()) {
            while (!c.isAfterLast()) {
                // soundFile serves as the label and must equal the ProgressStats label for
                // writePhrases to find the entry.
                String soundFile = LegacyPhrasesDbHelper
                        .readString(c, "soundFile");
                // Integer flags count as true when greater than 0.
                boolean isFavorite = LegacyPhrasesDbHelper
                        .readInt(c, "isFavorite") > 0;
                float cardEFactor = LegacyPhrasesDbHelper
                        .readFloat(c, "cardEFactor");
                int cardInterval = LegacyPhrasesDbHelper
                        .readInt(c, "cardInterval");
                int cardCount = LegacyPhrasesDbHelper
                        .readInt(c, "cardCount");
                DateTime cardLastReviewDate = LegacyPhrasesDbHelper
                        .readDate(c, "cardLastReviewDate");
                boolean toReview = LegacyPhrasesDbHelper
                        .readInt(c, "toReview") > 0;
                int timesViewed = LegacyPhrasesDbHelper
                        .readInt(c, "timesViewed");

                // Values are passed in PhraseBackupEntry's slot order, so the SQL columns map
                // one-to-one onto the entry's fields.
                this.putBackupEntry(phrasebackup, soundFile, isFavorite, cardEFactor,
                        cardInterval, cardCount, cardLastReviewDate, toReview, timesViewed);

                c.moveToNext();
            }
        }
        c.close();

        return phrasebackup;
    }

    @Override
    public List<QuizRecord> readQuizzes() {
        List<QuizRecord> quizbackup = new ArrayList<QuizRecord>();
        Cursor q = dataBase.rawQuery("select * from quiz",
                null);

        if (q.moveToFirst()) {
            while (!q.isAfterLast()) {
                // The stored category id is turned into a category through QuizCategory.fromId.
                QuizCategoryType type = QuizCategory
                        .fromId(LegacyPhrasesDbHelper
                        .readInt(q, "category"));
                int correctAnswers =
                        LegacyPhrasesDbHelper.readInt(q, "correct_answers");
                // The record's date is the time of reading, since no date column is read from the
                // quiz table.
                quizbackup.add(new QuizRecord(DateTime.now(), type, correctAnswers));

                q.moveToNext();
            }
        }
        q.close();

        return quizbackup;
    }

    @Override
    public void writeQuizzes(List<QuizRecord> quizRecords) {
        super.writeQuizzes(quizRecords);
        Log.d("SqlToRealmMigrator", "Quiz migration finshed");
    }
}
