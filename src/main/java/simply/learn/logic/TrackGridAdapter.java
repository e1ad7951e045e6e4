/*
 * Renders quiz categories as button cells, each with the category icon and title on a background
 * in the track's color. Locked categories get a faded background. The list and track are the ones
 * passed to the constructor.
 */
package simply.learn.logic;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;

import java.util.List;

import simply.learn.french.R;
import simply.learn.model.QuizCategoryType;
import simply.learn.model.Track;

public class TrackGridAdapter extends BaseAdapter
{
	private Track track;
	private Activity activity;
	private List<QuizCategoryType> items;

	public TrackGridAdapter(Activity activity, List<QuizCategoryType> items, Track track)
	{
		this.activity = activity;
		// The list is stored as given rather than copied, so changes to it show up on the next
		// refresh.
		this.items = items;
		this.track = track;
	}

	@Override
	public int getCount()
	{
		return items.size();
	}

	@Override
	public Object getItem(int position)
	{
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
		// A null convertView means a new cell is inflated and sized to its slot. Otherwise the
		// recycled Button gets a new icon, color and text below.
		if (convertView == null)
		{
			LayoutInflater inflater = LayoutInflater.from(activity);
			cell = (Button) inflater.inflate(R.layout.gridview_cell, parent, false);
			cell.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT));
			cell.setTransformationMethod(null);
		}
		else
		{
			cell = (Button) convertView;
		}

		Drawable icon = android.support.v4.content.ContextCompat.getDrawable(activity, items.get(position)
			.getIconResId());
		// Grey500 is used only when no track is given.
		final int defaultColor = android.support.v4.content.ContextCompat.getColor(activity, R.color.grey500);
		cell.setBackgroundColor(track != null ? android.support.v4.content.ContextCompat.getColor(activity, track.getColorResId()) : defaultColor);
		if (items.get(position)
			.isLocked(activity))
		{
			// An alpha of 66 out of 255 leaves about a quarter of the background color visible.
			cell.getBackground()
				.setAlpha(66);
		}
		cell.setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null);
		// The title is resolved through the activity for each bind.
		cell.setText(items.get(position)
			.getTitle(activity));

		return cell;
	}
}
