/*
 * Exposes closeActivity to JavaScript running in a WebView; calling it logs a message and finishes
 * the ContactUsActivity given at construction.
 */
package in.org.caltevio.socialwork_tamil;

import android.util.Log;
import android.webkit.JavascriptInterface;

class CloseJsBridge {
    final ContactUsActivity activity;

    CloseJsBridge(ContactUsActivity activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public void closeActivity() throws Exception {
        Log.d(_Log.decode(""), _Log.decode(""));

        activity.finish();
    }
}
