package in.org.caltevio.socialwork_tamil;

class FacebookDownloadRunnable implements Runnable {

	final MainActivity activity;
	final String url;

	FacebookDownloadRunnable(final MainActivity activity, final String url)
	{
		this.activity = activity;
		this.url = url;
	}
	
	@Override
	public void run()
	{
		final GlossaryDownloadTaskD dwTask = new GlossaryDownloadTaskD(activity);
		dwTask.execute(url);
	}
}
