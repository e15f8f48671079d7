/*
 * Sends the highest local record id to a SOAP web service for the _WService that built it and
 * hands any response back to that service. doInBackground takes the method name as its first
 * parameter, and callWebService makes the call through ksoap2 with a SOAP 1.1 envelope set for
 * .NET. AppSettings.IS_SERVICE_STARTED_WEB_THREAD is true from onPreExecute until the end of
 * onPostExecute. Failures are reported to the service as network errors and logged, and the result
 * is then null.
 */
package in.org.caltevio.socialwork_tamil;

import android.content.Context;
import android.os.AsyncTask;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

class SoapCallTask extends AsyncTask<String, String, SoapObject> {

    final _WService service;
    String namespace = "http://glossary.example/";

    SoapCallTask(_WService wService) {
        this.service = wService;
    }
    
    String soapAction;
    SoapObject request = null;
    SoapSerializationEnvelope envelope;
    HttpTransportSE transport;
    private String webServiceUrl = AppSettings.URL_WEB_SERVICE_SWG_ASMX_LOCATION;

    @Override
    protected void onPreExecute() {
        AppSettings.IS_SERVICE_STARTED_WEB_THREAD = true;
    }

    public SoapObject callWebService(String methodName, Context context) {
        try {

            // The SOAP action is the namespace with the method name appended, and the same two
            // values name the request object.
            soapAction = namespace + methodName;

            request = new SoapObject(namespace, methodName);

            DatabaseAccess databaseAccess = DatabaseAccess.getInstance(context);
            databaseAccess.open();
            // The database is opened and closed around this single read, so the id reflects what
            // is stored when the request is built.
            int lastLoadedRid = databaseAccess.getMaxId();
            databaseAccess.close();
            request.addProperty(_Log.decode(""), Integer.valueOf(lastLoadedRid));

            // Must run after request is set, because configureEnvelope attaches request to the new
            // envelope.
            configureEnvelope();

            try {
                // Errors from the call land in the inner catch and earlier errors land in the
                // outer one, and both paths end with a null return.
                transport.call(soapAction, envelope);
                return (SoapObject) envelope.getResponse();
            } 
            catch (Exception exception)
            {
                service.notifyNetworkError(service.internetStatusCheck);
                _Log.appendLog(exception.getMessage());

                exception.printStackTrace();
            }
        } catch (Exception ex) {

            service.notifyNetworkError(service.internetStatusCheck);
            _Log.appendLog(ex.getMessage());
            ex.printStackTrace();
        }
        if (!_WService.IS_LIVE_UI)
        {
        }
        return null;
    }


    protected void configureEnvelope() {
        try
        {
            envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            // The .NET flag makes ksoap2 shape the request the way an ASP.NET service expects.
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);
            transport = new HttpTransportSE(webServiceUrl);
            // Debug makes the transport keep the raw request and response text.
            transport.debug = true;
        }
        catch (Exception exp)
        {
            service.notifyNetworkError(service.internetStatusCheck);
            _Log.appendLog(exp.getMessage());
            exp.printStackTrace();
        }
    }

    @Override
    protected SoapObject doInBackground(String... params) {
        // The service's base context is what callWebService uses for the database read.
        return callWebService(params[0], service.getBaseContext());
    }

    @Override
    protected void onPostExecute(SoapObject result) {
        if (result != null)
        {
            // Only a non-null response is stored, and the notification step below runs either way.
            service.addWebResourceToLocal(result);
        }

        // When entries were added and no UI is live, a notification reports the count and the
        // first word. The counters are then reset and the cached groups are dropped, so
        // GlossaryLoader reads the database on its next run.
        if (service.totalLoadedCount > 0 && !_WService.IS_LIVE_UI)
        {
            service.createNotification(service.totalLoadedCount, service.firstEnglishWord);
            service.totalLoadedCount = 0;
            Glossary._glossaryGroupSparseArray = null;
            service.firstEnglishWord = "";
        }

        // Cleared last, so the flag covers both steps above.
        AppSettings.IS_SERVICE_STARTED_WEB_THREAD = false;
    }
}
