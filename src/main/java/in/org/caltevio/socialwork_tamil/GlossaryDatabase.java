/*
 * Wraps a SQLCipher-encrypted glossary database and mirrors its writes into in-memory glossary
 * groups. Callers open it through open() or openDb(), which store the writable handle in a field
 * and begin a transaction. Reads and the add and update methods work through that handle, and
 * close() marks the transaction successful, ends it and closes the handle, so writes between open
 * and close commit together. The add and update methods also take the handle as a parameter, write
 * the term row and its image rows, then update the GlossaryGroup chosen by the English word's
 * first letter and point Glossary.GLOSSARY_LIST_SWIPE at that group's list. App manager rows are
 * written by update_AppMgr and read back by findAppMgr.
 */
package in.org.caltevio.socialwork_tamil;

import android.content.Context;
import android.util.Log;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteException;
import net.sqlcipher.database.SQLiteOpenHelper;

public class GlossaryDatabase {
    /**
     * Feeds into the passphrase through dPart, but only the value it holds when the class is
     * initialised counts, because dPart is computed once in a static initialiser.
     */
    public static String LANG = "";
    /**
     * Part of the passphrase Acrobat; like LANG, it is read only when the class is initialised.
     */
    public static String RESPECT = "";
    public static Boolean IS_LST = false;
    private SQLiteOpenHelper dbHelper;
    /**
     * Evaluated once at class initialisation, so assigning LANG later changes neither dPart nor
     * Acrobat.
     */
    public static String dPart = _Log.decode("") + LANG;
    /**
     * Set by open() and openDb() and null until one of them runs, so the query methods and the
     * isOpen checks in the write methods need one of those calls first.
     */
    private SQLiteDatabase database;
    // Passphrase for the encrypted database
    public static String Acrobat = (dPart + RESPECT + GlossaryDbHelper.dPart11);
    private static GlossaryDatabase sharedInstance = null;

    /**
     * Creates the shared instance on the first call and returns it afterwards, so the Context
     * passed first is the one its helper keeps; the public constructor can still make separate
     * instances with their own helpers.
     */
    public static GlossaryDatabase getInstance(Context context) {
        if (sharedInstance == null) {
            sharedInstance = new GlossaryDatabase(context);
        }
        return sharedInstance;
    }

    public GlossaryDatabase(Context context) {
        dbHelper = new GlossaryDbHelper(context);
    }

    // Opens the database and starts a transaction that close() commits
    public void open() {
        // The handle is opened with the passphrase before the transaction begins; if
        // beginTransaction throws, the error is only logged and the handle stays open.
        database = dbHelper.getWritableDatabase(Acrobat);
        try {
            database.beginTransaction();
        } catch (Exception ex) {
            Log.e(_Log.decode(""), ex.getMessage());
        }
    }

    /**
     * The transaction is always marked successful before it ends, so there is no rollback path
     * here, and the handle is closed only if it is still open. Nothing happens when neither open
     * method has run.
     */
    public void close() {
        if (database != null) {
            database.setTransactionSuccessful();
            database.endTransaction();
            if (database.isOpen()) {
                database.close();
            }
        }
    }
    /**
     * Same steps as open(), but returns the handle so callers can pass it as the db argument of
     * the add, update and delete methods; it also replaces the database field, so both refer to
     * the same connection until the next open.
     */
    public SQLiteDatabase openDb() {
        database = dbHelper.getWritableDatabase(Acrobat);
        try {
            database.beginTransaction();
        } catch (Exception ex) {
            Log.e(_Log.decode(""), ex.getMessage());
        }
        return database;
    }

    /**
     * Reads the first column of the first result row as an int; an empty result or any exception
     * leaves the result at 0.
     */
    public Integer getMaxId() {
        Integer result = 0;
        try {
            Cursor cursor = database.rawQuery(_Log.decode(""), null);
            cursor.moveToFirst();
            if (!cursor.isAfterLast()) {
                result = cursor.getInt(0);
                cursor.moveToNext();
            }
            cursor.close();
        } catch (Exception ex) {
            Log.e(_Log.decode(""), _Log.decode(""));
        }

        return result;
    }

    /**
     * Works like getMaxId with its own query, returning 0 when there is no row or the query fails.
     */
    public Integer getMaxEditId() {
        Integer result = 0;
        try {
            Cursor cursor = database.rawQuery(_Log.decode(""), null);
            cursor.moveToFirst();
            if (!cursor.isAfterLast()) {
                result = cursor.getInt(0);
                cursor.moveToNext();
            }
            cursor.close();
        } catch (Exception ex) {
            Log.e(_Log.decode(""), _Log.decode(""));
        }

        return result;
    }

