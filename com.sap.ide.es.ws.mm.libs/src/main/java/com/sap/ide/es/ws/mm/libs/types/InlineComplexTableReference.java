/*
 * A TypeReference with no members of its own, unlike InlinePrimitiveTableReference, which carries
 * a dimension and a line type name.
 */
package com.sap.ide.es.ws.mm.libs.types;

public interface InlineComplexTableReference
	extends
		TypeReference {
}
