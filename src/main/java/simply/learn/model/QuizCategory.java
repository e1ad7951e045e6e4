/*
 * Fixed list of the course's categories, each with a stored id, a title string, an icon and the
 * track it belongs to. fromId turns a stored id back into a constant, and ofTrack gives the cells
 * of one track's grid. Locking is delegated to the track, so every category of a track opens or
 * stays closed together.
 */
package simply.learn.model;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import simply.learn.french.R;

/**
 * The categories of the course. The id is the one the course data and the quiz history store.
 */
public enum QuizCategory implements QuizCategoryType {
    /**
     * Declaration order is the order ofTrack returns, and so the order of the cells in a track's
     * grid.
     */
    GREETINGS(1, R.string.category_greetings, R.drawable.category_greetings, Track.BEGINNER_TRACK),
    NUMBERS(2, R.string.category_numbers, R.drawable.category_numbers, Track.BEGINNER_TRACK),
    DIRECTIONS(3, R.string.category_directions, R.drawable.category_directions, Track.TRAVELLER_BASICS_TRACK),
    RESTAURANT(4, R.string.category_restaurant, R.drawable.category_restaurant, Track.TRAVELLER_BASICS_TRACK),
    HOTEL(5, R.string.category_hotel, R.drawable.category_hotel, Track.TRAVELLER_ADVANCED_TRACK),
    SHOPPING(6, R.string.category_shopping, R.drawable.category_shopping, Track.TRAVELLER_ADVANCED_TRACK),
    BUSINESS(7, R.string.category_business, R.drawable.category_business, Track.EXPERT_TRACK),
    FEELINGS(8, R.string.category_feelings, R.drawable.category_feelings, Track.EXPERT_TRACK);

    private final int id;
    private final int titleResId;
    private final int iconResId;
    private final Track track;

    QuizCategory(int id, int titleResId, int iconResId, Track track) {
        this.id = id;
        this.titleResId = titleResId;
        this.iconResId = iconResId;
        this.track = track;
    }

    @Override
    public int getCategoryId() {
        return id;
    }

    @Override
    public String getTitle(Context context) {
        // Resolved on each call, so the title follows the context's current language.
        return context.getString(titleResId);
    }

    @Override
    public int getIconResId() {
        return iconResId;
    }

    @Override
    public Track getTrack() {
        return track;
    }

    /**
     * A category is locked while its track is.
     */
    @Override
    public boolean isLocked(Activity activity) {
        return track.isLocked(activity);
    }

    /**
     * Null when no category has the id.
     */
    public static QuizCategory fromId(int id) {
        // Linear scan over the constants; the ids are distinct, so the first match is the only
        // one. Example: fromId(4) gives RESTAURANT, while fromId(0) gives null.
        for (QuizCategory category : values()) {
            if (category.id == id) {
                return category;
            }
        }
        return null;
    }

    public static List<QuizCategoryType> ofTrack(Track track) {
        // A track with no categories gives an empty list, never null.
        List<QuizCategoryType> result = new ArrayList<>();
        for (QuizCategory category : values()) {
            if (category.track == track) {
                result.add(category);
            }
        }
        return result;
    }
}
