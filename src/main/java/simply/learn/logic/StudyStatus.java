/*
 * Reports how many cards of a track are due, both as a yes/no check and as a formatted
 * cards_to_study message. The count is read from the shared PhraseCache instance on every call.
 */
package simply.learn.logic;

import android.content.Context;

import simply.learn.french.R;
import simply.learn.model.PhraseCache;
import simply.learn.model.Track;

public class StudyStatus
{
	private Context context;
	private Track track;

	public StudyStatus(Context context, Track track)
	{
		this.context = context;
		this.track = track;
	}

	public String getStudyText()
	{
		// This counts again, separately from hasCardsToStudy, so the two calls can see different
		// numbers if the cache changes between them.
		return String.format(context.getString(R.string.cards_to_study), countDueCards());
	}

	public boolean hasCardsToStudy()
	{
		return countDueCards() > 0;
	}

	private int countDueCards()
	{
		return PhraseCache.getInstance().countDue(track);
	}
}
