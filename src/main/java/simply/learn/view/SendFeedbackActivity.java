/*
 * Shows a two-tab pager with a problem report form and a FAQ list. The FAQ list arrives as a
 * parcelable list extra named "faqs" and is passed through the adapter into the FAQ fragment's
 * arguments. The TabLayout takes its tab titles from the adapter's page titles once it is set up
 * with the pager.
 */
package simply.learn.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

import simply.learn.french.R;
import simply.learn.model.Faq;

public class SendFeedbackActivity extends CustomActionBarActivity {

	@BindView(R.id.tab_layout)
	TabLayout tabLayout;
	@BindView(R.id.view_pager)
	ViewPager viewPager;
	ArrayList<Faq> faqs;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		// Null when the intent has no "faqs" extra; it is passed on unchanged in either case.
		faqs = intent.getParcelableArrayListExtra("faqs");
		setContentView(R.layout.send_feedback);
		setupActionBar();
		ButterKnife.bind(this);
		FeedbackPagerAdapter adapter = new FeedbackPagerAdapter(
				getSupportFragmentManager(),
				this,
				faqs);
		viewPager.setAdapter(adapter);
		// Must follow setAdapter, because the tabs are built from the adapter's page count and
		// titles.
		tabLayout.setupWithViewPager(viewPager);
	}

	@Override
	public void onResume(){
		super.onResume();
		setTitle(R.string.send_feedback_title);
	}

	private static class FeedbackPagerAdapter extends FragmentPagerAdapter {
		private Context context;
		private ArrayList<Faq> faqs;

		FeedbackPagerAdapter(FragmentManager fm, Context context, ArrayList<Faq> faqs) {
			super(fm);
			this.context = context;
			this.faqs = faqs;
		}

		@Override
		public int getCount() {
			// Fixed at two pages. getItem and getPageTitle both treat position 0 as the problem
			// report and every other position as the FAQ page.
			return 2;
		}

		@Override
		public Fragment getItem(int position) {
			Fragment fragment;
			if(position == 0) {
				fragment = new SendFeedbackFragment();
			}
			else{
				fragment = new FaqFragment();
				Bundle args = new Bundle();
				// The FAQs go into fragment arguments under the same "faqs" key, so they survive
				// when the system recreates the fragment.
				args.putParcelableArrayList("faqs", faqs);
				fragment.setArguments(args);
			}
			return fragment;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			int tabTitle;
			if (position == 0) {
				tabTitle = R.string.report_problem_tab;
			} else {
				tabTitle = R.string.ask_question_tab;
			}

			return context.getString(tabTitle);
		}
	}
}
