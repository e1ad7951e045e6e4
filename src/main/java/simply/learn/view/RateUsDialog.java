/*
 * Alert dialog fragment whose positive button hands the host activity to AppRater.rateApp.
 */
package simply.learn.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

import simply.learn.french.R;
import simply.learn.logic.AppRater;

/**
 * The rating prompt of the new experiment variant: rate the app, or no thanks.
 */
public class RateUsDialog extends DialogFragment {

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// The title and the positive button share the rateit string. No thanks has a null
		// listener, so it only dismisses the dialog.
		return new AlertDialog.Builder(getActivity())
				.setTitle(R.string.rateit)
				.setMessage(R.string.ratePopup)
				.setPositiveButton(R.string.rateit, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						AppRater.rateApp(getActivity());
					}
				})
				.setNegativeButton(R.string.noThanks, null)
				.create();
	}
}
