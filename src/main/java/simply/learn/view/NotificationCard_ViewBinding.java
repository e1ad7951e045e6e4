/*
 * Binds the card view field and wires the two buttons to dontNotifyMe and notifyMe through
 * debouncing click listeners. The button views are kept in fields so that unbind can remove their
 * listeners as well as clear the card field.
 */
package simply.learn.view;

import android.support.v7.widget.CardView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import simply.learn.french.R;

public class NotificationCard_ViewBinding implements Unbinder {
  private NotificationCard target;

  private View noNotificationButton;

  private View notificationButton;

  public NotificationCard_ViewBinding(final NotificationCard target, View source) {
    this.target = target;

	target.notificationCardView = Utils.findRequiredViewAsType(source, R.id.notification_card, "field 'notificationCardView'", CardView.class);
	View view;
	view = Utils.findRequiredView(source, R.id.button_no_notification, "method 'dontNotifyMe'");
	noNotificationButton = view;
	// A DebouncingOnClickListener ignores a click that follows another too closely, so a quick
	// double tap calls the handler once.
	view.setOnClickListener(new DebouncingOnClickListener() {
	  @Override
	  public void doClick(View clicked) {
		target.dontNotifyMe();
	  }
	});
	view = Utils.findRequiredView(source, R.id.button_notification, "method 'notifyMe'");
	notificationButton = view;
	view.setOnClickListener(new DebouncingOnClickListener() {
	  @Override
	  public void doClick(View clicked) {
		target.notifyMe();
	  }
	});
  }

  @Override
  public void unbind() {
    NotificationCard target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind throw rather than touch the already-nulled
    // button fields.
    this.target = null;

    target.notificationCardView = null;

    // Removing the listeners drops the views' references to the target along with the field
    // references.
    noNotificationButton.setOnClickListener(null);
    noNotificationButton = null;
    notificationButton.setOnClickListener(null);
    notificationButton = null;
  }
}
