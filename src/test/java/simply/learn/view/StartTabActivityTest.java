/*
 * Drives the start tabs: one tab per Track with a grid of its quiz categories and a flashcards
 * button, the navigation drawer, premium purchase through StoreBilling, the other-apps screen and
 * the rate prompt. The helpers make up for Robolectric drawing no frames. grid selects a tab and
 * runs the pager's scroll until the page for that tab sits at its offset, and toggle and settle do
 * the same for the drawer. firstLaunchDaysAgo writes the first-launch time that the rate prompt
 * reads. tap clicks an adapter row, and next asserts which activity was started.
 */
package simply.learn.view;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.android.vending.billing.StoreBilling;
import com.facebook.Profile;
import com.google.firebase.analytics.FirebaseAnalytics;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import simply.learn.TestApp;
import simply.learn.french.R;
import simply.learn.logic.AppPreferences;
import simply.learn.logic.language.LocaleHelper;
import simply.learn.model.Language;
import simply.learn.model.QuizCategory;
import simply.learn.model.QuizCategoryType;
import simply.learn.model.Track;

@RunWith(RobolectricTestRunner.class)
public class StartTabActivityTest {

	@Before
	public void setUp() {
		TestApp.newProcess();
	}

	/** J3: a tab per track: its categories in its colour (premium ones dimmed) and its flashcards. */
	@Test
	public void tabsShowEachTracksCategoriesAndOpenThem() {
		StartTabActivity tabs = TestApp.start();
		List<Track> tracks = Track.all();
		TabLayout tabLayout = tabs.findViewById(R.id.track_tabs);
		assertEquals(tracks.size(), tabLayout.getTabCount());
		for (int t = 0; t < tracks.size(); t++) {
			Track track = tracks.get(t);
			assertEquals(track.getTitle(tabs), tabLayout.getTabAt(t).getText());
			// Each grid is looked up after its tab is selected and the pager has settled, since
			// pages are found by their laid-out position.
			GridView grid = grid(tabs, t);
			List<QuizCategoryType> categories = QuizCategory.ofTrack(track);
			assertEquals(categories.size(), grid.getChildCount());
			for (int i = 0; i < categories.size(); i++) {
				Button cell = (Button) grid.getChildAt(i);
				ColorDrawable background = (ColorDrawable) cell.getBackground();
				assertEquals(categories.get(i).getTitle(tabs), cell.getText().toString());
				assertNotNull(cell.getCompoundDrawables()[1]);
				// The colour is compared without its alpha byte, because cells differ in alpha
				// alone: 65 when the track is locked and 255 when it is open.
				assertEquals(ContextCompat.getColor(tabs, track.getColorResId()) & 0xffffff, background.getColor() & 0xffffff);
				assertEquals(track.isLocked(tabs) ? 65 : 255, background.getAlpha());
			}
			// A locked track's flashcards button starts nothing, while an open track's starts
			// StudyDetailActivity with the track as an extra.
			TestApp.touch(((View) grid.getParent()).findViewById(R.id.flashcards_button));
			if (track.isLocked(tabs)) {
				assertNull(shadowOf(tabs).getNextStartedActivity());
			} else {
				assertEquals(track, next(tabs, StudyDetailActivity.class).getSerializableExtra("TRACK"));
			}
		}
		// The second cell of the first tab is NUMBERS, and the PhraseActivity it starts takes that
		// category's title.
		TestApp.touch(grid(tabs, 0).getChildAt(1));
		Intent phrases = next(tabs, PhraseActivity.class);
		assertEquals(QuizCategory.NUMBERS, phrases.getSerializableExtra("CATEGORY"));
		assertEquals(QuizCategory.NUMBERS.getTitle(tabs), TestApp.launch(phrases).getTitle().toString());
	}

