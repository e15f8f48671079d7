/*
 * Downloads an image from a URL into the app's directory on external storage and reports
 * percentage progress to MainActivity. doInBackground returns the URL on success and null on
 * failure. onPostExecute uses that result to call either the completion callback or the failure
 * callback, and the failure callback receives activity.facebookImage.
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

class FacebookImageDownloadTask extends AsyncTask<String, String, String> {

	final MainActivity activity;

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected String doInBackground(final String... aurl) {
		int count;
		OutputStream output = null;
		InputStream input = null;
		try {

			final URL url = new URL(aurl[0]);
			final URLConnection connection = url.openConnection();
			connection.connect();

			// getContentLength returns -1 when the server sends no length, so progress is
			// published only when the length is positive.
			final int fileLength = connection.getContentLength();

			try {
				// A second stream is opened with url.openStream; the earlier connection is used
				// only to read the length.
				input = new BufferedInputStream(url.openStream(), 8192);
			} catch (Exception e) {
				e.printStackTrace();
				throw e;
			}

			if (DirHelper.IsExistSdAppDirectory())				
				output = new FileOutputStream(DirHelper.SdAppDirectory_ + GlossaryImage.decodeString("")
				+ activity.facebookImage.Name_);

			final byte data[] = new byte[1024];

			long total = 0;
			while ((count = input.read(data)) != -1) {
				// For example, after 512 of 2048 bytes, total * 100 / fileLength gives 25. Because
				// total is a long, the multiplication does not overflow int on large files.
				total += count;
				// publishing the progress....
				if (fileLength > 0)
					publishProgress("" + (int) (total * 100 / fileLength));
				output.write(data, 0, count);
			}

			output.flush();
			return aurl[0];
		} catch (Exception e) {

			if (e != null) {
				Log.e(_Log.decode(""), String.valueOf(e.getMessage()));
			}
			else
				Log.e(GlossaryImage.decodeString(""), _Log.decode(""));
		} finally {
			// This runs after success and after an error alike, so both streams always reach
			// DirHelper.CloseStreams.
			DirHelper.CloseStreams(input, output);
		}
		return null;
	}

	FacebookImageDownloadTask(final MainActivity activity)
	{
		this.activity = activity;
	}

	@Override
	protected void onProgressUpdate(final String... progress) {
		activity.SetDownloadProgressBarLevel(Integer.parseInt(progress[0]));
	}

	@Override
	protected void onPostExecute(final String result) {
		if (result != null) {
			activity.SetFaceBookDownloadProgressCompleted();
		} else {
			activity.SetShareDownloadFailed(activity.facebookImage);
		}
	}
}
