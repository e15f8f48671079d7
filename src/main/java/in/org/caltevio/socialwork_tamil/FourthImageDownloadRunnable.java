/*
 * Defers a download: each run starts a fresh FourthImageDownloadTask with the stored string as its
 * URL, since an AsyncTask can execute only once.
 */
package in.org.caltevio.socialwork_tamil;

class FourthImageDownloadRunnable implements Runnable 
{
    final String keyword;
    final MainActivity activity;

    FourthImageDownloadRunnable(MainActivity activity, String keyword)
    {
    	this.activity = activity;
    	this.keyword = keyword;
    }
    
    @Override
    public void run() 
    {
        new FourthImageDownloadTask(activity).execute(keyword);
    }
}
