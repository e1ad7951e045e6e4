package simply.learn.language.realm;

import io.realm.RealmObject;
import io.realm.af;
import io.realm.internal.RealmObjectProxy;

/**
 * Realm model for a front/back phrase pair with its romanization and its own ProgressStats.
 */
public class PhraseLink extends RealmObject implements af, LessonHolder {

    private String front;
    private String back;
    private String romanization;
    private ProgressStats lessonProgress;
    /**
     * Codes of the two Languages the pair links; PhraseInitializer queries by them.
     */
    private String originalLangCode;
    private String translatedLangCode;

    public PhraseLink() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getFront() {
        return a();
    }

    @Override
    public ProgressStats getProgress() { return f(); }

    @Override
    public String a() {
        return front;
    }

    @Override
    public void a(String front) {
        this.front = front;
    }

    @Override
    public void a(ProgressStats lessonProgress) {
        this.lessonProgress = lessonProgress;
    }

    @Override
    public String b() {
        return back;
    }

    @Override
    public void b(String back) {
        this.back = back;
    }

    /**
     * Romanization has no readable getter here; e() returns it.
     */
    @Override
    public void c(String romanization) {
        this.romanization = romanization;
    }

    @Override
    public String e() {
        return romanization;
    }

    @Override
    public ProgressStats f() {
        return lessonProgress;
    }
}
