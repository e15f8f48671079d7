/*
 * Dismisses the progress dialog that the contact page supplies once its WebView reports that a
 * page has finished loading.
 */
package in.org.caltevio.socialwork_tamil;

import android.app.ProgressDialog;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class ContactUsWebViewClient extends WebViewClient {

    final ContactUsActivity activity;
    final ProgressDialog progressDialog;

    ContactUsWebViewClient(ContactUsActivity activity, ProgressDialog progressDialog) {
        this.activity = activity;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onPageFinished(WebView view, String url)  {

        // Skips a null dialog and one that an earlier page finish has already dismissed.
        if (null != progressDialog && progressDialog.isShowing()) {

            progressDialog.dismiss();
        }
    }
}
