/*
 * Runs PhraseCache against the real course data after a cold start through TestApp. It covers
 * lookup by category, search, and the due count of the beginner track.
 */
package simply.learn.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import io.realm.Realm;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import simply.learn.TestApp;
import simply.learn.logic.CardScheduler;

@RunWith(RobolectricTestRunner.class)
public class PhraseCacheTest {

    @Before
    public void setUp() {
        TestApp.newProcess();
    }

    /** On the course data: phrases by category, search ignoring case, and a reviewed lesson is no longer due. */
    @Test
    public void categorySearchAndDueCountOnCourseData() {
        PhraseCache cache = PhraseCache.getInstance();
        // TestApp.start both boots the app, which fills the cache, and supplies the activity that
        // getPhrases takes.
        List<Phrase> greetings = cache.getPhrases(QuizCategory.GREETINGS, TestApp.start());
        assertEquals(7, greetings.size());
        assertEquals("Bonjour", greetings.get(0).getText());
        // The query has a leading space and capitals, yet it still finds the first greeting.
        assertEquals(greetings.get(0), cache.search(" HELLO").get(0));
        assertTrue(cache.search("xyzzy").isEmpty());

        int due = cache.countDue(Track.BEGINNER_TRACK);
        assertEquals(14, due);
        Realm realm = Realm.getDefaultInstance();
        // processReview writes to realm objects, so it runs inside a transaction. A GOOD review
        // takes this lesson out of the due count, from 14 to 13.
        realm.executeTransaction(r -> CardScheduler.processReview(new Lesson(greetings.get(0)), ReviewQuality.GOOD_QUALITY));
        realm.close();
        assertEquals(due - 1, cache.countDue(Track.BEGINNER_TRACK));
    }
}
