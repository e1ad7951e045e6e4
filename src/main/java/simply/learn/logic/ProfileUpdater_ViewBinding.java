/*
 * Fills ProfileUpdater's four view fields from a source view and clears them on unbind. The
 * picture and name are required: findRequiredViewAsType throws if either is missing or has the
 * wrong type. The name layout and chevron use plain findViewById, so they may end up null.
 */
package simply.learn.logic;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.login.widget.ProfilePictureView;

import simply.learn.french.R;

public class ProfileUpdater_ViewBinding implements Unbinder {
  private ProfileUpdater target;

  public ProfileUpdater_ViewBinding(ProfileUpdater target, View source) {
    this.target = target;

    target.profilePictureView = Utils.findRequiredViewAsType(source, R.id.profilePicture, "field 'profilePictureView'", ProfilePictureView.class);
    target.profileName = Utils.findRequiredViewAsType(source, R.id.facebook_login_name, "field 'profileName'", TextView.class);
    target.profileNameLayout = source.findViewById(R.id.profile_name_layout);
    target.profileChevron = source.findViewById(R.id.profile_chevron);
  }

  @Override
  public void unbind() {
    ProfileUpdater target = this.target;
    // A second unbind throws. The target is cleared before its fields, so a repeated call cannot
    // reach them.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.profilePictureView = null;
    target.profileName = null;
    target.profileNameLayout = null;
    target.profileChevron = null;
  }
}
