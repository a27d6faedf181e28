package com.sap.ide.es.ws.mm.services.internal.webservice;

import com.sap.ide.es.ws.mm.libs.configuration.service.WebService;
import com.sap.ide.mmservices.core.IMMService;

/**
 * Service that creates a web service and afterwards hands out the created instance through
 * getCreatedWebService.
 */
public interface IWebServiceCreationService extends IMMService {
	
    /**
     * Returns the created web service
     * @return web service
     */
    public WebService getCreatedWebService();     

}
