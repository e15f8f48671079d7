/*
 * Downloads the URL given as the first parameter into a file in the app's storage directory and
 * reports percent progress and the outcome to the MainActivity it was built with. doInBackground
 * streams the body in 1024 byte reads and publishes a percentage string whenever the server sent a
 * content length. onProgressUpdate parses that string back into an int for the activity's progress
 * bar. onPostExecute reports completion when the URL comes back, and reports failure for
 * activity.twitterImage when null comes back. The file name is read from
 * activity.twitterImage.Name_, so that field must be set before execute.
 */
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
        InputStream input = null;
        OutputStream output = null;

        try {
            URL url = new URL(urls[0]);
            URLConnection connection = url.openConnection();
            connection.connect();

            // this will be useful so that we can show a tipical 0-100% progress bar
            int fileLength = connection.getContentLength();

            // download the file
            try {
                // The body is read through a second request made by url.openStream, and the
                // connection above supplies only the length. A failure here is printed and
                // rethrown to the outer catch, which makes the result null.
                input = new BufferedInputStream(url.openStream(),
                        8192);
            } catch (Exception ex) {
                ex.printStackTrace();
                throw ex;
            }

            // Output stream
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
                if (fileLength > 0)
                    publishProgress("" + (int) ((total * 100) / fileLength));

                // writing data to file
                output.write(data, 0, count);
            }

            // flushing output
            output.flush();
            // Returning the URL is the success signal for onPostExecute, and every exception path
            // falls through to return null.
            return urls[0];

        } catch (Exception e) {
            if (e != null) Log.e(_Log.decode(""), String.valueOf(e.getMessage()));
            else Log.e(_Log.decode(""), _Log.decode(""));
        } finally {
            // Runs on both success and failure, so both streams reach DirHelper.CloseStreams, and
            // either may still be null here.
            DirHelper.CloseStreams(input, output);
        }

        return null;
    }

    final MainActivity activity;

    @Override
    protected void onPostExecute(String success) {
        if (success != null) {
            activity.SetTwitterShareDownloadProgressCompleted();
        } else {
            activity.SetShareDownloadFailed(activity.twitterImage);
        }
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
        // Only the first value is read, and doInBackground only ever publishes a base 10 integer
        // string.
        activity.SetDownloadProgressBarLevel(Integer.parseInt(progress[0]));
    }
}
