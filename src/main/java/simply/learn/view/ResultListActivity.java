/*
 * Base for screens that list phrases. onCreate runs in a fixed order: the restart check, the
 * layout, the toolbar and the category from the intent come first. Then the subclass's loadPhrases
 * runs, followed by the adapter, the list listeners and the quiz button. Taps look up the phrases
 * field by position, so it must match what the adapter shows.
 */
package simply.learn.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.List;

import simply.learn.french.R;
import simply.learn.logic.AppPreferences;
import simply.learn.logic.AppRestarter;
import simply.learn.logic.SoundPlayer;
import simply.learn.logic.language.DialogFactory;
import simply.learn.model.Phrase;
import simply.learn.model.QuizCategoryType;

/**
 * A list of phrases: a tap plays the phrase, a long press offers to copy it. With a category the
 * screen also offers its quiz.
 */
public abstract class ResultListActivity extends CustomActionBarActivity {

	/**
	 * A quiz needs five different answers.
	 */
	static final int MIN_QUIZ_PHRASES = 5;

	protected QuizCategoryType category;
	protected List<Phrase> phrases;
	protected PhraseListAdapter adapter;
	private SoundPlayer soundPlayer;

	/**
	 * Must assign phrases. It runs before the adapter exists, and a null list would fail both in
	 * the adapter and in startQuiz.
	 */
	abstract void loadPhrases();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// When restartIfNeeded returns true, the screen is left unbuilt.
		if (AppRestarter.restartIfNeeded(this)) { return; }
		setContentView(R.layout.result_list);
		setupActionBar();
		soundPlayer = new SoundPlayer(this);
		// Null when the intent has no CATEGORY extra, which hides the quiz button.
		category = (QuizCategoryType) getIntent().getSerializableExtra("CATEGORY");
		loadPhrases();
		adapter = new PhraseListAdapter(this, new AppPreferences(this));
		adapter.setPhrases(phrases);
		displayResults(adapter);
		setupQuizButton();
	}

	protected void displayResults(PhraseListAdapter adapter) {
		ListView list = (ListView) findViewById(R.id.phrase_list);
		list.setAdapter(adapter);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The preference is read on each tap, so a settings change applies without
				// reopening the list.
				if (new AppPreferences(ResultListActivity.this).isPlaySoundEnabled()) {
					soundPlayer.play(phrases.get(position));
				}
			}
		});
		list.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
				DialogFactory.createCopyDialog(ResultListActivity.this, phrases.get(position)).show();
				// Returning true consumes the long press, so the short-tap sound does not also
				// play.
				return true;
			}
		});
	}

	private void setupQuizButton() {
		View quizButton = findViewById(R.id.quiz_button);
		if (category == null) {
			quizButton.setVisibility(View.GONE);
			return;
		}
		quizButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				startQuiz();
			}
		});
	}

	private void startQuiz() {
		// Example: four phrases show the not-enough dialog, while five start the quiz.
		if (phrases.size() < MIN_QUIZ_PHRASES) {
			DialogFactory.createNotEnoughPhrasesDialog(this).show();
			return;
		}
		Intent intent = new Intent(this, QuizDetailActivity.class);
		intent.putExtra("CATEGORY", category);
		startActivity(intent);
	}
}
