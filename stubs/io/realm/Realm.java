// Stand-in for Realm's Realm class: one open handle on a Realm file. All handles on the same
// file share one in-memory ObjectStore, which is saved as JSON after each transaction.
package io.realm;

import android.content.Context;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class Realm implements Closeable {

    private static Context appContext;
    private static RealmConfiguration defaultConfig;

    private final RealmConfiguration config;
    private final ObjectStore store;
    private boolean closed;
    private boolean inTransaction;

    public interface Transaction {
        void execute(Realm realm);
    }

    private Realm(RealmConfiguration config, ObjectStore store) {
        this.config = config;
        this.store = store;
    }

    public static synchronized void init(Context context) {
        Context app = context.getApplicationContext();
        appContext = app != null ? app : context;
    }

    /** Directory used when a configuration sets none: the filesDir of the context given to init. */
    static synchronized File defaultDirectory() {
        return appContext == null ? null : appContext.getFilesDir();
    }

    public static Realm getInstance(RealmConfiguration config) {
        // Each call makes a new handle, whereas Realm returns the same cached instance on one
        // thread; here only the ObjectStore is shared and counted once per handle.
        return new Realm(config, ObjectStore.open(config.getPath()));
    }

    public static Realm getDefaultInstance() {
        RealmConfiguration config = getDefaultConfiguration();
        if (config == null) {
            throw new IllegalStateException("Call Realm.init(Context) or Realm.setDefaultConfiguration(config) first");
        }
        return getInstance(config);
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration config) {
        defaultConfig = config;
    }

    public static synchronized RealmConfiguration getDefaultConfiguration() {
        if (defaultConfig == null && appContext != null) {
            defaultConfig = new RealmConfiguration.Builder().build();
        }
        return defaultConfig;
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> type) {
        checkOpen();
        return new RealmQuery<>(type, this);
    }

    public <E extends RealmObject> E createObject(Class<E> type) {
        checkOpen();
        if (!inTransaction) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
        return store.create(type);
    }

    /** Runs transaction.execute(this), then saves the file. */
    public void executeTransaction(Transaction transaction) {
        beginTransaction();
        try {
            transaction.execute(this);
        } catch (RuntimeException | Error e) {
            // No rollback: objects keep any changes made so far, but nothing is saved here.
            inTransaction = false;
            throw e;
        }
        commitTransaction();
    }

    public void beginTransaction() {
        checkOpen();
        if (inTransaction) {
            throw new IllegalStateException("The Realm is already in a write transaction");
        }
        inTransaction = true;
    }

    public void commitTransaction() {
        checkOpen();
        if (!inTransaction) {
            throw new IllegalStateException("Not in a write transaction");
        }
        inTransaction = false;
        store.save();
    }

    public void close() {
        if (closed) {
            return;
        }
        closed = true;
        inTransaction = false;
        store.release();
    }

    /** Stand-in only, not Realm API: replaces the file's contents by the given JSON (the file format). */
    public void replaceContents(String json) throws IOException {
        Files.write(new File(getPath()).toPath(), json.getBytes(StandardCharsets.UTF_8));
        store().reload();
    }

    public String getPath() {
        return config.getPath();
    }

    /** The shared store, for queries; fails once this handle is closed. */
    ObjectStore store() {
        checkOpen();
        return store;
    }

    private void checkOpen() {
        // Only closing is checked here; Realm also throws when an instance is used from a thread
        // other than the one that opened it.
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed");
        }
    }
}
