/*
 * Maps a tapped drawer row back to its DrawerItem. Depending on the row, it opens the matching
 * screen, starts sharing or a purchase, or shows the about dialog, using the objects the drawer
 * passes in.
 */
package simply.learn.view;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import simply.learn.logic.FeedbackHelper;
import simply.learn.logic.ShareController;
import simply.learn.logic.billing.BillingManager;
import simply.learn.logic.language.DialogFactory;

/**
 * Starts what a drawer row names.
 */
class DrawerItemClickListener implements AdapterView.OnItemClickListener {
	private final Activity activity;
	private final ShareController shareController;
	private final BillingManager billing;
	private final FeedbackHelper feedbackHelper;

	DrawerItemClickListener(Activity activity, ShareController shareController, BillingManager billing) {
		this.activity = activity;
		this.shareController = shareController;
		this.billing = billing;
		// Built once per listener and reused for every feedback tap.
		this.feedbackHelper = new FeedbackHelper(activity);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The position is the row index; a position beyond the seven constants throws
		// ArrayIndexOutOfBoundsException.
		switch (DrawerItem.values()[position]) {
			case SEARCH:
				activity.startActivity(new Intent(activity, SearchResultsActivity.class));
				break;
			case PROFILE:
				activity.startActivity(new Intent(activity, ProfileActivity.class));
				break;
			case OTHER_LANGUAGES:
				activity.startActivity(new Intent(activity, OtherAppsActivity.class));
				break;
			case FEEDBACK:
				feedbackHelper.openFeedbackScreen();
				break;
			case SHARE:
				// Sharing and purchasing go through the drawer owner's controller and billing
				// manager, not through new instances.
				shareController.share();
				break;
			case UPGRADE:
				billing.purchasePremium();
				break;
			case ABOUT:
				DialogFactory.createAboutDialog(activity).show();
				break;
		}
	}
}
