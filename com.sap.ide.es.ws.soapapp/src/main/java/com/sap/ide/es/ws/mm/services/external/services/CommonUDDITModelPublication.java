/*
 * Declares a UDDI tModel publication holding an inquiry URL and a publish URL, each with a getter
 * and a setter.
 */
package com.sap.ide.es.ws.mm.services.external.services;

public interface CommonUDDITModelPublication extends CommonWebServicesBaseObject {
	public void setInquiryUrl( String urlInquiry );
	public String getInquiryUrl();
	public void setPublishUrl( String urlPublish );
	public String getPublishUrl();
}
