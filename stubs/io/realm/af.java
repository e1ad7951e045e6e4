// Stand-in for Realm's generated accessor interface of PhraseLink.
package io.realm;

import simply.learn.language.realm.ProgressStats;

public interface af {
    String a(); // read front
    void a(String front); // write front
    void a(ProgressStats lessonProgress); // write lessonProgress
    String b(); // read back
    void b(String back); // write back
    void c(String romanization); // write romanization
    String e(); // read romanization
    ProgressStats f(); // read lessonProgress
}
