package in.org.caltevio.socialwork_tamil;

class DownloadRunnable implements Runnable {

    final MainActivity activity;
    final String url;

    DownloadRunnable(MainActivity mainActivity, String _url) {
        this.activity = mainActivity;
        this.url = _url;
    }

    @Override
    public void run() {
        new GlossaryDownloadTaskA(activity).execute(url);
    }
}
