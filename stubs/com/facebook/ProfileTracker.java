// Stand-in for the Facebook SDK's ProfileTracker: told of every Profile.setCurrentProfile
// from its construction until stopTracking().
package com.facebook;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class ProfileTracker {
    private static final List<ProfileTracker> STARTED = new CopyOnWriteArrayList<>();

    /**
     * Tracking starts here as in the SDK, but this stub has no startTracking or isTracking.
     */
    protected ProfileTracker() {
        STARTED.add(this);
    }

    protected abstract void onCurrentProfileChanged(Profile oldProfile, Profile currentProfile);

    public void stopTracking() {
        STARTED.remove(this);
    }

    static void dispatch(Profile oldProfile, Profile currentProfile) {
        for (ProfileTracker tracker : STARTED) {
            tracker.onCurrentProfileChanged(oldProfile, currentProfile);
        }
    }
}
