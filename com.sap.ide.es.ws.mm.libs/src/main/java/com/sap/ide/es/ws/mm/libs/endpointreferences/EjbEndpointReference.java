/*
 * Declares a provider endpoint reference to an enterprise bean, naming the bean and its module as
 * string properties and containing one service endpoint interface.
 */
package com.sap.ide.es.ws.mm.libs.endpointreferences;

import com.sap.ide.metamodel.general.exception.CreateException;

public interface EjbEndpointReference extends ProviderEndpointReference {

	/* ----------------------------------------- */
	/* ------------ Property(s) --------------- */
	/* ----------------------------------------- */

	public void setBeanName(String value);
	public String getBeanName();

	public void setModuleName(String value);
	public String getModuleName();

	/* ----------------------------------------- */
	/* --------- Contained Object -------------- */
	/* ----------------------------------------- */

	public JavaInterface createServiceEndpointInterface() throws CreateException;
	public JavaInterface createServiceEndpointInterface(String baseName) throws CreateException;
	public boolean hasServiceEndpointInterface();
	public JavaInterface getServiceEndpointInterface();

}
