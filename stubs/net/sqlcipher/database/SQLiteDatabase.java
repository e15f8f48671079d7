/*
 * Stand-in for SQLCipher for Android's net.sqlcipher.database.SQLiteDatabase (see README, "stubs/").
 * SQLCipher's AAR loads a native Android library that cannot load on the JVM, so this replacement
 * hands each call on to Android's own android.database.sqlite.SQLiteDatabase. No encryption here:
 * the password given to SQLiteOpenHelper is taken and not used.
 */
package net.sqlcipher.database;

import android.content.Context;

import net.sqlcipher.Cursor;

public class SQLiteDatabase {

    /**
     * Empty here, where SQLCipher's CursorFactory declares newCursor, so a factory passed in can
     * do nothing.
     */
    public interface CursorFactory {
    }

    private final android.database.sqlite.SQLiteDatabase database;

    SQLiteDatabase(android.database.sqlite.SQLiteDatabase database) {
        this.database = database;
    }

    // SQLCipher loads its native libraries here; Android's SQLite needs none
    public static void loadLibs(Context context) {
    }

    public Cursor rawQuery(String sql, String[] selectionArgs) {
        try {
            return new Cursor(database.rawQuery(sql, selectionArgs));
        } catch (android.database.sqlite.SQLiteException e) {
            throw new SQLiteException(e.getMessage(), e);
        }
    }

    public void execSQL(String sql) {
        try {
            database.execSQL(sql);
        } catch (android.database.sqlite.SQLiteException e) {
            throw new SQLiteException(e.getMessage(), e);
        }
    }

    public void execSQL(String sql, Object[] bindArgs) {
        try {
            database.execSQL(sql, bindArgs);
        } catch (android.database.sqlite.SQLiteException e) {
            throw new SQLiteException(e.getMessage(), e);
        }
    }

    public void beginTransaction() {
        // Not converted: a failure here surfaces as Android's SQLiteException, which a catch for
        // net.sqlcipher's type misses.
        database.beginTransaction();
    }

    public void setTransactionSuccessful() {
        database.setTransactionSuccessful();
    }

    public void endTransaction() {
        database.endTransaction();
    }

    public boolean isOpen() {
        return database.isOpen();
    }

    public void close() {
        database.close();
    }
}
