// Stand-in for the Firebase Realtime Database: the "database" is the classpath file
// /firebase/database.json, read each time a listener asks for it.
package com.google.firebase.database;

public final class FirebaseDatabase {
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    private FirebaseDatabase() {
    }

    /**
     * Unlike Firebase, this needs no initialized FirebaseApp.
     */
    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    /** The root of the database. */
    public DatabaseReference getReference() {
        return new DatabaseReference();
    }
}
