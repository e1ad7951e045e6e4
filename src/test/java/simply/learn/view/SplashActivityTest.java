/*
 * Checks that starting the app fills PhraseCache with one phrase per entry of the bundled fr
 * course file and opens the start tabs, and that it does so again on a later start. It also checks
 * that a screen created before any start redirects to SplashActivity and finishes itself.
 * countPhrasesInDataFile counts the course's entries by counting the "label" keys in the raw JSON.
 */
package simply.learn.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.util.Scanner;

import simply.learn.TestApp;
import simply.learn.french.R;
import simply.learn.model.PhraseCache;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Before
    public void setUp() {
        TestApp.newProcess();
    }

    /** J1: the first and every later start fill the cache from the course data, then open the tabs. */
    @Test
    public void startFillsPhraseCacheFromCourseDataAndOpensStartTabs() {
        int phrasesInDataFile = countPhrasesInDataFile();

        StartTabActivity tabs = TestApp.start();
        // The static initialized flag must be set once the start has run.
        assertTrue(SplashActivity.initialized);
        assertEquals(phrasesInDataFile, PhraseCache.getInstance().size());
        assertEquals("Learn French", tabs.getSupportActionBar().getTitle());

        // The cache is cleared before starting again, which proves that every start refills it and
        // not only the first.
        PhraseCache.getCache().clear();
        TestApp.start();
        assertEquals(phrasesInDataFile, PhraseCache.getInstance().size());
    }

    /** A screen opened before the start is sent back to SplashActivity. */
    @Test
    public void screenOpenedBeforeStartGoesBackToSplash() {
        // Only onCreate is run, which is enough for the screen to redirect.
        QuizDetailActivity quiz = Robolectric.buildActivity(QuizDetailActivity.class).create().get();

        Intent next = shadowOf(quiz).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(quiz.isFinishing());
    }

    private static int countPhrasesInDataFile() {
        InputStream in = RuntimeEnvironment.getApplication().getResources().openRawResource(R.raw.fr);
        // The \A delimiter makes the Scanner return the whole stream as a single token.
        String json = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        // Splitting on the key gives one more piece than there are keys, so two labels yield three
        // pieces and a count of 2.
        return json.split("\"label\"").length - 1;
    }
}
