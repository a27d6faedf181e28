/*
 * Narrows DataType to native types without declaring any further members.
 */
package com.sap.ide.metamodel.webdynpro.type;

public interface NativeType extends DataType {

	}
