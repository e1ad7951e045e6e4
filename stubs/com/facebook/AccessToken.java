// Stand-in for the Facebook SDK's AccessToken. Nobody is signed in unless a test sets a token.
package com.facebook;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class AccessToken {
    private static AccessToken current;

    private final String token;
    private final String userId;
    private final Set<String> permissions;

    public AccessToken(String token, String userId, Set<String> permissions) {
        this.token = token;
        this.userId = userId;
        this.permissions = permissions == null
                ? Collections.<String>emptySet()
                : Collections.unmodifiableSet(new HashSet<>(permissions));
    }

    /** Null when nobody is signed in. */
    public static synchronized AccessToken getCurrentAccessToken() {
        return current;
    }

    public static synchronized void setCurrentAccessToken(AccessToken token) {
        // Only stores the token, unlike the SDK, which also caches it and notifies
        // AccessTokenTracker listeners.
        current = token;
    }

    public Set<String> getPermissions() {
        return permissions;
    }
}
