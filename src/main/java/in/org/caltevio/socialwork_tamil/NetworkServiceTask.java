/*
 * Calls a named SOAP method and reports the outcome to the _WService owner as a string.
 * onPreExecute sets the shared AppSettings.IS_SERVICE_STARTED_WEB_THREAD flag. doInBackground runs
 * callService, which builds the request, wraps it through initTransport and converts the response
 * to text. A null text triggers owner.notifyNetworkError on the background thread, and
 * onPostExecute passes the result, null included, to owner.checkInternetStatus.
 */
package in.org.caltevio.socialwork_tamil;

import android.os.AsyncTask;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

class NetworkServiceTask extends AsyncTask<String, Void, String> {

	final _WService owner;

	String requestUrl;

	String namespace = "http://glossary.example/";

	HttpTransportSE transport;

	SoapObject request = null;

	SoapSerializationEnvelope envelope;

	private String serviceUrl = AppSettings.URL_NETWORK_SERVICE_;

	@Override
	protected void onPreExecute() {
		AppSettings.IS_SERVICE_STARTED_WEB_THREAD = true;
	}

	@Override
	protected String doInBackground(final String... params) {
		return callService(params[0]);
	}

	@Override
	protected void onPostExecute(final String result)
	{		
		owner.checkInternetStatus(result);
	}

	public String callService(final String methodName)
	{
		String responseText = null;

		try
		{
			requestUrl = namespace + methodName;
			request = new SoapObject(namespace, methodName);
			initTransport();
			
			try
			{
				transport.call(requestUrl, envelope);			
				responseText = envelope.getResponse().toString();
			}
			catch (final Exception e)
			{
				_Log.appendLog(e.getMessage());
				e.printStackTrace();
			}			 
		}
		catch (final Exception e)
		{
			_Log.appendLog(e.getMessage());
			e.printStackTrace();
		}
		
		// Any exception while building, sending or reading leaves responseText null, so this
		// single check covers every failure path.
		if (responseText == null)
			owner.notifyNetworkError(owner.internetStatusCheck);
		
		return responseText;
	}

	protected void initTransport() {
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

	NetworkServiceTask(final _WService owner)
	{
		this.owner = owner;
	}

}
