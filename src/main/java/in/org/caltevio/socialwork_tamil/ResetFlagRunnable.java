/*
 * When run, clears MainActivity's backPressedOnce flag so that a later back press starts over.
 */
package in.org.caltevio.socialwork_tamil;

class ResetFlagRunnable implements Runnable {

	final MainActivity activity;

	ResetFlagRunnable(final MainActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void run()
	{
		activity.backPressedOnce = false;
	}
}
