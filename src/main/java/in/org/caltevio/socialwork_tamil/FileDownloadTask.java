package in.org.caltevio.socialwork_tamil;

import android.os.AsyncTask;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

class FileDownloadTask extends AsyncTask<String, String, String> {
    @Override
    protected String doInBackground(String... urls) {

        int count;

        try {
            URL url = new URL(urls[0]);
            URLConnection connection = url.openConnection();
            connection.connect();

            // this will be useful so that we can show a tipical 0-100% progress bar
            int lenghtOfFile = connection.getContentLength();

            // download the file
            InputStream input = null;
            try {
                input = new BufferedInputStream(url.openStream(),
                        8192);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            // Output stream
            OutputStream output = null;
            if (DirHelper.IsExistSdAppDirectory()) {

                output = new FileOutputStream(DirHelper.SdAppDirectory_ +
                        _Log.decode("")
                        + activity.twitterImage.Name_);
            }

            byte data[] = new byte[1024];

            long total = 0;

            while ((count = input.read(data)) != -1) {
                total += count;
                // publishing the progress....
                // After this onProgressUpdate will be called
                publishProgress("" + (int) ((total * 100) / lenghtOfFile));

                // writing data to file
                output.write(data, 0, count);
            }

            // flushing output
            output.flush();

            // closing streams
            output.close();
            input.close();

        } catch (Exception e) {
            if (e != null) Log.e(_Log.decode(""), e.getMessage());
            else Log.e(_Log.decode(""), _Log.decode(""));
        }

        return null;
    }

    final MainActivity activity;

    @Override
    protected void onPostExecute(String success) {
        activity.SetTwitterShareDownloadProgressCompleted();
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    FileDownloadTask(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    protected void onProgressUpdate(String... progress) {
        activity.SetDownloadProgressBarLevel(Integer.parseInt(progress[0]));
    }
}
