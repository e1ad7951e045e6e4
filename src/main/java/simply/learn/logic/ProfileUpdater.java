/*
 * Fills a profile header from the Facebook SDK's current profile: init attaches the views, then
 * update re-reads Profile.getCurrentProfile() on every call, so each later call shows whoever is
 * signed in now.
 */
package simply.learn.logic;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.Profile;
import com.facebook.login.widget.ProfilePictureView;

import simply.learn.french.R;

/**
 * Shows the signed-in Facebook user's name and picture in the profile header of a screen.
 */
public class ProfileUpdater {
	ProfilePictureView profilePictureView;
	TextView profileName;
	View profileNameLayout;
	View profileChevron;
	private Activity activity;

	public ProfileUpdater(Activity activity) {
		this.activity = activity;
	}

	/**
	 * Needs the screen's content view, which holds the profile header.
	 */
	public void init() {
		ButterKnife.bind(this, activity);
		update();
	}

	public void update() {
		Profile profile = Profile.getCurrentProfile();
		// A null profile means nobody is signed in, and both branches set both views, so no
		// earlier user's name or picture is left behind.
		if (profile != null) {
			profileName.setText(profile.getName());
			profilePictureView.setProfileId(profile.getId());
		} else {
			profileName.setText(R.string.not_signed_in);
			profilePictureView.setProfileId(null);
		}
	}

	/**
	 * A sign-in returns here; the header then shows the new user.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		update();
	}
}
