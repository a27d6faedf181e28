/*
 * Named bag of string attributes backed by a Hashtable and read through the NamedAttributesI
 * contract; the name is fixed at construction, and each access is traced at debug level.
 */
package com.sap.ide.generationfwk.util.xml;

import com.sap.tc.logging.Location;

import java.util.Hashtable;

public class NamedAttributes implements NamedAttributesI {
    
    private final static Location TRACE_LOCATION = Location.getLocation(NamedAttributes.class.getName());
    
    private String mName = null;

    /**
     * Hashtable rejects null keys and values, so setAttribute throws if either is null; setting an
     * existing name again overwrites the earlier value.
     */
    private Hashtable<String, String> mAttributes = new Hashtable<String, String>();

    public NamedAttributes(String name) {
        if (TRACE_LOCATION.beDebug()) {
            TRACE_LOCATION.debugT("entering method NamedAttributes(java.lang.String) - constructor");
        }
        mName = name;
    }

    public void setAttribute(String attName, String attValue) {
        if (TRACE_LOCATION.beDebug()) {
            TRACE_LOCATION.debugT("entering method setAttribute(java.lang.String, java.lang.String)");
        }
        mAttributes.put(attName, attValue);
    }

    public String getName() {
        if (TRACE_LOCATION.beDebug()) {
            TRACE_LOCATION.debugT("entering method getName()");
        }
        return mName;
    }

    public Hashtable getAttributes() {
        if (TRACE_LOCATION.beDebug()) {
            TRACE_LOCATION.debugT("entering method getAttributes()");
        }
        // Returns a shallow copy, so callers can change the table without changing this object.
        return (Hashtable)mAttributes.clone();
    }

    public String getAttributeValue(String attName) {
        if (TRACE_LOCATION.beDebug()) {
            TRACE_LOCATION.debugT("entering method getAttributeValue(java.lang.String)");
        }
        // Returns null for a name that was never set.
        return mAttributes.get(attName);
    }    
}
