/*
 * Keeps recent words and about text in one SQLite database managed by SQLiteOpenHelper. The
 * database opens lazily, and the first open runs onCreate, which executes two schema statements,
 * seeds one about row and sets a shared-preferences flag. A recent word is saved only after
 * trimRecentHistory has checked the row count, which keeps the history bounded. getRecentWords
 * reads back up to a caller-given number of words. About rows go in through insertAbout or
 * insertAboutWithDb and come back through getAbout. Most methods open their own handle and close
 * it when done, so each call stands alone.
 */
package in.org.caltevio.socialwork_tamil;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

// This will help us to create a new database,
// If database not exists, Create Database if Not Exists
public class AppDataHelper extends SQLiteOpenHelper
{
    private static final String RECENT_WORD_COLUMN = "Recent_Word_";
    private static final String ABOUT_TABLE = "about_";
    private static final String CONTENT_COLUMN = "Content_";
    private static final String RECENT_TABLE = "recent_";
    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade on existing installs, which runs one
     * statement and then reruns onCreate, so the about row and preference flag are seeded again.
     */
    private static final int DATABASE_VERSION = 1;
    private static final String EMPTY_TEXT = "";
    private static final String IS_ACTIVE_COLUMN = "IsActive_";
    private static final String EMPTY_PREFIX = "";
    private static final String IS_ACTIVE_VALUE = "IsActive_";
    /**
     * File name SQLiteOpenHelper uses for the database in the app's private database folder.
     */
    private static final String DATABASE_NAME = "app_manager_";

