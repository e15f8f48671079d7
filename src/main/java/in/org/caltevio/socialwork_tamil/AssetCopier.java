/*
 * Copies assets whose names match one fixed name from the asset root into a private app folder.
 * createMocResourceAndData gets the folder with getDir and passes it to copyAssetDirectory. That
 * method lists the root, opens each matching entry and streams it through copyStream into a file
 * of the same name. Failures are printed and skipped, so a missing asset leaves no file and raises
 * nothing.
 */
package in.org.caltevio.socialwork_tamil;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class AssetCopier 
{
	private void copyStream(InputStream input, OutputStream output) throws IOException
	{
		// Copies in 1 KB chunks until read returns -1; each write uses the count actually read, so
		// a final read of 300 bytes writes just 300.
		byte[] buffer = new byte[1024]; 
		
		int read;    // holds the bytes read
		
		while((read = input.read(buffer)) != -1)   //while not end of buffer/stream
		{   
		   output.write(buffer, 0, read);  // write bytes
		}
	}
	
    private void copyAssetDirectory(AssetManager assetManager, File toFolder)
	{
	      InputStream is = null;
	      OutputStream os = null;
	      
	      // getDir creates the folder when needed, so this check normally passes; any other target
	      // that is not an existing folder is ignored.
	      if (!toFolder.isDirectory()) 
	    	  return;
	      
	      String[] fileNames = null;  // to list the files in a directory
	      
	      try 
	      {
	    	  // Lists only the top level of assets; entries inside subfolders are never seen.
	    	  fileNames = assetManager.list("");
	      } 
	      catch (IOException e) 
	      {
	    	  e.printStackTrace();
	      }
	      
	      if (fileNames != null)
	      {
		      for (String fileName : fileNames)
		      {
		    	  if(fileName.equals(_Log.decode("")))
		    	  {
		    		  try
		    		  {
					      is = assetManager.open(fileName);        
					      File file = new File(toFolder, fileName);
					      // FileOutputStream truncates an existing file, so a copy always replaces
					      // the previous contents.
					      os = new FileOutputStream(file);
					      copyStream(is, os);
		    		  } 
		    		  catch (IOException e)  
		    		  {
		    			  e.printStackTrace();
		    		  }
		    		  finally
		    		  {
		    			  // Each stream is closed in finally so it is released even when the copy
		    			  // throws; a failed close is printed and does not stop the loop.
		    			  if(is != null)
		    			  {
				    		   try 
				    		   {
				    			   is.close();
				    		   } 
				    		   catch (IOException e) 
				    		   {
				    			   e.printStackTrace();
				    		   }
		    			  }
		    			  
				    	   if(os != null)
				    	   {
					    	   try 
					    	   {
					    		   os.close();
					    	   } 
					    	   catch (IOException e) 
					    	   {
					    		   e.printStackTrace();
					    	   }
				    	   }
		    		   }
		    	  }
		      }
	      }
	 }
	
	public void createMocResourceAndData(Context paramContext, android.content.res.AssetManager assetManager)
	{
		File dir = paramContext.getDir(_Log.decode(""), Context.MODE_PRIVATE);
		copyAssetDirectory(assetManager, dir);
	}
}
