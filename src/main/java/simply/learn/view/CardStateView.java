/*
 * Wraps one card view and toggles it between VISIBLE and GONE; when GONE, the card also takes up
 * no layout space.
 */
package simply.learn.view;

import android.view.View;

/**
 * Shows or hides one card of the flashcard screen.
 */
public class CardStateView {
	private final View card;

	public CardStateView(View card) {
		this.card = card;
	}

	public void show() {
		card.setVisibility(View.VISIBLE);
	}

	public void hide() {
		card.setVisibility(View.GONE);
	}

	/**
	 * The user closed the card.
	 */
	public void dismiss() {
		hide();
	}
}
