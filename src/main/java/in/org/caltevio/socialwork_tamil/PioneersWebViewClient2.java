package in.org.caltevio.socialwork_tamil;

import android.app.ProgressDialog;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class PioneersWebViewClient2 extends WebViewClient {

	/** Activity */
	final PioneersActivity activity;

	final ProgressDialog progressDialog;

	PioneersWebViewClient2(final PioneersActivity activity, final ProgressDialog progressDialog)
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
