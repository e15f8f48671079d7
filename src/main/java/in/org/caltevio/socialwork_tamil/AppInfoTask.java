/*
 * Fetches app information from a SOAP service off the UI thread and hands it to MainActivity. The
 * task is run with a method name, which doInBackground passes to callService. callService builds
 * the request, has initTransport wrap it in a SOAP 1.1 envelope, and returns the response object,
 * or null if any exception occurs. onPostExecute calls activity.setAppInfo only when the result is
 * not null.
 */
package in.org.caltevio.socialwork_tamil;

import android.os.AsyncTask;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

class AppInfoTask extends AsyncTask<String, Void, SoapObject> {

	final MainActivity activity;

	String soapAction;

	String namespace = "http://glossary.example/";

	HttpTransportSE transport;

	SoapObject request = null;

	SoapSerializationEnvelope envelope;

	private String serviceUrl = AppSettings.URL_APP_INFO_SERVICE_;

	@Override
	protected void onPreExecute() {

	}

	@Override
	protected SoapObject doInBackground(final String... params) {
		return callService(params[0]);
	}

	@Override
	protected void onPostExecute(final SoapObject result)
	{
		if (result != null)
			activity.setAppInfo(result);
	}

	/**
	 * The SOAP action is the namespace followed by the method name. The request must exist before
	 * initTransport runs, because the envelope takes it as its output object.
	 */
	public SoapObject callService(final String methodName)
	{
		SoapObject response = null;
		try
		{
			soapAction = namespace + methodName;
			request = new SoapObject(namespace, methodName);
			initTransport();

			try
			{
				transport.call(soapAction, envelope);
				response = (SoapObject) envelope.getResponse();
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

		return response;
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
			_Log.appendLog(e.getMessage());
			e.printStackTrace();
		}
	}

	AppInfoTask(final MainActivity activity)
	{
		this.activity = activity;
	}

}
