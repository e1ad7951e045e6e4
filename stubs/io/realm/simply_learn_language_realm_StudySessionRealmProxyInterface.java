// Stand-in for Realm's generated accessor interface of StudySession.
package io.realm;

import java.util.Date;

public interface simply_learn_language_realm_StudySessionRealmProxyInterface {
    int realmGet$interval();
    void realmSet$interval(int interval);
    void realmSet$dueDate(Date dueDate);
    int realmGet$ease();
    void realmSet$ease(int ease);
    Date realmGet$dueDate();
}
