/*
 * Adapts a metamodel WebService to the CommonWebService interface. Simple queries and mutations
 * forward to the wrapped service. Create operations wrap the new metamodel object through
 * MMCommonEntityFactory, and lookups wrap their results in new proxy instances. Context root,
 * servlet session timeout and SOAP actions are delegated to WebServiceServices, and saving goes
 * through ExternalSaveService. Design-time variants and function names are read from the interface
 * description of the service. Every checked metamodel exception is rethrown as the matching Common
 * exception.
 */
package com.sap.ide.es.ws.mm.services.internal.external.service.impl;

import com.sap.ide.es.ws.mm.libs.configuration.service.WebService;
import com.sap.ide.es.ws.mm.libs.interfacedescription.Function;
import com.sap.ide.es.ws.mm.libs.variant.OperationFeatureSet;
import com.sap.ide.es.ws.mm.libs.variant.RtVariant;
import com.sap.ide.es.ws.mm.services.external.services.CommonCreateException;
import com.sap.ide.es.ws.mm.services.external.services.CommonDeleteException;
import com.sap.ide.es.ws.mm.services.external.services.CommonDtVariant;
import com.sap.ide.es.ws.mm.services.external.services.CommonLoadException;
import com.sap.ide.es.ws.mm.services.external.services.CommonOperationFeatureSet;
import com.sap.ide.es.ws.mm.services.external.services.CommonRtVariant;
import com.sap.ide.es.ws.mm.services.external.services.CommonSaveException;
import com.sap.ide.es.ws.mm.services.external.services.CommonWebService;
import com.sap.ide.es.ws.mm.services.internal.webservice.WebServiceServiceFactory;
import com.sap.ide.es.ws.mm.services.internal.webservice.WebServiceServices;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.DeleteException;
import com.sap.ide.metamodel.general.exception.LoadException;
import com.sap.ide.metamodel.general.exception.SaveException;
import com.sap.ide.metamodel.util.ExternalSaveService;

public class MMCommonWebServiceProxy implements CommonWebService {
    
	/**
	 * Wrapped metamodel web service, set only in the constructor and used by every method.
	 */
	private WebService webService;
	
	MMCommonWebServiceProxy(WebService webService) {
		this.webService = webService;
	}

	public CommonOperationFeatureSet createOperationFeatureSet(String operationFeatureSetName) 
		throws CommonCreateException {
		
		try {
			return MMCommonEntityFactory.createCommonOperationFeatureSet(
				webService.createOperationFeatureSet(operationFeatureSetName)
			);
		} catch (CreateException e) {
			throw new CommonCreateException(e);
		}
	}
	
	/**
	 * Creates the runtime variant on the web service, then wraps it through the factory;
	 * CreateException becomes CommonCreateException.
	 */
	public CommonRtVariant createRtVariant(String rtVariantName) throws CommonCreateException {
		try {
			return MMCommonEntityFactory.createCommonRtVariant(webService.createRtVariant(rtVariantName));
		} catch (CreateException e) {
			throw new CommonCreateException(e);
		}
	}
	
	public void delete() throws CommonDeleteException {
		try {
			webService.delete();
		} catch (DeleteException e) {
			throw new CommonDeleteException(e);
		}
	}

	public CommonOperationFeatureSet getOperationFeatureSet(String operationFeatureSetName) {
		OperationFeatureSet opFSet = webService.getOperationFeatureSet(operationFeatureSetName);
		MMCommonOperationFeatureSetProxy commonOpFSet = null;
		// Null from the web service is returned as null instead of being wrapped.
		if (opFSet != null) {
			commonOpFSet = new MMCommonOperationFeatureSetProxy(opFSet);
		}
		return commonOpFSet;
	}
	
	public int getOperationFeatureSetCount() {
		return webService.getOperationFeatureSetCount();
	}

	public CommonOperationFeatureSet[] getOperationFeatureSets() {
		OperationFeatureSet[] opFSet = webService.getOperationFeatureSets();
		CommonOperationFeatureSet[] operFSet = 
			new CommonOperationFeatureSet[opFSet.length];
		for (int ii = 0; ii < operFSet.length; ii++) {
			operFSet[ii] = new MMCommonOperationFeatureSetProxy(opFSet[ii]);
		}
		return operFSet;
	}

	public CommonRtVariant getRtVariant(String rtVariantName) {
		RtVariant rtVariant = webService.getRtVariant(rtVariantName);
		MMCommonRtVariantProxy commonRtVariant = null;
		if (rtVariant != null) {
			commonRtVariant = new MMCommonRtVariantProxy(rtVariant);
		}
		return commonRtVariant;
	}
	
	public int getRtVariantCount() {
		return webService.getRtVariantCount();
	}

