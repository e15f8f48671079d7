/*
 * Stand-in for SQLCipher for Android's net.sqlcipher.Cursor (see README, "stubs/").
 * SQLCipher's AAR loads a native Android library that cannot load on the JVM, so this
 * replacement hands each call on to the cursor of Android's own SQLite.
 */
package net.sqlcipher;

/**
 * A wrapper class here, where SQLCipher's Cursor is an interface.
 */
public class Cursor extends android.database.CursorWrapper {

    public Cursor(android.database.Cursor cursor) {
        super(cursor);
    }
}
