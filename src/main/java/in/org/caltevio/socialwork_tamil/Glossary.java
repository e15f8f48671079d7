/*
 * Holds one glossary term's fields, and in static fields the app-wide reading state: loaded
 * groups, the current swipe list and index, the current term and mode flags. GetGlossaryListSWIPE
 * and SetSwipeRefreshData change that state and are called before ExplanationFragment reloads.
 * Lookups by word search the current swipe list. Instance methods save a shared bitmap to the
 * cache directory and read counts and images through DatabaseAccess, opening and closing it on
 * each call.
 */
package in.org.caltevio.socialwork_tamil;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.util.SparseArray;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Glossary {

    public static Glossary CURRENT_GLOSSARY;
    public static ArrayList<Glossary> GLOSSARY_LIST;
    /**
     * The list the explanation view pages through; GetGlossaryListSWIPE replaces it.
     */
    public static List<Glossary> GLOSSARY_LIST_SWIPE;
    /**
     * Index of the selected term in GLOSSARY_LIST_SWIPE; loadData loads up to and including it.
     */
    public static int GLOSSARY_INDEX_SWIPE = 0;
    public static String _WHATS_APP_TITLE = "";
    public static String _EN_WORD = "";
    public static String _EN_EXPLANATION = "";
    public static int GLOSSARY_INDEX_SWIPE_REFRESH_FONT_SETTER = 0;
    public static boolean IS_DOWNLOADING_ = false;
    public static int CURRENT_ALPHABET_INDEX_ = 0;
    public static int CURRENT_WORD_POSITION_ = 0;
    public static int CURRENT_EXPLANATION_READING_POSITION_ = 0;
    public static boolean IS_DAY_NIGHT_MODE_EXPLANATION_CURRENT_READING_ = false;
    public static boolean IS_NIGHT_MODE_ = false;
    public static boolean IS_DAY_NIGHT_MODE_SWAP_ = false;
    public static SparseArray<GlossaryGroup> _glossaryGroupSparseArray ;
    public static ArrayList<String> GLOSSARY_WORD_LIST;
    public Integer _Id = 0;
    public Integer _E_Id = 0;
    public String _Id_Enc = "";
    public String _En_Word = "";
    public String _Ta_Word = "";
    public String _En_Explanation = "";
    public String _Ta_Explanation = "";
    public String _Is_Active = "";

    public List<GlossaryImage> images = null;

    public boolean _IsAllImageLoaded = false;

    public boolean _IsAllImageLoaded_FromDb = false;

    /**
     * Writes the bitmap as JPEG at quality 90 to a timestamped cache file. Returns that path, or
     * "" when the bitmap is null or writing fails.
     */
    private String saveBitmapToFile(Context context, Bitmap bitmap) {

        String resultPath = "";

        if (bitmap != null) {

            String logger = _Log.decode("");

            String cacheDirSaveImageName = getCacheDirSaveImageName(context);

            File file = new File(cacheDirSaveImageName);
            if (file == null) {
                resultPath = "";
                Log.d(logger, GlossaryImage.decodeString(""));
            } else {
                try {
                    @SuppressWarnings("resource")
                    FileOutputStream out = new FileOutputStream(file);
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                    out.close();
                    resultPath = cacheDirSaveImageName;

                } catch (FileNotFoundException e) {
                    Log.d(logger, _Log.decode("") + e.getMessage());
                } catch (IOException e) {
                    Log.d(logger, GlossaryImage.decodeString("") + e.getMessage());
                }
            }


        }
        return resultPath;
    }

    public  static Glossary GetGlossaryByWord(String word)
    {
        // The word number is stripped before matching, so bare English words are compared. The
        // first exact, case-sensitive match wins, and null means no match.
        String w = Utils.GetWordOnlyFromWordWithLineNumber(word);

        Glossary result = null;

        List<Glossary> Glossarys = GLOSSARY_LIST_SWIPE;

        int i = 0;
        for(; i < Glossarys.size(); i++) {
            if (Glossarys.get(i)._En_Word.equals(w)) {
                result = Glossarys.get(i);
                break;
            }
        }

        return result;
    }

    public String getCacheDirSaveImageName(Context context) {

        SimpleDateFormat sdfDate = new SimpleDateFormat(_Log.decode(""));


        String path = context.getCacheDir() + java.io.File.separator + GlossaryImage.decodeString("") + sdfDate.format(new Date()) + _Log.decode("");
        return path;
    }

    public static int GetWordPosition(List<Glossary> glossarys, String word)
    {
        int i = 0;
        int position = -1;
        // Returns the first index whose English word equals word exactly, or -1 if there is none.
        for (; i < glossarys.size(); i++) {
            if (glossarys.get(i)._En_Word.equals(word)) {
                position = i;
                break;
            }
        }

        return position;
    }
     public static void SetSwipeRefreshData(List<Glossary> glossarys, int refreshPosition)
     {

         //Set the details for the current glossary.

         try
         {
             // Image loading for the whole list runs on its own thread and is not awaited, so the
             // current-term fields below are set while it runs.
             new Thread( new ImageLoadTask(glossarys) ).start();
         }
         catch (Exception ex)
         {
             Log.e(GlossaryImage.decodeString(""),_Log.decode(""));
         }

         try {
             // A refreshPosition outside the list throws here and is logged, leaving the previous
             // current term and index unchanged.
             Glossary g = glossarys.get(refreshPosition);

             _EN_WORD = g._En_Word;
             _EN_EXPLANATION = g._En_Explanation;

             CURRENT_GLOSSARY = g;

             GLOSSARY_INDEX_SWIPE = refreshPosition;
         }
         catch (Exception ex)
         {
             Log.e(GlossaryImage.decodeString(""),_Log.decode(""));
         }
     }


    public static List<Glossary> GetGlossaryListSWIPE(int index)
    {
        // index must be a key present in _glossaryGroupSparseArray. The group's own list becomes
        // GLOSSARY_LIST_SWIPE.
        GlossaryGroup gg = _glossaryGroupSparseArray.get(index);

        GLOSSARY_LIST_SWIPE = gg._glossaries;

        return GLOSSARY_LIST_SWIPE;
    }

    public String getWhatsAppImage(Context context, Bitmap bitmap) {
        String resultPath = "";
        if (bitmap != null) {

            resultPath = saveBitmapToFile(context, bitmap);
        }
        return resultPath;
    }

    public String getWhatsAppImage(Context context, String imagePath) {
        return null;
    }

    public Integer getCharCount(Context context, char start_char)
    {
        Integer word_count = 0;
        // The shared DatabaseAccess is opened for this single query and closed right after.
        DatabaseAccess databaseAccess = DatabaseAccess.getInstance(context);
        databaseAccess.open();
        word_count = databaseAccess.getCharCount(start_char);
        databaseAccess.close();


        return word_count;
    }


    public List<GlossaryImage> getImages(Context context, int Id) {

        List<GlossaryImage> gis=null;


        try
        {
            DatabaseAccess databaseAccess = DatabaseAccess.getInstance(context);
            databaseAccess.open();
            // gis stays null when this throws; the message is logged and null is returned.
            gis = databaseAccess.getImages(Id);
            databaseAccess.close();
        }
        catch (Exception ex){
            Log.e(GlossaryImage.decodeString(""),ex.getMessage());
        }

        return gis;
    }


}
