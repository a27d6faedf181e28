/*
 * Declares a Java interface in the model. It has the package property of a Java type plus a
 * name-keyed set of implementation classes, which are created, counted and looked up by value.
 */
package com.sap.ide.es.ws.mm.libs.endpointreferences;

import com.sap.ide.metamodel.general.exception.CreateException;

public interface JavaInterface extends JavaType {

	/* ----------------------------------------- */
	/* ------------ Contained Object ---------- */
	/* ----------------------------------------- */

	public JavaClass createImplementationClass(String value) throws CreateException;
	public boolean hasImplementationClass(String value);
	public int getImplementationClassCount();
	public JavaClass getImplementationClass(String value);
	public JavaClass[] getImplementationClasses();

	
}
