// Stand-in for Realm's generated accessor interface of PhraseTranslation.
package io.realm;

import simply.learn.language.realm.ProgressStats;

public interface simply_learn_language_realm_PhraseTranslationRealmProxyInterface {
    String realmGet$title();
    void realmSet$title(String title);
    void realmSet$progress(ProgressStats progress);
    String realmGet$description();
    void realmSet$description(String description);
    ProgressStats realmGet$progress();
}
