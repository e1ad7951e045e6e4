/*
 * Checks what a cold start does with data left on the device, with newProcess before each test.
 * The first test plants a SQLite Phrases.db holding progress and quiz rows, then expects its
 * values in the realm course data and the file removed. The second edits progress, quiz answers
 * and course text, then marks the stored content as older. A new start must restore the course
 * text but keep the progress and answers. progressOf finds a phrase's stats by label in
 * PhraseCache, and correctAnswers reads QuizStatistics from the default realm.
 */
package simply.learn.logic.realm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import io.realm.Realm;

import java.util.Date;

import org.joda.time.DateTime;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import simply.learn.TestApp;
import simply.learn.language.realm.PhraseTranslation;
import simply.learn.language.realm.ProgressStats;
import simply.learn.logic.DateFormatter;
import simply.learn.model.Phrase;
import simply.learn.model.PhraseCache;
import simply.learn.model.QuizCategory;
import simply.learn.view.SplashActivity;

@RunWith(RobolectricTestRunner.class)
public class RealmInitializerTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        TestApp.newProcess();
    }

    /** J17: progress and quizzes of the old SQLite Phrases.db go into the new course data, then the file goes. */
    @Test
    public void startCarriesLegacyPhrasesDbIntoCourseData() {
        DateTime reviewed = new DateTime(2020, 3, 1, 10, 30);
        // The database goes into the app's database directory under the name the start looks for,
        // with the columns the start reads.
        SQLiteDatabase db = context.openOrCreateDatabase("Phrases.db", 0, null);
        db.execSQL("create table phrases (soundFile text, isFavorite integer, cardEFactor real, cardInterval integer,"
                + " cardCount integer, cardLastReviewDate text, toReview integer, timesViewed integer)");
        db.execSQL("create table quiz (category integer, correct_answers integer)");
        String insert = "insert into phrases values (?, ?, ?, ?, ?, ?, ?, ?)";
        // The values are distinct so each can be traced: 3, 6, 2.2 and 4 reappear below as wrong
        // count, correct count, ratio and attempts.
        db.execSQL(insert, new Object[] {"fr_greetings_1", 1, 2.2, 6, 3, DateFormatter.formatDate(reviewed), 0, 4});
        db.execSQL(insert, new Object[] {"fr_numbers_2", 0, 2.5, 0, 0, DateFormatter.formatDate(reviewed), 1, 0});
        db.execSQL("insert into quiz values (?, ?)", new Object[] {1, 7});
        db.close();

        // The whole import happens inside this start; nothing else runs between writing the file
        // and reading the cache.
        TestApp.start();

        ProgressStats greeting = progressOf("fr_greetings_1");
        assertEquals(3, greeting.getWrongCount());
        assertEquals(6, greeting.getCorrectCount());
        assertEquals(2.2f, greeting.getRatio(), 0.001f);
        assertEquals(4, greeting.getAttempts());
        assertEquals(reviewed.toDate(), greeting.getLastStudied());
        assertTrue(greeting.isMastered());
        assertTrue(progressOf("fr_numbers_2").isFavorite());
        assertEquals(7, correctAnswers(QuizCategory.GREETINGS));
        // With the file removed, a later start has nothing left to import again.
        assertFalse(context.getDatabasePath("Phrases.db").exists());
    }

    /** J17: a newer course version replaces the old realm's content but keeps review state and quizzes. */
    @Test
    public void newCourseVersionKeepsProgressOfOldRealm() {
        TestApp.start();
        Date reviewed = new Date(1580000000000L);
        ProgressStats progress = progressOf("fr_numbers_2");
        Realm realm = Realm.getDefaultInstance();
        // Renaming "Bonjour" to "Salut" changes course content, so the later assertion can tell
        // whether that content was rebuilt.
        realm.executeTransaction(r -> {
            progress.setWrongCount(2);
            progress.setCorrectCount(5);
            progress.setLastStudied(reviewed);
            r.where(PhraseTranslation.class).equalTo("title", "Bonjour").findAll().get(0).realmSet$title("Salut");
        });
        new QuizStatistics(realm).recordAnswer(QuizCategory.NUMBERS, 4);
        realm.close();
        // Storing 1 as the content version under realmprefs makes the next start treat the realm
        // as older content. commit writes synchronously, so the value is there before the restart.
        context.getSharedPreferences("realmprefs", 0).edit().putLong("realmfilecontentversion", 1).commit();

        // newProcess drops the in-memory realm and caches, so the second start works from the
        // stored files alone.
        TestApp.newProcess();
        TestApp.start();

        ProgressStats kept = progressOf("fr_numbers_2");
        assertEquals(2, kept.getWrongCount());
        assertEquals(5, kept.getCorrectCount());
        assertEquals(reviewed, kept.getLastStudied());
        assertEquals(4, correctAnswers(QuizCategory.NUMBERS));
        // The first cached phrase reads "Bonjour" again, so the course text was replaced while the
        // earlier progress survived.
        assertEquals("Bonjour", PhraseCache.getCache().get(0).getText());
    }

    private static ProgressStats progressOf(String label) {
        for (Phrase phrase : PhraseCache.getCache()) {
            if (label.equals(phrase.getProgressStats().getLabel())) {
                return phrase.getProgressStats();
            }
        }
        // An unknown label fails the test, with the label as the message.
        throw new AssertionError(label);
    }

    private static int correctAnswers(QuizCategory category) {
        Realm realm = Realm.getDefaultInstance();
        int count = new QuizStatistics(realm).getCorrectAnswerCounts().get(category);
        realm.close();
        return count;
    }
}
