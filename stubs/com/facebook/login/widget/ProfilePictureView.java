// Stand-in for the Facebook SDK's ProfilePictureView: a plain image view that only keeps the
// profile id (no picture is downloaded).
package com.facebook.login.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Extends ImageView rather than the SDK's FrameLayout, and setProfileId loads no picture.
 */
public class ProfilePictureView extends ImageView {
    private String profileId;

    public ProfilePictureView(Context context) {
        super(context);
    }

    public ProfilePictureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProfilePictureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setProfileId(String profileId) {
        this.profileId = profileId;
    }

    public String getProfileId() {
        return profileId;
    }
}
