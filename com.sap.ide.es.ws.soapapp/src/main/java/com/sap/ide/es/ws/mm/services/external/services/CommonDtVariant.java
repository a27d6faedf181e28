/*
 * Declares a design-time variant that, besides the shared variant feature-set methods, manages
 * UDDI tModel publications looked up by name, where creating one can fail with
 * CommonCreateException.
 */
package com.sap.ide.es.ws.mm.services.external.services;

public interface CommonDtVariant extends CommonVariant {

	public CommonUDDITModelPublication createUDDITModelPublication( String modelPublicationName ) throws CommonCreateException;
	public boolean hasUDDITModelPublication( String modelPublicationName );
	public int getUDDITModelPublicationCount();
	public CommonUDDITModelPublication getUDDITModelPublication( String modelPublicationName );
	public CommonUDDITModelPublication[] getUDDITModelPublications();
	public String getName();
}
