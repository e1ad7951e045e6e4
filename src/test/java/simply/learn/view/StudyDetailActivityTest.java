/*
 * Tests the flashcard screen. Cards come in PhraseCache's due order for a track and are revealed
 * and answered, and their ProgressStats must survive a process restart through the realm file.
 * Other tests drain the due cards to reach the reminder card, whose buttons switch the reminder
 * preference and schedule a daily alarm. They also send the reminder broadcast to
 * NotificationEventReceiver, which posts a notification only when cards are due. endProcess
 * destroys the given screens before TestApp.newProcess, so their realm handles close before the
 * restart.
 */
package simply.learn.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import simply.learn.TestApp;
import simply.learn.french.R;
import simply.learn.language.realm.ProgressStats;
import simply.learn.logic.AppPreferences;
import simply.learn.logic.NotificationEventReceiver;
import simply.learn.logic.ReminderScheduler;
import simply.learn.model.Lesson;
import simply.learn.model.Phrase;
import simply.learn.model.PhraseCache;
import simply.learn.model.Track;

@RunWith(RobolectricTestRunner.class)
public class StudyDetailActivityTest {

    @Before
    public void setUp() {
        TestApp.newProcess();
    }

    /** J8: each answer schedules the card as CardScheduler says, a card failed when new comes again, and the realm file keeps it. */
    @Test
    public void reviewedCardsAreScheduledAndSurviveRestart() {
        StartTabActivity tabs = TestApp.start();
        StudyDetailActivity study = openFlashcards(tabs);
        // The tutorial dialog shows on the first opening. That it is still the latest dialog after
        // the restart shows it was not shown again.
        Dialog tutorial = ShadowDialog.getLatestDialog();
        assertTrue(tutorial.isShowing());
        // The due list is read before any answer, so the later indices refer to the cards in their
        // first order.
        List<Lesson> due = PhraseCache.getInstance().getDueLessons(Track.BEGINNER_TRACK);
        int[] answers = {R.id.answer_good, R.id.answer_easy, R.id.answer_bad};
        for (int i = 0; i < 3; i++) {
            // Each card shows its translation first. Reveal switches it to the phrase text and
            // shows the audio button.
            assertEquals(due.get(i).getPhrase().getTranslation(), text(study));
            study.findViewById(R.id.reveal_button).performClick();
            assertEquals(due.get(i).getPhrase().getText(), text(study));
            assertEquals(View.VISIBLE, study.findViewById(R.id.flashcard_audio).getVisibility());
            // Cards 0, 1 and 2 are answered good, easy and bad, in that order.
            study.findViewById(answers[i]).performClick();
        }
        // The remaining cards are all answered good, after which the card answered bad comes round
        // again.
        for (int i = 3; i < due.size(); i++) {
            study.findViewById(R.id.reveal_button).performClick();
            study.findViewById(R.id.answer_good).performClick();
        }
        assertEquals(due.get(2).getPhrase().getTranslation(), text(study));
        // The time of the reviews, checked within 5 seconds against the stored last-studied date.
        long reviewed = System.currentTimeMillis();
        endProcess(study, tabs);

        tabs = TestApp.start();
        List<Lesson> dueNow = PhraseCache.getInstance().getDueLessons(Track.BEGINNER_TRACK);
        // After the restart, only the card failed as new is still due.
        assertEquals(1, dueNow.size());
        // Expected values per answer: good gives 1, 1 and 2.5; easy gives 1, 4 and 2.65; bad
        // leaves 0, 0 and 2.5 with no last-studied date.
        assertProgress(due.get(0), 1, 1, 2.5F, reviewed);
        assertProgress(due.get(1), 1, 4, 2.65F, reviewed);
        assertProgress(due.get(2), 0, 0, 2.5F, 0);
        study = openFlashcards(tabs);
        assertSame(tutorial, ShadowDialog.getLatestDialog());
        assertEquals(dueNow.get(0).getPhrase().getTranslation(), text(study));
    }

