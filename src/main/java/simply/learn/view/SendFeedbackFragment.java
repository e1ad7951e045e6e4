/*
 * Builds the report form: it loads the stored screenshot into the preview. On send, it hands the
 * typed message and the capture to EmailSender.
 */
package simply.learn.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import simply.learn.french.R;
import simply.learn.logic.EmailSender;
import simply.learn.logic.ScreenshotCapture;

/**
 * "Report a problem": a message and the screenshot taken when feedback was opened, sent by e-mail.
 */
public class SendFeedbackFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.feedback_form, container, false);
		final EditText message = (EditText) view.findViewById(R.id.feedback_message);
		// The same instance is used for the preview and then passed to the sender.
		final ScreenshotCapture screenshotCapture = new ScreenshotCapture();
		((ImageView) view.findViewById(R.id.feedback_screenshot))
				.setImageBitmap(screenshotCapture.loadScreenshot(getActivity()));
		view.findViewById(R.id.feedback_send).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The text is read when Send is tapped, not when the form opens.
				new EmailSender(getActivity()).send(message.getText().toString(), screenshotCapture);
			}
		});
		return view;
	}
}
