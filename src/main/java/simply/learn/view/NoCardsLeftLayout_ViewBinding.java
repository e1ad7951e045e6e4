/*
 * Binds a NoCardsLeftLayout's two LinearLayout fields to the views with ids cards_left and
 * no_cards_left in the source view, and sets both to null on unbind. A second unbind throws
 * IllegalStateException, because target has already been cleared.
 */
package simply.learn.view;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import simply.learn.french.R;

public class NoCardsLeftLayout_ViewBinding implements Unbinder {
  private NoCardsLeftLayout target;

  public NoCardsLeftLayout_ViewBinding(NoCardsLeftLayout target, View source) {
    this.target = target;

	target.cardsLeftLinearLayout = Utils.findRequiredViewAsType(source, R.id.cards_left, "field 'cardsLeftLinearLayout'", LinearLayout.class);
	target.noCardsLeftLinearLayout = Utils.findRequiredViewAsType(source, R.id.no_cards_left, "field 'noCardsLeftLinearLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    NoCardsLeftLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardsLeftLinearLayout = null;
    target.noCardsLeftLinearLayout = null;
  }
}
