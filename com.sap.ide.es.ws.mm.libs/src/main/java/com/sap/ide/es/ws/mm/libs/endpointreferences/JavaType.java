/*
 * Declares the common base of Java classes and interfaces in the model, adding only a package
 * string property to the base web-services object.
 */
package com.sap.ide.es.ws.mm.libs.endpointreferences;

import com.sap.ide.es.ws.mm.libs.WebServicesObject;

public interface JavaType extends WebServicesObject {

	/* ----------------------------------------- */
	/* ------------ Property ------------------ */
	/* ----------------------------------------- */
	public void setPackage(String value);
	public String getPackage();
}
