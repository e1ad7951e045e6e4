/*
 * Handles a tap on a wrong quiz choice. It checks both the chosen and the correct radio button and
 * paints their frames red and green. It then asks the QuizResultListener to freeze the screen so
 * the result stays visible. The frames are views separate from the buttons; in PhraseListTest they
 * are the buttons' parent views.
 */
package simply.learn.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatRadioButton;
import android.view.View;

import simply.learn.french.R;

/**
 * A tap on a wrong answer: marks it wrong, shows the right one and freezes the quiz until the next
 * tap.
 */
public class WrongAnswerClickListener implements View.OnClickListener {
	private final Context context;
	private final QuizResultListener listener;
	private final AppCompatRadioButton correctButton;
	private final AppCompatRadioButton chosenButton;
	private final View correctFrame;
	private final View chosenFrame;

	public WrongAnswerClickListener(Context context, QuizResultListener listener,
									AppCompatRadioButton correctButton, AppCompatRadioButton chosenButton,
									View correctFrame, View chosenFrame) {
		this.context = context;
		this.listener = listener;
		this.correctButton = correctButton;
		this.chosenButton = chosenButton;
		this.correctFrame = correctFrame;
		this.chosenFrame = chosenFrame;
	}

	@Override
	public void onClick(View view) {
		chosenButton.setChecked(true);
		chosenFrame.setBackgroundColor(ContextCompat.getColor(context, R.color.red100));
		// Both buttons end up checked at the same time, and that pair of checks is what marks the
		// answer on screen.
		correctButton.setChecked(true);
		correctFrame.setBackgroundColor(ContextCompat.getColor(context, R.color.green100));
		listener.freezeScreen();
	}
}
