/*
 * Checks ShareController's flows through the share sheet that an activity starts for result.
 * answerShareSheet takes the last started intent, asserts it carries ShareDialog's request code,
 * feeds back a result and returns the text of the wrapped intent. The drawer test counts
 * badge_earned events to prove SOCIAL_MASTER is awarded only once. The quiz test answers until the
 * result dialog appears and then shares the score. The last test rebuilds the controller from a
 * saved Bundle and shows that a pending action runs when a profile arrives.
 */
package simply.learn.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.widget.GridView;

import com.facebook.Profile;
import com.facebook.share.widget.ShareDialog;
import com.google.firebase.analytics.FirebaseAnalytics;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

import simply.learn.TestApp;
import simply.learn.french.R;
import simply.learn.logic.ShareController;

@RunWith(RobolectricTestRunner.class)
public class ShareControllerTest {

    @Before
    public void setUp() {
        TestApp.newProcess();
    }

    /** Answers the share sheet the activity started last; returns the text it was given. */
    private static String answerShareSheet(Activity activity, int resultCode) {
        // Idling first lets a share posted by a click reach the queue of started activities.
        TestApp.idle();
        ShadowActivity.IntentForResult sheet = shadowOf(activity).getNextStartedActivityForResult();
        // getNextStartedActivityForResult removes the entry it returns, so each share is answered
        // once.
        assertEquals(ShareDialog.REQUEST_CODE, sheet.requestCode);
        shadowOf(activity).receiveResult(sheet.intent, resultCode, null);
        // The share text is on the intent wrapped in EXTRA_INTENT, not on the chooser itself.
        return ((Intent) sheet.intent.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
    }

    private static int badgeEvents(Activity activity) {
        // Counts how many of the logged event names are badge_earned.
        return Collections.frequency(FirebaseAnalytics.getInstance(activity).getLoggedEvents(), "badge_earned");
    }

    /** J12: drawer → share: a cancel does nothing, a success awards SOCIAL_MASTER once. */
    @Test
    public void shareFromDrawerAwardsSocialMasterOnce() {
        StartTabActivity start = TestApp.start();
        ProfileActivityTest.tapDrawerRow(start, DrawerItem.SHARE);
        assertTrue(answerShareSheet(start, Activity.RESULT_CANCELED).startsWith("I am learning French with Learn French.\nhttp"));
        // A cancelled share opens no badge dialog and logs no badge event.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(0, badgeEvents(start));

        ProfileActivityTest.tapDrawerRow(start, DrawerItem.SHARE);
        answerShareSheet(start, Activity.RESULT_OK);
        AlertDialog badgeDialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Social master", ProfileActivityTest.text(badgeDialog, R.id.alertTitle));
        assertEquals(1, badgeEvents(start));
        ProfileActivityTest.tapDrawerRow(start, DrawerItem.SHARE);
        answerShareSheet(start, Activity.RESULT_OK);
        // A second successful share opens no new dialog, since the latest dialog is still the
        // first badge dialog, and the event count stays at 1.
        assertEquals(badgeDialog, ShadowDialog.getLatestDialog());
        assertEquals(1, badgeEvents(start));
    }

    /** J12: a finished quiz's result dialog shares the score. */
    @Test
    public void quizResultSharesScore() {
        StartTabActivity start = TestApp.start();
        GridView grid = start.findViewById(R.id.track_grid);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        Activity phrases = TestApp.next(start);
        phrases.findViewById(R.id.quiz_button).performClick();
        QuizDetailActivity quiz = (QuizDetailActivity) TestApp.next(phrases);
        // The loop runs at most 30 rounds, each clicking answer1 and then tapping the frame, and
        // stops once any dialog, the quiz result, has appeared.
        for (int i = 0; i < 30 && ShadowDialog.getLatestDialog() == null; i++) {
            quiz.findViewById(R.id.answer1).performClick();
            quiz.findViewById(R.id.quiz_frame).performClick();
        }
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // The expected text gives the number of right answers out of 10, the quiz name and then a
        // link.
        assertTrue(answerShareSheet(quiz, Activity.RESULT_OK).matches("I answered \\d+ of 10 questions right in the quiz .+\nhttp.*"));
    }

    /**
     * J12: a pending share survives the instance state and runs on a profile change. The stand-in's
     * dialog always shows links, so nothing goes pending by itself: the state is given as saved.
     */
    @Test
    public void pendingShareSurvivesInstanceState() {
        StartTabActivity start = TestApp.start();
        Bundle state = new Bundle(), saved = new Bundle();
        // PendingAction set to POST_STATUS_UPDATE is the saved state that the controller restores
        // as a pending share.
        state.putString("PendingAction", "POST_STATUS_UPDATE");
        ShareController pending = new ShareController(start, state, start);
        // The first controller saves its state and is destroyed before the second is built, so the
        // pending action can reach the second only through the saved Bundle.
        pending.onSaveInstanceState(saved);
        pending.onDestroy();
        ShareController restored = new ShareController(start, saved, start);
        // Setting the profile triggers the restored controller's pending share. The controller is
        // destroyed before the sheet is answered, so the share must have started on the profile
        // change itself.
        Profile.setCurrentProfile(new Profile("42", "Marie Curie"));
        restored.onDestroy();
        assertTrue(answerShareSheet(start, Activity.RESULT_OK).startsWith("I am learning French"));
    }
}
