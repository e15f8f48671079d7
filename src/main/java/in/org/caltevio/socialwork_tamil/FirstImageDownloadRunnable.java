/*
 * Defers a download: each run starts a fresh FirstImageDownloadTask for the stored URL, since an
 * AsyncTask can execute only once.
 */
package in.org.caltevio.socialwork_tamil;

class FirstImageDownloadRunnable implements Runnable {

    final MainActivity activity;
    final String url;

    FirstImageDownloadRunnable(MainActivity mainActivity, String _url) {
        this.activity = mainActivity;
        this.url = _url;
    }

    @Override
    public void run() {
        new FirstImageDownloadTask(activity).execute(url);
    }
}