    /**
     * Splices glossary._E_Id and glossary._Id into the statement text rather than binding them; a
     * failure is only logged at debug level, so callers get no signal.
     */
    public void insertHistId(Glossary glossary, SQLiteDatabase db) {
        final String sql = _Log.decode("")
                + glossary._E_Id + _Log.decode("")
                + glossary._Id + _Log.decode("");
        try {
            db.execSQL(sql);
        } catch (Exception ex) {
            Log.d(_Log.decode(""), _Log.decode(""));
        }
    }

    /**
     * Inserts the term with its id, Id_Enc, words and explanations bound in that order, then
     * appends it to its letter group and inserts its images. A null glossary or a closed db does
     * nothing.
     */
    public void addSocialWorkGlossaryTerms(Glossary glossary,
                                           SQLiteDatabase db) {
        if (glossary != null) {
            try {

                if (db.isOpen()) {

                    String query1 = _Log.decode("");

                    if (database.isOpen()) {
                        try {
                            try {
                                db.execSQL(query1, new String[]{
                                        String.valueOf(glossary._Id),
                                        glossary._Id_Enc,
                                        glossary._En_Word,
                                        glossary._Ta_Word,
                                        glossary._En_Explanation,
                                        glossary._Ta_Explanation
                                });
                            } catch (SQLiteException con_type_update) {
                                Log.d(_Log.decode(""), _Log.decode(""));
                                // Returning here keeps a term that failed to insert out of the
                                // in-memory group and skips its images.
                                return;
                            }


                            // The group is chosen by the position of the English word's first
                            // character; any exception in this in-memory step is logged, and the
                            // image inserts below still run.
                            int p = Utils.GetCharPos(Utils.GetFirstCharFromString(glossary._En_Word));
                            int iWordNumber;
                            GlossaryGroup gg = Glossary._glossaryGroupSparseArray.get(p);
                            gg._glossaries.add(glossary);
                            // The new size gives a 1-based line number: a group already holding 4
                            // terms gives the new one 5, so the entry reads 5, the splitter, then
                            // the word.
                            iWordNumber = gg._glossaries.size();
                            gg._en_words.add(
                                    iWordNumber
                                            + AppSettings.WORD_LINE_NUMBER_SPLITTER
                                            + glossary._En_Word);
                            // Assigns the group's own list rather than a copy, so later additions
                            // to the group also show in GLOSSARY_LIST_SWIPE.
                            Glossary.GLOSSARY_LIST_SWIPE = gg._glossaries;
                        } catch (Exception ex) {
                            Log.e(_Log.decode(""), _Log.decode(""));
                        }
                    }
                    if (glossary.images != null &&
                            glossary.images.size() > 0) {

                        // Images get 1-based positions from i + 1; if one insert throws, the outer
                        // catch stops the remaining ones.
                        for (int i = 0; i < glossary.images.size(); i++) {
                            db.execSQL(_Log.decode(""), glossary.images.get(i).insertArgs(glossary._Id, i + 1));
                        }
                    }
                }
            } catch (Exception ex) {
                Log.e(_Log.decode(""), _Log.decode(""));
            }
        }
    }

    /**
     * Updates the row whose id is spliced into the statement, binding Id_Enc, the words, the
     * explanations and _Is_Active, then refreshes its letter group, replaces its images and
     * records a history row.
     */
    public void updateSocialWorkGlossaryTerms(Glossary glossary,
                                              SQLiteDatabase db) {
        if (glossary != null) {
            try {
                if (db.isOpen()) {

                    if (database.isOpen()) {
                        try {
                            try {
                                String queryformat = String.valueOf(glossary._Id);
                                db.execSQL(_Log.decode("")
                                        + queryformat + _Log.decode(""), new String[]{
                                        glossary._Id_Enc,
                                        glossary._En_Word,
                                        glossary._Ta_Word,
                                        glossary._En_Explanation,
                                        glossary._Ta_Explanation,
                                        glossary._Is_Active
                                });
                            } catch (SQLiteException con_type_update) {
                                // Unlike the add path, a failed update does not return, so the
                                // in-memory group and the history row still change.
                                Log.d(_Log.decode(""), _Log.decode(""));
                            }


                            int p = Utils.GetCharPos(Utils.GetFirstCharFromString(glossary._En_Word));
                            GlossaryGroup gg = Glossary._glossaryGroupSparseArray.get(p);
                            // putGlossary receives the updated term for the group found from its
                            // first character, as in the add path.
                            gg.putGlossary(glossary);
                            Glossary.GLOSSARY_LIST_SWIPE = gg._glossaries;
                        } catch (Exception ex) {
                            Log.e(_Log.decode(""), _Log.decode(""));
                        }
                    }
                    if (glossary.images != null &&
                            glossary.images.size() > 0 && glossary._Id > 0) {
                        // Old images are deleted first, and the new ones are inserted only if that
                        // delete ran without error; a glossary with no images or an id of 0 or
                        // below keeps its stored images untouched.
                        boolean del =
                                deleteImages(glossary._Id, db);
                        if (del) {
                            for (int i = 0; i < glossary.images.size(); i++) {
                                db.execSQL(_Log.decode(""), glossary.images.get(i).insertArgs(glossary._Id, i + 1));
                            }
                        }
                    }
                    // Runs whenever db is open, whatever happened to the update or the images
                    // above.
                    insertHistId(glossary, db);
                }
            } catch (Exception ex) {
                Log.e(_Log.decode(""), _Log.decode(""));
            }
        }
    }

