/*
 * Declares a provider endpoint reference with two string properties, a service alias and a service
 * name, and one contained service endpoint interface created with or without a base name.
 */
package com.sap.ide.es.ws.mm.libs.endpointreferences;

import com.sap.ide.metamodel.general.exception.CreateException;

public interface ParEndpointReference extends ProviderEndpointReference {

	/* ----------------------------------------- */
	/* ------------ Property ----------------- */
	/* ----------------------------------------- */
	
	public void setServiceAlias(String id);
	public String getServiceAlias();

	public void setServiceName(String id);
	public String getServiceName();

	/* ----------------------------------------- */
	/* ------------ ContainedObject --------- */
	/* ----------------------------------------- */
  
	public JavaInterface createServiceEndpointInterface() throws CreateException;
	public JavaInterface createServiceEndpointInterface(String baseName) throws CreateException;
	public boolean hasServiceEndpointInterface();
	public JavaInterface getServiceEndpointInterface();

}
