// Stand-in for Realm's generated accessor interface of PhraseTranslation.
package io.realm;

import simply.learn.language.realm.ProgressStats;

public interface f {
    String a(); // read title
    void a(String title); // write title
    void a(ProgressStats progress); // write progress
    String b(); // read description
    void b(String description); // write description
    ProgressStats e(); // read progress
}
