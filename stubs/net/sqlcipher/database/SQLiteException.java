/*
 * Stand-in for SQLCipher for Android's net.sqlcipher.database.SQLiteException (see README, "stubs/").
 * Thrown by the replacement SQLiteDatabase and SQLiteOpenHelper where Android's SQLite throws one.
 */
package net.sqlcipher.database;

public class SQLiteException extends android.database.sqlite.SQLiteException {

    public SQLiteException(String message, Throwable cause) {
        super(message, cause);
    }
}
