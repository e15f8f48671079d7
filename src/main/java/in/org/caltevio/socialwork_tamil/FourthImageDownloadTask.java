/*
 * Fetches one URL in the background and writes it to a file named after activity.image4 in the
 * app's SD directory. While copying, it publishes whole-percent progress to the activity's
 * download bar. Afterwards onPostExecute always passes the content length and image4 to
 * Set_Explanation_Image_04, even when the download failed.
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

// *************************************
//FourthImageDownloadTask
//*************************************
class FourthImageDownloadTask extends AsyncTask<String, String, String> 
{
    /**
     * Filled in by doInBackground before the copy starts and read later on the UI thread. It is 0
     * if connecting fails and -1 when no length header is sent.
     */
    int contentLength = 0;
    final MainActivity activity;

    FourthImageDownloadTask(MainActivity activity)
    {
    	this.activity = activity;
    }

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
         	contentLength = connection.getContentLength();

            // download the file
            try
            {
                // Data comes from url.openStream(), a second stream distinct from connection,
                // whose only use was the length.
                input = new BufferedInputStream(url.openStream(), 8192);
            } 
            catch (Exception e)
            {
            	e.printStackTrace();
            	throw e;
            }
            
            if(DirHelper.IsExistSdAppDirectory())
            {
            	 try 
            	 {
					output = new FileOutputStream(DirHelper.SdAppDirectory_ + _Log.decode("") + activity.image4.Name_);
				}
            	 catch (Exception e) 
				{
            		 Log.e(_Log.decode(""), _Log.decode(""));
            		 throw e;
				}
            }
            
            byte data[] = new byte[1024];
            // Keeping total as a long stops total * 100 from overflowing int on large files. For
            // example, 2048 of 8192 bytes gives 25.
            long total = 0;
            int count;
            while ((count = input.read(data)) != -1) 
            {
                total += count;
                // publishing the progress....
                if (contentLength > 0)
                    publishProgress("" + (int) ((total * 100) / contentLength));
                output.write(data, 0, count);
            }
            
            output.flush();
         } 
    	 catch (Exception e) 
         {
    		 // Errors are only logged; finally closes both streams, and the result is always null.
    		 if(e != null)
    		 {
    	         try
    	         {
    	        	 Log.e(_Log.decode(""), e.getMessage());
    	         }
    	         catch(Exception ex)
    	         {
    	             Log.e(_Log.decode(""), ex.getMessage());
    	         }		        	
		     }
    		 else
    		 {
				 Log.e(_Log.decode(""), _Log.decode(""));
			 }
         }
         finally
         {
             DirHelper.CloseStreams(input, output);
         }
        return null;
    }        
    
    @Override
     protected void onProgressUpdate(String... progress) 
    {
    	// Converts the published text back to an int for the progress bar on the UI thread.
    	activity.SetDownloadProgressBarLevel(Integer.parseInt(progress[0]));
    }

	@Override
	protected void onPostExecute(String result) 
    {
		activity.Set_Explanation_Image_04(contentLength, activity.image4);
    }       	

   // End of FourthImageDownloadTask 
}
