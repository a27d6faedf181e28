/*
 * Creates a new WebService object in the metamodel for an existing Service and optionally gives it
 * a runtime variant. The constructor only stores its arguments. doExecute then creates the object
 * under the WebServicesRoot, links it to the Service, builds the runtime variant when both a
 * configuration name and a design-time variant were given, and sets default servlet session
 * timeout and context root values. The created object is then available through
 * getCreatedWebService and getCreatedMDOs.
 */
package com.sap.ide.es.ws.mm.services.internal.webservice.impl;

import com.sap.ide.es.ws.mm.libs.WebServicesRoot;
import com.sap.ide.es.ws.mm.libs.configuration.service.WebService;
import com.sap.ide.es.ws.mm.libs.service.Service;
import com.sap.ide.es.ws.mm.libs.variant.DtVariant;
import com.sap.ide.es.ws.mm.services.internal.external.service.impl.MMCommonEntityFactory;
import com.sap.ide.es.ws.mm.services.internal.general.BaseServiceImpl;
import com.sap.ide.es.ws.mm.services.internal.general.dataprovider.MdoIdentifier;
import com.sap.ide.es.ws.mm.services.internal.webservice.IWebServiceCreationService;
import com.sap.ide.es.ws.mm.services.internal.webservice.WebServiceServiceFactory;
import com.sap.ide.es.ws.mm.services.internal.webservice.WebServiceServices;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.mmservices.core.MDOSet;
import com.sap.ide.mmservices.core.MMServiceException;

public class WebServiceCreationServiceNewImpl extends BaseServiceImpl implements IWebServiceCreationService {

	/**
	 * Supplies the package name, local name and optional non-default source path under which
	 * doExecute creates the web service.
	 */
	private MdoIdentifier webServiceIdentifier;

	protected Service service;
    
    private String configurationName;
    
    /**
     * Used together with configurationName; if either is null, doExecute creates no runtime
     * variant.
     */
    private DtVariant dtVariant;
    
    /**
     * Passed unchanged to the runtime variant creation, and ignored when no variant is created.
     */
    private int bindingType;
    
    /**
     * Stays null until doExecute has created the web service.
     */
    protected WebService webService;

    public WebService getCreatedWebService() {
        return webService;
    }
    
	public MDOSet getCreatedMDOs() {
		// Returns null, not an empty set, when doExecute has not run or failed before creating the
		// object; otherwise the set holds just the web service.
		if (webService != null) {
			MDOSet mdoSet = new MDOSet(webService.getMetamodel());
			mdoSet.add(webService);
			return mdoSet;
		}
		else return null;
	}

    public WebServiceCreationServiceNewImpl(
            Service service, 
            MdoIdentifier webServiceIdentifier,
            String configurationName,
            DtVariant dtVariant,
            int bindingType) {
        this.service = service;
        this.webServiceIdentifier = webServiceIdentifier;
        this.configurationName = configurationName;
        this.dtVariant=dtVariant;
        this.bindingType=bindingType;
    }

    public void doExecute() {
    	
    	WebServicesRoot root = (WebServicesRoot) service.getMetamodel().getRoot(WebServicesRoot.class);
    	
        try {
            // A non-null non-default source path selects the three-argument create overload;
            // otherwise the object goes to the default source location.
            if (webServiceIdentifier.getNonDefaultSourcePathIdentifier() != null) {
                webService = root.createWebService(webServiceIdentifier.getPackageName(), webServiceIdentifier.getLocalName(), webServiceIdentifier.getNonDefaultSourcePathIdentifier());
            }
            else {
                webService = root.createWebService(webServiceIdentifier.getPackageName(), webServiceIdentifier.getLocalName());
            }
            // The service link is set before the runtime variant is built, so the variant creation
            // sees a web service that already refers to its Service.
            webService.setService(service);
            if (configurationName != null && dtVariant != null) {
                // Both metamodel objects are wrapped through MMCommonEntityFactory because the
                // variant factory works on the common entity types.
                WebServiceServiceFactory.createRtVariant(MMCommonEntityFactory.createCommonWebService(webService),configurationName,
                        MMCommonEntityFactory.createCommonDtVariant(dtVariant),bindingType);
            }
            
            //Set some default values
            WebServiceServices.setServletSessionTimeout(webService, "1");
            WebServiceServices.setContextRoot(webService, "");
            
        } catch (CreateException e) {
            // The checked CreateException is rethrown as MMServiceException, keeping the original
            // as its cause.
            throw new MMServiceException(this.getClass(), "execute", "Object could not be created", e);
        } 
        
    }
	
}
