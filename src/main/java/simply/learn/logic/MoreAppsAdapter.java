/*
 * Shows one button cell per language, each backed by a MoreAppItem that MoreAppsItemFactory builds
 * once in the constructor. Cells show the item's title in the adapter's language, plus its icon.
 * getItemAt gives callers the item behind a position, since getItem returns null.
 */
package simply.learn.logic;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;

import java.util.ArrayList;
import java.util.List;

import simply.learn.french.R;
import simply.learn.model.Language;
import simply.learn.model.MoreAppItem;

public class MoreAppsAdapter extends BaseAdapter
{
	private Activity activity;
	private List<MoreAppItem> items;
	private Language language;
	private MoreAppsItemFactory factory;

	public MoreAppsAdapter(Activity activity, List<Language> languages, MoreAppsItemFactory factory, Language language)
	{
		this.activity = activity;
		this.factory = factory;
		// The factory must already be set, because toItems calls it. language is assigned
		// afterwards and is not needed to build items.
		this.items = toItems(languages);
		this.language = language;
	}

	List<MoreAppItem> toItems(List<Language> languages)
	{
		List<MoreAppItem> items = new ArrayList<MoreAppItem>();

		// A null language list gives an empty adapter instead of failing.
		if (languages != null)
		{
			for (Language lang : languages)
			{
				items.add(factory.createItem(lang));
			}
		}

		return items;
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

	public MoreAppItem getItemAt(int position)
	{
		// Throws IndexOutOfBoundsException for positions outside 0 to getCount()-1.
		return items.get(position);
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
		// recycled Button gets its text and icon replaced below.
		if (convertView == null)
		{
			LayoutInflater inflater = LayoutInflater.from(activity);
			cell = (Button) inflater.inflate(R.layout.more_apps_cell, parent, false);
			cell.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT));
			cell.setTransformationMethod(null);
		}
		else
		{
			cell = (Button) convertView;
		}

		MoreAppItem item = items.get(position);
		// The title is requested in the adapter's language, not in the item's own language.
		cell.setText(item.getTitle(language));
		cell.setCompoundDrawablesWithIntrinsicBounds(null, item.getIcon(), null, null);

		return cell;
	}
}