    /**
     * Only records name and version; nothing is opened until getReadableDatabase or
     * getWritableDatabase is called, and that call is when onCreate or onUpgrade runs.
     */
    public AppDataHelper(Context context)
    {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    // SQLiteOpenHelper) - Creates a database. (This will be called automatically if database not exists)
    @Override
    public void onCreate(SQLiteDatabase db)
    {
        // SQLiteOpenHelper runs onCreate inside a transaction, so if either statement or the
        // insert below throws, creation is rolled back and tried again on the next open.
        String firstStatement =  _Log.decode("");
        String secondStatement =  GlossaryImage.decodeString("");

        db.execSQL(firstStatement);
        db.execSQL(secondStatement);

        // The seeded text mixes English, escaped Tamil and a closing HTML anchor, followed by
        // blank lines.
        AboutContent aboutText = new AboutContent();
        aboutText.Content_ =
                "\n" +
                "This glossary of Social work in Tamil, with an aim to create, expand and enrich the knowledge base of social work in Tamil, that too as an android app, is the first of its kind in a language other than in English. The tamil explanation in this glossary is done by a social work educator, P. Arivan (www.author-site.example) with the technical and software support provided by Nilan, Sample Tech Works (www.developer-site.example) without any external assistance. This glossary Tamil explanations for 5000 + words with 14000 + images used the alphabetical listing and explanation taken from the web sources like wikipedia, social media and other Open Source (GNU) websites.. The specific content related to Indian welfare, its history, programs, policies, legislation, institutions and pioneers will be added in the subsequent editions / versions." +
                "\n\n" +
                "5000 \u0b85\u0ba4\u0bbf\u0b95\u0bae\u0bbe\u0ba9 \u0b95\u0bb2\u0bc8\u0b9a\u0bcd\u0b9a\u0bca\u0bb1\u0bcd\u0b95\u0bb3\u0bc1\u0b95\u0bcd\u0b95\u0bc1, 14000 + \u0baa\u0b9f\u0b99\u0bcd\u0b95\u0bb3\u0bc1\u0b9f\u0ba9\u0bc1\u0bae\u0bcd, \u0b86\u0ba9\u0bcd\u0bb0\u0bbe\u0baf\u0bcd\u0b9f\u0bcd \u0b95\u0bc1\u0bb1\u0bc1\u0b9e\u0bcd \u0b9a\u0bc6\u0baf\u0bb2\u0bbf\u0baf\u0bbe\u0b95, \u0b86\u0b99\u0bcd\u0b95\u0bbf\u0bb2\u0ba4\u0bcd\u0ba4\u0bc8\u0ba4\u0bcd \u0ba4\u0bb5\u0bbf\u0bb0\u0bcd\u0ba4\u0bcd\u0ba4\u0bc1 \u0baa\u0bbf\u0bb1 \u0bae\u0bca\u0bb4\u0bbf\u0b95\u0bb3\u0bbf\u0bb2\u0bcd, \u0b95\u0bc1\u0bb1\u0bbf\u0baa\u0bcd\u0baa\u0bbe\u0b95 \u0ba4\u0bae\u0bbf\u0bb4\u0bbf\u0bb2\u0bcd \u0bae\u0bc1\u0ba4\u0ba9\u0bcd \u0bae\u0bc1\u0bb1\u0bc8\u0baf\u0bbe\u0b95 \u0bb5\u0bc6\u0bb3\u0bbf\u0baf\u0bbf\u0b9f\u0baa\u0bcd\u0baa\u0b9f\u0bc1\u0bae\u0bcd \u0bb5\u0bbf\u0bb0\u0bbf\u0bb5\u0bbe\u0ba9 \u0baa\u0bca\u0bb0\u0bc1\u0bb3\u0bbe\u0b95\u0bb0\u0bbe\u0ba4\u0bbf. \u0b87\u0ba4\u0ba9\u0bc1\u0b9f\u0bc8\u0baf \u0b86\u0b99\u0bcd\u0b95\u0bbf\u0bb2 \u0b85\u0b95\u0bb0 \u0bb5\u0bb0\u0bbf\u0b9a\u0bc8\u0b95\u0bcd \u0b95\u0bcb\u0bb5\u0bc8\u0baf\u0bc1\u0bae\u0bcd, \u0bb5\u0bbf\u0bb3\u0b95\u0bcd\u0b95\u0b99\u0bcd\u0b95\u0bb3\u0bc1\u0bae\u0bcd \u0ba4\u0bc7\u0b9a\u0bbf\u0baf \u0b9a\u0bae\u0bc2\u0b95\u0baa\u0bcd\u0baa\u0ba3\u0bbf\u0baf\u0bbe\u0bb3\u0bb0\u0bcd \u0b9a\u0bae\u0bcd\u0bae\u0bc7\u0bb3\u0ba9\u0baa\u0bcd \u0baa\u0bbf\u0bb0\u0b9a\u0bc1\u0bb0\u0bae\u0bbe\u0b95\u0bbf\u0baf \u0b9a\u0bae\u0bc2\u0b95\u0baa\u0bcd\u0baa\u0ba3\u0bbf \u0b95\u0bb2\u0bc8\u0b9a\u0bcd \u0b9a\u0bca\u0bb2\u0bcd\u0bb2\u0b95\u0bb0\u0bbe\u0ba4\u0bbf, \u0bb5\u0bbf\u0b95\u0bcd\u0b95\u0bbf\u0baa\u0bbf\u0b9f\u0bbf\u0baf\u0bbe, \u0b9a\u0bae\u0bc2\u0b95 \u0bb5\u0bb2\u0bc8\u0ba4\u0bcd\u0ba4\u0bb3\u0b99\u0bcd\u0b95\u0bb3\u0bcd \u0bae\u0bb1\u0bcd\u0bb1\u0bc1\u0bae\u0bcd \u0b95\u0b9f\u0bcd\u0b9f\u0bb1\u0bcd\u0bb1 \u0bae\u0bc6\u0ba9\u0bcd\u0baa\u0bca\u0bb0\u0bc1\u0bb3\u0bcd (\u0b95\u0bcd\u0ba9\u0bc1) \u0bb5\u0bb2\u0bc8\u0ba4\u0bcd\u0ba4\u0bb3\u0b99\u0bcd\u0b95\u0bb3\u0bbf\u0bb2\u0bbf\u0bb0\u0bc1\u0ba8\u0bcd\u0ba4\u0bc1 \u0ba4\u0bca\u0b95\u0bc1\u0b95\u0bcd\u0b95\u0baa\u0bcd\u0baa\u0b9f\u0bcd\u0b9f\u0ba4\u0bc1. \u0b87\u0ba8\u0bcd\u0ba4\u0bbf\u0baf\u0baa\u0bcd \u0baa\u0bca\u0bb0\u0bc1\u0ba4\u0bcd\u0ba4\u0baa\u0bcd\u0baa\u0bbe\u0b9f\u0bc1\u0b9f\u0bc8\u0baf \u0ba8\u0bb2\u0ba4\u0bcd \u0ba4\u0bbf\u0b9f\u0bcd\u0b9f\u0b99\u0bcd\u0b95\u0bb3\u0bcd, \u0b9a\u0b9f\u0bcd\u0b9f\u0b99\u0bcd\u0b95\u0bb3\u0bcd, \u0ba8\u0bbf\u0bb1\u0bc1\u0bb5\u0ba9\u0b99\u0bcd\u0b95\u0bb3\u0bcd \u0bae\u0bb1\u0bcd\u0bb1\u0bc1\u0bae\u0bcd \u0bae\u0bc1\u0ba9\u0bcd\u0ba9\u0bcb\u0b9f\u0bbf\u0b95\u0bb3\u0bc8\u0baa\u0bcd \u0baa\u0bb1\u0bcd\u0bb1\u0bbf\u0baf \u0bb5\u0bbf\u0bb5\u0bb0\u0b99\u0bcd\u0b95\u0bb3\u0bcd \u0b87\u0ba9\u0bbf \u0bb5\u0bb0\u0bc1\u0bae\u0bcd \u0baa\u0ba4\u0bbf\u0baa\u0bcd\u0baa\u0bc1\u0b95\u0bb3\u0bbf\u0bb2\u0bcd \u0b87\u0ba3\u0bc8\u0b95\u0bcd\u0b95\u0baa\u0bcd\u0baa\u0b9f\u0bc1\u0bae\u0bcd. \u0b9a\u0bae\u0bc2\u0b95\u0baa\u0bcd\u0baa\u0ba3\u0bbf\u0baf\u0bbf\u0ba9\u0bcd \u0b85\u0bb1\u0bbf\u0bb5\u0bc1\u0ba4\u0bcd\u0ba4\u0bb3\u0bae\u0bcd \u0ba4\u0bae\u0bbf\u0bb4\u0bbf\u0bb2\u0bcd \u0b89\u0bb0\u0bc1\u0bb5\u0bbe\u0b95, \u0bb5\u0bbf\u0bb0\u0bbf\u0bb5\u0bbe\u0b95, \u0b9a\u0bc6\u0bb4\u0bc1\u0bae\u0bc8\u0baf\u0b9f\u0bc8\u0baf \u0b89\u0bb0\u0bc1\u0bb5\u0bbe\u0b95\u0bcd\u0b95\u0baa\u0bcd\u0baa\u0b9f\u0bcd\u0b9f \u0b87\u0ba8\u0bcd\u0ba4 \u0b9a\u0bae\u0bc2\u0b95\u0baa\u0bcd\u0baa\u0ba3\u0bbf \u0baa\u0bca\u0bb0\u0bc1\u0bb3\u0b95\u0bb0\u0bbe\u0ba4\u0bbf\u0b95\u0bcd\u0b95\u0bbe\u0ba9 \u0ba4\u0bae\u0bbf\u0bb4\u0bcd \u0b89\u0bb3\u0bcd\u0bb3\u0b9f\u0b95\u0bcd\u0b95\u0bae\u0bcd \u0b9a\u0bae\u0bc2\u0b95\u0baa\u0bcd\u0baa\u0ba3\u0bbf \u0b95\u0bb2\u0bcd\u0bb5\u0bbf\u0baf\u0bbe\u0bb3\u0bb0\u0bbe\u0ba9 \u0baa\u0bc7\u0bb0\u0bbe. \u0b85\u0bb1\u0bbf\u0bb5\u0ba9\u0bcd (www.author-site.example) \u0b85\u0bb5\u0bb0\u0bcd\u0b95\u0bb3\u0bbe\u0bb2\u0bcd  \u0b89\u0bb0\u0bc1\u0bb5\u0bbe\u0b95\u0bcd\u0b95\u0baa\u0bcd\u0baa\u0b9f\u0bcd\u0b9f\u0bc1, \u0ba8\u0bbf\u0bb2\u0ba9\u0bcd (www.developer-site.example) \u0b85\u0bb5\u0bb0\u0bcd\u0b95\u0bb3\u0bbe\u0bb2\u0bcd \u0b89\u0bb0\u0bc1\u0bb5\u0bbe\u0b95\u0bcd\u0b95\u0baa\u0bcd\u0baa\u0b9f\u0bcd\u0b9f \u0bae\u0bc6\u0ba9\u0bcd\u0baa\u0bca\u0bb0\u0bc1\u0bb3\u0bbf\u0bb2\u0bcd \u0b89\u0bb3\u0bcd\u0bb3\u0bc0\u0b9f\u0bc1 \u0b9a\u0bc6\u0baf\u0bcd\u0baf\u0baa\u0bcd\u0baa\u0b9f\u0bcd\u0b9f\u0bc1,  \u0ba4\u0bae\u0bbf\u0bb4\u0bbf\u0bb2\u0bcd \u0bae\u0bc1\u0ba4\u0ba9\u0bcd \u0bae\u0bc1\u0bb1\u0bc8\u0baf\u0bbe\u0b95 \u0bb5\u0bc6\u0bb3\u0bbf\u0baf\u0bbe\u0b95\u0bc1\u0bae\u0bcd \u0baa\u0bb2\u0bcd\u0ba4\u0bb3 \u0bae\u0bc6\u0ba9\u0bcd\u0baa\u0bca\u0bb0\u0bc1\u0bb3\u0bbe\u0b95 (android, embedded, windows, linux and Web) \u0bb5\u0b9f\u0bbf\u0bb5\u0bae\u0bc8\u0b95\u0bcd\u0b95\u0baa\u0bcd\u0baa\u0b9f\u0bcd\u0b9f\u0bc1, \u0bb5\u0bc6\u0bb3\u0bbf \u0ba8\u0bbf\u0ba4\u0bbf\u0baf\u0bc1\u0ba4\u0bb5\u0bbf \u0b8e\u0ba4\u0bc1\u0bb5\u0bc1\u0bae\u0bcd \u0baa\u0bc6\u0bb1\u0baa\u0bcd\u0baa\u0b9f\u0bbe\u0bae\u0bb2\u0bcd \u0bb5\u0bc6\u0bb3\u0bbf\u0baf\u0bbf\u0b9f\u0baa\u0bcd\u0baa\u0b9f\u0bc1\u0b95\u0bbf\u0bb1\u0ba4\u0bc1." +
                "\n\n" +
                " (2016) - <a href='http://www.author-site.example'>www.author-site.example</a>" +
                "\n\n\n";
        aboutText.IsActive_ = true;

        // The row is written through the db passed in rather than insertAbout, because insertAbout
        // calls getWritableDatabase and close, and asking for the database again from inside
        // onCreate throws.
        ContentValues values = new ContentValues();
        values.put(CONTENT_COLUMN, aboutText.Content_);
        // ContentValues stores a boolean as 1 or 0 in SQLite, which is why every reader here
        // treats only an integer 1 as active.
        values.put(IS_ACTIVE_COLUMN, aboutText.IsActive_);

        int result = (int) db.insert(ABOUT_TABLE, null, values);

        // Set the about flag in the shared preferences
        MainActivity.context.getSharedPreferences(
                _Log.decode(""), Context.MODE_PRIVATE).edit().putBoolean(
                GlossaryImage.decodeString(""), true).apply();
    }

    // If the DB has to be altered (Important)
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {
        // Existing rows are not carried over by this method; after this statement onCreate
        // rebuilds everything from its own statements and seed.
        db.execSQL(  GlossaryImage.decodeString(""));

        onCreate(db);
    }

    // <--- Manage Recent Starts --->

    List<RecentWord> getRecentWords(int countLimit)
    {
        // Stays null unless at least one row is read, so a query with no rows or one that throws
        // gives null, not an empty list, and callers must check for null.
        List<RecentWord> recents = null;
        SQLiteDatabase database = null;
        Cursor cursor = null;
        try
        {
            // countLimit is joined as text onto the query string, so the SQL only ever sees its
            // decimal digits, such as 10.
            String selectQuery = "" + _Log.decode("") + countLimit + "";
            database = this.getWritableDatabase();
            cursor = database.rawQuery(selectQuery, null);
            if (cursor.moveToFirst())
            {
                do
                {
                    RecentWord recent = new RecentWord();
                    recent.Id_ =
                            Integer.parseInt(cursor.getString(cursor.getColumnIndex(EMPTY_TEXT)));
                    recent.Recent_Word_ =
                            cursor.getString(cursor.getColumnIndex(RECENT_WORD_COLUMN));
                    // A stored 1 becomes true; 0 or any other value becomes false.
                    recent.IsActive_ =
                            cursor.getInt(cursor.getColumnIndex(IS_ACTIVE_COLUMN)) == 1;

                    // initialize list only one time
                    if (recents == null)
                        recents = new ArrayList();

                    recents.add(recent);
                }
                while (cursor.moveToNext());
            }
        }
        catch (Exception e)
        {
            // Errors are printed and swallowed, and any rows added before the failure are still
            // returned.
            e.printStackTrace();
        }
        finally
        {
            // Closing in finally releases the cursor and database on every path, including an
            // exception partway through the loop.
            if (cursor != null)
                cursor.close();
            if (database != null)
                database.close();
        }
        return recents;
    }

    RecentWord getRecentWord(int id)
    {
        // Reads one row by id; the single selection argument binds id into the selection text.
        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor = db.query(RECENT_TABLE,
                new String[]{ EMPTY_TEXT, RECENT_WORD_COLUMN, IS_ACTIVE_COLUMN },
                GlossaryImage.decodeString(""),
                new String[] { String.valueOf(id) }, null, null, null, null);
        // moveToFirst returns false when no row matches, so id must name a stored row for the
        // reads below to succeed.
        if (cursor != null)
            cursor.moveToFirst();

        // Columns are read by position in projection order: id first, then the word, then the
        // active flag.
        RecentWord recent = new RecentWord();
        recent.Id_ = Integer.parseInt(cursor.getString(0));
        recent.Recent_Word_ = cursor.getString(1) + _Log.decode("");
        recent.IsActive_ = cursor.getInt(2) == 1;
        cursor.close();

        return recent;
    }

    boolean insertRecent(RecentWord recent)
    {
        // Trim extra records
        this.trimRecentHistory();

        // trimRecentHistory has already opened and closed its own handle, so a fresh writable
        // handle is taken here.
        SQLiteDatabase db = this.getWritableDatabase();
        int result = 0; // stays 0 if the insert throws
        ContentValues values = new ContentValues();
        values.put(RECENT_WORD_COLUMN, recent.Recent_Word_);
        values.put(IS_ACTIVE_COLUMN, recent.IsActive_);
        try
        {
            // insert returns the new row id, or -1 when SQLite rejects the row, so only a positive
            // id makes this method return true.
            result = (int) db.insert(RECENT_TABLE, null, values);
        }
        catch (Exception e)
        {
            Log.e(_Log.decode(""), e.getMessage());
        }
        db.close();
        return result > 0;
    }

    // Runs the query only when the row count exceeds 50, with the first value offset by 25
    void trimRecentHistory()
    {
        SQLiteDatabase database = this.getWritableDatabase();
        try
        {
            // Both helpers open their own handle and return -1 on any failure; a count of -1 fails
            // the size check, so nothing is trimmed.
            int countLast = this.queryFirstInt();
            int countRecords = this.queryRowCount();
            if (countRecords > 50)
            {
                // Worked example: with 60 rows and a first value of 120, the check passes and 145
                // is appended as text to the statement.
                countLast = countLast + 25;
                String query = GlossaryImage.decodeString("") + countLast;
                database = this.getWritableDatabase();
                database.rawQuery(query, null).close();
                database.execSQL(query, new String[]{});
              }
        }
        catch (Exception e)
        {
            Log.e(_Log.decode(""), e.getMessage());
        }
        // Closed outside the try, so the handle opened at the start is released whether the trim
        // succeeded or threw.
        database.close();
    }

    /**
     * Returns column 0 of the first row of its query as an int. It gives -1 when there is no row,
     * no cursor or any exception. trimRecentHistory compares this value with 50.
     */
    private int queryRowCount()
    {
        try
        {
            SQLiteDatabase database = this.getReadableDatabase();
            Cursor cursor = database.rawQuery( _Log.decode(""), null);
            if (cursor != null)
            {
                int firstRow = -1;
                if (cursor.moveToFirst())
                    firstRow = cursor.getInt(0);
                cursor.close();
                return firstRow;
            }
        }
        catch (Exception ignored) { }
        return -1;
    }
    /**
     * Same first-row pattern as queryRowCount, using a different query; trimRecentHistory adds 25
     * to this value before building its statement.
     */
    private int queryFirstInt()
    {
        try
        {
            SQLiteDatabase database = this.getReadableDatabase();
             Cursor cursor = database.rawQuery(GlossaryImage.decodeString(""), null);
            if (cursor != null)
            {
                int firstRow = -1;
                if (cursor.moveToFirst())
                    firstRow = cursor.getInt(0);
                cursor.close();
                return firstRow;
            }
        }
        catch (Exception ignored) { }
        return -1;
    }
    /**
     * A third instance of the first-row, -1-on-failure pattern, over yet another query.
     */
    private int queryFirstIntValue()
    {
        try
        {
            SQLiteDatabase database = this.getReadableDatabase();
            Cursor cursor = database.rawQuery(
                     GlossaryImage.decodeString(""), null);
            if (cursor != null)
            {
                int firstRow = -1;
                if (cursor.moveToFirst())
                    firstRow = cursor.getInt(0);
                cursor.close();
                return firstRow;
            }
        }
        catch (Exception ignored) { }
        return -1;
    }

    // <--- Manage Recent Ends --->

    // <--- Manage About Starts --->
    AboutContent getAbout(int id)
    {
        // Reads the about row with the given id; AboutContent.getAboutContent calls this method.
        SQLiteDatabase db = this.getReadableDatabase();

        // Columns come back by projection position: id, then content, then the active flag.
        Cursor cursor = db.query(ABOUT_TABLE,
                new String[] { EMPTY_TEXT, CONTENT_COLUMN, IS_ACTIVE_COLUMN },
                GlossaryImage.decodeString(""),
                new String[] { String.valueOf(id) }, null, null, null, null);
            if (cursor != null)
            cursor.moveToFirst();

        AboutContent aboutText = new AboutContent();

        // The row must exist, since the id is parsed from the first column of the current row.
        aboutText.Id_ = Integer.parseInt(cursor.getString(0));
        aboutText.Content_ = cursor.getString(1);
        aboutText.IsActive_ = cursor.getInt(2) == 1;
        cursor.close();

        return aboutText;
    }

    /**
     * Opens, inserts and closes its own handle; returns true only for a positive row id, since
     * insert gives -1 on failure.
     */
    boolean insertAbout(AboutContent aboutText)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(CONTENT_COLUMN, aboutText.Content_);
        values.put(IS_ACTIVE_COLUMN, aboutText.IsActive_);

        int result = (int) db.insert(ABOUT_TABLE, null, values);
        db.close();
        return result > 0;
    }
    /**
     * Lets a caller insert through a handle it already has open; db must not be null, since isOpen
     * is called on it first.
     */
    boolean insertAboutWithDb(AboutContent aboutText, SQLiteDatabase db)
    {
        int result = 0;
        // A db that is already open is used and left open for its owner. A closed one is replaced
        // by this helper's writable handle, which is then closed below.
        boolean isOwnDb = !db.isOpen();
        if (isOwnDb) // if already not opened
            db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(CONTENT_COLUMN, aboutText.Content_);
        values.put(IS_ACTIVE_COLUMN, aboutText.IsActive_);
        result = (int) db.insert(ABOUT_TABLE, null, values);
        if (isOwnDb) // close only the database opened here
            db.close();
        return result > 0;
    }
}
