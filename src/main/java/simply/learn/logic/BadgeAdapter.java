/*
 * Fills a grid with one button cell per Badge constant, in declaration order. Each cell shows the
 * badge icon. A click opens a dialog chosen by whether the badge is earned, and the earned dialog
 * also gets the activity's ShareController.
 */
package simply.learn.logic;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;

import java.util.Arrays;
import java.util.List;

import simply.learn.french.R;
import simply.learn.logic.language.DialogFactory;
import simply.learn.model.Badge;
import simply.learn.view.CustomActionBarActivity;

public class BadgeAdapter extends BaseAdapter
{
	private CustomActionBarActivity activity;
	private List<Badge> items;

	public BadgeAdapter(CustomActionBarActivity activity)
	{
		this.activity = activity;
		// The list is fixed here from Badge.values(), so getCount equals the number of constants.
		items = Arrays.asList(Badge.values());
	}

	@Override
	public int getCount()
	{
		return items.size();
	}

	@Override
	public Object getItem(int position)
	{
		// Returns null rather than the badge; getView reads items by position itself.
		return null;
	}

	@Override
	public long getItemId(int position)
	{
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		if (activity == null)
		{
			return null;
		}

		Button cell;
		// A null convertView means there is no recycled cell, so a new one is inflated and sized
		// to fill its slot. Otherwise the recycled Button is reused and rebound below.
		if (convertView == null)
		{
			LayoutInflater inflater = LayoutInflater.from(activity);
			cell = (Button) inflater.inflate(R.layout.badge_cell, parent, false);
			cell.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT));
			// A null transformation method shows the text with its case as given, instead of a
			// button's default transform.
			cell.setTransformationMethod(null);
		}
		else
		{
			cell = (Button) convertView;
		}

		final Badge badge = items.get(position);
		Drawable icon = badge.getIcon(activity);
		cell.setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null);
		// A new listener replaces the old one on every bind, so a recycled cell always acts on the
		// badge at its current position.
		cell.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Earned status is checked when the cell is clicked, not when it is bound, so it
				// reflects awards made after the cell was drawn.
				if (badge.isEarned(activity))
				{
					DialogFactory.createBadgeDialog(activity, badge, activity.getController()).show();
				}
				else
				{
					DialogFactory.createBadgeInfoDialog(activity, badge).show();
				}
			}
		});

		return cell;
	}
}
