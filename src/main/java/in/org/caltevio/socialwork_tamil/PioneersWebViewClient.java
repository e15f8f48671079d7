/*
 * Makes the WebView load every link it is asked to follow into itself by calling loadUrl and
 * returning true; the activity is only stored.
 */
package in.org.caltevio.socialwork_tamil;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class PioneersWebViewClient extends WebViewClient
{
  final PioneersActivity activity;
  @Override        
  public boolean shouldOverrideUrlLoading(WebView view, String url)
  {  
       // Keep navigation inside this WebView
       view.loadUrl(url);                
       return true;
  }
  PioneersWebViewClient (PioneersActivity activity)
  {
      this.activity = activity;
  }
}
