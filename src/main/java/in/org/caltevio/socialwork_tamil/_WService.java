/*
 * Background service that copies glossary data from a SOAP web service into the local SQLCipher
 * database. Each start command installs a CrashHandler if none is set, takes a ResultReceiver from
 * the intent and restarts a Timer that runs HandlerTimerTask at once and then every 30 seconds.
 * getInternetStatus launches NetworkServiceTask. checkInternetStatus takes a response string, sets
 * the static M_IS_INTERNET_CONNECTED flag and, when it matches, starts SoapCallTask and
 * WebServiceSyncTask. addWebResourceToLocal and updateWebResourceToLocal parse a SOAP result into
 * Glossary objects, write them through DatabaseAccess and notify the receiver, but only while the
 * static IS_LIVE_UI flag is true.
 */
package in.org.caltevio.socialwork_tamil;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.ResultReceiver;
import android.util.Log;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import net.sqlcipher.database.SQLiteDatabase;

import org.ksoap2.serialization.SoapObject;

@SuppressWarnings("unused")
public class _WService extends Service
{
    public static SparseArray<GlossaryGroup> _glossaryGroupSparseArray;

    /**
     * Static, so it is shared process-wide: 1 after a response matched the expected result, 0
     * after a mismatch, a null response, an error or notifyNetworkError.
     */
    public static int M_IS_INTERNET_CONNECTED = 0;
	public String internetStatus = "";
	public String internetStatusCheck=""; 
	ResultReceiver resultReceiver;
	/**
	 * While false, sendStatusToReceiver and both loaders skip sending anything to resultReceiver;
	 * nothing in this class sets it.
	 */
	public static boolean IS_LIVE_UI = false;
	/**
	 * Running sum of glossaries handed to the database by both loaders; it is never reset here, so
	 * two batches of 3 and 5 leave it at 8.
	 */
	int totalLoadedCount = 0;
	/**
	 * Takes the English word of the first parsed glossary and then stays fixed, because it is only
	 * written while still empty.
	 */
	String firstEnglishWord = "";
	/**
	 * Replaced with a new list on each parse, so a list returned earlier is not changed by a later
	 * parse.
	 */
	private ArrayList<Glossary> glossaryList = null;
	private Timer timer = null;

	/**
	 * Cancelling the timer stops the 30-second task from outliving the service.
	 */
	@Override
	public void onDestroy() 
	{
	  super.onDestroy();
	  if (timer != null)
	      timer.cancel();
	}
	
    @Override
    public IBinder onBind(Intent intent) 
    {
        // We don't use binding
        return null;
    }
    
    // Deliberately throws a NullPointerException
    private void forceCrash() 
    {
        ((String) null).length();
    }

	/**
	 * Clears AppSettings.IS_SERVICE_STARTED_WEB_THREAD on every call, before the IS_LIVE_UI check,
	 * then sends the content in a Bundle with RESULT_OK. A null receiver drops it silently, and
	 * failures are only logged.
	 */
	private void sendStatusToReceiver(String content)
	{
		AppSettings.IS_SERVICE_STARTED_WEB_THREAD = false;
		if(! _WService.IS_LIVE_UI)
			return;
		
		Bundle b = null;
	
		try
        {
			b = new Bundle();
			b.putString(GlossaryImage.decodeString(""), content);
        }
		catch(Exception ex)
  		{
  			_Log.appendLog(ex.getMessage()); 
  			ex.printStackTrace();
  		}
		
		try
		{
           	if(b != null)
           	{
           		if (resultReceiver != null) {
           		    resultReceiver.send(Activity.RESULT_OK, b);
           		}
           	}    		
		}
  		catch(Exception ex)
  		{
  			_Log.appendLog(ex.getMessage()); 
  			ex.printStackTrace();
  		}				
	 }
	
	 /**
	  * Posts an ongoing notification under the fixed id AppSettings.NOTIFY_ME_ID, so each call
	  * replaces the previous one. Fields set after getNotification override the builder: number
	  * becomes totalCount rather than 100.
	  */
	 public void createNotification(int totalCount, String message) 
	 {
		NotificationManager mNotificationManager = (NotificationManager) this.getSystemService(GlossaryImage.decodeString(""));
		
		int icon = R.mipmap.ic_launcher;
		int notificationId = AppSettings.NOTIFY_ME_ID;
		CharSequence tickerText = _Log.decode("") + totalCount + GlossaryImage.decodeString("");
		long when = System.currentTimeMillis();
		Notification mNotification = new Notification(icon, tickerText, when);
		
		CharSequence contentText = message;
		
		Intent notificationIntent = new Intent(this.getBaseContext(), sbs.class);
		// CLEAR_TOP with SINGLE_TOP reuses a running sbs instance at the top of the task instead
		// of stacking another.
		notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP| Intent.FLAG_ACTIVITY_SINGLE_TOP);
		
