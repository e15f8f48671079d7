/*
 * Holds process-wide settings in static fields: tab labels, a notification id, service URLs built
 * onto URL_BASE_, and flags and values that other classes read and change while the app runs.
 */
package in.org.caltevio.socialwork_tamil;

public class AppSettings {



    /* Tabs Names */

    public static String INDEX_TAB = "Index";
    public static String EXPLANATION_TAB = "Explanation";
    public static String SEARCH_TAB = "Contact Us";

    public static final int NOTIFY_ME_ID = 9014;

    public static String URL_BASE_ = "http://site.example";

    /**
     * Each URL is built from one declared above it, so static initialization order matters; moving
     * one above its base would join the text null instead.
     */
    public static String IMAGE_URL = URL_BASE_ + GlossaryImage.decodeString("");

    
    public static String URL_WEB_SWG_LOCATION_ = URL_BASE_ + _Log.decode("");
    
    public static String URL_WEB_SERVICE_LOCATION_ = URL_WEB_SWG_LOCATION_ + GlossaryImage.decodeString("");

    public static String URL_WEB_SERVICE_SWG_ASMX_LOCATION = URL_WEB_SERVICE_LOCATION_ + _Log.decode("");


    public static String URL_CRASH_REPORT_ = URL_WEB_SWG_LOCATION_ + GlossaryImage.decodeString("");

    public static String URL_NETWORK_SERVICE_ = URL_WEB_SERVICE_LOCATION_ + _Log.decode("");

    public static String URL_APP_INFO_SERVICE_ = URL_WEB_SERVICE_LOCATION_ + GlossaryImage.decodeString("");

    public static boolean IS_STARTED_SERVICE = false;

    public static boolean IS_SERVICE_STARTED_WEB_THREAD = false;

    public static boolean IS_LIVE_UI = false;

    public static String INTERNET_STATUS_WEBSERVICE_RESULT = "";

    /**
     * -1 means unset; ExplanationAdapter applies this size only when it is greater than 0 and less
     * than 30.
     */
    public static int EXPLANATION_FONT_SIZE = -1;

    public static String DOWNLOAD_ERROR_MESSAGE_TRY_AGAIN_AFTER_SOMETIME = "Download Error.\nCheck Internet Status.\nTry Again After Sometime...";

    public static String WORD_LINE_NUMBER_SPLITTER = "";
}
