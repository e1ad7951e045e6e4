package simply.learn.language.realm;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.l;

import java.util.Date;

/**
 * Per-item study statistics persisted by Realm. Public getters and setters delegate to the
 * one-letter overrides rather than touching fields, so a managed proxy subclass can intercept
 * every access. Label, count and streak have public getters only.
 */
public class ProgressStats extends RealmObject implements l {

    private String label;
    private int count;
    private int correctCount;
    private int wrongCount;
    private int attempts;
    private boolean favorite;
    private boolean mastered;
    private int streak;
    private float ratio;
    private Date lastStudied;

    /**
     * Context injection happens only for Realm proxy subclasses.
     */
    public ProgressStats() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public int getCount() {
        return a();
    }

    public String getLabel() {
        return b();
    }

    public int getStreak() {
        return e();
    }

    public boolean isMastered() {
        return f();
    }

    public void setMastered(boolean mastered) {
        // Resolves to a(boolean), which writes mastered, not favorite.
        a(mastered);
    }

    public boolean isFavorite() {
        return g();
    }

    public void setFavorite(boolean favorite) {
        b(favorite);
    }

    public int getAttempts() {
        return h();
    }

    public void setAttempts(int attempts) {
        c(attempts);
    }

    public float getRatio() {
        return i();
    }

    public void setRatio(float ratio) {
        // Resolves to a(float) because ratio is a float; an int argument here would pick a(int)
        // and overwrite count instead.
        a(ratio);
    }

    public int getCorrectCount() {
        return j();
    }

    public void setCorrectCount(int correctCount) {
        d(correctCount);
    }

    public int getWrongCount() {
        return k();
    }

    public void setWrongCount(int wrongCount) {
        e(wrongCount);
    }

    public Date getLastStudied() {
        return l();
    }

    public void setLastStudied(Date lastStudied) {
        // Stays null until a date is set on a new object.
        a(lastStudied);
    }

    @Override
    public int a() {
        return count;
    }

    /**
     * The overloads of a write different fields: float goes to ratio, int to count, boolean to
     * mastered. The argument's static type decides which field changes.
     */
    @Override
    public void a(float ratio) {
        this.ratio = ratio;
    }

    @Override
    public void a(int count) {
        this.count = count;
    }

    @Override
    public void a(String label) {
        this.label = label;
    }

    @Override
    public void a(Date lastStudied) {
        this.lastStudied = lastStudied;
    }

    @Override
    public void a(boolean mastered) {
        this.mastered = mastered;
    }

    @Override
    public String b() {
        return label;
    }

    @Override
    public void b(int streak) {
        this.streak = streak;
    }

    @Override
    public void b(boolean favorite) {
        this.favorite = favorite;
    }

    @Override
    public void c(int attempts) {
        this.attempts = attempts;
    }

    @Override
    public void d(int correctCount) {
        this.correctCount = correctCount;
    }

    @Override
    public int e() {
        return streak;
    }

    @Override
    public void e(int wrongCount) {
        this.wrongCount = wrongCount;
    }

    @Override
    public boolean f() {
        return mastered;
    }

    @Override
    public boolean g() {
        return favorite;
    }

    @Override
    public int h() {
        return attempts;
    }

    @Override
    public float i() {
        return ratio;
    }

    @Override
    public int j() {
        return correctCount;
    }

    @Override
    public int k() {
        return wrongCount;
    }

    @Override
    public Date l() {
        return lastStudied;
    }
}