	public CommonRtVariant[] getRtVariants() {
		RtVariant[] rtVar = webService.getRtVariants();
		CommonRtVariant[] rtVariant = new CommonRtVariant[rtVar.length];

		// Creates one new MMCommonRtVariantProxy per runtime variant, in the same order; a web
		// service with no runtime variants yields an empty array.
		for (int ii = 0; ii < rtVariant.length; ii++) {
			rtVariant[ii] = new MMCommonRtVariantProxy(rtVar[ii]);	
		}
		return rtVariant;
	}
	
	public boolean hasOperationFeatureSet(String operationFeatureSetName) {
		return webService.hasOperationFeatureSet(operationFeatureSetName);
	}

	public boolean hasRtVariant(String rtVariantName) {
		return webService.hasRtVariant(rtVariantName);
	}

	public boolean canCreateRtVariant(String rtVariantName) {
		// The check takes a CommonWebService, so the wrapped service is re-wrapped through the
		// factory before WebServiceServiceFactory is asked.
		return WebServiceServiceFactory.canCreateRtVariant(
			MMCommonEntityFactory.createCommonWebService(webService),
			rtVariantName);
	}

	public Object getService() {
		return webService.getService();
	}

	public WebService getWebService(){
		return webService;
	}
	
	public void save() throws CommonSaveException {
		try {
			// Saving of the whole wrapped object is delegated to ExternalSaveService; a
			// SaveException is rethrown as CommonSaveException.
			ExternalSaveService.saveMDO(webService);
		} catch (SaveException e) {
			throw new CommonSaveException(e);
		}
	}
	
	public void resourceChanged() {
	}
	
	public void rollbackChanges() throws CommonLoadException {
		try {
			// Reverts the wrapped service's changes; a LoadException is rethrown as
			// CommonLoadException.
			webService.rollbackChanges();
		} catch (LoadException e) {
			throw new CommonLoadException(e);
		}
	}
	
	/**
	 * Always reports true, without any check on the wrapped service.
	 */
	public boolean canModify() {
		return true;
	}
	
	public CommonDtVariant getDtVariant(String dtVariantName) {
		// Design-time variants are found on the interface description of the object returned by
		// getService(), not on the web service itself; the factory wraps the result.
		return MMCommonEntityFactory.createCommonDtVariant(
				webService.getService().getInterfaceDescription().getServiceVariant(dtVariantName));
	}

	public CommonDtVariant[] getDtVariants() {
		return MMCommonEntityFactory.createCommonDtVariants(
				webService.getService().getInterfaceDescription().getServiceVariants());
	}
	
	public CommonRtVariant createRtVariant(String rtVariantName, CommonDtVariant dtVariant, int bindingTypeId) {
		// Unlike createRtVariant(String), this overload takes a design-time variant and a binding
		// type id and delegates creation to WebServiceServiceFactory with a re-wrapped
		// CommonWebService; it declares no checked exception.
		return WebServiceServiceFactory.createRtVariant(
			MMCommonEntityFactory.createCommonWebService(webService),
			rtVariantName, dtVariant, bindingTypeId);
	}
	
	public boolean canSetServletSessionTimeout(){
		return WebServiceServices.canSetServletSessionTimeout(webService, null);
	}
	
	public void setServletSessionTimeout(String timeoutValue){
		// The timeout is passed on as an unparsed string, and WebServiceServices decides how it is
		// stored.
		WebServiceServices.setServletSessionTimeout(webService, timeoutValue);
	}
	
	public String getServletSessionTimeout(){
		return WebServiceServices.getServletSessionTimeout(webService);
	}
	
	public boolean canSetContextRoot(){
		return WebServiceServices.canSetContextRoot(webService, null);
	}
	
	public void setContextRoot(String contextRoot){
		WebServiceServices.setContextRoot(webService, contextRoot);
	}
	
	public String getContextRoot(){
		return WebServiceServices.getContextRoot(webService);
	}

	public String getSoapAction(String operationName) {
		// Looked up by operation name through WebServiceServices on the wrapped service.
		return WebServiceServices.getSoapAction(webService, operationName);
	}

	public void setSoapAction(String operationName, String soapAction) {
		WebServiceServices.setSoapAction(webService, operationName, soapAction);
	}

	public String getName(){
		return webService.getName();
	}
	
	public String[] getFunctionNames(){
		// Returns one name per function of the interface description, in the same order.
		Function[] functions = webService.getService().getInterfaceDescription().getFunctions();
		String[] functionNames = new String[functions.length];
		for(int ii = 0; ii < functionNames.length; ii++){
			functionNames[ii] = functions[ii].getName();
		}
		return functionNames;
	}
}
