/*
 * Replacement for kSOAP2's org.ksoap2.SoapEnvelope (see README, "stubs/"): kSOAP2 is not served by
 * the package registries reached here. Part of a small working SOAP 1.1 client, with the members
 * the app calls.
 */
package org.ksoap2;

public class SoapEnvelope {

    public static final int VER11 = 110;

    public static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";

    public final int version;

    public SoapEnvelope(int version) {
        this.version = version;
    }
}
