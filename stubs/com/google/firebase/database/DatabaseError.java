// Stand-in for the Firebase Realtime Database's error object.
package com.google.firebase.database;

public final class DatabaseError {
    private final String message;

    /**
     * Only a message is kept; the SDK's error also has a code and details.
     */
    public DatabaseError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "DatabaseError: " + message;
    }
}
