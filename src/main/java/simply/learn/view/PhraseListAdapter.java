/*
 * List adapter over a phrase list. Each row shows the phrase as formatted by AppPreferences,
 * together with its plain translation.
 */
package simply.learn.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import simply.learn.french.R;
import simply.learn.logic.AppPreferences;
import simply.learn.model.Phrase;

/**
 * Rows of a phrase list: the phrase as the preferences format it, and its translation.
 */
public class PhraseListAdapter extends BaseAdapter {
	private final Context context;
	private final AppPreferences preferences;
	/**
	 * Empty until setPhrases is called, so the list shows no rows before that.
	 */
	private List<Phrase> phrases = new ArrayList<>();

	public PhraseListAdapter(Context context, AppPreferences preferences) {
		this.context = context;
		this.preferences = preferences;
	}

	public void setPhrases(List<Phrase> phrases) {
		// Keeps the caller's list itself rather than a copy, so any later change to it needs
		// another notifyDataSetChanged.
		this.phrases = phrases;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return phrases.size();
	}

	@Override
	public Object getItem(int position) {
		return phrases.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Row ids come from Phrase.getId, not from the position.
		return phrases.get(position).getId();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused as it is; both of its texts are overwritten below, so no old
		// content stays.
		View row = convertView != null ? convertView
				: LayoutInflater.from(context).inflate(R.layout.phrase_row, parent, false);
		Phrase phrase = phrases.get(position);
		((TextView) row.findViewById(R.id.phrase_text)).setText(preferences.formatPhrase(phrase));
		((TextView) row.findViewById(R.id.phrase_translation)).setText(phrase.getTranslation());
		return row;
	}
}
