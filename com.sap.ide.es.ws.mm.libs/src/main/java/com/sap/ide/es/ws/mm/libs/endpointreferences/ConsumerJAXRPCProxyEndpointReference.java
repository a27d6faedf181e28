/*
 * Declares a consumer endpoint reference for a JAX-RPC proxy. It is made of three contained Java
 * types: one service endpoint interface, a name-keyed set of service interfaces, and one stub
 * implementation class.
 */
package com.sap.ide.es.ws.mm.libs.endpointreferences;

import com.sap.ide.metamodel.general.exception.CreateException;

public interface ConsumerJAXRPCProxyEndpointReference extends ConsumerEndpointReference { 

	/* ----------------------------------------- */
	/* ---------- ContainedObject -------------- */
	/* ----------------------------------------- */
	public JavaInterface createServiceEndpointInterface() throws CreateException;
	public JavaInterface createServiceEndpointInterface(String value) throws CreateException;
	public boolean hasServiceEndpointInterface();
	public JavaInterface getServiceEndpointInterface();

	/**
	 * Unlike the single endpoint interface and stub class, service interfaces are kept as a
	 * counted set and looked up by the value given when each was created.
	 */
	public JavaInterface createServiceInterface(String value) throws CreateException;
	public boolean hasServiceInterface(String value);
	public int getServiceInterfaceCount();
	public JavaInterface getServiceInterface(String value);
	public JavaInterface[] getServiceInterfaces();
	
	public JavaClass createStubImplClass() throws CreateException;
	public JavaClass createStubImplClass(String value) throws CreateException;
	public boolean hasStubImplClass();
	public JavaClass getStubImplClass();
}
