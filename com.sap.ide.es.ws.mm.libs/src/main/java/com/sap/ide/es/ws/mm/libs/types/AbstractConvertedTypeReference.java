/*
 * Adds no members to TypeReference; it is the common supertype of ConvertedTypeReference and
 * ConvertedTableReference.
 */
package com.sap.ide.es.ws.mm.libs.types;

public interface AbstractConvertedTypeReference
	extends
		TypeReference {
}
