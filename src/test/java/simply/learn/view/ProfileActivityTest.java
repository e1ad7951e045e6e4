/*
 * Drives the profile screen under Robolectric by opening it from the start tabs' drawer and
 * checking the badge cells, the dialog each cell opens and the signed-in user shown. The
 * tapDrawerRow and text helpers are package-level and static, because ShareControllerTest and
 * SendFeedbackActivityTest call them too.
 */
package simply.learn.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.Profile;
import com.facebook.login.widget.ProfilePictureView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import simply.learn.TestApp;
import simply.learn.french.R;
import simply.learn.logic.BadgePreferences;

@RunWith(RobolectricTestRunner.class)
public class ProfileActivityTest {

    @Before
    public void setUp() {
        // Runs before each test, so every test begins from the state TestApp.newProcess sets up.
        TestApp.newProcess();
    }

    static void tapDrawerRow(Activity start, DrawerItem item) {
        // The row is clicked at the item's ordinal, so the DrawerItem constants must be in the
        // drawer's row order. The idle afterwards lets the work the click posted run before the
        // caller looks for a started activity.
        shadowOf((ListView) start.findViewById(R.id.left_drawer)).performItemClick(item.ordinal());
        TestApp.idle();
    }

    static String text(Dialog dialog, int id) {
        // Reads a dialog's view as a string. A missing id gives a null view and a
        // NullPointerException, and a view that is not a TextView fails the cast.
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** J11: drawer → profile: badges earned or not, each opening its dialog; the signed-in user. */
    @Test
    public void profileShowsBadgesAndSignedInUser() {
        StartTabActivity start = TestApp.start();
        // Only SOCIAL_MASTER is marked before the screen opens, so the second cell shows its
        // earned drawable and the first cell shows badge_unearned.
        new BadgePreferences(start).markBadgeSeen("SOCIAL_MASTER");
        tapDrawerRow(start, DrawerItem.PROFILE);
        ProfileActivity profile = (ProfileActivity) TestApp.next(start);
        TextView name = profile.findViewById(R.id.facebook_login_name);
        // No profile is set yet, so the name row shows the not-signed-in text.
        assertEquals("Not signed in", name.getText().toString());

        GridView grid = profile.findViewById(R.id.badges_gridview);
        assertEquals(2, grid.getChildCount());
        Button quizMaster = (Button) grid.getChildAt(0), socialMaster = (Button) grid.getChildAt(1);
        // Index 1 of getCompoundDrawables is the top drawable, and the shadow reports the resource
        // it was created from.
        assertEquals(R.drawable.badge_unearned, shadowOf(quizMaster.getCompoundDrawables()[1]).getCreatedFromResId());
        assertEquals(R.drawable.badge_social_master, shadowOf(socialMaster.getCompoundDrawables()[1]).getCreatedFromResId());
        quizMaster.performClick();
        // An unearned badge opens a plain dialog whose message is that badge's requirement.
        assertEquals("Answer 50 quiz questions right.", text(ShadowDialog.getLatestDialog(), android.R.id.message));
        socialMaster.performClick();
        AlertDialog earned = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Social master", text(earned, R.id.alertTitle));
        // The earned badge's negative button starts a share chooser for result, which becomes
        // visible only after the looper idles.
        earned.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        TestApp.idle();
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(profile).getNextStartedActivityForResult().intent.getAction());

        // A current profile is set first, and then an activity result is delivered; together they
        // must refresh the name and picture views already on screen.
        Profile.setCurrentProfile(new Profile("42", "Marie Curie"));
        shadowOf(profile).callOnActivityResult(1, Activity.RESULT_OK, null);
        assertEquals("Marie Curie", name.getText().toString());
        assertEquals("42", ((ProfilePictureView) profile.findViewById(R.id.profilePicture)).getProfileId());
    }
}
