/*
 * Declares a provider endpoint reference backed by one implementation class. The class is created
 * with or without a value argument, may throw CreateException, and is read back through has and
 * get without a name.
 */
package com.sap.ide.es.ws.mm.libs.endpointreferences;

import com.sap.ide.metamodel.general.exception.CreateException;

public interface ClassEndpointReference extends ProviderEndpointReference {
	
	/* ----------------------------------------- */
	/* ---------- ContainedObject -------------- */
	/* ----------------------------------------- */
	public JavaClass createImplementationClass() throws CreateException;
	public JavaClass createImplementationClass(String value) throws CreateException;
	public boolean hasImplementationClass();
	public JavaClass getImplementationClass();
}
