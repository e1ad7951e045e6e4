/*
 * Shares a link to the app's store page on Facebook and awards the SOCIAL_MASTER badge when a
 * share succeeds. share sets the quote text and requests a POST_STATUS_UPDATE action.
 * setPendingAction runs that action at once if there is an access token or link sharing is
 * possible. performShare then uses the share dialog or ShareApi, or leaves the action pending. A
 * ProfileTracker retries a pending action when the Facebook profile changes. The pending action
 * survives activity recreation through saved instance state, so the owning activity must forward
 * onActivityResult, onSaveInstanceState and onDestroy.
 */
package simply.learn.logic;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.facebook.AccessToken;
import com.facebook.Profile;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;

import simply.learn.french.R;
import simply.learn.logic.tracking.TrackerProvider;
import simply.learn.model.Badge;

public class ShareController
{
	/**
	 * Only one deferred action can wait at a time; NONE means nothing is waiting.
	 */
	private enum PendingAction
	{
		NONE, POST_STATUS_UPDATE
	}

	private ShareDialog shareDialog;
	private Activity activity;
	private final String pendingActionKey = "PendingAction";
	private PendingAction pendingAction = PendingAction.NONE;
	private com.facebook.ProfileTracker profileTracker;
	private boolean canShareLink;
	private com.facebook.CallbackManager callbackManager;
	private TrackerProvider trackerProvider;
	private String shareMessage;
	/**
	 * The same callback handles both dialog shares and direct ShareApi shares.
	 */
	private com.facebook.FacebookCallback<Sharer.Result> callback = new com.facebook.FacebookCallback<Sharer.Result>()
	{
		@Override
		public void onSuccess(Sharer.Result result)
		{
			Log.d("HelloFacebook", "Success!");

			// Passes this controller to the badge award along with the activity and tracker
			// provider.
			Badge.SOCIAL_MASTER.award(activity, ShareController.this, trackerProvider);
		}

		@Override
		public void onCancel()
		{
			Log.d("HelloFacebook", "Cancelled");
		}

		@Override
		public void onError(com.facebook.FacebookException error)
		{
			Log.d("HelloFacebook", String.format("Error: %s", error.toString()));
			String title = "Error";
			String alertMessage = error.getMessage();
			// Shows the SDK's error message in an alert whose OK button only dismisses it.
			showAlert(title, alertMessage);
		}

		private void showAlert(String title, String message)
		{
			new AlertDialog.Builder(activity).setTitle(title)
				.setMessage(message)
				.setPositiveButton(R.string.ok, null)
				.show();
		}
	};

	public ShareController(Activity activity, Bundle instanceState, TrackerProvider trackerProvider)
	{
		this.activity = activity;
		this.shareDialog = new ShareDialog(activity);
		this.callbackManager = com.facebook.CallbackManager.Factory.create();
		this.trackerProvider = trackerProvider;
		// Dialog results reach the callback only after onActivityResult passes them to this
		// callbackManager.
		shareDialog.registerCallback(callbackManager, callback);

		// The Facebook SDK's ProfileTracker starts tracking when it is created. Each profile
		// change runs any pending action once.
		this.profileTracker = new com.facebook.ProfileTracker()
		{
			@Override
			protected void onCurrentProfileChanged(Profile oldProfile, Profile currentProfile)
			{
				ShareController.this.handlePendingAction();
			}
		};

		if (instanceState != null)
		{
			// The bundle must hold a name written by onSaveInstanceState; valueOf fails on a
			// missing or unknown name.
			pendingAction = PendingAction.valueOf(instanceState.getString(pendingActionKey));
		}

		// Checked only once, at construction.
		this.canShareLink = ShareDialog.canShow(ShareLinkContent.class);
		// The default message fills the facebook_share template with the app name. share()
		// rebuilds it, and share(String) replaces it.
		shareMessage = buildShareMessage();
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		callbackManager.onActivityResult(requestCode, resultCode, data);
	}

	public void onDestroy()
	{
		profileTracker.stopTracking();
	}

	public void onSaveInstanceState(Bundle outState)
	{
		outState.putString(pendingActionKey, pendingAction.name());
	}

	/**
	 * Takes the first path that works: the share dialog when link content can be shown, otherwise
	 * the direct ShareApi when a profile exists and the token has publish_actions. Failing both,
	 * it stores the action for the profile tracker to retry.
	 */
	private void performShare()
	{
		Profile profile = Profile.getCurrentProfile();
		ShareLinkContent content = new ShareLinkContent.Builder().setContentTitle(activity.getString(R.string.app_name))
			.setQuote(shareMessage)
			.setContentUrl(StoreLinks.getStoreUri(activity))
			.build();

		if (canShareLink)
		{
			shareDialog.show(content);
		}
		else if (profile != null && hasPublishPermission())
		{
			com.facebook.share.ShareApi.share(content, callback);
		}
		else
		{
			pendingAction = PendingAction.POST_STATUS_UPDATE;
		}
	}

	private void handlePendingAction()
	{
		PendingAction previouslyPendingAction = pendingAction;
		// The action is cleared before it runs, so performShare can set it again if it still
		// cannot share. A finished share is never repeated on a later profile change.
		pendingAction = PendingAction.NONE;

		switch (previouslyPendingAction)
		{
			case NONE:
				break;
			case POST_STATUS_UPDATE:
				performShare();
				break;
			default:
				break;
		}
	}

	private boolean hasPublishPermission()
	{
		AccessToken accessToken = AccessToken.getCurrentAccessToken();
		return accessToken != null && accessToken.getPermissions()
			.contains("publish_actions");
	}

	private void requestPublish()
	{
		// When link sharing is available, the share proceeds without a current AccessToken.
		setPendingAction(PendingAction.POST_STATUS_UPDATE, canShareLink);
	}

	public void share()
	{
		shareMessage = buildShareMessage();
		requestPublish();
	}

	public void share(String message)
	{
		this.shareMessage = message;
		requestPublish();
	}

	private void setPendingAction(PendingAction pendingAction, boolean allowNoToken)
	{
		// With no token and no link sharing, this request is not stored, so the profile tracker
		// has nothing new to retry.
		if (AccessToken.getCurrentAccessToken() != null || allowNoToken)
		{
			this.pendingAction = pendingAction;
			handlePendingAction();
		}
	}

	private String buildShareMessage()
	{
		// The first placeholder in facebook_share takes the app name.
		return String.format(activity.getString(R.string.facebook_share), activity.getString(R.string.app_name));
	}
}
