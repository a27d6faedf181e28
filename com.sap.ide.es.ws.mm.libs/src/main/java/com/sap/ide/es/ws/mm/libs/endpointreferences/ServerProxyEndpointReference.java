/*
 * Declares a bean endpoint reference that also records a namespace and an SrServiceInterfaceName
 * string. These add to the bean name, module name and endpoint interface it inherits.
 */
package com.sap.ide.es.ws.mm.libs.endpointreferences;

public interface ServerProxyEndpointReference extends EjbEndpointReference { 

	/* ----------------------------------------- */
	/* ------------ Attribute(s) -------------- */
	/* ----------------------------------------- */

	public void setNamespace(String value);
	public String getNamespace();
	
	public void setSrServiceInterfaceName(String value);
	public String getSrServiceInterfaceName();
}