	/** J4: the toggle opens the drawer, which shows who is signed in; each row starts what it names. */
	@Test
	public void drawerRowsStartWhatTheyName() {
		StartTabActivity tabs = TestApp.start();
		DrawerLayout drawer = tabs.findViewById(R.id.drawer_layout);
		TextView profileName = tabs.findViewById(R.id.facebook_login_name);
		assertEquals(tabs.getString(R.string.not_signed_in), profileName.getText().toString());
		// The profile is set after the drawer header was first filled, so opening the drawer must
		// refresh the name.
		Profile.setCurrentProfile(new Profile("1", "Marie Curie"));
		toggle(tabs);
		assertTrue(drawer.isDrawerOpen(GravityCompat.START));
		assertEquals("Marie Curie", profileName.getText().toString());
		toggle(tabs);
		// isDrawerVisible is false only once the drawer has fully slid away, which is stricter
		// than checking that it is not open.
		assertFalse(drawer.isDrawerVisible(GravityCompat.START));

		AdapterView<?> rows = tabs.findViewById(R.id.left_drawer);
		// Rows 0 to 6 are tapped in the drawer's order, and each is checked by what it starts or
		// shows.
		tap(rows, 0);
		next(tabs, SearchResultsActivity.class);
		tap(rows, 1);
		next(tabs, ProfileActivity.class);
		tap(rows, 2);
		next(tabs, OtherAppsActivity.class);
		tap(rows, 3);
		assertNotNull(next(tabs, SendFeedbackActivity.class).getParcelableArrayListExtra("faqs"));
		tap(rows, 4);
		// The share row starts a chooser for result, wrapping an ACTION_SEND intent.
		Intent share = shadowOf(tabs).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_SEND, ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
		tap(rows, 5);
		// No purchase answer has been set, so the upgrade row ends in the purchase-failed toast.
		assertEquals(tabs.getString(R.string.purchase_failed), ShadowToast.getTextOfLatestToast());
		tap(rows, 6);
		TextView title = ShadowDialog.getLatestDialog().findViewById(R.id.alertTitle);
		assertEquals(tabs.getString(R.string.about), title.getText().toString());
	}

	/** J16: a locked category starts the upgrade; unpaid it stays locked, bought the premium categories open. */
	@Test
	public void buyingPremiumOpensPremiumCategories() {
		StartTabActivity tabs = TestApp.start();
		// The premium track's index in Track.all also serves as its tab index.
		int premium = Track.all().indexOf(Track.TRAVELLER_ADVANCED_TRACK);
		TestApp.touch(grid(tabs, premium).getChildAt(0));
		assertEquals(tabs.getString(R.string.purchase_failed), ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(tabs).getNextStartedActivity());

		// With the purchase answer set to true, the same touch buys premium. The cells then show
		// at full alpha, and the first cell opens HOTEL.
		StoreBilling.setPurchaseAnswer(true);
		TestApp.touch(grid(tabs, premium).getChildAt(0));
		assertTrue(new AppPreferences(tabs).isPremium());
		GridView grid = grid(tabs, premium);
		assertEquals(255, grid.getChildAt(0).getBackground().getAlpha());
		TestApp.touch(grid.getChildAt(0));
		assertEquals(QuizCategory.HOTEL, next(tabs, PhraseActivity.class).getSerializableExtra("CATEGORY"));
		TestApp.touch(((View) grid.getParent()).findViewById(R.id.flashcards_button));
		assertEquals(Track.TRAVELLER_ADVANCED_TRACK, next(tabs, StudyDetailActivity.class).getSerializableExtra("TRACK"));
	}

	/** J14: other languages: every available language but French; a tap is tracked and opens its store page. */
	@Test
	public void otherLanguagesOpenTheirStorePage() {
		StartTabActivity tabs = TestApp.start();
		tap((AdapterView<?>) tabs.findViewById(R.id.left_drawer), 2);
		OtherAppsActivity others = (OtherAppsActivity) TestApp.next(tabs);
		GridView grid = others.findViewById(R.id.more_apps_gridview);
		List<Language> languages = LocaleHelper.getLanguagesExcept(Language.FRENCH);
		assertEquals(languages.size(), grid.getAdapter().getCount());
		tap(grid, 1);
		Intent store = shadowOf(others).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		// The store link's id parameter is simply.learn followed by the language id in lower case.
		assertEquals("simply.learn." + languages.get(1).getId().toLowerCase(), store.getData().getQueryParameter("id"));
		assertTrue(FirebaseAnalytics.getInstance(others).getLoggedEvents().contains("clickOtherApp"));
	}

