package in.org.caltevio.socialwork_tamil;

class ShareRunnable implements Runnable {

	final MainActivity activity;
	final String url;

	ShareRunnable(final MainActivity activity, final String url)
	{
		this.activity = activity;
		this.url = url;
	}
	
	@Override
	public void run()
	{
		final ImageDownloadTask dwTask = new ImageDownloadTask(activity);
		dwTask.execute(url);		
	}
}
