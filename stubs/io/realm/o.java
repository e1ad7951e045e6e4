// Stand-in for Realm's generated accessor interface of StudySession.
package io.realm;

import java.util.Date;

public interface o {
    int a(); // read interval
    void a(int interval); // write interval
    void a(Date dueDate); // write dueDate
    int b(); // read ease
    void b(int ease); // write ease
    Date e(); // read dueDate
}