	/** J15: no prompt before 5 launches and 3 days; then, in a new process, the value an earlier launch fetched ("new") picks RateUsDialog, once. */
	@Test
	public void ratePromptAfterFiveLaunchesAndThreeDaysShowsOnce() {
		// Four starts happen with the first launch 3 days back, then a fifth with it 2 days back.
		// The launch count is reached but the time is too short, so no dialog shows.
		firstLaunchDaysAgo(3);
		for (int launch = 1; launch < 5; launch++) {
			TestApp.start();
		}
		firstLaunchDaysAgo(2);
		TestApp.start();
		assertTrue(ShadowDialog.getShownDialogs().isEmpty());
		// Back at 3 days and in a new process, the next start meets both limits and shows
		// RateUsDialog, found by its fragment tag.
		firstLaunchDaysAgo(3);
		TestApp.newProcess();
		assertNotNull(TestApp.start().getFragmentManager().findFragmentByTag("rate_us_dialog"));
		// One more start adds no dialog, so exactly one dialog was ever shown.
		TestApp.start();
		assertEquals(1, ShadowDialog.getShownDialogs().size());
	}

	/** J15: nothing fetched yet (the install's first launch, after four of a version without it): the default "old" picks the tracked AlertDialog. */
	@Test
	public void ratePromptWithDefaultConfigIsTrackedAlertDialog() {
		// The launch count is preset to 4 and the first launch to 3 days ago, so this single start
		// is the fifth launch and meets both limits.
		firstLaunchDaysAgo(3).edit().putLong("launch_count", 4).commit();
		StartTabActivity tabs = TestApp.start();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		TestApp.idle();
		assertTrue(FirebaseAnalytics.getInstance(tabs).getLoggedEvents().contains("rate_app"));
		Intent store = shadowOf(tabs).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals(tabs.getPackageName(), store.getData().getQueryParameter("id"));
	}

	private static GridView grid(StartTabActivity tabs, int tab) {
		((TabLayout) tabs.findViewById(R.id.track_tabs)).getTabAt(tab).select();
		ViewPager pager = tabs.findViewById(R.id.track_pager);
		settle(pager);
		// Pages are matched by their left edge, since the page for tab t starts at t times the
		// pager width. For example, with a width of 1080, tab 2's page has left 2160. If no page
		// matches, getChildAt runs past the last child, returns null, and the test ends with a
		// NullPointerException.
		for (int i = 0; ; i++) {
			if (pager.getChildAt(i).getLeft() == tab * pager.getWidth()) {
				return pager.getChildAt(i).findViewById(R.id.track_grid);
			}
		}
	}

	/** Taps the toolbar's drawer button and lets the drawer settle. */
	private static void toggle(StartTabActivity tabs) {
		// android.R.id.home is the toolbar button that toggles the drawer.
		shadowOf(tabs).clickMenuItem(android.R.id.home);
		settle(tabs.findViewById(R.id.drawer_layout));
	}

	/** Runs a scrolling view's frames (Robolectric draws none) until it settles. */
	private static void settle(View view) {
		// 40 frames of 20 ms move the clock 800 ms, and the view's scroll is computed at each
		// frame.
		for (int frame = 0; frame < 40; frame++) {
			ShadowSystemClock.advanceBy(Duration.ofMillis(20));
			view.computeScroll();
		}
		TestApp.idle();
	}

	/** The first launch was that many days ago (Robolectric's clock does not move System.currentTimeMillis). */
	private static SharedPreferences firstLaunchDaysAgo(int days) {
		SharedPreferences rater = RuntimeEnvironment.getApplication().getSharedPreferences("apprater", 0);
		// The value is written as an absolute System.currentTimeMillis time, because advancing the
		// Robolectric clock would not age it.
		rater.edit().putLong("date_firstlaunch", System.currentTimeMillis() - Duration.ofDays(days).toMillis()).commit();
		return rater;
	}

	private static void tap(AdapterView<?> list, int position) {
		// The position is passed as both the position and the id, and the row view is the child at
		// that index.
		list.performItemClick(list.getChildAt(position), position, position);
		TestApp.idle();
	}

	private static Intent next(Activity activity, Class<?> screen) {
		// Takes and removes the next started intent, and fails unless it targets the given class.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return intent;
	}
}
