/*
 * Runs a study session over a track's due lessons, one card at a time. onCreate wires the reveal
 * button and the three answer buttons, loads the due list once and shows the first card. Each card
 * goes from its front (showNextCard) to its back (showBack) to a rating (review). The rating
 * either drops the lesson or puts it at the end of the list, then the next card shows. The fields
 * lesson and lessons hold the current card and the remaining queue, so a rating always applies to
 * the card last taken from the queue.
 */
package simply.learn.view;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import io.realm.Realm;

import org.joda.time.DateTime;

import java.util.List;

import simply.learn.french.R;
import simply.learn.logic.AppPreferences;
import simply.learn.logic.AppRestarter;
import simply.learn.logic.CardScheduler;
import simply.learn.logic.FlashcardButtonController;
import simply.learn.logic.language.DialogFactory;
import simply.learn.model.Lesson;
import simply.learn.model.PhraseCache;
import simply.learn.model.ReviewQuality;
import simply.learn.model.Track;

/**
 * Flashcards of a track: the due lessons one at a time, front first, then the back with the
 * answer buttons. When none are due, the no-cards-left card shows.
 */
public class StudyDetailActivity extends CustomActionBarActivity {

	/**
	 * Preference key that records that the flashcard tutorial has been shown. It lives in the
	 * default shared preferences, not in AppPreferences.
	 */
	private static final String TUTORIAL_SHOWN = "pref_flashcard_tutorial_shown";

	private Track track;
	private List<Lesson> lessons;
	private Lesson lesson;
	private AppPreferences preferences;
	private FlashcardButtonController buttonController;
	private NoCardsLeftLayout noCardsLeftLayout;
	private TextView cardText;
	private View answerButtons;
	private Button revealButton;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// When the restarter reports a restart, the method returns before any view or field is set
		// up, so none of the code below runs.
		if (AppRestarter.restartIfNeeded(this)) { return; }
		setContentView(R.layout.study_detail);
		setupActionBar();
		// The caller must put a Track under "TRACK"; without it the title line below fails.
		track = (Track) getIntent().getSerializableExtra("TRACK");
		setTitle(track.getTitle(this));
		preferences = new AppPreferences(this);
		buttonController = new FlashcardButtonController(this);
		noCardsLeftLayout = new NoCardsLeftLayout(this, track, preferences);
		cardText = (TextView) findViewById(R.id.flashcard_text);
		answerButtons = findViewById(R.id.answer_buttons);
		revealButton = (Button) findViewById(R.id.reveal_button);
		revealButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				showBack();
			}
		});
		bindAnswer(R.id.answer_bad, ReviewQuality.BAD_QUALITY);
		bindAnswer(R.id.answer_good, ReviewQuality.GOOD_QUALITY);
		bindAnswer(R.id.answer_easy, ReviewQuality.EASY_QUALITY);
		// Queue of the session: showNextCard takes from its front and review appends to its end.
		lessons = PhraseCache.getInstance().getDueLessons(track);
		showNextCard();
	}

	private void bindAnswer(int buttonId, final ReviewQuality quality) {
		findViewById(buttonId).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				review(quality);
			}
		});
	}

	private void showNextCard() {
		// An empty queue, at start or after the last rating, ends the session on the no-cards-left
		// layout and leaves lesson pointing at the last card.
		if (lessons.isEmpty()) {
			noCardsLeftLayout.refresh();
			return;
		}
		// Taking the head keeps the queue order, so cards put back by review come after every card
		// not yet shown.
		lesson = lessons.remove(0);
		cardText.setText(preferences.getFlashcardText(lesson.getPhrase(), false));
		buttonController.bindFrontButton((Button) findViewById(R.id.flashcard_audio), lesson);
		revealButton.setVisibility(View.VISIBLE);
		// The answer buttons stay hidden on the front, so a rating can only come after the back
		// has been revealed.
		answerButtons.setVisibility(View.GONE);
		showTutorialOnce();
	}

	private void showBack() {
		cardText.setText(preferences.getQuizText(lesson.getPhrase(), false));
		buttonController.bindBackButton((Button) findViewById(R.id.flashcard_audio), lesson);
		revealButton.setVisibility(View.GONE);
		answerButtons.setVisibility(View.VISIBLE);
	}

	/**
	 * The lesson's state lives in its ProgressStats, so the review runs in a realm transaction. A
	 * card still due after it comes again at the end of the session.
	 */
	private void review(final ReviewQuality quality) {
		realm.executeTransaction(new Realm.Transaction() {
			@Override
			public void execute(Realm realm) {
				CardScheduler.processReview(lesson, quality);
			}
		});
		// The check runs after the transaction, so isDue sees the new schedule. For cards A, B, C
		// where A is still due after its rating, the order becomes B, C, A.
		if (lesson.isDue(DateTime.now())) {
			lessons.add(lesson);
		}
		showNextCard();
	}

	private void showTutorialOnce() {
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
		if (!settings.getBoolean(TUTORIAL_SHOWN, false)) {
			// The flag is stored before the dialog shows, so only the first card ever shown brings
			// the tutorial, and every later card skips it.
			settings.edit().putBoolean(TUTORIAL_SHOWN, true).apply();
			DialogFactory.createTutorialDialog(this).setPositiveButton(R.string.ok, null).show();
		}
	}
}
