/*
 * Wraps any metamodel WebServicesObject behind CommonWebServicesBaseObject and offers only
 * deletion, which forwards to the object and rethrows DeleteException as CommonDeleteException.
 */
package com.sap.ide.es.ws.mm.services.internal.external.service.impl;

import com.sap.ide.es.ws.mm.libs.WebServicesObject;
import com.sap.ide.es.ws.mm.services.external.services.CommonDeleteException;
import com.sap.ide.es.ws.mm.services.external.services.CommonWebServicesBaseObject;
import com.sap.ide.metamodel.general.exception.DeleteException;

public class MMCommonWebServicesBaseObjectProxy implements CommonWebServicesBaseObject {

	/**
	 * Stored as given by the package-private constructor and used only by delete.
	 */
	private WebServicesObject wsObject;

	MMCommonWebServicesBaseObjectProxy(WebServicesObject wsObj) {
		wsObject = wsObj;
	}

	public void delete() throws CommonDeleteException {
		try {
			wsObject.delete();
		} catch (DeleteException e) {
			throw new CommonDeleteException(e);
		}
	}
}
