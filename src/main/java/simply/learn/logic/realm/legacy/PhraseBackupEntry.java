/*
 * Holds one phrase's saved progress values between reading the old store and writing into the new
 * Realm. isModified decides whether an entry is kept: putBackupEntry drops entries for which it is
 * false, and writePhrases skips them again.
 */
package simply.learn.logic.realm.legacy;

import org.joda.time.DateTime;

import simply.learn.logic.DateFormatter;

public class PhraseBackupEntry {
    private boolean favorite;
    private float eFactor;
    private int interval;
    private int count;
    private DateTime lastReviewDate;
    private boolean toReview;
    private int timesViewed;

    public PhraseBackupEntry(boolean favorite, float eFactor, int interval,
                             int count, DateTime lastReviewDate,
                             boolean toReview, int timesViewed) {
        this.favorite = favorite;
        this.eFactor = eFactor;
        this.interval = interval;
        this.count = count;
        this.lastReviewDate = lastReviewDate;
        this.toReview = toReview;
        this.timesViewed = timesViewed;
    }

    /**
     * True when either flag is set, eFactor differs from 2.5, any counter is nonzero, or the
     * formatted lastReviewDate equals the quoted string literal. For example, both flags false,
     * eFactor 2.5, all counters 0 and any other formatted date gives false.
     */
    public boolean isModified() {
        return favorite || eFactor != 2.5 || interval != 0 || count != 0 ||
                "'1970-01-01T00:00:00.000Z'"
                        .equals(DateFormatter.formatDate(lastReviewDate))
                || toReview || timesViewed != 0;
    }

    public boolean isToReview() {
        return toReview;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public float getEFactor() {
        return eFactor;
    }

    public int getInterval() {
        return interval;
    }

    public int getCount() {
        return count;
    }

    public DateTime getLastReviewDate() {
        return lastReviewDate;
    }

    public int getTimesViewed() {
        return timesViewed;
    }
}
