/*
 * Narrows Type to data types while adding no members of its own.
 */
package com.sap.ide.metamodel.webdynpro.type;

public interface DataType extends Type {

	}
