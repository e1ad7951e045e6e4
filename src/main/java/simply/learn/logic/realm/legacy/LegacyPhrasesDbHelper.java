/*
 * Opens the legacy SQLite database "Phrases.db" at schema version 50 and provides the static
 * column readers that SqlToRealmMigrator uses. onCreate and onUpgrade do nothing, so the helper
 * only reads an existing file; hasLegacyDatabase checks for the file and deleteLegacyDatabase
 * removes it.
 */
package simply.learn.logic.realm.legacy;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import org.joda.time.DateTime;

import simply.learn.logic.DateFormatter;

public class LegacyPhrasesDbHelper extends SQLiteOpenHelper {
    public LegacyPhrasesDbHelper(Context context) {
        super(context, "Phrases.db", null, 50);
    }

    public static boolean hasLegacyDatabase(Context ctx) {
        // Only checks the path on disk and does not open the database, so the check never creates
        // the file.
        return ctx.getDatabasePath("Phrases.db").exists();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * getColumnIndexOrThrow throws IllegalArgumentException when the column is missing from the
     * cursor, and the same applies to the other readers.
     */
    static String readString(Cursor c, String column) {
        return c.getString(c.getColumnIndexOrThrow(column));
    }

    static int readInt(Cursor c, String column) {
        return c.getInt(c.getColumnIndexOrThrow(column));
    }

    static float readFloat(Cursor c, String column) {
        return c.getFloat(c.getColumnIndexOrThrow(column));
    }

    /**
     * The column is read as text and parsed through DateFormatter.parseDate.
     */
    static DateTime readDate(Cursor c, String column) {
        return DateFormatter.parseDate(readString(c, column));
    }

    static void deleteLegacyDatabase(Context ctx) {
        ctx.deleteDatabase("Phrases.db");
    }
}
