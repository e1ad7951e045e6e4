/*
 * Builds the side drawer. It binds the left drawer list, fills it with one row per DrawerItem
 * constant through a SimpleAdapter, and attaches an ActionBarDrawerToggle to the DrawerLayout.
 * Opening the drawer refreshes the profile through ProfileUpdater. Row taps go to a
 * DrawerItemClickListener that gets the activity, share controller and billing manager.
 */
package simply.learn.view;

import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import simply.learn.french.R;
import simply.learn.logic.ProfileUpdater;
import simply.learn.logic.ShareController;
import simply.learn.logic.billing.BillingManager;

class NavigationDrawer{

	private ActionBarDrawerToggle drawerToggle;
	private BaseAdapter drawerAdapter;
	private List<Map<String, String>> drawerItems;
	@BindView(R.id.left_drawer)
	ListView leftDrawer;
	private AppCompatActivity activity;
	private DrawerLayout drawerLayout;
	private ShareController shareController;
	private BillingManager billing;
	private ProfileUpdater profileUpdater;

	NavigationDrawer(AppCompatActivity activity, DrawerLayout drawer, ShareController shareController,
							BillingManager billing, ProfileUpdater profileUpdater) {
		this.activity = activity;
		this.drawerLayout = drawer;
		this.shareController = shareController;
		this.billing = billing;
		this.profileUpdater = profileUpdater;
		// Binding must happen before setupDrawerToggle, because setupDrawerItems sets the adapter
		// on leftDrawer, which is null until bound.
		ButterKnife.bind(this, activity);
		setupDrawerToggle();
	}

	private void setupDrawerToggle() {
		setupDrawerItems();
		drawerToggle = new ActionBarDrawerToggle(activity, drawerLayout, R.string.open_drawer, R.string.close_drawer) {

			/**
			 * Called when a drawer has settled in a completely open state.
			 */
			@Override
			public void onDrawerOpened(View drawerView) {
				super.onDrawerOpened(drawerView);
				// Refreshes profile data each time the drawer settles fully open.
				profileUpdater.update();
				Log.d("NavigationDrawer", "onDrawerOpened");
			}

		};
		// The toggle only sees open and close events once it is registered as a listener; the
		// activity gets it back through getDrawerToggle.
		drawerLayout.addDrawerListener(drawerToggle);
	}

	/**
	 * Setup navigation drawer with static options defined in the {@link DrawerItem} enum.
	 */
	void setupDrawerItems() {
		// The list is rebuilt from scratch on each call, so calling it again does not duplicate
		// rows.
		drawerItems = new ArrayList<>();
		for (DrawerItem item: DrawerItem.values()) {
			addDrawerItem(item);
		}
		// The keys "icon" and "title" map, in order, onto menu_icon and menu_title in
		// drawer_list_item.
		String[] from = { "icon", "title" };
		int[] to = { R.id.menu_icon, R.id.menu_title };

		drawerAdapter = new SimpleAdapter(activity,
				drawerItems,
				R.layout.drawer_list_item,
				from,
				to);

		leftDrawer.setAdapter(drawerAdapter);
		// Enable menu item selection.
		leftDrawer.setOnItemClickListener(
				new DrawerItemClickListener(activity, shareController, billing));
	}

	private void addDrawerItem(DrawerItem item) {
		HashMap<String, String> menuItem = new HashMap<>();
		// The row maps hold only strings, so the icon resource id is stored as its decimal text
		// for SimpleAdapter to bind.
		menuItem.put("icon", Integer.toString(item.iconResId));
		menuItem.put("title", activity.getString(item.titleResId));
		Log.d("Navigation Drawer", "Adding row " + Integer.toString(item.iconResId) + " " + activity.getString(item.titleResId));
		drawerItems.add(menuItem);
	}

	ActionBarDrawerToggle getDrawerToggle() {
		return drawerToggle;
	}
}
