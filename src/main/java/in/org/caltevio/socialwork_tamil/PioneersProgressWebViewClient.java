/*
 * Closes the loading dialog once the WebView finishes a page. The null and isShowing checks let
 * later page loads pass without touching a dialog that is already gone.
 */
package in.org.caltevio.socialwork_tamil;

import android.app.ProgressDialog;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class PioneersProgressWebViewClient extends WebViewClient {

	/** Activity */
	final PioneersActivity activity;

	final ProgressDialog progressDialog;

	PioneersProgressWebViewClient(final PioneersActivity activity, final ProgressDialog progressDialog)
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
