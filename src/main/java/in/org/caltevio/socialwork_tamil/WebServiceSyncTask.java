/*
 * Pulls glossary updates from a SOAP service into local storage for the _WService owner.
 * onPreExecute sets the shared AppSettings.IS_SERVICE_STARTED_WEB_THREAD flag and onPostExecute
 * clears it at its end, so the flag stays set from the start of the task until its result is
 * handled. fetchUpdates reads the highest local edit id, sends it with the request, and returns
 * the response or null. onPostExecute stores a non-null result through
 * owner.updateWebResourceToLocal. When items were loaded and no live UI is showing, it also posts
 * a notification and resets the per-run state.
 */
package in.org.caltevio.socialwork_tamil;

import android.content.Context;
import android.os.AsyncTask;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

class WebServiceSyncTask extends AsyncTask<String, String, SoapObject> {

	final _WService owner;

	String soapAction;

	String namespace = "http://glossary.example/";

	HttpTransportSE transport;

	SoapObject request = null;

	SoapSerializationEnvelope envelope;

	private String serviceUrl = AppSettings.URL_WEB_SERVICE_SWG_ASMX_LOCATION;

	@Override
	protected void onPreExecute() {
		AppSettings.IS_SERVICE_STARTED_WEB_THREAD = true;
	}

	@Override
	protected SoapObject doInBackground(final String... params) {
		return fetchUpdates(params[0], owner.getBaseContext());
	}

	@Override
	protected void onPostExecute(final SoapObject result)
	{
		if (result != null)
			owner.updateWebResourceToLocal(result);		

		// This class resets totalLoadedCount, firstEnglishWord and
		// Glossary._glossaryGroupSparseArray only when it posts a notification, so while
		// IS_LIVE_UI is true their values remain for the next run.
		if (owner.totalLoadedCount > 0)
		{ 
			if (!_WService.IS_LIVE_UI)
			{
				owner.createNotification(owner.totalLoadedCount, owner.firstEnglishWord);

				/** Reset the count */
				owner.totalLoadedCount = 0;

				/** Reset the group words */
				Glossary._glossaryGroupSparseArray = null;

				/** Reset the first English word */
				owner.firstEnglishWord = "";
			}
		}

		AppSettings.IS_SERVICE_STARTED_WEB_THREAD = false;
	}
	
	public SoapObject fetchUpdates(final String methodName, final Context context)
	{
		try
		{
			soapAction = namespace + methodName;
			request = new SoapObject(namespace, methodName);

			final DatabaseAccess databaseAccess = DatabaseAccess.getInstance(context);
			// The database is opened only for the id lookup and is closed before the network call,
			// so it is not held open while waiting for the service.
			databaseAccess.open();
			final int maxEditId = databaseAccess.getMaxEditId();
			databaseAccess.close();
			
			// Sends the highest edit id currently stored locally as the request's single property.
			request.addProperty(_Log.decode(""), maxEditId);
			initTransport();
			
			try
			{
				transport.call(soapAction, envelope);					
				final SoapObject soapObjResponse = (SoapObject) envelope.getResponse();					
				return soapObjResponse;
			}
			catch (final Exception e)
			{
				owner.notifyNetworkError(owner.internetStatusCheck);
				_Log.appendLog(e.getMessage());
				e.printStackTrace();
			}				
		}
		catch (final Exception e)
		{
			owner.notifyNetworkError(owner.internetStatusCheck);
			_Log.appendLog(e.getMessage());
			e.printStackTrace();
		}		 
		
		if(!_WService.IS_LIVE_UI)
		{
		}
					
		return null;
	}

	protected void initTransport()
	{
		try
		{
			envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
			envelope.dotNet = true;
			envelope.setOutputSoapObject(request);
			transport = new HttpTransportSE(serviceUrl);
			transport.debug = true;
		}
		catch (final Exception e)
		{
			owner.notifyNetworkError(owner.internetStatusCheck);
			_Log.appendLog(e.getMessage());
			e.printStackTrace();
		}
	}

	/**
	 * Constructor
	 * 
	 */
	WebServiceSyncTask(final _WService owner)
	{
		this.owner = owner;
	}

}
