/*
 * When run, hides the activity's download progress bar, clears imageDownloadInProgress and shows
 * expWithImageButton; because it touches views, it must run on the UI thread.
 */
package in.org.caltevio.socialwork_tamil;

import android.view.View;

class ShowMainViewRunnable implements Runnable
{
	final MainActivity activity;
	ShowMainViewRunnable(MainActivity activity)
	{
		super();
		this.activity = activity;
	}

	@Override
	public void run()
	{
		this.activity.downloadProgressBar.setVisibility(View.INVISIBLE);
		
    	this.activity.imageDownloadInProgress = false;
		
		activity.expWithImageButton.setVisibility(View.VISIBLE);
	}
	
}
