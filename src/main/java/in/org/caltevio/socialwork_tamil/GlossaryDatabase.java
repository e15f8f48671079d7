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
    public static String LANG = "";
    public static String RESPECT = "";
    public static Boolean IS_LST = false;
    private SQLiteOpenHelper dbHelper;
    public static String dPart = _Log.decode("") + LANG;
    private SQLiteDatabase database;
    // Passphrase for the encrypted database
    public static String Acrobat = (dPart + RESPECT + bshpr.dPart11);
    private static GlossaryDatabase sharedInstance = null;

    public static GlossaryDatabase getInstance(Context context) {
        if (sharedInstance == null) {
            sharedInstance = new GlossaryDatabase(context);
        }
        return sharedInstance;
    }

    public GlossaryDatabase(Context context) {
        dbHelper = new bshpr(context);
    }

    // Opens the database and starts a transaction that close() commits
    public void open() {
        database = dbHelper.getWritableDatabase(Acrobat);
        try {
            database.beginTransaction();
        } catch (Exception ex) {
            Log.e(_Log.decode(""), ex.getMessage());
        }
    }

    public void close() {
        if (database != null) {
            database.setTransactionSuccessful();
            database.endTransaction();
            if (database.isOpen()) {
                database.close();
            }
        }
    }
    public SQLiteDatabase openDb() {
        database = dbHelper.getWritableDatabase(Acrobat);
        try {
            database.beginTransaction();
        } catch (Exception ex) {
            Log.e(_Log.decode(""), ex.getMessage());
        }
        return database;
    }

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

    public void insertHistId(gls gls, SQLiteDatabase db) {
        final String ql = _Log.decode("")
                + gls._E_Id + _Log.decode("")
                + gls._Id + _Log.decode("");
        try {
            db.execSQL(ql);
        } catch (Exception ex) {
            Log.d(_Log.decode(""), _Log.decode(""));
        }
    }

    public void addSocialWorkGlossaryTerms(gls gls,
                                           SQLiteDatabase db) {
        if (gls != null) {
            try {

                if (db.isOpen()) {

                    String query1 = _Log.decode("");

                    if (database.isOpen()) {
                        try {
                            try {
                                db.execSQL(query1, new String[]{
                                        String.valueOf(gls._Id),
                                        gls._Id_Enc,
                                        gls._En_Word,
                                        gls._Ta_Word,
                                        gls._En_Explanation,
                                        gls._Ta_Explanation
                                });
                            } catch (SQLiteException con_type_update) {
                                Log.d(_Log.decode(""), _Log.decode(""));
                                return;
                            }


                            int p = Utl_.GetCharPos(Utl_.GetFirstCharFromString(gls._En_Word));
                            int iWordNumber;
                            glsgrp gg = gls._glossaryGroupSparseArray.get(p);
                            gg._gls.add(gls);
                            iWordNumber = gg._gls.size();
                            gg._en_words.add(
                                    iWordNumber
                                            + stgs.WORD_LINE_NUMBER_SPLITTER
                                            + gls._En_Word);
                            gls.GLOSSARY_LIST_SWIPE = gg._gls;
                        } catch (Exception ex) {
                            Log.e(_Log.decode(""), _Log.decode(""));
                        }
                    }
                    if (gls.img_s != null &&
                            gls.img_s.size() > 0) {

                        for (int i = 0; i < gls.img_s.size(); i++) {
                            db.execSQL(_Log.decode(""), new Object[]{
                                    gls.img_s.get(i).Name_,
                                    gls.img_s.get(i).Size_,
                                    gls._Id,
                                    gls.img_s.get(i).Alt_Text_,
                                    gls.img_s.get(i).Is_Share_,
                                    gls.img_s.get(i).Is_Show_Gallery_,
                                    (i + 1),
                                    gls.img_s.get(i).Is_Active_
                                    });
                        }
                    }
                }
            } catch (Exception ex) {
                Log.e(_Log.decode(""), _Log.decode(""));
            }
        }
    }

    public void updateSocialWorkGlossaryTerms(gls gls,
                                              SQLiteDatabase db) {
        if (gls != null) {
            try {
                if (db.isOpen()) {

                    if (database.isOpen()) {
                        try {
                            try {
                                String queryformat = String.valueOf(gls._Id);
                                db.execSQL(_Log.decode("")
                                        + queryformat + _Log.decode(""), new String[]{
                                        gls._Id_Enc,
                                        gls._En_Word,
                                        gls._Ta_Word,
                                        gls._En_Explanation,
                                        gls._Ta_Explanation,
                                        gls._Is_Active
                                });
                            } catch (SQLiteException con_type_update) {
                                Log.d(_Log.decode(""), _Log.decode(""));
                            }


                            int p = Utl_.GetCharPos(Utl_.GetFirstCharFromString(gls._En_Word));
                            int iWordNumber;
                            glsgrp gg = gls._glossaryGroupSparseArray.get(p);
                            int iOld = 0;
                            while (iOld < gg._gls.size() && !gg._gls.get(iOld)._Id.equals(gls._Id))
                                iOld++;
                            if (iOld < gg._gls.size()) {
                                gg._gls.set(iOld, gls);
                                gg._en_words.set(iOld, (iOld + 1)
                                        + stgs.WORD_LINE_NUMBER_SPLITTER
                                        + gls._En_Word);
                            } else {
                                gg._gls.add(gls);
                                iWordNumber = gg._gls.size();
                                gg._en_words.add(
                                        iWordNumber
                                                + stgs.WORD_LINE_NUMBER_SPLITTER
                                                + gls._En_Word);
                            }
                            gls.GLOSSARY_LIST_SWIPE = gg._gls;
                        } catch (Exception ex) {
                            Log.e(_Log.decode(""), _Log.decode(""));
                        }
                    }
                    if (gls.img_s != null &&
                            gls.img_s.size() > 0 && gls._Id > 0) {
                        boolean del =
                                deleteImages(gls._Id, db);
                        if (del) {
                            for (int i = 0; i < gls.img_s.size(); i++) {
                                db.execSQL(_Log.decode(""), new Object[]{
                                        gls.img_s.get(i).Name_,
                                        gls.img_s.get(i).Size_,
                                        gls._Id,
                                        gls.img_s.get(i).Alt_Text_,
                                        gls.img_s.get(i).Is_Share_,
                                        gls.img_s.get(i).Is_Show_Gallery_,
                                        (i + 1),
                                        gls.img_s.get(i).Is_Active_
                                        });
                            }
                        }
                    }
                    insertHistId(gls, db);
                }
            } catch (Exception ex) {
                Log.e(_Log.decode(""), _Log.decode(""));
            }
        }
    }

    public boolean update_AppMgr(apmgr appinfo, int id) {
        boolean result = true;
        String ql = _Log.decode("")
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
            ql = _Log.decode("")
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
                database.execSQL(ql);
            } catch (Exception e1) {
                Log.d(_Log.decode(""), _Log.decode(""));
                result = false;
            }
        } else {
            result = true;
        }
        return result;
    }


    public List<gls> getGlossaryTerms(
            char charc
    ) {
        List<gls> li = new ArrayList<gls>();
        Cursor cursor = database.rawQuery(_Log.decode("") + charc + _Log.decode(""), null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {

            gls gls = new gls();
            gls._Id = cursor.getInt(0);
            gls._Id_Enc = cursor.getString(1);
            gls._En_Word = cursor.getString(2);
            gls._Ta_Word = cursor.getString(3);
            gls._En_Explanation = cursor.getString(4);
            gls._Ta_Explanation = cursor.getString(5);

            li.add(gls);
            cursor.moveToNext();
        }
        cursor.close();
        return li;
    }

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
                        _cdate = cursor.getString(cursor.getColumnIndex(_Log.decode("")));
                    } catch (Exception ex) {
                        Log.e(_Log.decode(""), _Log.decode(""), ex);
                        _cdate = "";
                    }
                    DateFormat _formatdate = new SimpleDateFormat(_Log.decode(""), Locale.ENGLISH);
                    if (_cdate != null && !_cdate.isEmpty()) {
                        try {
                            retval.Expire_Date_ = _formatdate.parse(_cdate);
                        } catch (ParseException ex) {
                            Log.e(_Log.decode(""), _Log.decode(""), ex);
                        }
                    }
                    retval.Is_Active_ = cursor.getString(cursor.getColumnIndex(_Log.decode(""))).equals("");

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
            if (cursor != null) {
                if (!cursor.isClosed()) {
                    cursor.close();
                }
            }
        }

        return retval;
    }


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

    public List<img_> getImages(int gl) {
        List<img_> result = null;
        Integer tcount = getImageCount(gl);
        if (tcount > 0) {
            result = new ArrayList<img_>();
            Cursor cursor = database.rawQuery(_Log.decode("") + gl + _Log.decode(""), null);
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {

                img_ imgc = new img_();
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
