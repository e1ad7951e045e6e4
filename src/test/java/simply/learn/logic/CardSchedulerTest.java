/*
 * Checks CardScheduler.processReview on lessons that already have history. review fills a
 * ProgressStats wrong count, correct count and ratio, which the expectations read as repetitions
 * (2), interval and ease, then runs one review. assertReview checks repetitions, interval and
 * ease, and that the last review time is now.
 */
package simply.learn.logic;

import static org.junit.Assert.assertEquals;

import org.joda.time.DateTime;
import org.junit.Test;

import simply.learn.language.realm.ProgressStats;
import simply.learn.model.Lesson;
import simply.learn.model.Phrase;
import simply.learn.model.ReviewQuality;

/** Rules for reviewed lessons; first reviews are in StudyDetailActivityTest. */
public class CardSchedulerTest {

    /** Interval 4, reviewed 6 days ago (2 late), ease 2.5: GOOD (4+1)*2.5, EASY (4+2)*2.5*1.3; early: no bonus. */
    @Test
    public void intervalScalesWithEaseAndLateBonus() {
        // Six days after a four-day interval is two days late. GOOD expects (4+1)*2.5 = 12.5,
        // asserted as 13, with repetitions going from 2 to 3 and the ease unchanged.
        assertReview(review(4, 2.5F, 6, ReviewQuality.GOOD_QUALITY), 3, 13, 2.5F);
        // EASY counts both late days and the 1.3 factor: 6*2.5*1.3 = 19.5, asserted as 20, with
        // the ease rising by 0.15 to 2.65.
        assertReview(review(4, 2.5F, 6, ReviewQuality.EASY_QUALITY), 3, 20, 2.65F);
        // A review one day after the last is early, so no bonus applies: 4*2.5 = 10.
        assertReview(review(4, 2.5F, 1, ReviewQuality.GOOD_QUALITY), 3, 10, 2.5F);
    }

    /** BAD on a reviewed lesson: back tomorrow, repetitions 1, ease down but not below 1.3. */
    @Test
    public void failedReviewResetsAndEaseStopsAtFloor() {
        // Lowering the ease from 1.4 would go below 1.3, so the floor holds it at 1.3.
        assertReview(review(20, 1.4F, 20, ReviewQuality.BAD_QUALITY), 1, 1, 1.3F);
    }

    private static Lesson review(int interval, float ease, int daysAgo, ReviewQuality quality) {
        ProgressStats stats = new ProgressStats();
        stats.setWrongCount(2);
        stats.setCorrectCount(interval);
        stats.setRatio(ease);
        stats.setLastStudied(DateTime.now().minusDays(daysAgo).toDate());
        Lesson lesson = new Lesson(new Phrase(0, "", "", null, null, 0, null, stats));
        CardScheduler.processReview(lesson, quality);
        return lesson;
    }

    private static void assertReview(Lesson lesson, int repetitions, int interval, float ease) {
        assertEquals(repetitions, lesson.getRepetitions());
        assertEquals(interval, lesson.getInterval());
        assertEquals(ease, lesson.getEaseFactor(), 0.001F);
        // The last review must lie within five seconds of now.
        assertEquals(0, lesson.getLastReview().getMillis() - DateTime.now().getMillis(), 5000);
    }
}
