/*
 * Adapts a metamodel Variant to the CommonVariant interface by forwarding each call to the wrapped
 * variant. Create methods pass the newly created metamodel object to MMCommonEntityFactory for
 * wrapping and turn CreateException into CommonCreateException. Lookups wrap their results
 * directly in new MMCommon*Proxy instances. Property writes go through VariantServices rather than
 * through the variant itself.
 */
package com.sap.ide.es.ws.mm.services.internal.external.service.impl;

import com.sap.ide.es.ws.mm.libs.variant.OperationFeatureSet;
import com.sap.ide.es.ws.mm.libs.variant.ServiceEndpointInterfaceFeatureSet;
import com.sap.ide.es.ws.mm.libs.variant.Variant;
import com.sap.ide.es.ws.mm.services.external.services.CommonCreateException;
import com.sap.ide.es.ws.mm.services.external.services.CommonDeleteException;
import com.sap.ide.es.ws.mm.services.external.services.CommonOperationFeatureSet;
import com.sap.ide.es.ws.mm.services.external.services.CommonServiceEndpointInterfaceFeatureSet;
import com.sap.ide.es.ws.mm.services.external.services.CommonVariant;
import com.sap.ide.es.ws.mm.services.internal.variant.VariantServices;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.DeleteException;

public class MMCommonVariantProxy implements CommonVariant {
    
    /**
     * Underlying variant, set once in the constructor and the target of every delegated call.
     */
    private Variant variant;
    
    MMCommonVariantProxy(Variant variant) {
        this.variant = variant;
    }
    
    /**
     * The underlying variant creates the named operation feature set, and the factory then
     * supplies the common wrapper; any CreateException surfaces as CommonCreateException.
     */
    public CommonOperationFeatureSet createOperationFeatureSet(String operationFeatureSetName) 
    	throws CommonCreateException {
		try {
			return MMCommonEntityFactory.createCommonOperationFeatureSet(
				variant.createOperationFeatureSet(operationFeatureSetName)
			);
		} catch (CreateException e) {
			throw new CommonCreateException(e);
		}
    }

	/**
	 * Uses the same create-then-wrap sequence as the named overload, but with the variant's
	 * no-argument creation method.
	 */
	public CommonServiceEndpointInterfaceFeatureSet createServiceEndpointInterfaceFeatureSet() 
		throws CommonCreateException {
			
			try {
				return MMCommonEntityFactory.createCommonServiceEndpointInterfaceFeatureSet(
					variant.createServiceEndpointInterfaceFeatureSet()
				);
			} catch (CreateException e) {
				throw new CommonCreateException(e);
			} 
	}

	public CommonServiceEndpointInterfaceFeatureSet createServiceEndpointInterfaceFeatureSet(
		String serviceEndpointInterfaceFeatureSetName) throws CommonCreateException {
		
		try {
			return MMCommonEntityFactory.createCommonServiceEndpointInterfaceFeatureSet(
				variant.createServiceEndpointInterfaceFeatureSet(
					serviceEndpointInterfaceFeatureSetName
				)
			);
		} catch (CreateException e) {
			throw new CommonCreateException(e);
		}
	}

	public CommonOperationFeatureSet getOperationFeatureSet(String operationFeatureSetName) {
		OperationFeatureSet opFSet = variant.getOperationFeatureSet(operationFeatureSetName);
		MMCommonOperationFeatureSetProxy commonOpFSet = null;
		// A missing feature set yields null rather than a proxy around null, so callers must check
		// the result.
		if (opFSet != null) {
			commonOpFSet = new MMCommonOperationFeatureSetProxy(opFSet);
		}
		return commonOpFSet;
	}

	public int getOperationFeatureSetCount() {
		return variant.getOperationFeatureSetCount();
	}

	/**
	 * Follows the same null rule: a variant without an interface feature set returns null.
	 */
	public CommonServiceEndpointInterfaceFeatureSet getServiceEndpointInterfaceFeatureSet() {
		ServiceEndpointInterfaceFeatureSet sEIFSet = variant.getServiceEndpointInterfaceFeatureSet();
		MMCommonServiceEndpointInterfaceFeatureSetProxy commonSEIFSet = null;
		if (sEIFSet != null) {
			commonSEIFSet = new MMCommonServiceEndpointInterfaceFeatureSetProxy(sEIFSet);
		}
		return commonSEIFSet;
	}

	public boolean hasOperationFeatureSet(String operationFeatureSetName) {
		return variant.hasOperationFeatureSet(operationFeatureSetName);
	}

	public boolean hasServiceEndpointInterfaceFeatureSet() {
		return variant.hasServiceEndpointInterfaceFeatureSet();
	}

	public CommonOperationFeatureSet[] getOperationFeatureSets() {
		OperationFeatureSet[] opFSets = variant.getOperationFeatureSets();
		CommonOperationFeatureSet[] operationFSets = 
		new CommonOperationFeatureSet[opFSets.length];
		// Each element gets a fresh proxy, so two calls return different wrapper objects for the
		// same feature sets; an empty source array gives an empty result.
		for (int ii = 0; ii < operationFSets.length; ii++) {
			operationFSets[ii] = new MMCommonOperationFeatureSetProxy(opFSets[ii]);
		}
		return operationFSets;
	}

	public void delete() throws CommonDeleteException {
		try {
			variant.delete();
		} catch (DeleteException e) {
			throw new CommonDeleteException(e);
		}
	}

	public void setValueOf(String featureName, String propertyName, String value) {
		// Delegates to VariantServices with the wrapped variant, passing the feature and property
		// names through unchanged.
		VariantServices.setValueOf(variant, featureName, propertyName, value);
	}
	
	public Variant getVariant() {
		return variant;
	}
}
