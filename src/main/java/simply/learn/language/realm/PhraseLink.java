/*
 * A Realm model that pairs a front and a back phrase with a romanization and the codes of two
 * languages. Its study progress is exposed through LessonHolder. The public getters go through the
 * realmGet$ accessors, so a managed proxy subclass can supply the values instead of the plain
 * fields.
 */
package simply.learn.language.realm;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.simply_learn_language_realm_PhraseLinkRealmProxyInterface;

public class PhraseLink extends RealmObject implements simply_learn_language_realm_PhraseLinkRealmProxyInterface, LessonHolder {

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
        // A plain new PhraseLink() is not a RealmObjectProxy, so the context injection runs only
        // for proxy subclasses.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getFront() {
        return realmGet$front();
    }

    /**
     * Returns whatever lessonProgress holds, which stays null on an unmanaged instance until
     * realmSet$lessonProgress is called.
     */
    @Override
    public ProgressStats getProgress() { return realmGet$lessonProgress(); }

    @Override
    public String realmGet$front() {
        return front;
    }

    @Override
    public void realmSet$front(String front) {
        this.front = front;
    }

    @Override
    public void realmSet$lessonProgress(ProgressStats lessonProgress) {
        this.lessonProgress = lessonProgress;
    }

    @Override
    public String realmGet$back() {
        return back;
    }

    @Override
    public void realmSet$back(String back) {
        this.back = back;
    }

    /**
     * Romanization has no readable getter here; realmGet$romanization() returns it.
     */
    @Override
    public void realmSet$romanization(String romanization) {
        this.romanization = romanization;
    }

    @Override
    public String realmGet$romanization() {
        return romanization;
    }

    @Override
    public ProgressStats realmGet$lessonProgress() {
        return lessonProgress;
    }
}