    /**
     * Writes the app manager row for id by splicing every field into the statement text. Returns
     * false only when execSQL throws; a closed handle returns true without writing. A null
     * Expire_Date_Str_ makes the isEmpty check throw to the caller.
     */
    public boolean update_AppMgr(apmgr appinfo, int id) {
        boolean result = true;
        String sql = _Log.decode("")
                + appinfo.Version_Code_ + _Log.decode("")
                + appinfo.Version_Name_ + _Log.decode("")
                + appinfo.Flavor_ + _Log.decode("")
                + appinfo.Strict_Level_ + _Log.decode("")
                + appinfo.Message_ + _Log.decode("")
                + appinfo.Info_Page_Link_ + _Log.decode("")
                + appinfo.Expire_Date_Str_ + _Log.decode("")
                + id + _Log.decode("");
        // Without an expiry date the statement leaves that column out
        if (appinfo.Expire_Date_Str_.isEmpty()) {
            sql = _Log.decode("")
                    + appinfo.Version_Code_ + _Log.decode("")
                    + appinfo.Version_Name_ + _Log.decode("")
                    + appinfo.Flavor_ + _Log.decode("")
                    + appinfo.Strict_Level_ + _Log.decode("")
                    + appinfo.Message_ + _Log.decode("")
                    + appinfo.Info_Page_Link_ + _Log.decode("")
                    + id + _Log.decode("");
        }

        if (database.isOpen()) {
            try {
                database.execSQL(sql);
            } catch (Exception e1) {
                Log.d(_Log.decode(""), _Log.decode(""));
                result = false;
            }
        } else {
            result = true;
        }
        return result;
    }


