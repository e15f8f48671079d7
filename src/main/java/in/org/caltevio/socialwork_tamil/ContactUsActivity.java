/*
 * Opens a contact and feedback page in a WebView when a network connection is present, and
 * otherwise only shows a long toast. The page URL is MainActivity.feedback_url_ when that is
 * non-empty, or else one built from the account email and phone number read through acmgr. A
 * CloseJsBridge object is exposed to the page's scripts, and ContactUsWebViewClient receives the
 * progress dialog for the load.
 */
package in.org.caltevio.socialwork_tamil;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class ContactUsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_us);
        Toolbar contactUstb = (Toolbar) findViewById(R.id.toolbar_contact_us);

        setSupportActionBar(contactUstb);
        if(contactUstb != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            contactUstb.setNavigationOnClickListener(new BackClickListener(this));
        }

        if(Utils.IsInternetConnection(MainActivity.context)) {
            final ProgressDialog dialog = ProgressDialog.show(this, "", GlossaryImage.decodeString(""), true);

            WebView wb = (WebView) findViewById(R.id.wb_contact_us);
            wb.setWebViewClient(new UrlOpenWebClient(this));
            wb.setWebViewClient(new ContactUsWebViewClient(this, dialog));

            WebSettings ws = wb.getSettings();
            ws.setJavaScriptEnabled(true);
            ws.setDisplayZoomControls(true);

            addJS(wb);

            String email_phone = _Log.decode("") + acmgr.GetEmailId(this) + GlossaryImage.decodeString("") + acmgr.GetPhoneNumber(this) + _Log.decode("");
            String url = !MainActivity.feedback_url_.isEmpty() ? MainActivity.feedback_url_ : email_phone;
            wb.loadUrl(url);

            // Cleared after loadUrl has read it, so a URL set elsewhere is used for one opening
            // only and later openings fall back to the email and phone URL.
            MainActivity.feedback_url_ = "";
        } else {
            ToastHelper.ShowLongText(GlossaryImage.decodeString(""));
        }
    }

    @SuppressLint("JavascriptInterface")
    public void addJS(final WebView wb)
    {
        wb.addJavascriptInterface(new CloseJsBridge(this), jsBridgeName);
    }

    /**
     * Name under which the bridge object is visible to page scripts; field initializers run at
     * construction, so it is set before onCreate calls addJS.
     */
    public String jsBridgeName = "";

}
