/*
 * Declares a provider endpoint reference that points at an ABAP function module, holding its name
 * as a single string property.
 */
package com.sap.ide.es.ws.mm.libs.endpointreferences;

public interface AbapFunctionModuleReference extends ProviderEndpointReference { 
	
	/* ----------------------------------------- */
	/* ------------ Property(s) --------------- */
	/* ----------------------------------------- */

	public void setFunctionModuleName(String value);
	public String getFunctionModuleName();

}