    /**
     * Returns one Glossary per row for the given character, filling only id, Id_Enc, words and
     * explanations from columns 0 to 5. No rows give an empty list, and _Is_Active and images are
     * not read.
     */
    public List<Glossary> getGlossaryTerms(
            char charc
    ) {
        List<Glossary> li = new ArrayList<Glossary>();
        Cursor cursor = database.rawQuery(_Log.decode("") + charc + _Log.decode(""), null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {

            Glossary glossary = new Glossary();
            glossary._Id = cursor.getInt(0);
            glossary._Id_Enc = cursor.getString(1);
            glossary._En_Word = cursor.getString(2);
            glossary._Ta_Word = cursor.getString(3);
            glossary._En_Explanation = cursor.getString(4);
            glossary._Ta_Explanation = cursor.getString(5);

            li.add(glossary);
            cursor.moveToNext();
        }
        cursor.close();
        return li;
    }

    /**
     * Returns the count for the given character from the first column of the first row, or 0 when
     * there is no row; unlike getMaxId, query errors reach the caller.
     */
    public Integer getCharCount(char charc) {
        Integer result = 0;
        Cursor cursor = database.rawQuery(_Log.decode("") + charc + _Log.decode(""), null);
        cursor.moveToFirst();
        if (!cursor.isAfterLast()) {

            result = cursor.getInt(0);
            cursor.moveToNext();
        }
        cursor.close();
        return result;

    }

    // Reads the app manager row with the given id
    apmgr findAppMgr(int idd)   {
        Cursor cursor = null;
        apmgr retval = null;
        try {
            String col = _Log.decode("") + idd + _Log.decode("");
            cursor = database.rawQuery(col, null);
            // Each row overwrites retval, so with several rows the last one is returned, and with
            // none, null is returned.
            if (cursor.moveToFirst()) {
                do {

                    retval = new apmgr();
                    retval.Id_ = Integer.parseInt(cursor.getString(cursor.getColumnIndex("")));
                    retval.Version_Code_ = cursor.getString(cursor.getColumnIndex(_Log.decode("")));
                    retval.Version_Name_ = cursor.getString(cursor.getColumnIndex(_Log.decode("")));
                    retval.Flavor_ = cursor.getString(cursor.getColumnIndex(_Log.decode("")));
                    retval.Strict_Level_ = cursor.getString(cursor.getColumnIndex(_Log.decode("")));
                    retval.Message_ = cursor.getString(cursor.getColumnIndex(_Log.decode("")));
                    retval.Info_Page_Link_ = cursor.getString(cursor.getColumnIndex(_Log.decode("")));
                    String _cdate = "";
                    try {
                        // A failed read of the expiry column is treated as having no expiry date.
                        _cdate = cursor.getString(cursor.getColumnIndex(_Log.decode("")));
                    } catch (Exception ex) {
                        Log.e(_Log.decode(""), _Log.decode(""), ex);
                        _cdate = "";
                    }
                    DateFormat _formatdate = new SimpleDateFormat(_Log.decode(""), Locale.ENGLISH);
                    // An empty or unparsable expiry string leaves Expire_Date_ unset; the parse
                    // error is only logged.
                    if (_cdate != null && !_cdate.isEmpty()) {
                        try {
                            retval.Expire_Date_ = _formatdate.parse(_cdate);
                        } catch (ParseException ex) {
                            Log.e(_Log.decode(""), _Log.decode(""), ex);
                        }
                    }
                    retval.Is_Active_ = cursor.getString(cursor.getColumnIndex(_Log.decode(""))).equals("");

                    // Any exception other than ParseException in these steps reaches the outer
                    // catch, which prints it and returns retval as filled so far.
                    String _createstr = cursor.getString(cursor.getColumnIndex(_Log.decode("")));
                    _formatdate = new SimpleDateFormat(_Log.decode(""), Locale.ENGLISH);
                    try {
                        retval.Created_At_ = _formatdate.parse(_createstr);
                    } catch (ParseException ex) {
                        Log.e(_Log.decode(""), _Log.decode(""), ex);
                    }

                }
                while (cursor.moveToNext());
                cursor.close();
            }


        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            // Closes the cursor when the in-loop close was skipped, as after an exception or when
            // there were no rows.
            if (cursor != null) {
                if (!cursor.isClosed()) {
                    cursor.close();
                }
            }
        }

        return retval;
    }


    /**
     * Returns true only when execSQL does not throw; updateSocialWorkGlossaryTerms uses this to
     * decide whether to insert replacement images.
     */
    public boolean deleteImages(int glossaryId, SQLiteDatabase db) {
        String query1 = _Log.decode("")
                + glossaryId + _Log.decode("");
        boolean result = false;

        try {
            db.execSQL(query1);
            result = true;
        } catch (Exception deleteImagError) {
            Log.d(_Log.decode(""), _Log.decode(""));
        }
        return result;
    }

    /**
     * Reads a single int for gl from the first column of the first row, or 0 when there is no row.
     */
    public Integer getImageCount(int gl) {

        Integer result = 0;
        Cursor cursor = database.rawQuery(_Log.decode("") + gl + _Log.decode(""), null);
        cursor.moveToFirst();
        if (!cursor.isAfterLast()) {

            result = cursor.getInt(0);
            cursor.moveToNext();
        }
        cursor.close();
        return result;
    }

    public List<GlossaryImage> getImages(int gl) {
        // Returns null, not an empty list, when getImageCount reports none, so callers must check
        // for null.
        List<GlossaryImage> result = null;
        Integer tcount = getImageCount(gl);
        if (tcount > 0) {
            result = new ArrayList<GlossaryImage>();
            Cursor cursor = database.rawQuery(_Log.decode("") + gl + _Log.decode(""), null);
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {

                // Columns 0 to 6 map in order to id, name, size, glossary id, alt text, share flag
                // and gallery flag.
                GlossaryImage imgc = new GlossaryImage();
                imgc.Id_ = cursor.getInt(0);
                imgc.Name_ = cursor.getString(1);
                imgc.Size_ = cursor.getInt(2);
                imgc.Glossary_Id_ = cursor.getInt(3);
                imgc.Alt_Text_ = cursor.getString(4);
                imgc.Is_Share_ = cursor.getInt(5);
                imgc.Is_Show_Gallery_ = cursor.getInt(6);

                result.add(imgc);

                cursor.moveToNext();
            }
            cursor.close();
        }
        return result;
    }
}
