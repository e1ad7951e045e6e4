/*
 * Connects SelectLanguageActivity's view fields to the inflated layout and clears them again
 * through ButterKnife's Unbinder contract.
 */
package simply.learn.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import simply.learn.french.R;

public class SelectLanguageActivity_ViewBinding implements Unbinder {
  private SelectLanguageActivity target;

  /**
   * Looks each field up in source by id with its expected class. ButterKnife's lookup throws,
   * naming the quoted field description, when a view is missing or of another type, so every field
   * is non-null after construction.
   */
  public SelectLanguageActivity_ViewBinding(SelectLanguageActivity target, View source) {
    this.target = target;

    target.nativeLanguageView = Utils.findRequiredViewAsType(source, R.id.linear_body_native_language, "field 'nativeLanguageView'", LinearLayout.class);
    target.courseLanguageView = Utils.findRequiredViewAsType(source, R.id.linear_body_course_language, "field 'courseLanguageView'", LinearLayout.class);
    target.btnDownload = Utils.findRequiredViewAsType(source, R.id.btnStartDownload, "field 'btnDownload'", Button.class);
    target.nativeLanguageViewImage = Utils.findRequiredViewAsType(source, R.id.native_select_language_image, "field 'nativeLanguageViewImage'", ImageView.class);
    target.courseLanguageViewImage = Utils.findRequiredViewAsType(source, R.id.course_select_language_image, "field 'courseLanguageViewImage'", ImageView.class);
    target.nativeLanguageViewText = Utils.findRequiredViewAsType(source, R.id.txt_native_select_language_title, "field 'nativeLanguageViewText'", TextView.class);
    target.courseLanguageViewText = Utils.findRequiredViewAsType(source, R.id.txt_select_learning_language_title, "field 'courseLanguageViewText'", TextView.class);
    target.txtChooseCourseTitle = Utils.findRequiredViewAsType(source, R.id.txt_choose_course_title, "field 'txtChooseCourseTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    SelectLanguageActivity target = this.target;
    // A second call finds target already null and throws, so unbind can succeed only once; the
    // reference is dropped before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nativeLanguageView = null;
    target.courseLanguageView = null;
    target.btnDownload = null;
    target.nativeLanguageViewImage = null;
    target.courseLanguageViewImage = null;
    target.nativeLanguageViewText = null;
    target.courseLanguageViewText = null;
    target.txtChooseCourseTitle = null;
  }
}
