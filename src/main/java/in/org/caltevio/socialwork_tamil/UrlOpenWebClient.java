/*
 * Keeps link navigation inside the WebView by loading every requested URL into the same view and
 * returning true, so the system does not handle it.
 */
package in.org.caltevio.socialwork_tamil;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class UrlOpenWebClient extends WebViewClient {


    final ContactUsActivity activity;

    UrlOpenWebClient(ContactUsActivity contactUsActivity) {
        activity = contactUsActivity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
