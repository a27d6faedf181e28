/*
 * Declares a web service that owns per-operation feature sets and named runtime variants, exposes
 * its design-time variants, and holds settings such as servlet session timeout, context root and
 * per-operation SOAP actions. Changes are persisted with save, which can throw
 * CommonSaveException, or discarded with rollbackChanges, which can throw CommonLoadException.
 */
package com.sap.ide.es.ws.mm.services.external.services;

public interface CommonWebService extends CommonWebServicesBaseObject {
	
	public CommonOperationFeatureSet createOperationFeatureSet( String operation ) throws CommonCreateException;

	public boolean hasOperationFeatureSet( String operation );

	public int getOperationFeatureSetCount();

	public CommonOperationFeatureSet getOperationFeatureSet( String operation );

	public CommonOperationFeatureSet[] getOperationFeatureSets();
	
	public CommonRtVariant createRtVariant( String name ) throws CommonCreateException;

	public boolean hasRtVariant( String name );

	public int getRtVariantCount();

	public CommonRtVariant getRtVariant( String name );

	public CommonRtVariant[] getRtVariants();

	public boolean canCreateRtVariant( String variantName );
	
	public Object getService();
	
	public void save() throws CommonSaveException;

	public void resourceChanged();

	public void rollbackChanges() throws CommonLoadException;
	
	public boolean canModify();

	public CommonDtVariant getDtVariant( String name );
	public CommonDtVariant[] getDtVariants();
	
	/**
	 * Unlike the one-argument createRtVariant, this overload links a design-time variant, takes a
	 * mode, and declares no checked exception.
	 */
	public CommonRtVariant createRtVariant( String rtVariantName, CommonDtVariant dtVariant, int mode );
	public boolean canSetServletSessionTimeout();
	public void setServletSessionTimeout( String servletSessionTimeout );
	public String getServletSessionTimeout();
	
	public boolean canSetContextRoot();
	public void setContextRoot( String contextRoot );
	public String getContextRoot();
	
	public String getSoapAction( String operation );	
	public void setSoapAction( String operation, String soapAction );
	
	public String getName();
	public String[] getFunctionNames();
}
