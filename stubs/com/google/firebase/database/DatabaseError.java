// Stand-in for the Firebase Realtime Database's error object.
package com.google.firebase.database;

public final class DatabaseError {
    private final String message;

    public DatabaseError(String message) {
        this.message = message;
    }

    /** b = getMessage. */
    public String b() {
        return message;
    }

    @Override
    public String toString() {
        return "DatabaseError: " + message;
    }
}
