package in.org.caltevio.socialwork_tamil;

class RefreshStopRunnable implements Runnable {

	final srftst owner;

	RefreshStopRunnable(final srftst owner)
	{
		this.owner = owner;
	}
	
	@Override
	public void run()
	{
		srftst.swipeRefresh.setRefreshing(false);
	}
}
