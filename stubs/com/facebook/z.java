// Stand-in for the Facebook SDK's ProfileTracker (z): told of every Profile.setCurrentProfile
// from its construction until b() (stopTracking).
package com.facebook;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class z {
    private static final List<z> STARTED = new CopyOnWriteArrayList<>();

    protected z() {
        STARTED.add(this);
    }

    /** a = onCurrentProfileChanged. */
    protected abstract void a(Profile oldProfile, Profile currentProfile);

    /** b = stopTracking. */
    public void b() {
        STARTED.remove(this);
    }

    static void dispatch(Profile oldProfile, Profile currentProfile) {
        for (z tracker : STARTED) {
            tracker.a(oldProfile, currentProfile);
        }
    }
}
