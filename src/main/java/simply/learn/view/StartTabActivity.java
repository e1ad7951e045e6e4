/*
 * Main screen. onCreate builds the drawer and a pager with one page per track; each page is a grid
 * of that track's categories plus a flashcards button. A tap on a locked category or a locked
 * track starts a purchase instead of opening a screen. The billing callback redraws every grid
 * built so far, so purchased content shows as unlocked. Remote config is fetched and activated
 * before the rating prompt is started with it.
 */
package simply.learn.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;

import java.util.ArrayList;
import java.util.List;

import simply.learn.french.R;
import simply.learn.logic.AppRater2;
import simply.learn.logic.AppRestarter;
import simply.learn.logic.ProfileUpdater;
import simply.learn.logic.RemoteConfigManager;
import simply.learn.logic.TrackGridAdapter;
import simply.learn.logic.billing.BillingManager;
import simply.learn.model.QuizCategory;
import simply.learn.model.QuizCategoryType;
import simply.learn.model.Track;

/**
 * The main screen: a tab per track with the track's categories and flashcards, and the drawer.
 */
public class StartTabActivity extends CustomActionBarActivity {

	private NavigationDrawer navigationDrawer;
	private BillingManager billingManager;
	/**
	 * Every grid adapter a page creates is added here, so refreshTracks can redraw all of them.
	 */
	private final List<BaseAdapter> gridAdapters = new ArrayList<>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (AppRestarter.restartIfNeeded(this)) { return; }
		setContentView(R.layout.start_tab);
		setupActionBar();
		// refreshTracks is the callback handed to billing.
		billingManager = new BillingManager(this, new Runnable() {
			@Override
			public void run() {
				refreshTracks();
			}
		});
		ProfileUpdater profileUpdater = new ProfileUpdater(this);
		// init runs before the drawer receives the updater.
		profileUpdater.init();
		navigationDrawer = new NavigationDrawer(this, (DrawerLayout) findViewById(R.id.drawer_layout),
				shareController, billingManager, profileUpdater);
		// Syncs the toggle icon with the drawer's current open state.
		navigationDrawer.getDrawerToggle().syncState();

		ViewPager pager = (ViewPager) findViewById(R.id.track_pager);
		// One page per track, in Track.all order; the tabs take their titles from getPageTitle.
		pager.setAdapter(new TrackPagerAdapter(Track.all()));
		((TabLayout) findViewById(R.id.track_tabs)).setupWithViewPager(pager);

		RemoteConfigManager remoteConfig = new RemoteConfigManager();
		remoteConfig.fetchConfig();
		remoteConfig.activateFetched();
		// Started after fetch and activate, using the same config object.
		new AppRater2().start(this, remoteConfig, eventTracker);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The drawer toggle handles the home button first; other items fall through to the base
		// class.
		return navigationDrawer.getDrawerToggle().onOptionsItemSelected(item) || super.onOptionsItemSelected(item);
	}

	@Override
	public boolean onSupportNavigateUp() {
		// Returning false keeps the main screen open when up is pressed, unlike the base class,
		// which finishes.
		return false;
	}

	@Override
	public void onResume() {
		super.onResume();
		eventTracker.trackScreen(getLocalClassName());
	}

	/**
	 * After a purchase the premium categories are drawn open.
	 */
	private void refreshTracks() {
		for (BaseAdapter adapter : gridAdapters) {
			adapter.notifyDataSetChanged();
		}
	}

	private View createTrackPage(ViewGroup container, final Track track) {
		View page = LayoutInflater.from(this).inflate(R.layout.track_page, container, false);
		// Final, so the click listener below can map a grid position to its category.
		final List<QuizCategoryType> categories = QuizCategory.ofTrack(track);
		GridView grid = (GridView) page.findViewById(R.id.track_grid);
		TrackGridAdapter adapter = new TrackGridAdapter(this, categories, track);
		gridAdapters.add(adapter);
		grid.setAdapter(adapter);
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				openCategory(categories.get(position));
			}
		});
		page.findViewById(R.id.flashcards_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// A locked track opens the purchase flow instead of the flashcards.
				if (track.isLocked(StartTabActivity.this)) {
					billingManager.purchasePremium();
					return;
				}
				Intent intent = new Intent(StartTabActivity.this, StudyDetailActivity.class);
				// The track is passed to StudyDetailActivity as the TRACK extra.
				intent.putExtra("TRACK", track);
				startActivity(intent);
			}
		});
		return page;
	}

	private void openCategory(QuizCategoryType category) {
		// For a QuizCategory, this is its track's lock.
		if (category.isLocked(this)) {
			billingManager.purchasePremium();
			return;
		}
		Intent intent = new Intent(this, PhraseActivity.class);
		intent.putExtra("CATEGORY", category);
		startActivity(intent);
	}

	/**
	 * Builds pages on demand; each page view serves as its own key object.
	 */
	private class TrackPagerAdapter extends PagerAdapter {
		private final List<Track> tracks;

		TrackPagerAdapter(List<Track> tracks) {
			this.tracks = tracks;
		}

		@Override
		public int getCount() {
			return tracks.size();
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return tracks.get(position).getTitle(StartTabActivity.this);
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			View page = createTrackPage(container, tracks.get(position));
			// The pager expects instantiateItem to add the page to the container and return its
			// key.
			container.addView(page);
			return page;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// Matches because the key returned above is the page view itself.
			return view == object;
		}
	}
}
