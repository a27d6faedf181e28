/*
 * Declares a runtime variant that belongs to a web service, can be linked to a design-time
 * variant, and reports its endpoint, project, validity, newness and modifiability.
 */
package com.sap.ide.es.ws.mm.services.external.services;

public interface CommonRtVariant extends CommonVariant {

	public void setDtVariant(CommonDtVariant dtVariant);
	public CommonDtVariant getDtVariant();
	public boolean hasDtVariant();
	public CommonWebService getCommonWebService();
	public boolean canModify();
	/**
	 * Get vertical with which the rt variant is associated.
	 */
	public String getEndpointName();
	public String getName();
	public boolean isValid();
	public boolean isNew();
	public String getProjectName();
}