		PendingIntent contentIntent = PendingIntent.getActivity(this.getBaseContext(), 1, notificationIntent, 0);
		Notification.Builder mBuilder = new Notification.Builder(this.getBaseContext());
		mBuilder.setAutoCancel(false);
		mBuilder.setTicker(_Log.decode(""));
		mBuilder.setContentTitle(GlossaryImage.decodeString(""));
		mBuilder.setContentText(contentText);
		mBuilder.setSmallIcon(R.mipmap.ic_launcher);
		
		mBuilder.setContentIntent(contentIntent);
		mBuilder.setOngoing(true);
		mBuilder.setNumber(100);		
		mNotification = mBuilder.getNotification();
		
		mNotification.number = totalCount;
		mNotification.flags |= Notification.FLAG_AUTO_CANCEL;
		mNotificationManager.notify(notificationId, mNotification);
	}
	    	
    /**
     * Returns before any result exists, because the check runs in NetworkServiceTask; errors
     * thrown while launching it are logged and swallowed.
     */
    public void getInternetStatus()
    {
        try
        {
        		new NetworkServiceTask(this).execute(new String[] {_Log.decode("")});
        }
        catch(Exception ex)
        {
                _Log.appendLog(ex.getMessage());
        }
    }
    
    @Override
    public void onCreate() 
    {    	
    	// Only marks the service as started in the shared AppSettings; all other setup waits for
    	// onStartCommand.
    	AppSettings.IS_STARTED_SERVICE = true;
    }
    
    public void displayInternetStatusWithTimeDelay()
    {
        // A Handler built with no arguments binds to the calling thread's Looper, so
        // HandlerTimerTask can post work back to that thread from the Timer thread.
        Handler handler = new Handler();
        if (timer != null)
            timer.cancel();
        timer = new Timer();
        // Runs immediately, then every 30 seconds; a new start replaces the running timer
        timer.schedule(new HandlerTimerTask(this, handler), 0, 30 * 1000);
    } 
    
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) 
	{ 
        // The instanceof check installs CrashHandler once per process, so repeated start commands
        // do not replace it.
        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(
                    new CrashHandler(Environment.getExternalStorageDirectory().getPath(), AppSettings.URL_CRASH_REPORT_));
        }		
		// A sticky restart can deliver a null intent; resultReceiver then keeps its earlier value,
		// which is null in a fresh instance.
		if( intent != null)
		{
			resultReceiver = intent.getParcelableExtra(_Log.decode(""));			
		}

		displayInternetStatusWithTimeDelay();
	    // START_STICKY asks the system to recreate the service after it is killed.
	    return START_STICKY;
	}
	
	/**
	 * Opens one database handle, parses the SOAP result and passes each glossary with that handle
	 * to updateSocialWorkGlossaryTerms. It then sends the first glossary's _Id as the result code
	 * and adds the batch size to totalLoadedCount. With a live UI, an empty list throws at
	 * words.get(0); the catch closes dba and the count is left unchanged.
	 */
	public void updateWebResourceToLocal(SoapObject soap)
	{
		DatabaseAccess dba = DatabaseAccess.getInstance(this.getBaseContext());
    	SQLiteDatabase db =  dba.openDb();
		
    	List<Glossary> words = parseSoapGlossaries(soap);
		if (words == null)
			return;
		
		for (int i = 0; i < words.size(); i++) 
		{
			if(firstEnglishWord.equals(""))
				firstEnglishWord = words.get(i)._En_Word;
		    
		    dba.updateSocialWorkGlossaryTerms(words.get(i), db);
		}
		try
		{
			if(_WService.IS_LIVE_UI)
			{
				Bundle b = new Bundle();
	           	b.putString(_Log.decode(""), GlossaryImage.decodeString(""));
	           	if(resultReceiver != null)
	           		resultReceiver.send(words.get(0)._Id, b);  			
			}
			int readCount = words.size();
			
			if(readCount>0 )
				totalLoadedCount+=readCount;
  		
		}
  		catch(Exception ex)
  		{
  			dba.close();
  			_Log.appendLog(ex.getMessage()); 
  			_Log.appendLog(ex.getMessage()); 
  			ex.printStackTrace();
  		}
		// The close has its own try, so it is still attempted after the catch above, and a failure
		// here is only logged.
		try
		{
			dba.close();
		}
  		catch(Exception ex)
  		{
  			Log.e(_Log.decode(""), GlossaryImage.decodeString(""));
  		}		
	}
	
	/**
	 * Works like updateWebResourceToLocal, but inserts each glossary through
	 * addSocialWorkGlossaryTerms and sends a different Bundle entry to the receiver.
	 */
	public void addWebResourceToLocal(SoapObject soap)
	{
		DatabaseAccess dba = DatabaseAccess.getInstance(this.getBaseContext());
    	SQLiteDatabase db =  dba.openDb();
		
    	List<Glossary> words = parseSoapGlossaries(soap);
		if (words == null)
			return;
		
		for (int i = 0; i < words.size(); i++) 
		{
			if(firstEnglishWord.equals(""))
				firstEnglishWord = words.get(i)._En_Word;
		    
		    dba.addSocialWorkGlossaryTerms(words.get(i), db);
		}
		try
		{
			if(_WService.IS_LIVE_UI)
			{
				Bundle b = new Bundle();
	           	b.putString(GlossaryImage.decodeString(""), _Log.decode(""));
	           	if(resultReceiver != null)
	           		resultReceiver.send(words.get(0)._Id, b);  			
			}
			int readCount = words.size();
			
			if(readCount>0 )
				totalLoadedCount+=readCount;
  		
		}
  		catch(Exception ex)
  		{
  			dba.close();
  			_Log.appendLog(ex.getMessage()); 
  			_Log.appendLog(ex.getMessage()); 
  			ex.printStackTrace();
  		}
		try
		{
			dba.close();
		}
  		catch(Exception ex)
  		{
  			Log.e(GlossaryImage.decodeString(""), _Log.decode(""));
  		}		
	}
	
	/**
	 * Starts WebServiceSyncTask asynchronously with a one-element argument array and returns at
	 * once.
	 */
	public void startWebServiceEditProgress()
	{
	    new WebServiceSyncTask(this).execute(new String[] {GlossaryImage.decodeString("")});
	}	
	
	/**
	 * Starts SoapCallTask asynchronously with a one-element argument array and returns at once.
	 */
	public void startWebServiceProgress()
	{
	    SoapCallTask sbtask = new SoapCallTask(this);
	    sbtask.execute(new String[] {_Log.decode("")});		
	}

	/**
	 * Each child property of soaps is read as a SoapObject holding one glossary. Each field is
	 * read by name and converted with toString; a value containing a marker string is replaced by
	 * a default, either an empty string or a fixed value for ids. Returns null for null input. A
	 * parseInt failure outside the image block propagates to the caller.
	 */
	private List<Glossary> parseSoapGlossaries(SoapObject soaps) 
	{
 		if(soaps == null)
 			return null;
 	  
		glossaryList = new ArrayList<Glossary>();

		for (int i = 0; i < soaps.getPropertyCount(); i++)
		{
			Glossary g = null;
			SoapObject soap = (SoapObject) soaps.getProperty(i);
			g = new Glossary();
			
			String strId = soap.getProperty(_Log.decode("")).toString();
			// The marker replacement runs before parseInt, so text with the marker never reaches
			// it; other non-numeric text still throws out of this method.
			if(strId.contains(GlossaryImage.decodeString("")))
				strId = _Log.decode("");
			g._Id = Integer.parseInt(strId);
			
			strId = soap.getProperty(GlossaryImage.decodeString("")).toString();
			if(strId.contains(_Log.decode("")))
				strId = GlossaryImage.decodeString("");
			g._E_Id = Integer.parseInt(strId);

			g._Id_Enc = soap.getProperty(_Log.decode("")).toString();
			if(g._Id_Enc.contains(GlossaryImage.decodeString("")))
				g._Id_Enc = "";
			
			g._En_Word= soap.getProperty(_Log.decode("")).toString();
			if(g._En_Word.contains(GlossaryImage.decodeString("")))
				g._En_Word = "";
			
			g._Ta_Word= soap.getProperty(_Log.decode("")).toString();
			if(g._Ta_Word.contains(GlossaryImage.decodeString("")))
				g._Ta_Word = "";
			
			g._En_Explanation= soap.getProperty(_Log.decode("")).toString();
			if(g._En_Explanation.contains(GlossaryImage.decodeString("")))
				g._En_Explanation = "";
			
			g._Ta_Explanation= soap.getProperty(_Log.decode("")).toString();
			if(g._Ta_Explanation.contains(GlossaryImage.decodeString("")))
				g._Ta_Explanation = "";
			
			String strIsActive=soap.getProperty(_Log.decode("")).toString();
			if(strIsActive.contains(GlossaryImage.decodeString("")) )
				strIsActive="";
			g._Is_Active = strIsActive;
			
			// Image errors are contained here: the glossary is still added, keeping any images
			// parsed before the failure.
			try
			{
				SoapObject imgs = (SoapObject) soap.getProperty(_Log.decode(""));
				GlossaryImage g_img = null;
				
				if(imgs != null)
					for (int j = 0; j < imgs.getPropertyCount(); j++)	 
					{
						g_img = new GlossaryImage();
						SoapObject img = (SoapObject) imgs.getProperty(j);
						// A null image entry is skipped, and no GlossaryImage is added for it.
						if(img != null)
						{
							g_img.Id_ = Integer.parseInt(img.getProperty("").toString());
							g_img.Name_ = img.getProperty(GlossaryImage.decodeString("")).toString();
							
							String strTemp = img.getProperty(_Log.decode("")).toString();
							if(strTemp.contains(GlossaryImage.decodeString("")))
								strTemp = _Log.decode("");
							g_img.Size_ = Integer.parseInt(strTemp);
							
							g_img.Glossary_Id_ = Integer.parseInt(img.getProperty(GlossaryImage.decodeString("")).toString());
							g_img.Alt_Text_ = img.getProperty(_Log.decode("")).toString();
							if(g_img.Alt_Text_.contains(GlossaryImage.decodeString("")))
								g_img.Alt_Text_ = "";
							g_img.Is_Show_Gallery_ =
									Integer.parseInt(img.getProperty(_Log.decode("")).toString());
							g_img.Is_Share_ = Integer.parseInt(img.getProperty(GlossaryImage.decodeString("")).toString());
						}
						else
						{
							continue;
						}
						
						if(g_img != null)
						{
							// The list is created on the first image, so a glossary without images
							// keeps images as null.
							if(g.images == null)
								g.images = new ArrayList<GlossaryImage>();
							g.images.add(g_img);
						}
					}
			}
	         catch(Exception ex)
	         {
	        	if(ex == null )
	   	   			Log.e(_Log.decode(""), GlossaryImage.decodeString(""));
	        	else
	        	{
	        		try
	        		{
	        			Log.e(_Log.decode(""), ex.getMessage());
	        		}
	        		catch(Exception ee)
	        		{
	        			Log.e(GlossaryImage.decodeString(""), ee.getMessage());
	        		}
	        	}
	         }
			
			this.glossaryList.add(g);
		}
		return glossaryList;
	}

	/**
	 * Marks the connection as down and forwards the status text through sendStatusToReceiver.
	 */
	void notifyNetworkError(String status)
	{
		M_IS_INTERNET_CONNECTED = 0;
		sendStatusToReceiver(status);
	}

	/**
	 * Compares the response with AppSettings.INTERNET_STATUS_WEBSERVICE_RESULT, ignoring case. For
	 * example, a response differing only in letter case sets the flag to 1 and starts both
	 * downloads, while a null response sets it to 0. Every branch leaves internetStatus empty
	 * before it is sent.
	 */
	final void checkInternetStatus(String response)
	{
		try
		{
			internetStatus="";
			if(response != null)
			{
				if(response.equalsIgnoreCase(AppSettings.INTERNET_STATUS_WEBSERVICE_RESULT))
				{
					internetStatus="";
					M_IS_INTERNET_CONNECTED = 1;
				}
				else
				{
					M_IS_INTERNET_CONNECTED = 0;
				}
			}
			else
			{
				M_IS_INTERNET_CONNECTED = 0;
			}
			
			sendStatusToReceiver(internetStatus);
			// Both tasks start only after the status has been sent, and only when the check
			// succeeded.
			if(M_IS_INTERNET_CONNECTED == 1)
			{
				startWebServiceProgress();					
				startWebServiceEditProgress();
			}

		}
		catch(Exception ex) 
		{	M_IS_INTERNET_CONNECTED = 0; sendStatusToReceiver(internetStatusCheck); 	
  			_Log.appendLog(ex.getMessage()); 
  			ex.printStackTrace();
			}   	 	
	}
}
