/*
 * A screen drives it by alternating loadNextQuestion, which sets the question and its choices,
 * with answerCorrectly. answeredCount both counts scored questions and, modulo the phrase count,
 * picks the next phrase from the list shuffled once in the constructor. Both paths call finish
 * when the count reaches maxQuestions, and finished is what callers check.
 */
package simply.learn.logic;

import android.content.Context;
import android.os.Bundle;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import simply.learn.french.R;
import simply.learn.logic.realm.QuizStatistics;
import simply.learn.logic.tracking.TrackerProvider;
import simply.learn.model.Phrase;
import simply.learn.model.PhraseCache;
import simply.learn.model.QuizCategoryType;
import simply.learn.view.QuizResultListener;

/**
 * The rules of a quiz over one category: maxQuestions questions, each with five different choices
 * of which one is right. A question not answered right counts as wrong when the next one loads.
 * After the last answer the result is saved and the screen is told.
 */
public class QuizController {
	static final int CHOICE_COUNT = 5;

	private final Context context;
	private final QuizResultListener listener;
	private final TrackerProvider trackerProvider;
	private final QuizStatistics statistics;
	private final QuizCategoryType category;
	private final int maxQuestions;
	private final List<Phrase> phrases;
	private Phrase currentQuestion;
	private List<Phrase> choices;
	/**
	 * Starts true so the very first loadNextQuestion counts nothing as missed.
	 */
	private boolean answered = true;
	private boolean finished;
	private int answeredCount;
	private int goodScore;

	public QuizController(Context context, QuizResultListener listener, TrackerProvider trackerProvider,
						  QuizStatistics statistics, Realm realm, QuizCategoryType category, int maxQuestions,
						  PhraseCache cache) {
		this.context = context;
		this.listener = listener;
		this.trackerProvider = trackerProvider;
		this.statistics = statistics;
		this.category = category;
		this.maxQuestions = maxQuestions;
		this.phrases = cache.getPhrases(category, context);
		// Shuffled once per quiz, so after this the question order depends only on answeredCount.
		Collections.shuffle(phrases);
	}

	/**
	 * Counts an unanswered question as wrong and ends the quiz after the last one; else moves to
	 * the next question.
	 */
	public void loadNextQuestion() {
		if (!answered) {
			answeredCount++;
			answered = true;
			if (answeredCount >= maxQuestions) {
				finish();
				return;
			}
		}
		// Wraps around when maxQuestions exceeds the phrase count: with 8 phrases, the tenth
		// question (answeredCount 9) reuses phrase 1.
		currentQuestion = phrases.get(answeredCount % phrases.size());
		List<Phrase> others = new ArrayList<>(phrases);
		// Phrase keeps Object equality, so this removes that very instance and keeps it out of the
		// distractors.
		others.remove(currentQuestion);
		Collections.shuffle(others);
		// Takes the first four shuffled others, so the category needs at least five phrases or
		// subList throws IndexOutOfBoundsException.
		choices = new ArrayList<>(others.subList(0, CHOICE_COUNT - 1));
		choices.add(currentQuestion);
		Collections.shuffle(choices);
		answered = false;
	}

	/**
	 * True when this was the last question and the quiz is over.
	 */
	public boolean answerCorrectly() {
		goodScore++;
		answeredCount++;
		answered = true;
		if (answeredCount >= maxQuestions) {
			finish();
		}
		return finished;
	}

	private void finish() {
		finished = true;
		statistics.recordAnswer(category, goodScore);
		Bundle bundle = new Bundle();
		bundle.putString("category", category.getTitle(context));
		bundle.putInt("correct_answers", goodScore);
		trackerProvider.getEventTracker().trackEvent("quiz_finished", bundle);
		// The footer is shown only when the listener reports that it did not show the master badge
		// instead; with 7 right of 10, quiz_result is filled with 7 and 10.
		if (!listener.showMasterBadge()) {
			listener.showFooterDialog(String.format(context.getString(R.string.quiz_result), goodScore, maxQuestions));
		}
	}

	public boolean isFinished() {
		return finished;
	}

	public Phrase getCurrentQuestion() {
		return currentQuestion;
	}

	public List<Phrase> getChoices() {
		return choices;
	}

	public int getGoodScore() {
		return goodScore;
	}

	public int getAnsweredCount() {
		return answeredCount;
	}
}
