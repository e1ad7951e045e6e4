/*
 * Follows the feedback screen opened from the start tabs' drawer. The pager's second page lists
 * the FAQ entries, and its first page holds a screenshot preview, a message field and a send
 * button. Sending starts a chooser that wraps a mail intent. The test checks the recipient, the
 * subject, the start of the body and the file-provider URI of the screenshot, then decodes the
 * JPEG saved under the files directory.
 */
package simply.learn.view;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import simply.learn.TestApp;
import simply.learn.french.R;

@RunWith(RobolectricTestRunner.class)
public class SendFeedbackActivityTest {

    @Before
    public void setUp() {
        TestApp.newProcess();
    }

    /** J13: drawer → feedback: the FAQ tab lists the database's FAQs; send mails message and screenshot. */
    @Test
    public void feedbackListsFaqsAndMailsMessageWithScreenshot() {
        StartTabActivity start = TestApp.start();
        ProfileActivityTest.tapDrawerRow(start, DrawerItem.FEEDBACK);
        SendFeedbackActivity feedback = (SendFeedbackActivity) TestApp.next(start);
        ViewPager pager = feedback.findViewById(R.id.view_pager);
        // Page 1 is the FAQ tab. The idle lets the pager build that page before its list is looked
        // up.
        pager.setCurrentItem(1);
        TestApp.idle();
        ExpandableListAdapter faqs = ((ExpandableListView) feedback.findViewById(R.id.faq_list)).getExpandableListAdapter();
        assertEquals(3, faqs.getGroupCount());
        // Each group prints as a map with a question key, so the first FAQ is compared through
        // toString.
        assertEquals("{question=How do I open the premium tracks?}", faqs.getGroup(0).toString());

        pager.setCurrentItem(0);
        TestApp.idle();
        // The screenshot preview must already be filled when the message page shows.
        assertTrue(((ImageView) feedback.findViewById(R.id.feedback_screenshot)).getDrawable() != null);
        ((EditText) feedback.findViewById(R.id.feedback_message)).setText("The quiz froze.");
        feedback.findViewById(R.id.feedback_send).performClick();
        Intent chooser = shadowOf(feedback).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertArrayEquals(new String[] {"support@example.org"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("Learn French Support", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        // The body begins with the typed message, a line break and two blank lines, followed by
        // the build details.
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).startsWith("The quiz froze.\n\n\nBuild: 14"));
        assertEquals("content://simply.learn.french.fileprovider/feedback/feedback_screenshot.jpg",
                mail.getParcelableExtra(Intent.EXTRA_STREAM).toString());
        Bitmap saved = BitmapFactory.decodeFile(feedback.getFilesDir() + "/feedback/feedback_screenshot.jpg");
        // The corner pixel and the centre pixel differ, which shows the saved screenshot is not a
        // single flat colour.
        assertNotEquals(saved.getPixel(0, 0), saved.getPixel(saved.getWidth() / 2, saved.getHeight() / 2));
    }
}
