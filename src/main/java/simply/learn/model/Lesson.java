/*
 * Adapts a phrase's ProgressStats to spaced-repetition terms without keeping copies, so every
 * getter reads the current stored value. Only isNew lives in the Lesson itself.
 */
package simply.learn.model;

import org.joda.time.DateTime;

import simply.learn.language.realm.ProgressStats;

/**
 * The flashcard state of one phrase. It lives in the phrase's ProgressStats, mapped as the legacy
 * migrators write it: repetitions in wrongCount, ease factor in ratio, interval in correctCount and
 * the last review in lastStudied. Setters write through, so they must run in a realm transaction.
 */
public class Lesson {
    private final Phrase phrase;
    private final ProgressStats progress;
    private boolean isNew;

    public Lesson(Phrase phrase) {
        this.phrase = phrase;
        this.progress = phrase.getProgressStats();
        // Fixed at construction: a later incrementRepetitions does not clear it, only setNew does.
        this.isNew = getRepetitions() == 0;
    }

    public Phrase getPhrase() {
        return phrase;
    }

    public boolean isNew() {
        return isNew;
    }

    public void setNew(boolean isNew) {
        this.isNew = isNew;
    }

    public int getRepetitions() {
        return progress.getWrongCount();
    }

    public void setRepetitions(int repetitions) {
        progress.setWrongCount(repetitions);
    }

    public void incrementRepetitions() {
        // Reads then writes the stored count, so 2 becomes 3.
        setRepetitions(getRepetitions() + 1);
    }

    public float getEaseFactor() {
        return progress.getRatio();
    }

    public void setEaseFactor(float easeFactor) {
        progress.setRatio(easeFactor);
    }

    public int getInterval() {
        return progress.getCorrectCount();
    }

    public void setInterval(int interval) {
        progress.setCorrectCount(interval);
    }

    /**
     * Null for a lesson that was never reviewed.
     */
    public DateTime getLastReview() {
        return progress.getLastStudied() == null ? null : new DateTime(progress.getLastStudied());
    }

    public void setLastReview(DateTime lastReview) {
        // lastReview must not be null, since toDate is called on it directly.
        progress.setLastStudied(lastReview.toDate());
    }

    /**
     * A new lesson is due at once; a reviewed one when its interval has passed since the review.
     */
    public boolean isDue(DateTime now) {
        DateTime lastReview = getLastReview();
        // Due on the boundary too, because isAfter is negated: reviewed on day 10 with interval 3,
        // it is due from day 13 on, and with interval 0 it is due at once.
        return lastReview == null || !lastReview.plusDays(getInterval()).isAfter(now);
    }
}
