/*
 * Runs a five-answer multiple-choice quiz for a category read from the intent. QuizController
 * holds the question sequence and scores; this activity copies its current question, choices and
 * counts into the views. As a QuizResultListener, the activity freezes the screen, closes, shares,
 * shows the result dialog or awards the master badge. A correct tap loads the next question unless
 * answerCorrectly returns true. Wrong taps go to WrongAnswerClickListener, and once frozen, the
 * next tap on the frame or an answer advances.
 */
package simply.learn.view;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatRadioButton;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import simply.learn.french.R;
import simply.learn.logic.AppPreferences;
import simply.learn.logic.AppRestarter;
import simply.learn.logic.QuizController;
import simply.learn.logic.SoundPlayer;
import simply.learn.logic.language.DialogFactory;
import simply.learn.logic.realm.QuizStatistics;
import simply.learn.logic.tracking.EventTracker;
import simply.learn.logic.tracking.TrackerProvider;
import simply.learn.model.Badge;
import simply.learn.model.Phrase;
import simply.learn.model.PhraseCache;
import simply.learn.model.QuizCategoryType;

public class QuizDetailActivity extends CustomActionBarActivity implements TrackerProvider, QuizResultListener {

	@BindView(R.id.center_layout)
	View innerScrollView;
	@BindView(R.id.quiz_frame)
	View quizFrame;
	private int quizType;
	private SoundPlayer quizSound;
	private boolean screenFrozen;
	private int maxQuestions;
	private int totalAnswered;
	private int goodScore;
	private Phrase currentQuestion;
	private List<Phrase> choices;
	private AppPreferences quizPrefs;
	private Context context = this;
	private QuizController quizLogic;
	private QuizCategoryType category;
	private View selectedFrame;
	private AppCompatRadioButton selectedButton;
	private View.OnClickListener answerClickListener;
	private QuizResultListener resultListener = this;

	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		// Returns before any setup when a restart is triggered, so nothing below runs on this
		// instance.
		if (AppRestarter.restartIfNeeded(this)) { return; }
		setContentView(R.layout.quiz);
		setupActionBar();
		// Must follow setContentView, since binding looks up quiz_frame and center_layout in the
		// inflated layout.
		ButterKnife.bind(this);
		answerClickListener = new AnswerClickListener();
		QuizStatistics quizStatistics = new QuizStatistics(realm);
		quizSound = new SoundPlayer(context);
		category = (QuizCategoryType) getIntent().getSerializableExtra("CATEGORY");
		setTitle(category.getTitle(context));
		quizPrefs = new AppPreferences(this);
		// Falls back to 10 when the intent has no maxQuestions; the same value is the progress bar
		// maximum and appears in the shared result.
		maxQuestions = getIntent().getIntExtra("maxQuestions",10);
		quizType = quizPrefs.getQuizTypeInt();
		quizLogic = new QuizController(
				this,
				this,
				this,
				quizStatistics,
				realm,
				category,
				maxQuestions,
				PhraseCache.getInstance());
		nextQuestion();
		bindClickListeners();
	}

	private void nextQuestion() {
		quizLogic.loadNextQuestion();
		showQuestion();
	}

	private void bindClickListeners() {
		quizFrame.setOnClickListener(answerClickListener);
		innerScrollView.setOnClickListener(answerClickListener);
	}

	/**
	 * Copies the state from the controller first, because updateScores, setupAnswers and the sound
	 * click read these fields.
	 */
	public void showQuestion() {
		currentQuestion = quizLogic.getCurrentQuestion();
		goodScore = quizLogic.getGoodScore();
		totalAnswered = quizLogic.getAnsweredCount();

		setupSoundButton();
		updateScores();
		setupAnswers();
	}

	/**
	 * Writes the question text and both scores. The bad score is answered minus good, so 7
	 * answered with 5 good shows 2.
	 */
	private void updateScores() {
		TextView questionView = (TextView) findViewById(R.id.question);
		questionView.setText(quizPrefs.getFlashcardText(currentQuestion, true));
		questionView.setTextSize(quizPrefs.getTextSizeOrDefault());
		((TextView) findViewById(R.id.good_score)).setText(String.format("%d", goodScore));
		((TextView) findViewById(R.id.bad_score)).setText(String.format("%d", totalAnswered - goodScore));

		ProgressBar progressBar = (ProgressBar) findViewById(R.id.quiz_progress_bar);
		progressBar.setMax(maxQuestions);
		// Progress counts the question on screen, so with 3 answered out of 10 the bar shows 4 of
		// 10.
		progressBar.setProgress(totalAnswered + 1);
	}

	private void setupSoundButton() {
		Button soundButton = (Button) findViewById(R.id.buttonSound);
		// The sound button is hidden unless preferences accept the quiz type as a card type. The
		// click reads currentQuestion when tapped, so it always plays the question on screen.
		if(quizPrefs.isValidCardType(quizType)){
			soundButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					quizSound.play(currentQuestion);
				}
			});
		}
		else{
			soundButton.setVisibility(View.GONE);
		}
	}

	public void clearAnswers() {
		for (AppCompatRadioButton button : getAnswerButtons()) {
			button.setChecked(false);
		}
	}

	/**
	 * Sets the flag AnswerClickListener checks and points every answer button at that listener,
	 * replacing the per-answer handlers so a further tap only advances.
	 */
	@Override
	public void freezeScreen() {
		screenFrozen = true;
		for (Button button: getAnswerButtons()) {
			button.setOnClickListener(answerClickListener);
		}
	}

	private void setupAnswers() {
		// The choices must hold at least five phrases, one with the question's id; otherwise
		// findCorrectAnswerIndex throws.
		choices = quizLogic.getChoices();
		int correctIndex = findCorrectAnswerIndex();

		// styleAnswer runs first in each slot, because it sets selectedButton and selectedFrame,
		// which the branch below writes to.
		for (int i = 0; i < 5; i++) {
			styleAnswer(i);
			if (i == correctIndex) {
				setAnswerText(currentQuestion);
				selectedButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						showCorrectToast();
						// Moves on only when answerCorrectly returns false; when it returns true,
						// no next question is loaded here.
						if (!quizLogic.answerCorrectly()) {
							clearAnswers();
							nextQuestion();
						}
					}
				});
			}
			else {
				setAnswerText(choices.get(i));
				// The listener gets the correct slot's button and frame as well as this slot's,
				// along with resultListener.
				selectedButton.setOnClickListener(new WrongAnswerClickListener(
								context,
								resultListener,
								getCorrectAnswerButton(),
								getAnswerButton(i),
								getCorrectAnswerFrame(),
								getAnswerFrame(i)
						)
				);
			}
		}
	}

	/**
	 * Resets a slot to teal text and tint on a white frame, clearing any marking left from the
	 * previous question.
	 */
	private void styleAnswer(int i) {
		selectedButton = getAnswerButton(i);
		selectedButton.setTextSize(quizPrefs.getTextSizeOrDefault());
		selectedButton.setTextColor(resolveColor(R.color.teal500));
		selectedButton.setSupportButtonTintList(ContextCompat.getColorStateList(context, R.color.teal500));
		selectedFrame = getAnswerFrame(i);
		selectedFrame.setBackgroundColor(resolveColor(android.R.color.white));
	}

	private int resolveColor(int id) {
		return ContextCompat.getColor(context, id);
	}

	/**
	 * Matches phrase ids across the first five choices; if choice 2 carries the question's id, the
	 * correct answer goes in answer3.
	 */
	private int findCorrectAnswerIndex() {
		int correctId = currentQuestion.getId();
		for(int i=0;i<5;i++){
			if (correctId == choices.get(i).getId()) {
				return i;
			}
		}
		throw new IllegalStateException("Found no correct answer for question with id " + correctId);
	}

	private AppCompatRadioButton getCorrectAnswerButton() {
		int correctAnswerIndex = findCorrectAnswerIndex();
		Log.d("QuizDetailActivity", "correctAnswerIndex: " + correctAnswerIndex);
		return getAnswerButton(correctAnswerIndex);
	}

	private AppCompatRadioButton getAnswerButton(int index) {
		return findAnswerView(index, AppCompatRadioButton.class, "");
	}

	private List<AppCompatRadioButton> getAnswerButtons() {
		List<AppCompatRadioButton> radioButtons = new ArrayList<>();
		for (int i = 0; i < 5; i++) {
			radioButtons.add(getAnswerButton(i));
		}
		return radioButtons;
	}

	private View getCorrectAnswerFrame() {
		return getAnswerFrame(findCorrectAnswerIndex());
	}

	private View getAnswerFrame(int index) {
		return findAnswerView(index, View.class, "_block");
	}

	/**
	 * Method for finding answer views by index.
	 * @param index of the answer view to find.
	 * @param viewClass the concrete subtype of View that type of view to find. Can be a common supertype like View.
	 * @param idSuffix extra id postfix, empty string "" for none.
	 * @return the view
	 */
	@SuppressWarnings("unchecked")
	private <T extends View> T findAnswerView(int index, Class<T> viewClass, String idSuffix) {
		// Builds names such as answer1 or answer1_block. getIdentifier returns 0 for an unknown
		// name, and findViewById then yields null.
		int id = getResources().getIdentifier("answer" + (index+1) + idSuffix, "id", getPackageName());
		return viewClass.cast(findViewById(id));
	}

	private void setAnswerText(Phrase phrase){
		Typeface tf =
				Typeface.
						createFromAsset(context.getAssets(), "fonts/appFont.ttf");
		selectedButton.setTypeface(tf);
		selectedButton.setText(quizPrefs.getQuizText(phrase, true));
	}

	private void showCorrectToast(){
		Toast.makeText(context, getString(R.string.correctAnswer), Toast.LENGTH_SHORT).show();
	}

	@Override
	public void closeQuiz(){
		finish();
	}

	@Override
	public void shareResult() {
		// Arguments fill the share message in order: good score, question count, category title,
		// app name.
		shareController.share(String.format(
				getString(R.string.share_quiz_result_message),
				quizLogic.getGoodScore(),
				maxQuestions,
				category.getTitle(context) ,
				getString(R.string.app_name)));
	}

	@Override
	public void showFooterDialog(String quizFooter) {
		DialogFactory
				.createQuizResultDialog(context,
						quizFooter,resultListener)
				.show();
	}

	@Override
	public boolean showMasterBadge() {
		boolean finished = false;
		Badge badge = Badge.QUIZ_MASTER;
		// When the badge comes back unlocked, the activity finishes and true is returned;
		// otherwise it stays open and returns false.
		boolean hasBadge = badge.unlockIfEarned(context, this, this);
		if(hasBadge){
			finished = true;
			finish();
		}
		return finished;
	}

	@Override
	public void onResume(){
		super.onResume();
		eventTracker
			.trackScreenWithCategory(
				getLocalClassName(),
				category
			);
	}

	@Override
	public EventTracker getEventTracker() {
		return eventTracker;
	}

	/**
	 * Handles taps on the quiz frame and centre layout, and on answer buttons after freezeScreen.
	 * While frozen and not finished, a tap clears the selection, shows the next question and
	 * unfreezes; any other tap does nothing.
	 */
	private class AnswerClickListener implements View.OnClickListener {
		@Override public void onClick(View v) {
			Log.d("QuizDetailActivity", "Screen frozen: " + screenFrozen);
			if (screenFrozen) {
				if (!quizLogic.isFinished()) {
					clearAnswers();
					nextQuestion();
					screenFrozen = false;
				}
			}
		}
	}

}
