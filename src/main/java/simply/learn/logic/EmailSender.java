/*
 * Opens a chooser to send a support email containing the user's message, device details and an
 * attached screenshot. send stores the message and the screenshot source, then builds one
 * ACTION_SEND intent step by step. Each helper writes into the shared intent field, so
 * createIntent must run first and startChooser last.
 */
package simply.learn.logic;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.util.Log;

import java.util.Locale;

import simply.learn.french.R;
import simply.learn.logic.language.DeviceName;

public class EmailSender
{
	private Context context;
	private String body;
	private Intent intent;
	private ScreenshotCapture attachment;

	public EmailSender(Context context)
	{
		this.context = context;
	}

	@SuppressLint("StringFormatInvalid")
	public void send(String message, ScreenshotCapture screenshotCapture)
	{
		this.body = message;
		this.attachment = screenshotCapture;

		createIntent();
		setMimeType();
		putRecipients();
		putSubject();
		putBody();
		attachFile();
		startChooser();
	}

	private void createIntent()
	{
		this.intent = new Intent(Intent.ACTION_SEND);
	}

	private void setMimeType()
	{
		// The message/rfc822 type limits the chooser to apps that handle email.
		intent.setType("message/rfc822");
	}

	private void putRecipients()
	{
		intent.putExtra(Intent.EXTRA_EMAIL, new String[] {context.getString(R.string.email)});
	}

	private void putSubject()
	{
		intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name) + " " + context.getString(R.string.support));
	}

	private void putBody()
	{
		// The email_body string resource is a format template. It is filled, in order, with the
		// fixed values 14 and "2.1.1", the SDK level, the OS release, the device name, and the
		// default locale's language and country codes.
		String deviceString = String.format(context.getString(R.string.email_body),
			Integer.toString(14),
			"2.1.1",
			Integer.toString(Build.VERSION.SDK_INT),
			Build.VERSION.RELEASE,
			new DeviceName().getDeviceName(),
			Locale.getDefault()
				.getLanguage(),
			Locale.getDefault()
				.getCountry());

		// Device details follow the user's text after three line breaks.
		intent.putExtra(Intent.EXTRA_TEXT, body + "\n\n\n" + deviceString);
	}

	private void attachFile()
	{
		// The screenshot is shared as a content Uri under the "simply.learn.french.fileprovider"
		// authority. getUriForFile throws if that authority or the file's directory is not set up
		// for the provider.
		Uri file = FileProvider.getUriForFile(context, "simply.learn.french.fileprovider", this.attachment.getScreenshotFile(context));
		Log.d("EmailSender", "Sharing uri for file " + file);
		intent.putExtra(Intent.EXTRA_STREAM, file);
		// Without this read grant, the receiving mail app could not open the content Uri.
		intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
	}

	private void startChooser()
	{
		context.startActivity(Intent.createChooser(intent, context.getString(R.string.send_email_intent)));
	}
}
