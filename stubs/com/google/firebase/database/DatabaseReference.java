// Stand-in for a Firebase Realtime Database reference (always the root here). Data comes from
// the classpath file /firebase/database.json.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public final class DatabaseReference {
    private static final String RESOURCE = "/firebase/database.json";

    DatabaseReference() {
    }

    /**
     * Reads the file now and delivers the root snapshot
     * (or the error) later, on the main looper.
     */
    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        Runnable delivery;
        try {
            JSONObject root = new JSONObject(readResource());
            delivery = () -> listener.onDataChange(new DataSnapshot(null, root));
        } catch (Exception e) {
            DatabaseError error = new DatabaseError("Could not read " + RESOURCE + ": " + e.getMessage());
            // Any read or parse failure goes to onCancelled; the SDK calls it when the server
            // refuses the read, such as for missing permission.
            delivery = () -> listener.onCancelled(error);
        }
        new Handler(Looper.getMainLooper()).post(delivery);
    }

    private static String readResource() throws Exception {
        try (InputStream in = DatabaseReference.class.getResourceAsStream(RESOURCE)) {
            if (in == null) {
                throw new IllegalStateException("resource not found");
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }
}
