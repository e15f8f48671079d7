/*
 * Downloads the file at one URL on a background thread into the app's SD directory, under
 * activity.whatsAppImage's name, and forwards percent progress to the activity's bar.
 * doInBackground returns the URL only after the whole copy and flush succeed, and returns null
 * after any exception. onPostExecute branches on that value to tell the activity either that the
 * download completed or that the share download failed.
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

class WhatsAppShareDownloadTask extends AsyncTask<String, String, String> 
{
    final MainActivity activity;
    
    @Override
	protected void onPreExecute() 
    {
    	super.onPreExecute();
    }
    
    @Override
	protected String doInBackground(String... sUrl) 
    {
        InputStream input = null;
        OutputStream output = null;
    	try 
    	{
         	URL url = new URL(sUrl[0]);
         	URLConnection connection = url.openConnection();
         	connection.connect();
         	// this will be useful so that we can show a typical 0-100% progress bar
         	int fileLength = connection.getContentLength();

            // download the file
            try
            {
                // The copy reads from a new request opened on the URL, not from the connection
                // used above for the length.
                input = new BufferedInputStream(url.openStream(), 8192);
            } 
            catch (Exception e)
            {
            	e.printStackTrace();
            	throw e;
            }
            
            if(DirHelper.IsExistSdAppDirectory())
            {
				output = new FileOutputStream(DirHelper.SdAppDirectory_ 
						                       + _Log.decode("")
						                       + activity.whatsAppImage.Name_);
            }
            
            byte data[] = new byte[1024];
            long total = 0;
            int count;
            // Copies in 1 KB chunks; with a known length, 512 of 2048 bytes publishes "25", and
            // with no length no progress is sent at all.
            while ((count = input.read(data)) != -1) 
            {
                total += count;
                // publishing the progress....
                if (fileLength > 0)
                    publishProgress("" + (int) ((total * 100) / fileLength));
                output.write(data, 0, count);
            }
            
            output.flush();
            // A non-null result is the only success signal onPostExecute sees.
            return sUrl[0];
         } 
    	 catch (Exception e) 
         {
    		 if(e != null)
    		 {
    	         // String.valueOf turns a null message into the text "null" before it is logged.
    	         Log.e(_Log.decode(""), String.valueOf(e.getMessage()));
		     }
    		 else
    		 {
				 Log.e(_Log.decode(""), _Log.decode(""));
			 }
         }
         finally
         {
             // Runs on every path, including the successful return above, because a finally block
             // runs before the return completes.
             DirHelper.CloseStreams(input, output);
         }
        return null;
    }        
    
	@Override
    protected void onProgressUpdate(String... progress) 
    {
		activity.SetDownloadProgressBarLevel(Integer.parseInt(progress[0]));
	}

	@Override
	protected void onPostExecute(String result) 
	{
		// Runs on the UI thread once the background work ends.
		if (result != null)
			activity.SetDownloadProgressCompleted();
		else
			activity.SetShareDownloadFailed(activity.whatsAppImage);
	}

	WhatsAppShareDownloadTask(MainActivity activity)
	{
		this.activity = activity;
	}
	
   // End of WhatsAppShareDownloadTask 
}
