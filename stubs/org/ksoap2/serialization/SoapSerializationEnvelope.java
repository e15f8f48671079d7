/*
 * Replacement for kSOAP2's org.ksoap2.serialization.SoapSerializationEnvelope (see README, "stubs/"):
 * holds the request written by HttpTransportSE and the response it parsed.
 */
package org.ksoap2.serialization;

import org.ksoap2.SoapEnvelope;

public class SoapSerializationEnvelope extends SoapEnvelope {

    // true: the request's child elements are written in the request's namespace, as .NET services expect
    public boolean dotNet;

    public Object bodyOut;

    public Object bodyIn;

    public SoapSerializationEnvelope(int version) {
        super(version);
    }

    public void setOutputSoapObject(Object soapObject) {
        bodyOut = soapObject;
    }

    // the first property of the response element: its text when a leaf, else a SoapObject
    public Object getResponse() {
        SoapObject response = (SoapObject) bodyIn;
        // kSOAP2 returns a SoapPrimitive for a leaf, not the String given here.
        return response == null || response.getPropertyCount() == 0 ? null : response.getProperty(0);
    }
}
