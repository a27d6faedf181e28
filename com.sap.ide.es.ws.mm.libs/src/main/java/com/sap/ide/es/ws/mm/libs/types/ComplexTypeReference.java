/*
 * A TypeReference with no members of its own; Field and Table create it as a type or line type,
 * and Type as its original.
 */
package com.sap.ide.es.ws.mm.libs.types;

public interface ComplexTypeReference
	extends
		TypeReference {
}
