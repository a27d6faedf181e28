/*
 * Stand-in for the ABAP development tools core model (com.sap.adt): a reference to a backend object by
 * its URI.
 */
package com.sap.adt.tools.core.model.adtcore;

public interface IAdtObjectReference {

	String getUri();

	void setUri(String uri);
}
