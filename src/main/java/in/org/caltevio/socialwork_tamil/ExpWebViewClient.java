/*
 * WebViewClient that keeps a MainActivity reference and overrides none of the default behaviour.
 */
package in.org.caltevio.socialwork_tamil;

import android.webkit.WebViewClient;

class ExpWebViewClient extends WebViewClient 
{
    final MainActivity activity;

    ExpWebViewClient(MainActivity activity)
    {
    	this.activity = activity;
    }
}
