/*
 * Marker type tying web-services model objects to the general DevelopmentObject contract.
 */
package com.sap.ide.es.ws.mm.libs;

import com.sap.ide.metamodel.general.DevelopmentObject;

public interface WebServicesObject extends DevelopmentObject {

}
