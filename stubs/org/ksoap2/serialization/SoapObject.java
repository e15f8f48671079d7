/*
 * Replacement for kSOAP2's org.ksoap2.serialization.SoapObject (see README, "stubs/"): an XML element
 * of a SOAP message with its named properties in order. A property is a String (the text of a leaf
 * element) or a nested SoapObject.
 */
package org.ksoap2.serialization;

import java.util.ArrayList;
import java.util.List;

public class SoapObject {

    public final String namespace;
    public final String name;
    public final List<String> propertyNames = new ArrayList<>();
    public final List<Object> propertyValues = new ArrayList<>();

    public SoapObject(String namespace, String name) {
        this.namespace = namespace;
        this.name = name;
    }

    public SoapObject addProperty(String name, Object value) {
        propertyNames.add(name);
        propertyValues.add(value);
        return this;
    }

    public Object getProperty(int index) {
        return propertyValues.get(index);
    }

    public Object getProperty(String name) {
        int index = propertyNames.indexOf(name);
        if (index < 0) {
            throw new RuntimeException("illegal property: " + name);
        }
        return propertyValues.get(index);
    }

    public int getPropertyCount() {
        return propertyValues.size();
    }
}
