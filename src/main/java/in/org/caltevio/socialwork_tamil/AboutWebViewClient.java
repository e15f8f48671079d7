/*
 * Keeps every link tapped on the about page inside the same WebView.
 */
package in.org.caltevio.socialwork_tamil;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class AboutWebViewClient extends WebViewClient {

    final AboutActivity activity;

    AboutWebViewClient(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        // Returning true tells the WebView this load is already handled, because loadUrl was just
        // called on it.
        return true;
    }
}
