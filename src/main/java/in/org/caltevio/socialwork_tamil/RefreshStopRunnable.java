/*
 * When run, stops the refresh indicator on ExplanationFragment's static swipeRefresh; the stored
 * owner is not used.
 */
package in.org.caltevio.socialwork_tamil;

class RefreshStopRunnable implements Runnable {

	final ExplanationFragment owner;

	RefreshStopRunnable(final ExplanationFragment owner)
	{
		this.owner = owner;
	}
	
	@Override
	public void run()
	{
		ExplanationFragment.swipeRefresh.setRefreshing(false);
	}
}
