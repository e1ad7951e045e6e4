// Stand-in for the Facebook SDK's Profile. There is no profile unless a test sets one.
package com.facebook;

public final class Profile {
    private static Profile current;

    private final String id;
    private final String name;

    public Profile(String id, String name) {
        this.id = id;
        this.name = name;
    }

    /** Null when nobody is signed in. */
    public static synchronized Profile getCurrentProfile() {
        return current;
    }

    /** Sets the profile and tells every started ProfileTracker. */
    public static void setCurrentProfile(Profile profile) {
        Profile old;
        synchronized (Profile.class) {
            old = current;
            current = profile;
        }
        // Trackers are called at once on the calling thread, even if nothing changed.
        ProfileTracker.dispatch(old, profile);
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
