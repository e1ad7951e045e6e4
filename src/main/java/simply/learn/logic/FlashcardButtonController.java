/*
 * Each bind call replaces the shared lesson and button fields, so one controller serves one card
 * at a time. The click listener reads the lesson field when the button is clicked, not when it is
 * bound. A button bound earlier therefore plays whichever lesson was bound last.
 */
package simply.learn.logic;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import simply.learn.model.Lesson;

/**
 * Shows or hides the flashcard audio button on the front and back
 * of the flashcard, depending on the flashcard type.
 */
public class FlashcardButtonController {

    private Button button;
    private AppPreferences appPreferences;
    private SoundPlayer audioPlayer;
    private Lesson lesson;

    public FlashcardButtonController(Context context) {
        audioPlayer = new SoundPlayer(context);
        appPreferences = new AppPreferences(context);
    }

    public void bindFrontButton(Button button, Lesson lesson) {
        this.lesson = lesson;
        // For types 5, 1 and 2 the front shows the translation, so the audio button is hidden
        // there and shown on the back. For types 3, 4 and 6 it is the other way round.
        updateButton(button, !appPreferences.hasValidFlashcardType());
    }

    public void bindBackButton(Button button, Lesson lesson) {
        this.lesson = lesson;
        updateButton(button, appPreferences.hasValidFlashcardType());
    }

    private void updateButton(Button button, boolean show) {
        this.button = button;
        // A null button is stored but nothing else happens.
        if (this.button != null) {
            if (show) {
                showButton();
            } else {
                hideButton();
            }
        }
    }

    private void showButton() {
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                audioPlayer.play(lesson.getPhrase());
            }
        });
    }

    private void hideButton() {
        button.setVisibility(View.GONE);
    }

}
