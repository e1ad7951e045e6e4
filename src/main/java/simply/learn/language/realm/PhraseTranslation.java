package simply.learn.language.realm;

import io.realm.RealmObject;
import io.realm.f;
import io.realm.internal.RealmObjectProxy;

/**
 * Realm model for a translated phrase. The readable getters call the one-letter overrides instead
 * of reading fields, so a managed proxy subclass can supply the values.
 */
public class PhraseTranslation extends RealmObject implements f, LessonHolder {

    private String title;
    private String description;
    private ProgressStats progress;
    /**
     * Code of the Language the title is written in; PhraseInitializer queries by it.
     */
    private String langCode;

    public PhraseTranslation() {
        // Only Realm proxy subclasses pass this check; plain instances skip context injection.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getDisplayTitle() { return a(); }

    @Override
    public ProgressStats getProgress() {
        return e();
    }

    @Override
    public String a() {
        return title;
    }

    @Override
    public void a(String title) {
        this.title = title;
    }

    @Override
    public void a(ProgressStats progress) {
        this.progress = progress;
    }

    @Override
    public String b() {
        return description;
    }

    @Override
    public void b(String description) {
        this.description = description;
    }

    @Override
    public ProgressStats e() {
        return progress;
    }
}
