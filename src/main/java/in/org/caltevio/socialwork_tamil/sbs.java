/*
 * Splash screen shown full screen without a title. While it is being created it copies a database
 * through DirHelper and finds its progress and text views. On start it sets a progress bar to 0 of
 * 26 and launches a GlossaryLoader thread. The threadStarted flag stops later onStart calls from
 * launching a second loader.
 */
package in.org.caltevio.socialwork_tamil;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.Calendar;

public class sbs extends Activity {

	Handler m_handler = new ProgressHandler(this);

	ProgressBar progressBar;
	TextView subtitleView;
	TextView textView;
	TextView statusView;
	TextView alphaView;

	public final String path = "";
	public final String Name = "";
	Calendar startCalendar = null;
	Calendar endCalendar = null;
	int elapsedCount = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// Android requires requestWindowFeature before content is set; calling it later throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.splash);

		message = "";

		try {
			// A failed copy is only logged, so the splash still continues.
			DirHelper.CopyDatabase(getBaseContext(), "",
					"");
		} catch (Exception e) {

			Log.e(_Log.decode("") , _Log.decode(""));
		}

		progressBar = (ProgressBar) this.findViewById(R.id.ProgressBar01);
		textView = (TextView) this.findViewById(R.id.txt);
		alphaView = (TextView) this.findViewById(R.id.tvAlpha);


	}

	/**
	 * Returns an empty string when the package cannot be found.
	 */
	private String getAppVersion() {

		String versionName = "";
		try {
			versionName = getPackageManager().getPackageInfo(
					this.getPackageName(), PackageManager.GET_META_DATA).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			Log.e(this.getClass().getSimpleName(), _Log.decode(""), e);
		}

		return versionName; // version name
	}

	public void onStart() {
		super.onStart();
		if (threadStarted)
			return;

		progressBar.setProgress(0);

		progressBar.setMax(26);

		Thread thread = new Thread(new GlossaryLoader(this));
		// Both the flag and onStart run on the UI thread, so each instance starts the loader at
		// most once.
		threadStarted = true;
		thread.start();
		
	}



	public void onStop() {
		super.onStop();



	}

	String message ="";

	/**
	 * This flag is not saved, so a recreated activity starts at false and loads again.
	 */
	boolean threadStarted = false;

}
