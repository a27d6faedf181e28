/*
 * Walks a private copy of a vector of EnumValue objects with a cursor; reuse rewinds it so the
 * same instance can be read again.
 */
package com.sap.ide.es.ws.soapapp.internal.ejb;

import com.sap.ide.es.ws.soapapp.internal.EnumValue;

import java.util.Vector;

/**
 * Implementation of an Enum of EnumValue objects 
 *
 */
public class EnumImpl implements com.sap.ide.es.ws.soapapp.internal.Enum {

    public Vector values;
    int idx = 0;

    public EnumImpl(Vector values) {
        this.values = (Vector) values.clone();
    }

    public boolean hasMoreElements() {
        return idx < values.size();
    }

    public EnumValue nextElement() {
        if (idx < values.size()) {
            return (EnumValue) values.get(idx++);
        }
        // Past the end, null is returned instead of an exception.
        return null;
    }

    public void reuse() {
        idx = 0;
    }
}
