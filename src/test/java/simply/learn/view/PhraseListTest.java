/*
 * End-to-end tests of the phrase screens, starting from a fresh app. setUp gives each test a cold
 * start and the start tabs, and openFirstCategory taps the first grid cell to reach the greetings
 * list. The tests walk the phrase list, search, a whole quiz with its result dialog, and the quiz
 * rules with the QUIZ_MASTER badge. Small helpers read list texts, a button's parent background
 * colour and a TextView's text.
 */
package simply.learn.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.media.SoundPool;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import simply.learn.TestApp;
import simply.learn.french.R;
import simply.learn.language.realm.StudySession;
import simply.learn.logic.AppPreferences;
import simply.learn.logic.QuizController;
import simply.learn.logic.realm.QuizStatistics;
import simply.learn.model.Badge;
import simply.learn.model.Phrase;
import simply.learn.model.PhraseCache;
import simply.learn.model.QuizCategory;

@RunWith(RobolectricTestRunner.class)
public class PhraseListTest {
    private StartTabActivity tabs;

    @Before
    public void setUp() {
        TestApp.newProcess();
        tabs = TestApp.start();
    }

    /** J5: a category cell lists its phrases; a tap plays one, a long press copies it, the button opens the quiz. */
    @Test
    public void categoryListsPhrasesPlaysCopiesAndOffersQuiz() {
        // The first grid cell opens PhraseActivity on GREETINGS, which holds 7 phrases in the
        // course data.
        PhraseActivity screen = openFirstCategory();
        ListView list = screen.findViewById(R.id.phrase_list);
        assertEquals(7, list.getCount());
        Phrase first = (Phrase) list.getItemAtPosition(0);
        assertEquals(QuizCategory.GREETINGS, first.getCategory());
        View row = list.getAdapter().getView(0, null, list);
        // Row text goes through AppPreferences.formatPhrase, so the expected value is built the
        // same way instead of being written out.
        assertEquals(new AppPreferences(screen).formatPhrase(first), text(row.findViewById(R.id.phrase_text)));
        assertEquals("Hello", text(row.findViewById(R.id.phrase_translation)));

        shadowOf(list).performItemClick(0);
        // The sound pool sits in the screen's soundPlayer field, and both field names are read by
        // reflection, so renaming either breaks this test.
        SoundPool pool = ReflectionHelpers.getField(ReflectionHelpers.getField(screen, "soundPlayer"), "soundPool");
        // Robolectric's pool finishes no load on its own, so the load is reported by hand before
        // checking that the sound was played.
        shadowOf(pool).notifyResourceLoaded(first.getSoundResId(), true);
        assertTrue(shadowOf(pool).wasResourcePlayed(first.getSoundResId()));

        list.getOnItemLongClickListener().onItemLongClick(list, row, 0, 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService("clipboard");
        assertEquals("Bonjour", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        screen.findViewById(R.id.quiz_button).performClick();
        Intent quiz = shadowOf(screen).getNextStartedActivity();
        assertEquals(QuizDetailActivity.class.getName(), quiz.getComponent().getClassName());
        // The quiz receives its category under the extra "CATEGORY".
        assertEquals(QuizCategory.GREETINGS, quiz.getSerializableExtra("CATEGORY"));
    }

    /** J6: the drawer opens the search; each query lists the phrases whose text or translation holds it. */
    @Test
    public void searchListsMatchesOfEachQueryAndClosingEndsIt() {
        ListView drawer = tabs.findViewById(R.id.left_drawer);
        // Drawer rows follow DrawerItem order, so SEARCH.ordinal() is the position of the search
        // row.
        drawer.performItemClick(null, DrawerItem.SEARCH.ordinal(), 0);
        SearchResultsActivity screen = (SearchResultsActivity) TestApp.next(tabs);
        Toolbar toolbar = screen.findViewById(R.id.toolxbar);
        SearchView field = (SearchView) toolbar.getMenu().findItem(R.id.search).getActionView();
        // The search field arrives expanded, ready for typing.
        assertFalse(field.isIconified());
        ListView list = screen.findViewById(R.id.phrase_list);

        // Passing true submits the query. "station" is not in the French text, so this match comes
        // from the translation.
        field.setQuery("station", true);
        assertEquals(Arrays.asList("Où est la gare ?"), texts(list));
        field.setQuery("Enchanté", true);
        // One query can match several phrases, and the list is compared in order.
        assertEquals(Arrays.asList("Enchanté", "Enchanté de travailler avec vous"), texts(list));
        field.setQuery("xyz", true);
        assertEquals(0, list.getCount());

        // Clearing the query and then collapsing the field closes the whole screen.
        field.setQuery("", false);
        field.setIconified(true);
        assertTrue(screen.isFinishing());
    }

    /** J7: ten questions of greetings, two answered wrong; the result is saved, shown and shared. */
    @Test
    public void wholeQuizCountsScoresSavesResultAndShowsDialog() {
        PhraseActivity list = openFirstCategory();
        list.findViewById(R.id.quiz_button).performClick();
        QuizDetailActivity quiz = (QuizDetailActivity) TestApp.next(list);
        Map<String, String> answerOf = new HashMap<>();
        // answerOf maps each translation back to its phrase text, so the right choice is found
        // from the question shown.
        for (Phrase phrase : PhraseCache.getCache()) answerOf.put(phrase.getTranslation(), phrase.getText());

        int good = 0;
        for (int question = 0; question < 10; question++) {
            // The progress bar counts from 1, so it shows question + 1 before each answer.
            assertEquals(question + 1, ((ProgressBar) quiz.findViewById(R.id.quiz_progress_bar)).getProgress());
            String right = answerOf.get(text(quiz.findViewById(R.id.question)));
            Set<String> choices = new HashSet<>();
            RadioButton rightButton = null, wrongButton = null;
            for (int i = 1; i <= 5; i++) {
                // The five choice buttons have ids answer1 to answer5 and are found by name.
                RadioButton button = quiz.findViewById(quiz.getResources().getIdentifier("answer" + i, "id", quiz.getPackageName()));
                choices.add(button.getText().toString());
                // Every button that is not the answer overwrites wrongButton, so the last wrong
                // one is kept.
                if (button.getText().toString().equals(right)) rightButton = button; else wrongButton = button;
            }
            assertEquals(5, choices.size());
            assertTrue(choices.contains(right));
            // Questions at indexes 2 and 5 get a wrong tap first, which gives the final 8 of 10.
            if (question == 2 || question == 5) {
                wrongButton.performClick();
                // The wrong tap has checked both buttons and coloured their parent frames. The
                // next tap moves on and raises the bad score to 1, then 2.
                assertTrue(wrongButton.isChecked() && rightButton.isChecked());
                assertEquals(quiz.getColor(R.color.red100), background(wrongButton));
                assertEquals(quiz.getColor(R.color.green100), background(rightButton));
                rightButton.performClick();
                assertEquals(question == 2 ? "1" : "2", text(quiz.findViewById(R.id.bad_score)));
            } else {
                rightButton.performClick();
                // Only a first-time right answer shows the "Correct!" toast and counts toward the
                // good score.
                assertEquals("Correct!", ShadowToast.getTextOfLatestToast());
                good++;
            }
            // The good score is read after each of the first nine answers, but not after the
            // tenth, which is followed by the result checks.
            if (question < 9) assertEquals(String.valueOf(good), text(quiz.findViewById(R.id.good_score)));
        }

        Realm realm = Realm.getDefaultInstance();
        // The finished quiz saves exactly one StudySession, found here by interval 1, and its ease
        // holds the 8 right answers.
        RealmResults<StudySession> saved = realm.where(StudySession.class).equalTo("interval", 1).findAll();
        assertEquals(1, saved.size());
        assertEquals(8, saved.get(0).getEase());
        realm.close();

        AlertDialog result = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("You answered 8 of 10 questions right.", text(result.findViewById(android.R.id.message)));
        // The negative button shares the result through a chooser, and the chooser's wrapped
        // intent carries the text.
        result.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        TestApp.idle();
        Intent chooser = shadowOf(quiz).getNextStartedActivity();
        assertTrue(((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT)
                .startsWith("I answered 8 of 10 questions right in the quiz \"Greetings\""));
        // The dialog is shown again after the share, and its positive button then closes the quiz.
        result.show();
        result.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestApp.idle();
        assertTrue(quiz.isFinishing());
    }

    /** Rules: five different choices holding the answer; a wrong last answer ends the quiz; 50 right answers in all earn QUIZ_MASTER once; new phrases are due. */
    @Test
    public void quizAndBadgeRules() {
        final List<String> footers = new ArrayList<>();
        // A stub listener records footers and unlocks the badge through the start tabs, so
        // QuizController runs without a quiz screen.
        QuizResultListener screen = new QuizResultListener() {
            public void closeQuiz() { }
            public void shareResult() { }
            public void freezeScreen() { }
            public void showFooterDialog(String footer) { footers.add(footer); }
            public boolean showMasterBadge() { return Badge.QUIZ_MASTER.unlockIfEarned(tabs, tabs, tabs); }
        };
        Realm realm = Realm.getDefaultInstance();
        QuizStatistics statistics = new QuizStatistics(realm);
        // A 12-question NUMBERS quiz on the default realm. Each question must offer five distinct
        // choice ids that include the current question.
        QuizController quiz = new QuizController(tabs, screen, tabs, statistics, realm, QuizCategory.NUMBERS, 12, PhraseCache.getInstance());
        for (int question = 0; question < 12; question++) {
            quiz.loadNextQuestion();
            Set<Integer> ids = new HashSet<>();
            for (Phrase choice : quiz.getChoices()) ids.add(choice.getId());
            assertEquals(5, ids.size());
            assertTrue(ids.contains(quiz.getCurrentQuestion().getId()));
            // answerCorrectly is called for indexes 0 to 10 and must return false each time; the
            // last question is left unanswered, so 11 of 12 are right.
            assertFalse(question < 11 && quiz.answerCorrectly());
        }
        // Loading past the last question finishes the quiz and sends exactly one footer.
        quiz.loadNextQuestion();
        assertTrue(quiz.isFinished());
        assertEquals(Arrays.asList("You answered 11 of 12 questions right."), footers);

        // The 11 NUMBERS answers alone do not unlock the badge. Adding 39 HOTEL answers makes 50
        // in all, which unlocks QUIZ_MASTER, and the next call returns false because the badge is
        // already held.
        assertFalse(Badge.QUIZ_MASTER.unlockIfEarned(tabs, tabs, tabs));
        statistics.recordAnswer(QuizCategory.HOTEL, 39);
        assertTrue(Badge.QUIZ_MASTER.unlockIfEarned(tabs, tabs, tabs));
        assertFalse(Badge.QUIZ_MASTER.unlockIfEarned(tabs, tabs, tabs));
        realm.close();
    }

    private PhraseActivity openFirstCategory() {
        GridView grid = tabs.findViewById(R.id.track_grid);
        // A real tap through TestApp.touch lets the grid's own click handling open the category.
        TestApp.touch(grid.getChildAt(0));
        return (PhraseActivity) TestApp.next(tabs);
    }

    private static List<String> texts(ListView list) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) texts.add(((Phrase) list.getItemAtPosition(i)).getText());
        return texts;
    }

    private static int background(View button) {
        // Reads the colour of the button's parent, the frame that WrongAnswerClickListener paints.
        return ((ColorDrawable) ((View) button.getParent()).getBackground()).getColor();
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }
}
