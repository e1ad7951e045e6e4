// Stand-in for Realm's generated accessor interface of PhraseLink.
package io.realm;

import simply.learn.language.realm.ProgressStats;

public interface simply_learn_language_realm_PhraseLinkRealmProxyInterface {
    String realmGet$front();
    void realmSet$front(String front);
    void realmSet$lessonProgress(ProgressStats lessonProgress);
    String realmGet$back();
    void realmSet$back(String back);
    void realmSet$romanization(String romanization);
    String realmGet$romanization();
    ProgressStats realmGet$lessonProgress();
}
