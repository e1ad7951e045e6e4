// Stand-in for Realm's generated accessor interface of ProgressStats.
package io.realm;

import java.util.Date;

public interface simply_learn_language_realm_ProgressStatsRealmProxyInterface {
    int realmGet$count();
    void realmSet$ratio(float ratio);
    void realmSet$count(int count);
    void realmSet$label(String label);
    void realmSet$lastStudied(Date lastStudied);
    void realmSet$mastered(boolean mastered);
    String realmGet$label();
    void realmSet$streak(int streak);
    void realmSet$favorite(boolean favorite);
    void realmSet$attempts(int attempts);
    void realmSet$correctCount(int correctCount);
    int realmGet$streak();
    void realmSet$wrongCount(int wrongCount);
    boolean realmGet$mastered();
    boolean realmGet$favorite();
    int realmGet$attempts();
    float realmGet$ratio();
    int realmGet$correctCount();
    int realmGet$wrongCount();
    Date realmGet$lastStudied();
}
