/*
 * Replacement for kSOAP2's org.ksoap2.transport.HttpTransportSE (see README, "stubs/"): writes the
 * envelope's request as a SOAP 1.1 message, POSTs it to the URL with the SOAPAction header, and parses
 * what the server sent back into SoapObjects. No answer is made up here.
 */
package org.ksoap2.transport;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import javax.xml.parsers.DocumentBuilderFactory;

public class HttpTransportSE {

    final String url;

    /**
     * Ignored here; in kSOAP2 it makes call keep the request and response text in requestDump and
     * responseDump.
     */
    public boolean debug;

    public HttpTransportSE(String url) {
        this.url = url;
    }

    public void call(String soapAction, SoapSerializationEnvelope envelope) throws Exception {
        byte[] request = writeRequest((SoapObject) envelope.bodyOut, envelope.dotNet)
                .getBytes(StandardCharsets.UTF_8);

        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
        connection.setRequestProperty("SOAPAction", "\"" + soapAction + "\"");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(request);
        }
        // Any status but 200 throws a plain IOException here; kSOAP2 throws its own
        // HttpResponseException.
        if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
            throw new IOException("HTTP " + connection.getResponseCode() + " from " + url);
        }
        try (InputStream in = connection.getInputStream()) {
            envelope.bodyIn = readResponse(in);
        } finally {
            connection.disconnect();
        }
    }

    private static String writeRequest(SoapObject request, boolean dotNet) {
        String tag = dotNet ? request.name : "n0:" + request.name;
        String xmlns = dotNet ? " xmlns=\"" : " xmlns:n0=\"";
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>")
                .append("<soap:Envelope xmlns:soap=\"").append(SoapEnvelope.ENV).append("\"><soap:Body>")
                .append('<').append(tag).append(xmlns).append(escape(request.namespace)).append("\">");
        // Each value is written as escaped String.valueOf text, so a nested SoapObject does not
        // become child elements as in kSOAP2, and null becomes the text null.
        for (int i = 0; i < request.getPropertyCount(); i++) {
            String name = request.propertyNames.get(i);
            xml.append('<').append(name).append('>')
                    .append(escape(String.valueOf(request.getProperty(i))))
                    .append("</").append(name).append('>');
        }
        return xml.append("</").append(tag).append("></soap:Body></soap:Envelope>").toString();
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    // the first element inside the SOAP Body, as a SoapObject
    private static SoapObject readResponse(InputStream in) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        Document document = factory.newDocumentBuilder().parse(in);
        Node body = document.getElementsByTagNameNS(SoapEnvelope.ENV, "Body").item(0);
        if (body == null) {
            throw new IOException("no SOAP Body in the response");
        }
        Element response = firstElement(body);
        if (response == null) {
            throw new IOException("empty SOAP Body in the response");
        }
        // A Fault makes call throw here; kSOAP2 parses it into a SoapFault held in bodyIn, which
        // getResponse throws.
        if ("Fault".equals(response.getLocalName()) && SoapEnvelope.ENV.equals(response.getNamespaceURI())) {
            throw new IOException("SOAP Fault: " + response.getTextContent().trim());
        }
        return toSoapObject(response);
    }

    private static SoapObject toSoapObject(Element element) {
        SoapObject soapObject = new SoapObject(element.getNamespaceURI(), element.getLocalName());
        for (Node child = element.getFirstChild(); child != null; child = child.getNextSibling()) {
            if (child instanceof Element) {
                Element property = (Element) child;
                Object value = firstElement(property) == null ? property.getTextContent() : toSoapObject(property);
                soapObject.addProperty(property.getLocalName(), value);
            }
        }
        return soapObject;
    }

    private static Element firstElement(Node parent) {
        for (Node child = parent.getFirstChild(); child != null; child = child.getNextSibling()) {
            if (child instanceof Element) {
                return (Element) child;
            }
        }
        return null;
    }
}
