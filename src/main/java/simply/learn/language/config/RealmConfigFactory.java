package simply.learn.language.config;

import android.content.Context;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import simply.learn.language.LanguageInfo;

public class RealmConfigFactory {

    /**
     * The file that forDatabase names; buildRealmConfig() builds its config.
     */
    private String databaseName;

    /**
     * Realm.init must run before any RealmConfiguration.Builder is created, so construct this
     * factory before building configs.
     */
    public RealmConfigFactory(Context context) {
        Realm.init(context);
    }

    private RealmConfigFactory(String databaseName) {
        this.databaseName = databaseName;
    }

    /**
     * A factory for one database file by name. It has no context, so Realm.init must run before
     * it builds (RealmInitializer.createConfiguration does that).
     */
    public static RealmConfigFactory forDatabase(String name) {
        return new RealmConfigFactory(name);
    }

    /**
     * Encrypted, like the realm that AppInitializer opens.
     */
    public RealmConfiguration buildRealmConfig() {
        return new RealmConfiguration.Builder().name(databaseName).encryptionKey(getEncryptionKey()).build();
    }

    /**
     * Each language gets its own file and schema version. An encrypted file must be reopened with
     * the same key every time.
     */
    public RealmConfiguration buildRealmConfig(LanguageInfo lang, boolean encrypt) {
        RealmConfiguration.Builder builder = new RealmConfiguration.Builder()
                .name(lang.getRealmFileName())
                .schemaVersion(lang.getVersion());

        if (encrypt) {
            builder = builder.encryptionKey(getEncryptionKey());
        }

        return builder.build();
    }

    /**
     * Realm encryption key, decoded from the stored string.
     */
    public static byte[] getEncryptionKey() {
        return new KeyDecoder().decode("QH8G1VKXV7RD25LI2ZDLLUTC4JNT6PJDCUMYBYYVCB0AP4DSUQAJ8K6QKKX6U0XN").getBytes();
    }
}
