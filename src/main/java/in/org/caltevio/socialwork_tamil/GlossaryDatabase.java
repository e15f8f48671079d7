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
    public static String dPart = android.support.fragment.R.C("") + LANG;
    private SQLiteDatabase database;
    // Passphrase for the encrypted database
    public static String Acrobat = (dPart + RESPECT + GlossaryDbHelper.dPart11);
    private static GlossaryDatabase sharedInstance = null;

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
        database = dbHelper.getWritableDatabase(Acrobat);
        try {
            database.beginTransaction();
        } catch (Exception ex) {
            Log.e(com.google.android.gms.wearable.R.C(""), ex.getMessage());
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
            Log.e(com.google.android.gms.wearable.R.C(""), ex.getMessage());
        }
        return database;
    }

    public Integer getMaxId() {
        Integer result = 0;
        try {
            Cursor cursor = database.rawQuery(android.support.fragment.R.C(""), null);
            cursor.moveToFirst();
            if (!cursor.isAfterLast()) {
                result = cursor.getInt(0);
                cursor.moveToNext();
            }
            cursor.close();
        } catch (Exception ex) {
            Log.e(com.google.android.gms.wearable.R.C(""), android.support.fragment.R.C(""));
        }

        return result;
    }

    public Integer getMaxEditId() {
        Integer result = 0;
        try {
            Cursor cursor = database.rawQuery(android.support.fragment.R.C(""), null);
            cursor.moveToFirst();
            if (!cursor.isAfterLast()) {
                result = cursor.getInt(0);
                cursor.moveToNext();
            }
            cursor.close();
        } catch (Exception ex) {
            Log.e(com.google.android.gms.wearable.R.C(""), android.support.fragment.R.C(""));
        }

        return result;
    }

    public void insertHistId(Glossary gls, SQLiteDatabase db) {
        final String ql = com.google.android.gms.wearable.R.C("")
                + gls._E_Id + android.support.fragment.R.C("")
                + gls._Id + com.google.android.gms.wearable.R.C("");
        try {
            db.execSQL(ql);
        } catch (Exception ex) {
            Log.d(android.support.fragment.R.C(""), com.google.android.gms.wearable.R.C(""));
        }
    }

    public void addSocialWorkGlossaryTerms(Glossary gls,
                                           SQLiteDatabase db) {
        if (gls != null) {
            try {

                if (db.isOpen()) {

                    String query1 = android.support.fragment.R.C("");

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
                                Log.d(com.google.android.gms.wearable.R.C(""), android.support.fragment.R.C(""));
                            }


                            int p = Utils.GetCharPos(Utils.GetFirstCharFromString(gls._En_Word));
                            int iWordNumber;
                            GlossaryGroup gg = Glossary._glossaryGroupSparseArray.get(p);
                            gg._gls.add(gls);
                            iWordNumber = gg._gls.size();
                            gg._en_words.add(
                                    iWordNumber
                                            + Settings.WORD_LINE_NUMBER_SPLITTER
                                            + gls._En_Word);
                            Glossary.GLOSSARY_LIST_SWIPE = gg._gls;
                        } catch (Exception ex) {
                            Log.e(com.google.android.gms.wearable.R.C(""), android.support.fragment.R.C(""));
                        }
                    }
                    if (gls.img_s != null &&
                            gls.img_s.size() > 0) {

                        for (int i = 0; i < gls.img_s.size(); i++) {
                            db.execSQL(com.google.android.gms.wearable.R.C("")
                                    + gls.img_s.get(i).Name_ + android.support.fragment.R.C("")
                                    + gls.img_s.get(i).Size_ + com.google.android.gms.wearable.R.C("")
                                    + gls._Id + android.support.fragment.R.C("")
                                    + gls.img_s.get(i).Alt_Text_ + com.google.android.gms.wearable.R.C("")
                                    + gls.img_s.get(i).Is_Share_ + android.support.fragment.R.C("")
                                    + gls.img_s.get(i).Is_Show_Gallery_ + com.google.android.gms.wearable.R.C("")
                                    + (i + 1) + android.support.fragment.R.C("")
                                    + gls.img_s.get(i).Is_Active_
                                    + com.google.android.gms.wearable.R.C(""));
                        }
                    }
                }
            } catch (Exception ex) {
                Log.e(android.support.fragment.R.C(""), com.google.android.gms.wearable.R.C(""));
            }
        }
    }

    public void updateSocialWorkGlossaryTerms(Glossary gls,
                                              SQLiteDatabase db) {
        if (gls != null) {
            try {
                if (db.isOpen()) {

                    if (database.isOpen()) {
                        try {
                            try {
                                String queryformat = String.valueOf(gls._Id);
                                db.execSQL(android.support.fragment.R.C("")
                                        + queryformat + com.google.android.gms.wearable.R.C(""), new String[]{
                                        gls._Id_Enc,
                                        gls._En_Word,
                                        gls._Ta_Word,
                                        gls._En_Explanation,
                                        gls._Ta_Explanation,
                                        gls._Is_Active
                                });
                            } catch (SQLiteException con_type_update) {
                                Log.d(android.support.fragment.R.C(""), com.google.android.gms.wearable.R.C(""));
                            }


                            int p = Utils.GetCharPos(Utils.GetFirstCharFromString(gls._En_Word));
                            int iWordNumber;
                            GlossaryGroup gg = Glossary._glossaryGroupSparseArray.get(p);
                            gg._gls.add(gls);
                            iWordNumber = gg._gls.size();
                            gg._en_words.add(
                                    iWordNumber
                                            + Settings.WORD_LINE_NUMBER_SPLITTER
                                            + gls._En_Word);
                            Glossary.GLOSSARY_LIST_SWIPE = gg._gls;
                        } catch (Exception ex) {
                            Log.e(android.support.fragment.R.C(""), com.google.android.gms.wearable.R.C(""));
                        }
                    }
                    if (gls.img_s != null &&
                            gls.img_s.size() > 0 && gls._Id > 0) {
                        boolean del =
                                deleteImages(gls._Id, db);
                        if (del) {
                            for (int i = 0; i < gls.img_s.size(); i++) {
                                db.execSQL(android.support.fragment.R.C("") +
                                        gls.img_s.get(i).Name_ + com.google.android.gms.wearable.R.C("")
                                        + gls.img_s.get(i).Size_ + android.support.fragment.R.C("")
                                        + gls._Id + com.google.android.gms.wearable.R.C("")
                                        + gls.img_s.get(i).Alt_Text_ + android.support.fragment.R.C("")
                                        + gls.img_s.get(i).Is_Share_ + com.google.android.gms.wearable.R.C("")
                                        + gls.img_s.get(i).Is_Show_Gallery_ + android.support.fragment.R.C("")
                                        + (i + 1) + com.google.android.gms.wearable.R.C("")
                                        + gls.img_s.get(i).Is_Active_
                                        + android.support.fragment.R.C(""));
                            }
                        }
                    }
                    insertHistId(gls, db);
                }
            } catch (Exception ex) {
                Log.e(com.google.android.gms.wearable.R.C(""), android.support.fragment.R.C(""));
            }
        }
    }

    public boolean update_AppMgr(AppManagerInfo appinfo, int id) {
        boolean result = true;
        String ql = com.google.android.gms.wearable.R.C("")
                + appinfo.Version_Code_ + android.support.fragment.R.C("")
                + appinfo.Version_Name_ + com.google.android.gms.wearable.R.C("")
                + appinfo.Flavor_ + android.support.fragment.R.C("")
                + appinfo.Strict_Level_ + com.google.android.gms.wearable.R.C("")
                + appinfo.Message_ + android.support.fragment.R.C("")
                + appinfo.Info_Page_Link_ + com.google.android.gms.wearable.R.C("")
                + appinfo.Expire_Date_Str_ + android.support.fragment.R.C("")
                + id + com.google.android.gms.wearable.R.C("");
        // Without an expiry date the statement leaves that column out
        if (appinfo.Expire_Date_Str_.isEmpty()) {
            ql = android.support.fragment.R.C("")
                    + appinfo.Version_Code_ + com.google.android.gms.wearable.R.C("")
                    + appinfo.Version_Name_ + android.support.fragment.R.C("")
                    + appinfo.Flavor_ + com.google.android.gms.wearable.R.C("")
                    + appinfo.Strict_Level_ + android.support.fragment.R.C("")
                    + appinfo.Message_ + com.google.android.gms.wearable.R.C("")
                    + appinfo.Info_Page_Link_ + android.support.fragment.R.C("")
                    + id + com.google.android.gms.wearable.R.C("");
        }

        if (database.isOpen()) {
            try {
                database.execSQL(ql);
            } catch (Exception e1) {
                Log.d(android.support.fragment.R.C(""), com.google.android.gms.wearable.R.C(""));
                result = false;
            }
        } else {
            result = true;
        }
        return result;
    }


    public List<Glossary> getGlossaryTerms(
            char charc
    ) {
        List<Glossary> li = new ArrayList<Glossary>();
        Cursor cursor = database.rawQuery(com.google.android.gms.wearable.R.C("") + charc + android.support.fragment.R.C(""), null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {

            Glossary gls = new Glossary();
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
        Cursor cursor = database.rawQuery(android.support.fragment.R.C("") + charc + com.google.android.gms.wearable.R.C(""), null);
        cursor.moveToFirst();
        if (!cursor.isAfterLast()) {

            result = cursor.getInt(0);
            cursor.moveToNext();
        }
        cursor.close();
        return result;

    }

    // Reads the app manager row with the given id
    AppManagerInfo findAppMgr(int idd)   {
        Cursor cursor = null;
        AppManagerInfo retval = null;
        try {
            String col = android.support.fragment.R.C("") + idd + com.google.android.gms.wearable.R.C("");
            cursor = database.rawQuery(col, null);
            if (cursor.moveToFirst()) {
                do {

                    retval = new AppManagerInfo();
                    retval.Id_ = Integer.parseInt(cursor.getString(cursor.getColumnIndex("")));
                    retval.Version_Code_ = cursor.getString(cursor.getColumnIndex(android.support.fragment.R.C("")));
                    retval.Version_Name_ = cursor.getString(cursor.getColumnIndex(com.google.android.gms.wearable.R.C("")));
                    retval.Flavor_ = cursor.getString(cursor.getColumnIndex(android.support.fragment.R.C("")));
                    retval.Strict_Level_ = cursor.getString(cursor.getColumnIndex(com.google.android.gms.wearable.R.C("")));
                    retval.Message_ = cursor.getString(cursor.getColumnIndex(android.support.fragment.R.C("")));
                    retval.Info_Page_Link_ = cursor.getString(cursor.getColumnIndex(com.google.android.gms.wearable.R.C("")));
                    String _cdate = "";
                    try {
                        _cdate = cursor.getString(cursor.getColumnIndex(android.support.fragment.R.C("")));
                    } catch (Exception ex) {
                        Log.e(com.google.android.gms.wearable.R.C(""), android.support.fragment.R.C(""), ex);
                        _cdate = "";
                    }
                    DateFormat _formatdate = new SimpleDateFormat(com.google.android.gms.wearable.R.C(""), Locale.ENGLISH);
                    if (_cdate != null && !_cdate.isEmpty()) {
                        try {
                            retval.Expire_Date_ = _formatdate.parse(_cdate);
                        } catch (ParseException ex) {
                            Log.e(android.support.fragment.R.C(""), com.google.android.gms.wearable.R.C(""), ex);
                        }
                    }
                    retval.Is_Active_ = cursor.getString(cursor.getColumnIndex(android.support.fragment.R.C(""))).equals("");

                    String _createstr = cursor.getString(cursor.getColumnIndex(com.google.android.gms.wearable.R.C("")));
                    _formatdate = new SimpleDateFormat(android.support.fragment.R.C(""), Locale.ENGLISH);
                    try {
                        retval.Created_At_ = _formatdate.parse(_createstr);
                    } catch (ParseException ex) {
                        Log.e(com.google.android.gms.wearable.R.C(""), android.support.fragment.R.C(""), ex);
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
        String query1 = com.google.android.gms.wearable.R.C("")
                + glossaryId + android.support.fragment.R.C("");
        boolean result = false;

        try {
            db.execSQL(query1);
            result = true;
        } catch (Exception deleteImagError) {
            Log.d(com.google.android.gms.wearable.R.C(""), android.support.fragment.R.C(""));
        }
        return result;
    }

    public Integer getImageCount(int gl) {

        Integer result = 0;
        Cursor cursor = database.rawQuery(com.google.android.gms.wearable.R.C("") + gl + android.support.fragment.R.C(""), null);
        cursor.moveToFirst();
        if (!cursor.isAfterLast()) {

            result = cursor.getInt(0);
            cursor.moveToNext();
        }
        cursor.close();
        return result;
    }

    public List<GlossaryImage> getImages(int gl) {
        List<GlossaryImage> result = null;
        Integer tcount = getImageCount(gl);
        if (tcount > 0) {
            result = new ArrayList<GlossaryImage>();
            Cursor cursor = database.rawQuery(com.google.android.gms.wearable.R.C("") + gl + android.support.fragment.R.C(""), null);
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {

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
