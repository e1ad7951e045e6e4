package simply.learn.language.realm;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.o;

import java.util.Date;

/**
 * Realm model for scheduling state: due date, interval and ease. Public accessors go through the
 * one-letter overrides so managed proxies can supply values.
 */
public class StudySession extends RealmObject implements o {

    private Date dueDate;
    private int interval;
    private int ease;

    public StudySession() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public int getInterval() {
        return a();
    }

    public void setInterval(int interval) {
        a(interval);
    }

    public int getEase() {
        return b();
    }

    public void setEase(int ease) {
        b(ease);
    }

    /**
     * Null until a due date has been set.
     */
    public Date getDueDate() {
        return e();
    }

    public void setDueDate(Date dueDate) {
        a(dueDate);
    }

    @Override
    public int a() {
        return interval;
    }

    /**
     * a(int) writes interval while a(Date) writes dueDate; the argument type picks the field.
     */
    @Override
    public void a(int interval) {
        this.interval = interval;
    }

    @Override
    public void a(Date dueDate) {
        this.dueDate = dueDate;
    }

    @Override
    public int b() {
        return ease;
    }

    @Override
    public void b(int ease) {
        this.ease = ease;
    }

    @Override
    public Date e() {
        return dueDate;
    }
}
