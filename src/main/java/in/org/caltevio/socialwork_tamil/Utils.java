/*
 * Static helpers for the glossary screens and the network check. The word and letter lookups read
 * the shared glossary groups and a fixed table of 26 strings, and the label helpers take apart
 * strings that carry line numbers. The connectivity check keeps its platform objects in static
 * fields that each call overwrites. Every method returns a sentinel (-1, NullChar or false)
 * instead of throwing on the common misses.
 */
package in.org.caltevio.socialwork_tamil;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;


public class Utils {

    /**
     * Shared across calls and replaced on each IsInternetConnection call, so they hold only the
     * latest lookup.
     */
    private static ConnectivityManager connectivityManager;
    private static NetworkInfo wifiNetworkInfo,mobileNetworkInfo;

    /**
     * The value GetFirstCharFromString returns for an empty string.
     */
    public static char NullChar = '\0';

    /**
     * Scans the group's entries in order by exact, case-sensitive English word and returns the
     * first matching index, or -1 when none matches; the group id must be present in
     * Glossary._glossaryGroupSparseArray.
     */
    public static int GetWordPosition(String word,int groupId)
    {
        final GlossaryGroup groupObj = Glossary._glossaryGroupSparseArray.get(groupId);

        for(int i=0;i<groupObj._glossaries.size();i++)
        {
            if(groupObj._glossaries.get(i)._En_Word.equals(word))
            {
                return i;
            }
        }
        return -1;
    }

    /**
     * Lower-cases the input, then compares it against a fixed table of strings in order and
     * returns the position of the first match, from 0 to 25, or -1 when nothing matches.
     */
    public static int GetCharPos(String word)
    {
        word = word.toLowerCase();
        if(word.equals(_Log.decode("")))
            return 0;
        else if(word.equals(_Log.decode("")))
            return 1;
        else if(word.equals(_Log.decode("")))
            return 2;
        else if(word.equals(_Log.decode("")))
            return 3;
        else if(word.equals(_Log.decode("")))
            return 4;
        else if(word.equals(_Log.decode("")))
            return 5;
        else if(word.equals(_Log.decode("")))
            return 6;
        else if(word.equals(_Log.decode("")))
            return 7;
        else if(word.equals(_Log.decode("")))
            return 8;
        else if(word.equals(_Log.decode("")))
            return 9;
        else if(word.equals(_Log.decode("")))
            return 10;
        else if(word.equals(_Log.decode("")))
            return 11;
        else if(word.equals(_Log.decode("")))
            return 12;
        else if(word.equals(_Log.decode("")))
            return 13;
        else if(word.equals(_Log.decode("")))
            return 14;
        else if(word.equals(_Log.decode("")))
            return 15;
        else if(word.equals(_Log.decode("")))
            return 16;
        else if(word.equals(_Log.decode("")))
            return 17;
        else if(word.equals(""))
            return 18;
        else if(word.equals(_Log.decode("")))
            return 19;
        else if(word.equals(_Log.decode("")))
            return 20;
        else if(word.equals(_Log.decode("")))
            return 21;
        else if(word.equals(_Log.decode("")))
            return 22;
        else if(word.equals(_Log.decode("")))
            return 23;
        else if(word.equals(_Log.decode("")))
            return 24;
        else if(word.equals(_Log.decode("")))
            return 25;

        return -1;
    }

    /**
     * Turns the character into a one-character string so that it goes through the same table.
     */
    public static int GetCharPos(char c)
    {
        return Utils.GetCharPos(Character.toString(c));
    }

    /**
     * Returns NullChar for an empty word rather than reading past the end.
     */
    public static char GetFirstCharFromString(String word)
    {
        char ch = Utils.NullChar;
        if(!word.isEmpty())
            ch = word.charAt(0);

        return ch;
    }

    /**
     * Returns the word exactly as given, with nothing split off.
     */
    public static String GetWordOnlyFromWordWithLineNumber(String word)
    {
        return word;
    }
    /**
     * Splits on a fixed separator and returns the piece after the first one (index 1), so the
     * input must contain the separator at least once.
     */
    public static String GetWordOnlyFromWordWithDoubleSpaceLineNumber(String word)
    {
        String[] strSplit = word.split(_Log.decode(""));
        String result = strSplit[1];
        return result;
    }
    /**
     * True when either the Wi-Fi or the mobile network info reports connected; any exception on
     * the way is logged and gives false.
     */
    public static Boolean IsInternetConnection(Context ctx)
    {
        try {
            connectivityManager = (ConnectivityManager) ctx.getSystemService(_Log.decode(""));
            wifiNetworkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            mobileNetworkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

            if (wifiNetworkInfo.isConnected() || mobileNetworkInfo.isConnected()) {
                return true;
            } else {
                return false;
            }
        }
        catch(Exception ex)
        {
            Log.e(_Log.decode(""),ex.getMessage());
        }

        return false;
    }
    /**
     * Chains four replace calls: a fixed pair, then every occurrence of word with lang, then two
     * more fixed pairs. Each call works on the previous result, so a later pair also acts on text
     * that an earlier one inserted.
     */
    public static String GET_SWG_URL_TEXT(String resultMSG,String word,String lang)
    {
        return resultMSG.replace(_Log.decode(""), _Log.decode("")).replace(word, lang).replace(_Log.decode(""), _Log.decode("")).replace(_Log.decode(""), _Log.decode(""));
    }
}
