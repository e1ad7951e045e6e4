/*
 * Stores a scheduling record of due date, interval and ease behind plain accessors. No scheduling
 * arithmetic happens here, so callers compute and write all three values. A new instance starts
 * with interval 0, ease 0 and a null due date.
 */
package simply.learn.language.realm;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.simply_learn_language_realm_StudySessionRealmProxyInterface;

import java.util.Date;

/**
 * Realm model for scheduling state: due date, interval and ease. Public accessors go through the
 * realmGet$/realmSet$ accessors so managed proxies can supply values.
 */
public class StudySession extends RealmObject implements simply_learn_language_realm_StudySessionRealmProxyInterface {

    /**
     * Null until setDueDate is called, so getDueDate can return null.
     */
    private Date dueDate;
    private int interval;
    private int ease;

    /**
     * A plain new StudySession() is not a RealmObjectProxy, so the injection runs only for proxy
     * subclasses.
     */
    public StudySession() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public int getInterval() {
        return realmGet$interval();
    }

    public void setInterval(int interval) {
        realmSet$interval(interval);
    }

    public int getEase() {
        return realmGet$ease();
    }

    public void setEase(int ease) {
        realmSet$ease(ease);
    }

    public Date getDueDate() {
        return realmGet$dueDate();
    }

    public void setDueDate(Date dueDate) {
        realmSet$dueDate(dueDate);
    }

    @Override
    public int realmGet$interval() {
        return interval;
    }

    @Override
    public void realmSet$interval(int interval) {
        this.interval = interval;
    }

    @Override
    public void realmSet$dueDate(Date dueDate) {
        this.dueDate = dueDate;
    }

    @Override
    public int realmGet$ease() {
        return ease;
    }

    @Override
    public void realmSet$ease(int ease) {
        this.ease = ease;
    }

    @Override
    public Date realmGet$dueDate() {
        return dueDate;
    }
}
