/*
 * Checks that QuizStatistics keeps answer counts in the realm file, not only in memory. Counts are
 * recorded, the realm is closed and reopened from the same file-based configuration, and a new
 * QuizStatistics reads the totals. Repeated records for one category add up: 3 + 4 = 7.
 */
package simply.learn.logic.realm;

import static org.junit.Assert.assertEquals;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import simply.learn.model.QuizCategory;
import simply.learn.model.QuizCategoryType;

@RunWith(RobolectricTestRunner.class)
public class QuizStatisticsTest {

    /** Correct answers are summed per category, also when the realm is opened again from its file. */
    @Test
    public void sumsCorrectAnswersPerCategoryAfterReopen() {
        RealmConfiguration config = new RealmConfiguration.Builder()
                .directory(RuntimeEnvironment.getApplication().getFilesDir()).name("quiz.realm").build();
        Realm realm = Realm.getInstance(config);
        QuizStatistics statistics = new QuizStatistics(realm);
        statistics.recordAnswer(QuizCategory.GREETINGS, 3);
        statistics.recordAnswer(QuizCategory.GREETINGS, 4);
        statistics.recordAnswer(QuizCategory.HOTEL, 5);
        realm.close();

        realm = Realm.getInstance(config);
        Map<QuizCategoryType, Integer> counts = new QuizStatistics(realm).getCorrectAnswerCounts();
        realm.close();
        assertEquals(7, counts.get(QuizCategory.GREETINGS).intValue());
        assertEquals(5, counts.get(QuizCategory.HOTEL).intValue());
        // A category never recorded is reported as 0 and not left out; calling intValue on a
        // missing entry would throw.
        assertEquals(0, counts.get(QuizCategory.NUMBERS).intValue());
    }
}
