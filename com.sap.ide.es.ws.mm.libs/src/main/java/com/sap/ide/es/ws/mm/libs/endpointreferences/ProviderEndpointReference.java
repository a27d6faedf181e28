package com.sap.ide.es.ws.mm.libs.endpointreferences;

/**
 * Common base for provider-side endpoints; it adds no members.
 */
public interface ProviderEndpointReference extends EndpointReference {

	/* _NONE_ for now */

}
