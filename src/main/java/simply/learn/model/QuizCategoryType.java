/*
 * Common contract for a category, so screens can pass one along and display it without knowing its
 * concrete type.
 */
package simply.learn.model;

import android.app.Activity;
import android.content.Context;

import java.io.Serializable;

/**
 * A group of phrases that is listed, quizzed and shown as one cell of a track's grid. Passed
 * between screens as the CATEGORY extra.
 */
public interface QuizCategoryType extends Serializable {
    int getCategoryId();

    String getTitle(Context context);

    int getIconResId();

    Track getTrack();

    boolean isLocked(Activity activity);
}
