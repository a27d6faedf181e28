package com.sap.ide.ui5.app.services.interfaces;

import com.sap.ide.ui5.services.IService;

/**
 * This service is responsible for creating a application project
 * 
 */
public interface IApplicationCreationService extends IService {

}
