package com.sap.ide.es.ws.mm.services.external.services;

/**
 * Interface providing the common life cycle method delete. 
 *
 */
public interface CommonWebServicesBaseObject {

	/**
	 * Throws CommonDeleteException when deletion fails.
	 */
	public void delete() throws CommonDeleteException;
}
