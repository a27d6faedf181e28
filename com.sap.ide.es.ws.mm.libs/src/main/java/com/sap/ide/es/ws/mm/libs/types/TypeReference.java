/*
 * Supertype with no members that Field.getTypeReference and Table.getLineType return; the
 * reference kinds shown here extend it.
 */
package com.sap.ide.es.ws.mm.libs.types;

import com.sap.ide.es.ws.mm.libs.WebServicesObject;

public interface TypeReference
	extends
		WebServicesObject {
}
