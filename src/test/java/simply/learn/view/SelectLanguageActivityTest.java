/*
 * Tests the language selection screen against a local HTTP server that takes the place of the
 * course download source. setUp binds the server to a free loopback port and writes its address to
 * the download_base_url system property. tearDown stops the server, clears the property and puts
 * back the default Locale, which the Continue button changes. One test serves a one-phrase JSON
 * course and follows it into PhraseCache and across a restart; the other lets the download fail
 * with 404. awaitDownload alternates real sleeps with looper idles until a condition holds.
 */
package simply.learn.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.sun.net.httpserver.HttpServer;

import io.realm.Realm;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import simply.learn.TestApp;
import simply.learn.french.R;
import simply.learn.language.realm.ProgressStats;
import simply.learn.logic.language.LocaleHelper;
import simply.learn.model.PhraseCache;

@RunWith(RobolectricTestRunner.class)
public class SelectLanguageActivityTest {
    /** A one-phrase course in the realm file format, translated into German. */
    private static final String COURSE = "{\"ProgressStats\": [{\"label\": \"fr_greetings_1\", \"count\": 1}],"
            + " \"PhraseTranslation\": [{\"title\": \"Bonjour\", \"progress\": 0, \"langCode\": \"fr\"},"
            + " {\"title\": \"Hallo\", \"progress\": 0, \"langCode\": \"de\"}]}";
    /**
     * Captured when the test instance is built, so tearDown can undo the locale that Continue
     * sets.
     */
    private final Locale locale = Locale.getDefault();
    private HttpServer server;

    /** The download server; it answers 404 to every path the test does not add. */
    @Before
    public void setUp() throws Exception {
        TestApp.newProcess();
        // Port 0 lets the system choose a free port, and a backlog of 0 means the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.start();
        // The address ends in a slash, and the handler the first test adds is registered at
        // /french.realm beneath it.
        System.setProperty("download_base_url", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    @After
    public void tearDown() {
        server.stop(0);
        System.clearProperty("download_base_url");
        Locale.setDefault(locale);
    }

    /** J2, as the first screen of a process: German picked as native language from a list that offers each language once; Continue saves both, sets the locale, loads the downloaded course, opens the tabs, and the next start keeps it. */
    @Test
    public void continueWithPickedNativeLanguageLoadsDownloadedCourse() throws Exception {
        byte[] course = COURSE.getBytes(StandardCharsets.UTF_8);
        // The handler sends the course bytes with their exact length as the content length, then
        // closes the exchange to end the response.
        server.createContext("/french.realm", exchange -> {
            exchange.sendResponseHeaders(200, course.length);
            exchange.getResponseBody().write(course);
            exchange.close();
        });
        SelectLanguageActivity select = TestApp.launch(new Intent(RuntimeEnvironment.getApplication(), SelectLanguageActivity.class));

        select.findViewById(R.id.linear_body_native_language).performClick();
        Intent pick = shadowOf(select).getNextStartedActivity();
        LanguagePickerActivity picker = TestApp.launch(pick);
        // The picker's code list must contain nb exactly once, so a duplicated language entry
        // fails the test.
        assertEquals(1, Collections.frequency(Arrays.asList(LocaleHelper.getLanguageCodes(picker)), "nb"));
        int german = Arrays.asList(LocaleHelper.getLanguageCodes(picker)).indexOf("de");
        // The row for de is clicked at its index in getLanguageCodes, so the list rows must follow
        // that order.
        picker.getListView().performItemClick(null, german, german);
        // Robolectric does not pass the picker's result back on its own, so the test hands the
        // result code and intent to the selection screen itself.
        shadowOf(select).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        select.findViewById(R.id.btnStartDownload).performClick();

        // Both the native language and the target course code are stored in the pref_language
        // preferences file.
        SharedPreferences saved = select.getSharedPreferences("pref_language", Context.MODE_PRIVATE);
        assertEquals("de", saved.getString("pref_language", ""));
        assertEquals("fr", saved.getString("current_target_course_language", ""));
        assertEquals("de", Locale.getDefault().getLanguage());
        // The served course holds a single phrase, so a cache size of 1 means the downloaded
        // course has been loaded.
        awaitDownload(() -> PhraseCache.getInstance().size() == 1);
        assertEquals("Hallo", PhraseCache.getCache().get(0).getTranslation());
        assertTrue(TestApp.next(select) instanceof StartTabActivity);
        // After a fresh process and start, the downloaded course must be read back rather than the
        // bundled one, so there is still one phrase with the German translation.
        TestApp.newProcess();
        TestApp.start();
        assertEquals("Hallo", PhraseCache.getCache().get(0).getTranslation());
        assertEquals(1, PhraseCache.getInstance().size());
    }

    /** A failed download (404) in a new process is reported and the start tabs show the bundled course. */
    @Test
    public void failedDownloadIsReportedAndKeepsTheCourse() throws Exception {
        // No context is registered in this test, so the server answers 404 to the course request.
        SelectLanguageActivity select = TestApp.launch(new Intent(RuntimeEnvironment.getApplication(), SelectLanguageActivity.class));

        select.findViewById(R.id.btnStartDownload).performClick();

        awaitDownload(() -> ShadowToast.getLatestToast() != null);
        assertEquals(select.getString(R.string.download_failed), ShadowToast.getTextOfLatestToast());
        assertTrue(TestApp.next(select) instanceof StartTabActivity);
        // The bundled course stays in place: the realm holds some ProgressStats, and the cache
        // holds the same number of phrases.
        try (Realm realm = Realm.getDefaultInstance()) {
            int phrases = realm.where(ProgressStats.class).findAll().size();
            assertTrue(phrases > 0);
            assertEquals(phrases, PhraseCache.getInstance().size());
        }
    }

    private static void awaitDownload(BooleanSupplier done) throws InterruptedException {
        // The loop runs at most 250 rounds of 20 ms, about 5 seconds. When time runs out it
        // returns without failing, and the next assertion reports the problem.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            // Idling after each sleep lets results posted to the main looper run, such as the
            // toast or the cache fill.
            TestApp.idle();
        }
    }
}
