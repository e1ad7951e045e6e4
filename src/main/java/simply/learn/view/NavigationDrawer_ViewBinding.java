/*
 * Binds NavigationDrawer's leftDrawer field to the ListView with id left_drawer, and clears it
 * again on unbind.
 */
package simply.learn.view;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import simply.learn.french.R;

public class NavigationDrawer_ViewBinding implements Unbinder {
  private NavigationDrawer target;

  public NavigationDrawer_ViewBinding(NavigationDrawer target, View source) {
    this.target = target;

	target.leftDrawer = Utils.findRequiredViewAsType(source, R.id.left_drawer, "field 'leftDrawer'", ListView.class);
  }

  @Override
  public void unbind() {
    NavigationDrawer target = this.target;
    // Clearing target before touching the field makes a second unbind fail fast with
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftDrawer = null;
  }
}
