package com.sap.ide.es.ws.mm.libs.endpointreferences;

/**
 * Common base for consumer-side endpoints; it adds no members.
 */
public interface ConsumerEndpointReference extends EndpointReference 
{
		/* _NONE_ for now */
}
