/*
 * Holds one item's study counters, flags, ratio and last-study time as a Realm object. PhraseLink
 * and PhraseTranslation reach it through LessonHolder.getProgress(). On this class each
 * realmGet$/realmSet$ method simply reads or writes its field. The class does no arithmetic:
 * counts, streak and ratio stay at whatever callers store. A new instance starts at zero, false
 * and null.
 */
package simply.learn.language.realm;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.simply_learn_language_realm_ProgressStatsRealmProxyInterface;

import java.util.Date;

/**
 * Per-item study statistics persisted by Realm. Public getters and setters delegate to the
 * realmGet$/realmSet$ accessors rather than touching fields, so a managed proxy subclass can intercept
 * every access. Label, count and streak have public getters only.
 */
public class ProgressStats extends RealmObject implements simply_learn_language_realm_ProgressStatsRealmProxyInterface {

    private String label;
    /**
     * count, label and streak have no public setters, so they can be written only through their
     * realmSet$ methods.
     */
    private int count;
    private int correctCount;
    private int wrongCount;
    private int attempts;
    private boolean favorite;
    private boolean mastered;
    private int streak;
    /**
     * ratio is stored independently of correctCount and wrongCount. Nothing here recomputes it
     * when they change, so callers must set it together with them. No range is enforced on it.
     */
    private float ratio;
    /**
     * Stays null until setLastStudied is called, so getLastStudied can return null.
     */
    private Date lastStudied;

    /**
     * Same proxy check as the other models: a plain new ProgressStats() skips the injection.
     */
    public ProgressStats() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public int getCount() {
        return realmGet$count();
    }

    public String getLabel() {
        return realmGet$label();
    }

    public int getStreak() {
        return realmGet$streak();
    }

    /**
     * mastered is an independent flag; nothing here derives it from streak, ratio or the counts.
     */
    public boolean isMastered() {
        return realmGet$mastered();
    }

    public void setMastered(boolean mastered) {
        realmSet$mastered(mastered);
    }

    public boolean isFavorite() {
        return realmGet$favorite();
    }

    public void setFavorite(boolean favorite) {
        realmSet$favorite(favorite);
    }

    public int getAttempts() {
        return realmGet$attempts();
    }

    public void setAttempts(int attempts) {
        realmSet$attempts(attempts);
    }

    public float getRatio() {
        return realmGet$ratio();
    }

    public void setRatio(float ratio) {
        realmSet$ratio(ratio);
    }

    public int getCorrectCount() {
        return realmGet$correctCount();
    }

    public void setCorrectCount(int correctCount) {
        realmSet$correctCount(correctCount);
    }

    public int getWrongCount() {
        return realmGet$wrongCount();
    }

    public void setWrongCount(int wrongCount) {
        realmSet$wrongCount(wrongCount);
    }

    public Date getLastStudied() {
        return realmGet$lastStudied();
    }

    /**
     * On an unmanaged instance, realmSet$lastStudied keeps the given Date reference itself.
     * Changing that Date afterwards therefore changes this object's value too.
     */
    public void setLastStudied(Date lastStudied) {
        realmSet$lastStudied(lastStudied);
    }

    @Override
    public int realmGet$count() {
        return count;
    }

    @Override
    public void realmSet$ratio(float ratio) {
        this.ratio = ratio;
    }

    @Override
    public void realmSet$count(int count) {
        this.count = count;
    }

    @Override
    public void realmSet$label(String label) {
        this.label = label;
    }

    @Override
    public void realmSet$lastStudied(Date lastStudied) {
        this.lastStudied = lastStudied;
    }

    @Override
    public void realmSet$mastered(boolean mastered) {
        this.mastered = mastered;
    }

    @Override
    public String realmGet$label() {
        return label;
    }

    @Override
    public void realmSet$streak(int streak) {
        this.streak = streak;
    }

    @Override
    public void realmSet$favorite(boolean favorite) {
        this.favorite = favorite;
    }

    @Override
    public void realmSet$attempts(int attempts) {
        this.attempts = attempts;
    }

    @Override
    public void realmSet$correctCount(int correctCount) {
        this.correctCount = correctCount;
    }

    @Override
    public int realmGet$streak() {
        return streak;
    }

    @Override
    public void realmSet$wrongCount(int wrongCount) {
        this.wrongCount = wrongCount;
    }

    @Override
    public boolean realmGet$mastered() {
        return mastered;
    }

    @Override
    public boolean realmGet$favorite() {
        return favorite;
    }

    @Override
    public int realmGet$attempts() {
        return attempts;
    }

    @Override
    public float realmGet$ratio() {
        return ratio;
    }

    @Override
    public int realmGet$correctCount() {
        return correctCount;
    }

    @Override
    public int realmGet$wrongCount() {
        return wrongCount;
    }

    @Override
    public Date realmGet$lastStudied() {
        return lastStudied;
    }
}
