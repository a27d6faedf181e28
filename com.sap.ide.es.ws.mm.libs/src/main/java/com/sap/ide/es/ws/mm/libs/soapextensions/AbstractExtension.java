/*
 * Marker interface that adds no members to WebServicesObject; the namespace, structure, table and
 * converted-type-reference extensions extend it.
 */
package com.sap.ide.es.ws.mm.libs.soapextensions;

import com.sap.ide.es.ws.mm.libs.WebServicesObject;

public interface AbstractExtension
	extends
		WebServicesObject {

}
