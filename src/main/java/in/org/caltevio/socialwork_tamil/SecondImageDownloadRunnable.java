/*
 * Starts a new SecondImageDownloadTask for url when run; each run needs a fresh task, since an
 * AsyncTask executes only once.
 */
package in.org.caltevio.socialwork_tamil;

class SecondImageDownloadRunnable implements Runnable {

	final MainActivity activity;
	final String url;

	SecondImageDownloadRunnable(final MainActivity activity, final String url)
	{
		this.activity = activity;
		this.url = url;
	}
	
	@Override
	public void run()
	{
		final SecondImageDownloadTask dwTask = new SecondImageDownloadTask(activity);
		dwTask.execute(url);		
	}
}
