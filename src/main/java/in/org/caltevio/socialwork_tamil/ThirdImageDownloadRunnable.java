/*
 * Wraps the start of a ThirdImageDownloadTask as a Runnable for one activity and one URL.
 */
package in.org.caltevio.socialwork_tamil;

class ThirdImageDownloadRunnable implements Runnable {

	final MainActivity activity;
	final String url;

	ThirdImageDownloadRunnable(final MainActivity activity, final String url)
	{
		this.activity = activity;
		this.url = url;
	}
	
	@Override
	public void run()
	{
		// A new task is built on every run because an AsyncTask instance can be executed only
		// once.
		final ThirdImageDownloadTask dwTask = new ThirdImageDownloadTask(activity);
		dwTask.execute(url);
	}
}
