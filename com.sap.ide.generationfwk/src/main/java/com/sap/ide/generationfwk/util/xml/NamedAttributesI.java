/*
 * Contract for a named set of string attributes, as passed to
 * NodeReadAccessI.getNodesFromNamedAttributes.
 */
package com.sap.ide.generationfwk.util.xml;

import java.util.Hashtable;

public interface NamedAttributesI {

    public void setAttribute(String attName, String attValue);

    public String getName();

    public Hashtable getAttributes();

    public String getAttributeValue(String attName);

}
