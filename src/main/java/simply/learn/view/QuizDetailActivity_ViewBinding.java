/*
 * Adds bindings for the quizFrame and innerScrollView views by id on top of the toolbar binding;
 * unbind is inherited, so it clears only the toolbar field.
 */
package simply.learn.view;

import android.view.View;

import butterknife.internal.Utils;

import simply.learn.french.R;

public class QuizDetailActivity_ViewBinding extends CustomActionBarActivity_ViewBinding {
  private QuizDetailActivity target;

  public QuizDetailActivity_ViewBinding(QuizDetailActivity target, View source) {
    super(target, source);
    this.target = target;

	target.quizFrame = Utils.findRequiredView(source, R.id.quiz_frame, "field 'quizFrame'");
	target.innerScrollView = Utils.findRequiredView(source, R.id.center_layout, "field 'innerScrollView'");
  }
}
