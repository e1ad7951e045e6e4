/*
 * As soon as it is constructed, it starts a single read of the Firebase database root and fills
 * faqs from the children of "faq". openFeedbackScreen saves a screenshot of the activity's root
 * view, then starts SendFeedbackActivity with the list as a parcelable extra. The read is
 * asynchronous, so the screen receives whatever the list holds at that moment. The list is empty
 * until onDataChange has run.
 */
package simply.learn.logic;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;

import simply.learn.model.Faq;
import simply.learn.view.SendFeedbackActivity;

/**
 * Loads the FAQs from Firebase and opens the Feedback activity.
 */
public class FeedbackHelper {

    private Context context;
    private ScreenshotCapture screenshotCapture;
    private ArrayList<Faq> faqs = new ArrayList<>();

    public FeedbackHelper(Activity activity) {
        this.context = activity;
        // getRootView on the content frame reaches the window's top view, so the screenshot covers
        // the whole window.
        screenshotCapture = new ScreenshotCapture(activity.findViewById(android.R.id.content).getRootView());
        loadFaqs();
    }

    public void openFeedbackScreen() {
        // The screenshot is written to a file before the activity starts, so SendFeedbackActivity
        // can load it from there.
        screenshotCapture.saveScreenshot(context);
        Intent intent = new Intent(context, SendFeedbackActivity.class);
        intent.putParcelableArrayListExtra("faqs", faqs);
        context.startActivity(intent);
    }

    private void loadFaqs() {
        FirebaseDatabase database = FirebaseDatabase.getInstance();

        // Reads the whole database root once rather than only "faq", and receives no later
        // updates.
        database.getReference().addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // Rebuild the FAQ list from the "faq" child
                faqs.clear();

                for (DataSnapshot postSnapshot : dataSnapshot.child("faq").getChildren()) {
                    Faq faq = postSnapshot.getValue(Faq.class);
                    faqs.add(faq);
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                // On failure the error is only logged and faqs stays as it was.
                Log.d("FaqFragment", "Database error: " + databaseError.getMessage());
            }
        });
    }

}
