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
        Log.d(android.support.v7.appcompat.R.C(""), android.support.v7.appcompat.R.C(""));

        activity.finish();
    }
}
