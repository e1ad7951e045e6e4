package simply.learn.language.realm;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.simply_learn_language_realm_PhraseTranslationRealmProxyInterface;

/**
 * Realm model for a translated phrase. The readable getters call the realmGet$ accessors instead
 * of reading fields, so a managed proxy subclass can supply the values.
 */
public class PhraseTranslation extends RealmObject implements simply_learn_language_realm_PhraseTranslationRealmProxyInterface, LessonHolder {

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

    public String getDisplayTitle() { return realmGet$title(); }

    @Override
    public ProgressStats getProgress() {
        return realmGet$progress();
    }

    @Override
    public String realmGet$title() {
        return title;
    }

    @Override
    public void realmSet$title(String title) {
        this.title = title;
    }

    @Override
    public void realmSet$progress(ProgressStats progress) {
        this.progress = progress;
    }

    @Override
    public String realmGet$description() {
        return description;
    }

    @Override
    public void realmSet$description(String description) {
        this.description = description;
    }

    @Override
    public ProgressStats realmGet$progress() {
        return progress;
    }
}
