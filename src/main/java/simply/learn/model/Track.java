/*
 * Defines the learning tracks. Each track has a title string resource, a color resource and a
 * premium flag. Premium tracks count as locked until a BillingHandler built from the activity
 * reports a purchase, and free tracks are never locked. Static helpers map an ordinal back to a
 * constant and build track lists filtered by language support or by lock state.
 */
package simply.learn.model;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import simply.learn.AppLanguage;
import simply.learn.french.R;
import simply.learn.logic.billing.BillingHandler;

public enum Track {
	BEGINNER_TRACK(R.string.beginnerTrack, R.color.skyblue500, false)
	,TRAVELLER_BASICS_TRACK(R.string.travellerBasicTrack, R.color.deepPurple500, false)
	,TRAVELLER_ADVANCED_TRACK(R.string.travellerAdvTrack, R.color.purple500, true)
	,EXPERT_TRACK(R.string.expertTrack, R.color.pink500, true)
	,FAN_TRACK(R.string.fan, R.color.red500, true)
	;

	private int titleResId;
	private int colorResId;
	private boolean premium;

	Track(int titleId, int colorResId, boolean premium){
		this.titleResId = titleId;
		this.colorResId = colorResId;
		this.premium = premium;
	}

	public String getTitle(Context context) {
		return context.getString(titleResId);
	}
	public int getTitleResId(){
		return titleResId;
	}
	public int getColorResId(){
		return colorResId;
	}
	/**
	 * A BillingHandler is created on each call, and only for premium tracks, so free tracks never
	 * touch billing.
	 */
	public boolean isLocked(Activity activity) {
		if (!premium) {
			return false;
		}
		BillingHandler billingHandler = new BillingHandler(activity);
		boolean isBought = billingHandler.isPurchased();
		return !isBought;
	}
	/**
	 * Linear scan over values(); an ordinal outside 0..4, such as fromOrdinal(5), returns null.
	 */
	public static Track fromOrdinal(int ordinal){
		Track result = null;
		for (Track type : values()) {
			if (type.ordinal() == ordinal) {
				result = type;
				break;
			}
		}
		return result;
	}
	public static List<Track> all(){
		return availableTo(AppLanguage.defaultLanguage);
	}
	/**
	 * Keeps declaration order and drops FAN_TRACK only when the language reports no fan-track
	 * support.
	 */
	static List<Track> availableTo(Language language){
		List<Track> result = new ArrayList<>();
		for (Track track : values()) {
			if(track == FAN_TRACK && !language.supportsFanTrack()){
				continue;
			}
			result.add(track);
		}
		return result;
	}
	/**
	 * Collects every track whose isLocked is false: all free tracks, plus premium ones once a
	 * purchase is recorded. No language filter is applied here.
	 */
	public static List<Track> unpurchased(Activity activity) {
		List<Track> unpurchased = new ArrayList<>();
		for (Track track : values()) {
			if (!track.isLocked(activity)) {
				unpurchased.add(track);
			}
		}
		return unpurchased;
	}
}
