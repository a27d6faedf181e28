/*
 * Declares the common root of the provider and consumer endpoint references; it adds nothing to
 * the base web-services object.
 */
package com.sap.ide.es.ws.mm.libs.endpointreferences;

import com.sap.ide.es.ws.mm.libs.WebServicesObject;

public interface EndpointReference extends WebServicesObject { /* _NONE_ */
}
