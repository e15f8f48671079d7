/*
 * Dismisses the progress dialog passed in once the WebView finishes a page; the null and isShowing
 * checks allow a missing dialog or one already closed.
 */
package in.org.caltevio.socialwork_tamil;

import android.app.ProgressDialog;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class AboutProgressWebViewClient extends WebViewClient {

	/** Activity */
	final AboutActivity activity;

	final ProgressDialog progressDialog;

	AboutProgressWebViewClient(final AboutActivity activity, final ProgressDialog progressDialog)
	{
		this.activity = activity;
		this.progressDialog = progressDialog;
	}
	 
	 @Override
     public void onPageFinished(final WebView view, final String url)
	 {
		if (progressDialog != null)
		{
			if (progressDialog.isShowing())
				 progressDialog.dismiss();
		}
	 }	
}
