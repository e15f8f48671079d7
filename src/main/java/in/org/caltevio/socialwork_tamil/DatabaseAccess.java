/*
 * Wraps an encrypted SQLCipher database that holds glossary terms, their images and app-manager
 * records, and keeps the in-memory glossary groups in step with the database. The database must
 * first be opened through open() or openDb(), which also begins a transaction. All reads and
 * writes then run inside that transaction until close() marks it successful and ends it, so
 * nothing is committed before close(). The add and update methods write through the database
 * handle passed in as db_, and also require the field handle to be open. They then update
 * Glossary's static group array and swipe list.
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

public class DatabaseAccess {
   /**
    * Holds the helper built in the constructor; the database field stays null until open() or
    * openDb() asks it for a writable database.
    */
   private SQLiteOpenHelper dbHelper;

   private SQLiteDatabase database;

   /**
    * Set on the first getInstance call and kept afterwards; the public constructor can still
    * create other instances that do not share it.
    */
   private static DatabaseAccess instance;

   public static Boolean IS_LST =false;

   public static String LANG ="";
   public static String RESPECT ="";

   /**
    * Evaluated once, when the class is initialised, so LANG is read as it is at that moment;
    * assigning LANG later does not change dPart.
    */
   public static String dPart=_Log.decode("")+DatabaseAccess.LANG;

   /**
    * Also fixed at class initialisation from dPart, RESPECT and GlossaryDbHelper.dPart11; it is
    * the key passed to getWritableDatabase when the database is opened.
    */
   public static String Acrobat=dPart+DatabaseAccess.RESPECT+ GlossaryDbHelper.dPart11;

   public DatabaseAccess(Context context) {
      this.dbHelper = new GlossaryDbHelper(context);
   }

    /**
     * Returns null, not an empty list, when getImageCount reports no images for term_id. Otherwise
     * it maps each row's first seven columns, in order, to one GlossaryImage. It needs an open
     * database, and it lets query exceptions propagate.
     */
    public List<GlossaryImage> getImages(int term_id) {
        List<GlossaryImage> images = null;
        int img_count = getImageCount(term_id);
        if (img_count> 0) {
            images = new ArrayList<GlossaryImage>();
            String sq =_Log.decode("")+ term_id+_Log.decode("");
            Cursor cursor = database.rawQuery(sq, null);
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                GlossaryImage image = new GlossaryImage();
                image.Id_ = cursor.getInt(0);
                image.Name_ = cursor.getString(1);
                image.Size_ = cursor.getInt(2);
                image.Glossary_Id_ = cursor.getInt(3);
                image.Alt_Text_ = cursor.getString(4);
                image.Is_Share_ = cursor.getInt(5);
                image.Is_Show_Gallery_ = cursor.getInt(6);
                images.add(image);
                cursor.moveToNext();
            }
            cursor.close();
        }
        return images;
    }
   /**
    * Return a singleton instance of DatabaseAccess.
    *
    *@param context the Context
    * @return the instance of DabaseAccess
   */
   public static DatabaseAccess getInstance(Context context) {
      // Only the first context passed is used; every later call returns the same object, whatever
      // context it receives.
      if (instance == null) {
         instance = new DatabaseAccess(context);
      }
      return instance;
   }

    /**
     * Builds one Glossary for each row, with the character joined into the query text. It always
     * returns a list, which is empty when no rows match, and it does not catch query exceptions.
     */
    public List<Glossary> getGlossaryTerms(char char_) {
        List<Glossary> char_List = new ArrayList<Glossary>();
        String sq =_Log.decode("")+ char_+_Log.decode("");
        Cursor cursor = database.rawQuery(sq, null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            Glossary glossary = new Glossary();
            glossary._Id = cursor.getInt(0);
            glossary._Id_Enc = cursor.getString(1);
            glossary._En_Word =cursor.getString(2);
            glossary._Ta_Word =cursor.getString(3);
            glossary._En_Explanation = cursor.getString(4);
            glossary._Ta_Explanation = cursor.getString(5);
            char_List.add(glossary);
            cursor.moveToNext();
        }
        cursor.close();
        return char_List;
    }
   /**
    * Commit the open transaction and close the database connection.
   */
   public void close() {
      // Ending the transaction after setTransactionSuccessful commits everything done since
      // open(); the null check makes close() a no-op when the database was never opened.
      if (database != null) {
          this.database.setTransactionSuccessful();
          this.database.endTransaction();
          if(this.database.isOpen())
              this.database.close();
      }
   }
   /**
    * Open the encrypted database and begin a transaction.
    *
   * @return the opened database
   */
    public SQLiteDatabase openDb(){
        // SQLCipher opens or creates the database with this key. A failure to open is not caught
        // here, whereas a failure to begin the transaction is only logged.
        this.database = dbHelper.getWritableDatabase(DatabaseAccess.Acrobat);
        try{
            database.beginTransaction();
        }catch (Exception e){
            Log.e(_Log.decode(""),e.getMessage());
        }

        return database;
    }

   /**
    * Same steps as openDb() but returns nothing, for callers that only use this object's own query
    * methods.
    */
   public void open() {
       this.database = dbHelper.getWritableDatabase(DatabaseAccess.Acrobat);
       try{
           database.beginTransaction();
       }catch (Exception e){
           Log.e(_Log.decode(""),e.getMessage());
       }
   }

    /**
     * Reads the first column of the first row as the count and returns 0 when the query yields no
     * rows. Exceptions from the query are not caught.
     */
    public Integer getCharCount(char char_) {
        Integer ch_count = 0;
        String sq =_Log.decode("")+ char_+_Log.decode("");
        Cursor cursor = database.rawQuery(sq, null);
        cursor.moveToFirst();
        if (!cursor.isAfterLast()) {
            ch_count = cursor.getInt(0);
            cursor.moveToNext();
        }
        cursor.close();
        return ch_count;
    }

    /**
     * Does nothing when the term is null or db_ is closed. If the insert throws, it returns before
     * touching the groups or images. Group and swipe-list updates need the field database to be
     * open too, but the image inserts do not.
     */
    public void addSocialWorkGlossaryTerms(Glossary _glossary, SQLiteDatabase db_) {
        try {
            if (_glossary != null) {
                if (db_.isOpen()) {
                    String sq = _Log.decode("");
                    if (database.isOpen()) {
                        try {
                            try {
                                db_.execSQL(sq, new String[]{String.valueOf(_glossary._Id) , _glossary._Id_Enc, _glossary._En_Word , _glossary._Ta_Word , _glossary._En_Explanation, _glossary._Ta_Explanation });
                            } catch (SQLiteException ins_exp) {
                                Log.d(_Log.decode(""), _Log.decode(""));
                                return;
                            }

                            // The group is picked from the first character of the English word. If
                            // no group exists there, the resulting exception is caught just below,
                            // and the images are still inserted.
                            int group_id = Utils.GetCharPos(Utils.GetFirstCharFromString(_glossary._En_Word));
                            GlossaryGroup _gg = Glossary._glossaryGroupSparseArray.get(group_id);
                            _gg._glossaries.add(_glossary);
                            // Read after the add, so the line number is 1-based: a group holding 4
                            // terms gets 5 for the new one.
                            int line_no = _gg._glossaries.size();

                            _gg._en_words.add(line_no + AppSettings.WORD_LINE_NUMBER_SPLITTER + _glossary._En_Word);

                            // This assigns the group's own list, so later adds to that group are
                            // also seen through GLOSSARY_LIST_SWIPE.
                            Glossary.GLOSSARY_LIST_SWIPE = _gg._glossaries;
                        } catch (Exception e) {
                            Log.e(_Log.decode(""), _Log.decode(""));
                        }
                    }
                    if (_glossary.images != null) {
                        if (_glossary.images.size() > 0) {
                            // Each image is passed its 1-based position i + 1 along with the term
                            // id. An exception in any insert is caught by the outer handler and
                            // skips the remaining images.
                            for (int i = 0; i < _glossary.images.size(); i++) {
                                String img_add_sql =_Log.decode("");
                                db_.execSQL(img_add_sql, _glossary.images.get(i).insertArgs(_glossary._Id, i + 1));
                            }
                        }
                    }
                }
            }
        } catch (Exception ex) {
            Log.e(_Log.decode(""), _Log.decode(""));
        }
    }

    /**
     * Returns the first column of the first result row, or 0 when there are no rows or the query
     * throws.
     */
    public Integer getMaxId() {
        Integer ch_count = 0;
        try {
            String sq = _Log.decode("");
            Cursor cursor = database.rawQuery(sq, null);
            cursor.moveToFirst();
            if (!cursor.isAfterLast()) {
                ch_count = cursor.getInt(0);
                cursor.moveToNext();
            }
            cursor.close();
        }catch (Exception ex) {
            Log.e(_Log.decode(""), _Log.decode(""));
        }
        return ch_count;
    }

    /**
     * Builds one of two statements from the record's fields; when Expire_Date_Str_ is empty, the
     * second form leaves that field out. It returns false only when execSQL throws.
     */
    public boolean update_AppMgr(apmgr _appMgr_info, int id_of_app) {
        boolean is_db_ok = true;
        String add_sql = _Log.decode("")+_appMgr_info.Version_Code_+_Log.decode("")+_appMgr_info.Version_Name_+_Log.decode("")+_appMgr_info.Flavor_+_Log.decode("")+_appMgr_info.Strict_Level_+_Log.decode("")+_appMgr_info.Message_+_Log.decode("")+_appMgr_info.Info_Page_Link_+_Log.decode("")+_appMgr_info.Expire_Date_Str_+_Log.decode("")+id_of_app+_Log.decode("");
        if(_appMgr_info.Expire_Date_Str_.isEmpty())
            add_sql=_Log.decode("")+_appMgr_info.Version_Code_+_Log.decode("")+_appMgr_info.Version_Name_+_Log.decode("")+_appMgr_info.Flavor_+_Log.decode("")+_appMgr_info.Strict_Level_+_Log.decode("")+_appMgr_info.Message_+_Log.decode("")+_appMgr_info.Info_Page_Link_+_Log.decode("")+id_of_app+_Log.decode("");
        if (database.isOpen()) {
            try {
                database.execSQL(add_sql);
            } catch (Exception ins_exp) {
                Log.d(_Log.decode(""), _Log.decode(""));
                is_db_ok = false;
            }
        } else {
            is_db_ok = true;
        }
        return is_db_ok;
    }

    /**
     * Unlike the add path, a failed update is only logged. The group and swipe list are still
     * updated with the in-memory term, and the image and history steps still run.
     */
    public void updateSocialWorkGlossaryTerms(Glossary _glossary, SQLiteDatabase db_) {
        try {
            if (_glossary != null) {
                if (db_.isOpen()) {
                    if (database.isOpen()) {
                        try {
                            try {
                                String updated_id = String.valueOf(_glossary._Id);
                                String u = _Log.decode("") + updated_id+_Log.decode("");
                                db_.execSQL(u, new String[]{_glossary._Id_Enc, _glossary._En_Word , _glossary._Ta_Word , _glossary._En_Explanation, _glossary._Ta_Explanation, (_glossary._Is_Active) });
                            } catch (SQLiteException ins_exp) {
                                Log.d(_Log.decode(""), _Log.decode(""));
                            }

                            int group_id = Utils.GetCharPos(Utils.GetFirstCharFromString(_glossary._En_Word));
                            GlossaryGroup _gg = Glossary._glossaryGroupSparseArray.get(group_id);
                            // putGlossary is used here instead of the plain add on the insert
                            // path, so the group handles an existing entry rather than only
                            // appending.
                            _gg.putGlossary(_glossary);
                            Glossary.GLOSSARY_LIST_SWIPE = _gg._glossaries;
                        } catch (Exception e) {
                            Log.e(_Log.decode(""), _Log.decode(""));
                        }
                    }
                    if (_glossary.images != null) {
                        if (_glossary.images.size() > 0) {
                            // Old images are replaced only when there is at least one new image,
                            // the id is positive and the delete succeeded, so a failed delete
                            // leaves the old images in place.
                            if (_glossary._Id > 0) {
                                boolean is_deleted=deleteImages(_glossary._Id, db_);
                                if (is_deleted) {
                                    for (int i = 0; i < _glossary.images.size(); i++) {
                                        String img_add_sql = _Log.decode("");
                                        db_.execSQL(img_add_sql, _glossary.images.get(i).insertArgs(_glossary._Id, i + 1));
                                    }
                                }
                            }
                        }
                    }
                    // Runs whenever db_ is open, whether or not the update or the image
                    // replacement succeeded.
                    insertHistId(_glossary, db_);
                }
            }

        } catch (Exception ex) {
            Log.e(_Log.decode(""), _Log.decode(""));
        }
    }

    /**
     * Same shape as getMaxId: the first column of the first row, or 0 on no rows or any exception.
     */
    public Integer getMaxEditId() {
        Integer ch_count = 0;
        try {
            String sq = _Log.decode("");
            Cursor cursor = database.rawQuery(sq, null);
            cursor.moveToFirst();
            if (!cursor.isAfterLast()) {
                ch_count = cursor.getInt(0);
                cursor.moveToNext();
            }
            cursor.close();
        }catch (Exception ex) {
            Log.e(_Log.decode(""), _Log.decode(""));
        }
        return ch_count;
    }


    /**
     * The edit id and the term id are joined into the statement text. Failures are only logged, so
     * callers cannot tell whether the row was written.
     */
    public void insertHistId(Glossary glossary_, SQLiteDatabase database_) {
        String hist_sql = _Log.decode("")+ glossary_._E_Id+_Log.decode("")+glossary_._Id+_Log.decode("");
        try {
            database_.execSQL(hist_sql);
        } catch (Exception ex) {
            Log.d(_Log.decode(""), _Log.decode(""));
        }
    }

    /**
     * Returns true only when execSQL completes. updateSocialWorkGlossaryTerms relies on this
     * result to decide whether to insert the new images.
     */
    public boolean deleteImages(int ter_id, SQLiteDatabase database_) {
        boolean is_deletion_ok=false;
        String hist_sql = _Log.decode("")+ter_id+_Log.decode("");
        try {
            database_.execSQL(hist_sql);
            is_deletion_ok=true;
        } catch (Exception ex) {
            Log.d(_Log.decode(""), _Log.decode(""));
        }
        return is_deletion_ok;
    }

    /**
     * getImages calls this first and builds a list only when the count is above 0. Query
     * exceptions propagate to the caller.
     */
    public Integer getImageCount(int term_id) {
        Integer ch_count = 0;
        String sq =_Log.decode("")+ term_id+_Log.decode("");
        Cursor cursor = database.rawQuery(sq, null);
        cursor.moveToFirst();
        if (!cursor.isAfterLast()) {
            ch_count = cursor.getInt(0);
            cursor.moveToNext();
        }
        cursor.close();
        return ch_count;
    }
    /**
     * Each row overwrites the same object, so when several rows match, the last one is returned;
     * it returns null when no row matches. Any exception, including a failed parseInt, is printed
     * and the partly filled object is returned.
     */
    apmgr getAppInfo(int term_id) {
        apmgr appMgrInfo =null;
        Cursor cursor=null;
        try {
            String sq = _Log.decode("")+ term_id+_Log.decode("");
            cursor = database.rawQuery(sq, null);
            if (cursor.moveToFirst()) {
                do {
                    appMgrInfo = new apmgr();
                    appMgrInfo.Id_ = Integer.parseInt(cursor.getString(cursor.getColumnIndex("")));
                    appMgrInfo.Version_Code_ = cursor.getString(cursor.getColumnIndex(_Log.decode("")));
                    appMgrInfo.Version_Name_ = cursor.getString(cursor.getColumnIndex(_Log.decode("")));
                    appMgrInfo.Flavor_ = cursor.getString(cursor.getColumnIndex(_Log.decode("")));
                    appMgrInfo.Strict_Level_ = cursor.getString(cursor.getColumnIndex(_Log.decode("")));
                    appMgrInfo.Message_ = cursor.getString(cursor.getColumnIndex(_Log.decode("")));
                    appMgrInfo.Info_Page_Link_ = cursor.getString(cursor.getColumnIndex(_Log.decode("")));
                    String date_str = "";
                    try {
                        date_str = cursor.getString(cursor.getColumnIndex(_Log.decode("")));
                    } catch (Exception error) {
                        Log.e(_Log.decode(""), _Log.decode(""), error);
                    }
                    DateFormat df = new SimpleDateFormat(_Log.decode(""), Locale.ENGLISH);
                    // The expiry date is parsed only when the column yields a non-empty string; a
                    // parse failure is logged and leaves Expire_Date_ unset.
                    if (date_str != null)
                        if (!date_str.isEmpty())
                            try {
                                appMgrInfo.Expire_Date_ = df.parse(date_str);
                            } catch (ParseException e) {
                                Log.e(_Log.decode(""), _Log.decode(""), e);
                            }
                    appMgrInfo.Is_Active_ = (cursor.getString(cursor.getColumnIndex(_Log.decode(""))).equals(""));
                    String date_here = cursor.getString(cursor.getColumnIndex(_Log.decode("")));
                    DateFormat df_created_at = new SimpleDateFormat(_Log.decode(""), Locale.ENGLISH);
                    try {
                        appMgrInfo.Created_At_ = df_created_at.parse(date_here);
                    } catch (ParseException e) {
                        Log.e(_Log.decode(""), _Log.decode(""), e);
                    }
                } while (cursor.moveToNext());
                // The cursor is closed here once the loop ends; the finally block closes it on the
                // paths that skip this line and checks isClosed so it never closes twice.
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if(cursor!=null &&!cursor.isClosed())
                cursor.close();
        }
        return appMgrInfo;
    }

}
