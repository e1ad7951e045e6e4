// Stand-in for Realm's generated accessor interface of ProgressStats (one method per field access).
package io.realm;

import java.util.Date;

public interface l {
    int a(); // read count
    void a(float ratio); // write ratio
    void a(int count); // write count
    void a(String label); // write label
    void a(Date lastStudied); // write lastStudied
    void a(boolean mastered); // write mastered
    String b(); // read label
    void b(int streak); // write streak
    void b(boolean favorite); // write favorite
    void c(int attempts); // write attempts
    void d(int correctCount); // write correctCount
    int e(); // read streak
    void e(int wrongCount); // write wrongCount
    boolean f(); // read mastered
    boolean g(); // read favorite
    int h(); // read attempts
    float i(); // read ratio
    int j(); // read correctCount
    int k(); // read wrongCount
    Date l(); // read lastStudied
}
