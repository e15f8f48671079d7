/*
 * Shows a page of text in a WebView below a toolbar with an Up button, and opens a loading dialog
 * that is handed to the web client. The title, the dialog message and the page text all come from
 * _Log.decode. In night mode the text gets an extra string put before and after it before it is
 * loaded.
 */
package in.org.caltevio.socialwork_tamil;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AppCompatDelegate;
import android.support.v7.widget.Toolbar;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class PioneersActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pioneers);

        Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar_pioneers);
        setSupportActionBar(toolbar);

        // Enable the Up button only if the toolbar is present
        if (toolbar != null) {
            // getSupportActionBar is non-null here because setSupportActionBar has just been given
            // a non-null toolbar.
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setTitle(_Log.decode(""));

            // This adds functionality to the Up/Home button
            toolbar.setNavigationOnClickListener(new PioneersBackClickListener(this));
        }

        final ProgressDialog pd = ProgressDialog.show(this, "",
                _Log.decode(""),
                true);
        WebView wv = (WebView)this.findViewById(R.id.wb_pioneers);
        wv.setWebViewClient(new PioneersWebViewClient(this));
        // A WebView holds one client, so this call replaces the client set on the line above. This
        // one gets the page events and the dialog.
        wv.setWebViewClient(new PioneersProgressWebViewClient(this,pd));

        // apply javascript ability from current web view
        WebSettings webSettings = wv.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDisplayZoomControls(true);

        String text = _Log.decode("");
        text = text.replace(_Log.decode(""), _Log.decode(""));
        // Reads the app-wide default night mode set through AppCompatDelegate, not the system
        // setting.
        if(AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES)
            text = new StringBuilder().insert(0,_Log.decode("")).append(text).append(_Log.decode("")).toString();
        wv.loadData(text, _Log.decode(""), _Log.decode(""));
    }
}
