/*
 * Each constant pairs name, description and icon resources. Because name() is the stored key,
 * renaming a constant drops its earned state. award marks the badge, shows its dialog and logs a
 * badge_earned event. unlockIfEarned first checks the badge's rule, and only QUIZ_MASTER has one,
 * which sums correct answers across every quiz category.
 */
package simply.learn.model;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;

import io.realm.Realm;

import java.util.Map;

import simply.learn.french.R;
import simply.learn.logic.BadgePreferences;
import simply.learn.logic.ShareController;
import simply.learn.logic.ShareControllerHolder;
import simply.learn.logic.language.DialogFactory;
import simply.learn.logic.realm.QuizStatistics;
import simply.learn.logic.tracking.TrackerProvider;

/**
 * Badges a learner earns. The earned state is kept in BadgePreferences under the badge's name.
 */
public enum Badge {
    QUIZ_MASTER(R.string.badge_quiz_master, R.string.badge_quiz_master_description, R.drawable.badge_quiz_master),
    SOCIAL_MASTER(R.string.badge_social_master, R.string.badge_social_master_description, R.drawable.badge_social_master);

    /**
     * Correct quiz answers, over all categories, that earn QUIZ_MASTER.
     */
    static final int QUIZ_MASTER_ANSWERS = 50;

    private final int nameResId;
    private final int descriptionResId;
    private final int iconResId;

    Badge(int nameResId, int descriptionResId, int iconResId) {
        this.nameResId = nameResId;
        this.descriptionResId = descriptionResId;
        this.iconResId = iconResId;
    }

    public String getName(Context context) {
        return context.getString(nameResId);
    }

    public String getDescription(Context context) {
        return context.getString(descriptionResId);
    }

    /**
     * Returns the resource id of the name, not a string, for callers that resolve it themselves.
     */
    public int getTitle() {
        return nameResId;
    }

    /**
     * Likewise returns the description's resource id.
     */
    public int getMessage() {
        return descriptionResId;
    }

    /**
     * The badge's own picture once earned, the grey unearned one before.
     */
    public Drawable getIcon(Context context) {
        return ContextCompat.getDrawable(context, isEarned(context) ? iconResId : R.drawable.badge_unearned);
    }

    public boolean isEarned(Context context) {
        return new BadgePreferences(context).isBadgeSeen(name());
    }

    /**
     * Marks the badge earned, shows its dialog and tracks the event; does nothing once earned.
     */
    public void award(Activity activity, ShareController shareController, TrackerProvider trackerProvider) {
        if (isEarned(activity)) {
            return;
        }
        // Marked before the dialog shows, so a second call, even while the dialog is still open,
        // returns at the earlier check.
        new BadgePreferences(activity).markBadgeSeen(name());
        DialogFactory.createBadgeDialog(activity, this, shareController).show();
        Bundle bundle = new Bundle();
        bundle.putString("badge", name());
        trackerProvider.getEventTracker().trackEvent("badge_earned", bundle);
    }

    /**
     * Awards the badge when its rule is met for the first time; true only then.
     */
    public boolean unlockIfEarned(Context context, ShareControllerHolder holder, TrackerProvider trackerProvider) {
        if (isEarned(context) || !isDeserved()) {
            return false;
        }
        // The context must be an Activity, or this cast throws ClassCastException.
        award((Activity) context, holder.getController(), trackerProvider);
        return true;
    }

    private boolean isDeserved() {
        // SOCIAL_MASTER has no rule here, so it can only be earned through award.
        if (this != QUIZ_MASTER) {
            return false;
        }
        // Opens its own default realm instance and closes it once the counts are summed.
        Realm realm = Realm.getDefaultInstance();
        int correctAnswers = 0;
        for (Map.Entry<QuizCategoryType, Integer> entry : new QuizStatistics(realm).getCorrectAnswerCounts().entrySet()) {
            correctAnswers += entry.getValue();
        }
        realm.close();
        // For example, 20, 18 and 12 correct answers in three categories sum to 50 and earn the
        // badge, while 49 would not.
        return correctAnswers >= QUIZ_MASTER_ANSWERS;
    }
}
