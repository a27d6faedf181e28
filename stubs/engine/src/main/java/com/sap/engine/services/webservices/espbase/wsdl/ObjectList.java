// Stand-in for the application server web-service runtime API: WSDL 1.1 documents.
package com.sap.engine.services.webservices.espbase.wsdl;

import java.util.ArrayList;
import java.util.List;

/** A read-only list of WSDL model objects. */
public class ObjectList {

    private final List<Object> objects = new ArrayList<Object>();

    void add(Object o) {
        objects.add(o);
    }

    public int getLength() {
        return objects.size();
    }

    public Object item(int index) {
        return objects.get(index);
    }
}
