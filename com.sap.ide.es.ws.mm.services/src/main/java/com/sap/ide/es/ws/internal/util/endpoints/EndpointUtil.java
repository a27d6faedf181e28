/*
 * Maps an endpoint reference to a name: EJB endpoints give their bean name, while class, PAR and
 * consumer JAX-RPC proxy endpoints give the qualified name computed by the endpoint reference
 * service factory.
 */
package com.sap.ide.es.ws.internal.util.endpoints;

import com.sap.ide.es.ws.mm.libs.endpointreferences.ClassEndpointReference;
import com.sap.ide.es.ws.mm.libs.endpointreferences.ConsumerJAXRPCProxyEndpointReference;
import com.sap.ide.es.ws.mm.libs.endpointreferences.EjbEndpointReference;
import com.sap.ide.es.ws.mm.libs.endpointreferences.EndpointReference;
import com.sap.ide.es.ws.mm.libs.endpointreferences.ParEndpointReference;
import com.sap.ide.es.ws.mm.services.internal.endpointreference.EndpointReferenceServiceFactory;

public class EndpointUtil {

	/**
	 * Returns null for a null endpoint or any unlisted subtype, because every instanceof test
	 * fails and the initial null is kept.
	 */
	public static String getEndPointName(EndpointReference endpoint){
		String endPointName = null;
		if(endpoint instanceof EjbEndpointReference){
			endPointName = ((EjbEndpointReference) endpoint).getBeanName();
		} else if(endpoint instanceof ClassEndpointReference){
			endPointName = EndpointReferenceServiceFactory.getQualifiedNameOfEndpointReference(endpoint);
		} else if(endpoint instanceof ParEndpointReference){
			endPointName = EndpointReferenceServiceFactory.getQualifiedNameOfEndpointReference(endpoint);
		} else if(endpoint instanceof ConsumerJAXRPCProxyEndpointReference) {
			endPointName = EndpointReferenceServiceFactory.getQualifiedNameOfEndpointReference(endpoint);
		}	
		return endPointName;
	}
}
