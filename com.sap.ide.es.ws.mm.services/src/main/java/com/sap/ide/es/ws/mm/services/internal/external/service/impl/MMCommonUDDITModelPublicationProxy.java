/*
 * Wraps a metamodel UDDITModelPublication behind CommonUDDITModelPublication, forwarding every
 * call to the wrapped object; deletion turns the metamodel DeleteException into
 * CommonDeleteException.
 */
package com.sap.ide.es.ws.mm.services.internal.external.service.impl;

import com.sap.ide.es.ws.mm.libs.variant.UDDITModelPublication;
import com.sap.ide.es.ws.mm.services.external.services.CommonDeleteException;
import com.sap.ide.es.ws.mm.services.external.services.CommonUDDITModelPublication;
import com.sap.ide.metamodel.general.exception.DeleteException;

public class MMCommonUDDITModelPublicationProxy 
	implements CommonUDDITModelPublication {

	private UDDITModelPublication uDDITModelPublication;

	/**
	 * Package-private, so instances are created from this package; the argument is stored as
	 * given, without a null check.
	 */
	MMCommonUDDITModelPublicationProxy(UDDITModelPublication uDDIModPub) {
		uDDITModelPublication = uDDIModPub;
	}

	public void delete() throws CommonDeleteException {
		try {
			uDDITModelPublication.delete();
		} catch (DeleteException e) {
			throw new CommonDeleteException(e);
		}
	}

	public String getInquiryUrl() {
		return uDDITModelPublication.getInquiryUrl();
	}

	public String getPublishUrl() {
		return uDDITModelPublication.getPublishUrl();
	}

	public void setInquiryUrl(String value){
		uDDITModelPublication.setInquiryUrl(value);
	}

	public void setPublishUrl(String value) {
		uDDITModelPublication.setPublishUrl(value);
	}
	
	/**
	 * Exposes the wrapped object for code that must work with the metamodel type directly.
	 */
	public UDDITModelPublication getUDDITModelPublication() {
		return uDDITModelPublication;
	}
}