    /** J9 (and J10 with nothing due): no cards left, the reminder card, and its alarm. */
    @Test
    public void noCardsLeftOffersReminderThatSchedulesAlarm() {
        StartTabActivity tabs = TestApp.start();
        StudyDetailActivity study = openFlashcards(tabs);
        // Cards are answered good until the cards-left view hides, which drains every due card.
        while (study.findViewById(R.id.cards_left).getVisibility() == View.VISIBLE) {
            study.findViewById(R.id.reveal_button).performClick();
            study.findViewById(R.id.answer_good).performClick();
        }
        assertEquals(View.VISIBLE, study.findViewById(R.id.no_cards_left).getVisibility());
        assertEquals(View.VISIBLE, study.findViewById(R.id.notification_card).getVisibility());
        // Declining switches the reminder preference off, hides the card and schedules no alarm.
        study.findViewById(R.id.button_no_notification).performClick();
        assertFalse(new AppPreferences(study).isLearningReminderEnabled());
        assertEquals(View.GONE, study.findViewById(R.id.notification_card).getVisibility());
        assertNull(shadowOf(alarmManager()).getNextScheduledAlarm());

        // A new screen offers the reminder card again, and accepting it switches the preference on
        // and schedules the alarm.
        study = openFlashcards(tabs);
        study.findViewById(R.id.button_notification).performClick();
        assertTrue(new AppPreferences(study).isLearningReminderEnabled());
        assertEquals(View.GONE, study.findViewById(R.id.notification_card).getVisibility());
        ScheduledAlarm alarm = shadowOf(alarmManager()).getNextScheduledAlarm();
        assertEquals(AlarmManager.RTC, alarm.getType());
        // The alarm must fire one day from now, within one minute either way.
        assertEquals(System.currentTimeMillis() + AlarmManager.INTERVAL_DAY, alarm.getTriggerAtMs(), 60000);
        Intent broadcast = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(ReminderScheduler.NOTIFICATION_ACTION, broadcast.getAction());
        assertEquals(Track.BEGINNER_TRACK, broadcast.getSerializableExtra(ReminderScheduler.TRACK_EXTRA));

        // With no cards due, delivering the alarm's own broadcast posts no notification.
        study.sendBroadcast(broadcast);
        TestApp.idle();
        assertEquals(0, shadowOf(notificationManager()).size());
    }

    /** J10: the reminder with due cards, in a process of its own, posts a notification that opens the track's flashcards. */
    @Test
    public void reminderWithDueCardsPostsNotification() {
        StartTabActivity tabs = TestApp.start();
        // The due count is read before the process ends, so it can be compared with the
        // notification title.
        int due = PhraseCache.getInstance().countDue(Track.TRAVELLER_BASICS_TRACK);
        endProcess(tabs);
        // The broadcast names its receiver explicitly and is delivered in the fresh process that
        // endProcess leaves.
        tabs.sendBroadcast(new Intent(tabs, NotificationEventReceiver.class)
                .setAction(ReminderScheduler.NOTIFICATION_ACTION)
                .putExtra(ReminderScheduler.TRACK_EXTRA, Track.TRAVELLER_BASICS_TRACK));
        TestApp.idle();

        Notification notification = shadowOf(notificationManager()).getAllNotifications().get(0);
        assertEquals(tabs.getString(R.string.cards_to_study, due), shadowOf(notification).getContentTitle());
        assertEquals(R.drawable.book_inset, notification.getSmallIcon().getResId());
        // The content intent holds a back stack: StartTabActivity first, then the track's
        // flashcard screen.
        Intent[] stack = shadowOf(notification.contentIntent).getSavedIntents();
        assertEquals(StartTabActivity.class.getName(), stack[0].getComponent().getClassName());
        StudyDetailActivity study = TestApp.launch(stack[1]);
        assertEquals(Track.TRAVELLER_BASICS_TRACK.getTitle(study), study.getTitle().toString());
        assertEquals(View.VISIBLE, study.findViewById(R.id.cards_left).getVisibility());
    }

    private static StudyDetailActivity openFlashcards(Activity tabs) {
        tabs.findViewById(R.id.flashcards_button).performClick();
        return (StudyDetailActivity) TestApp.next(tabs);
    }

    private static String text(Activity study) {
        return ((TextView) study.findViewById(R.id.flashcard_text)).getText().toString();
    }

    /** The reviewed phrase as read back from the realm file after the restart. */
    private static void assertProgress(Lesson before, int repetitions, int interval, float ease, long reviewed) {
        // The phrase is found in the restarted cache by its ProgressStats label. The last match
        // wins, and if none matches, stats stays null.
        ProgressStats stats = null;
        for (Phrase phrase : PhraseCache.getCache()) {
            if (phrase.getProgressStats().getLabel().equals(before.getPhrase().getProgressStats().getLabel())) {
                stats = phrase.getProgressStats();
            }
        }
        // The stats must be a different object from before the restart, which shows the values
        // were read back rather than kept in memory.
        assertNotSame(before.getPhrase().getProgressStats(), stats);
        // The repetitions argument is compared with getWrongCount, interval with getCorrectCount
        // and ease with getRatio.
        assertEquals(repetitions, stats.getWrongCount());
        assertEquals(interval, stats.getCorrectCount());
        assertEquals(ease, stats.getRatio(), 0.001F);
        // A null last-studied date counts as 0, and times must match within 5 seconds.
        assertEquals(reviewed, stats.getLastStudied() == null ? 0 : stats.getLastStudied().getTime(), 5000);
    }

    /** The process dies: its screens go, and with them their realm handles. */
    private static void endProcess(Activity... screens) {
        for (Activity screen : screens) {
            // Each screen is destroyed through the instrumentation so its onDestroy runs before
            // the new process starts.
            InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(screen);
        }
        TestApp.newProcess();
    }

    private static AlarmManager alarmManager() {
        return (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(AlarmManager.class);
    }

    private static NotificationManager notificationManager() {
        return RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
    }
}
