/*
 * Downloads one URL in the background into the SD app directory, under the name of
 * activity.image2, and reports percent progress to the activity's progress bar. When it ends,
 * whether or not it succeeded, onPostExecute passes contentLength and image2 to
 * Set_Explanation_Image_02.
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

class SecondImageDownloadTask extends AsyncTask<String, String, String> {

	final MainActivity activity;
	int contentLength = 0;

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

			// getContentLength is -1 when the server sends no length, and then progress is never
			// published.
			contentLength = connection.getContentLength();

			try {
				input = new BufferedInputStream(url.openStream(), 8192);
			} catch (Exception e) {
				e.printStackTrace();
				throw e;
			}

			if (DirHelper.IsExistSdAppDirectory()) {				
				try {
					final String picturePath = DirHelper.SdAppDirectory_ + _Log.decode("") 
							+ activity.image2.Name_;
					output = new FileOutputStream(picturePath);						
				} catch (Exception e) {
					Log.e(GlossaryImage.decodeString(""), _Log.decode(""));
					throw e;
				}
			}

			final byte data[] = new byte[1024];

			long total = 0;
			// total is a long, so total * 100 cannot overflow. For example, 512 of 2048 bytes
			// publishes "25".
			while ((count = input.read(data)) != -1) {
				total += count;
				// Update UI element
				if (contentLength > 0)
					publishProgress("" + (int) (total * 100 / contentLength));
				output.write(data, 0, count);
			}

			output.flush();
		} catch (Exception e) {

			// Failures are only logged. doInBackground always returns null, and contentLength
			// keeps whatever value it had before the failure, 0 if the failure came before the
			// length was read.
			if (e != null)
				try {
					Log.e(GlossaryImage.decodeString(""), e.getMessage());
				} catch (Exception ex) {
					Log.e(_Log.decode(""), ex.getMessage());
				}
			else
				Log.e(GlossaryImage.decodeString(""), _Log.decode(""));
		} finally {
			DirHelper.CloseStreams(input, output);
		}

		return null;
	}

	SecondImageDownloadTask(final MainActivity activity)
	{
		this.activity = activity;
	}

	@Override
	protected void onProgressUpdate(final String... progress) {
		// Progress travels as text and is parsed back to an int here, on the UI thread.
		activity.SetDownloadProgressBarLevel(Integer.parseInt(progress[0]));
	}

	@Override
	protected void onPostExecute(final String unused) {
		activity.Set_Explanation_Image_02(contentLength, activity.image2);
	}

}
