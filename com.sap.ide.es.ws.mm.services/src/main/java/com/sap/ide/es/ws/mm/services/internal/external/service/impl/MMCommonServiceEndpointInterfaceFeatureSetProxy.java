/*
 * Adapts a metamodel ServiceEndpointInterfaceFeatureSet to the
 * CommonServiceEndpointInterfaceFeatureSet interface. It hands the same object to the
 * MMCommonFeatureSetProxy base class and also keeps a typed reference here, which deletion and
 * callers needing the underlying object use.
 */
package com.sap.ide.es.ws.mm.services.internal.external.service.impl;

import com.sap.ide.es.ws.mm.libs.variant.ServiceEndpointInterfaceFeatureSet;
import com.sap.ide.es.ws.mm.services.external.services.CommonDeleteException;
import com.sap.ide.es.ws.mm.services.external.services.CommonServiceEndpointInterfaceFeatureSet;
import com.sap.ide.metamodel.general.exception.DeleteException;

public class MMCommonServiceEndpointInterfaceFeatureSetProxy extends MMCommonFeatureSetProxy 
	implements CommonServiceEndpointInterfaceFeatureSet {

	/**
	 * Same instance as the one passed to super, and assigned only in the constructor.
	 */
	private ServiceEndpointInterfaceFeatureSet serviceEndpointInterfaceFeatureSet;

	MMCommonServiceEndpointInterfaceFeatureSetProxy(ServiceEndpointInterfaceFeatureSet sEIFeatSet) {
		super(sEIFeatSet);
		serviceEndpointInterfaceFeatureSet = sEIFeatSet;
	}
	
	@Override
	public void delete() throws CommonDeleteException {
		try {
			serviceEndpointInterfaceFeatureSet.delete();
		} catch (DeleteException e) {
			// The metamodel DeleteException is wrapped, so callers see only the common exception
			// type.
			throw new CommonDeleteException(e);
		}
	}
	
	public ServiceEndpointInterfaceFeatureSet getServiceEndpointInterfaceFeatureSet() {
		return serviceEndpointInterfaceFeatureSet;
	}
}
