/*
 * Shows the app's about page. onCreate wires the toolbar and the floating button so each closes
 * the activity, puts up a progress dialog, and loads content from AboutContent into a WebView with
 * JavaScript and zoom controls on. The dialog is dismissed from the WebView client's
 * onPageFinished callback, so it stays up until the page has rendered. The content string goes
 * through a replace and, in night mode, is wrapped between two more decoded strings. It is then
 * passed to loadData, which takes the markup itself rather than a URL.
 */
package in.org.caltevio.socialwork_tamil;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AppCompatDelegate;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class AboutActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);

        Toolbar btb = (Toolbar) findViewById(R.id.toolbar_about);
        setSupportActionBar(btb);
        // The action bar calls run only when the toolbar exists in the layout, since otherwise
        // setSupportActionBar had no bar to install.
        if(btb != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            btb.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        final ProgressDialog dialog = ProgressDialog.show(this, "", _Log.decode(""), true);
        WebView wb = (WebView) findViewById(R.id.wb_about);
        wb.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false;
            }
        });

        wb.setWebViewClient(new WebViewClient() {
            public void onPageFinished(WebView view, String url) {
                try {
                    // dialog is final so this anonymous client can capture it; any exception
                    // thrown while dismissing is only logged, so page loading never fails because
                    // of the dialog.
                    if(dialog != null) {
                        dialog.dismiss();
                    }
                }
                catch(Exception e) {
                    Log.e(AboutContent.class.getSimpleName(), "About Dialog close failed");
                }
            }
        });

        WebSettings ws = wb.getSettings();
        ws.setJavaScriptEnabled(true);
        ws.setDisplayZoomControls(true);

        String stream = new AboutContent().getAboutContent(1).Content_;

        stream=stream.replace(_Log.decode(""), _Log.decode(""));

        // Reads the app-wide default night mode rather than the current configuration, so only
        // MODE_NIGHT_YES triggers the wrap and every other mode leaves the content unchanged.
        final int nightMode = AppCompatDelegate.getDefaultNightMode();

        String summary = stream;

        if(nightMode == AppCompatDelegate.MODE_NIGHT_YES){
             summary = _Log.decode("") + stream + _Log.decode("");

        }
        wb.loadData(summary, _Log.decode(""), _Log.decode(""));
    }
}
