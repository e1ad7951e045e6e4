// Stand-in for Realm's RealmConfiguration: where a Realm file lives plus its schema version and
// encryption key. The key is only kept here; the stand-in never encrypts the file.
package io.realm;

import java.io.File;

public class RealmConfiguration {

    private final File directory;
    private final String fileName;
    private final byte[] encryptionKey;
    private final long schemaVersion;

    private RealmConfiguration(Builder builder) {
        this.directory = builder.directory;
        this.fileName = builder.fileName;
        this.encryptionKey = builder.encryptionKey;
        this.schemaVersion = builder.schemaVersion;
    }

    /** Absolute path of the Realm file. */
    public String getPath() {
        return new File(directory, fileName).getAbsolutePath();
    }

    public byte[] getEncryptionKey() {
        return encryptionKey == null ? null : encryptionKey.clone();
    }

    public long getSchemaVersion() {
        return schemaVersion;
    }

    public static class Builder {

        private File directory = Realm.defaultDirectory();
        private String fileName = "default.realm";
        private byte[] encryptionKey;
        private long schemaVersion;

        /** The file name inside the directory. */
        public Builder name(String fileName) {
            this.fileName = fileName;
            return this;
        }

        public Builder directory(File directory) {
            this.directory = directory;
            return this;
        }

        public Builder schemaVersion(long schemaVersion) {
            // The version is only stored; unlike Realm, no schema check or migration follows from
            // it.
            this.schemaVersion = schemaVersion;
            return this;
        }

        public Builder encryptionKey(byte[] key) {
            // There is no length check here, whereas Realm rejects a key that is not 64 bytes long
            // with IllegalArgumentException.
            this.encryptionKey = key.clone();
            return this;
        }

        public RealmConfiguration build() {
            if (directory == null) {
                throw new IllegalStateException("Call Realm.init(Context) or set directory(File) first");
            }
            return new RealmConfiguration(this);
        }
    }
}
