/*
 * Each constant pairs a drawer row's icon with its title string.
 */
package simply.learn.view;

import simply.learn.french.R;

/**
 * Rows of the navigation drawer, in the order they are listed.
 */
enum DrawerItem {
	/**
	 * DrawerItemClickListener maps a tapped position to values()[position], so the drawer must
	 * list its rows in this declaration order.
	 */
	SEARCH(R.drawable.drawer_search, R.string.search),
	PROFILE(R.drawable.drawer_profile, R.string.profile),
	OTHER_LANGUAGES(R.drawable.drawer_other_languages, R.string.other_languages),
	FEEDBACK(R.drawable.drawer_feedback, R.string.send_feedback_title),
	SHARE(R.drawable.drawer_share, R.string.share_result),
	UPGRADE(R.drawable.drawer_upgrade, R.string.upgrade),
	ABOUT(R.drawable.drawer_about, R.string.about);

	final int iconResId;
	final int titleResId;

	DrawerItem(int iconResId, int titleResId) {
		this.iconResId = iconResId;
		this.titleResId = titleResId;
	}
}
