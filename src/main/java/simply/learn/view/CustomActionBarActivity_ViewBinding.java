/*
 * Binds the activity's toolbar field to the Toolbar with id toolxbar in the source view, and sets
 * the field back to null on unbind.
 */
package simply.learn.view;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import simply.learn.french.R;

public class CustomActionBarActivity_ViewBinding implements Unbinder {
  private CustomActionBarActivity target;

  public CustomActionBarActivity_ViewBinding(CustomActionBarActivity target, View source) {
    this.target = target;

	target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolxbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    CustomActionBarActivity target = this.target;
    // Because target is cleared on the first unbind, a second call throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}
