package com.sap.ide.ui5.services.creation;

import com.sap.ide.ui5.services.IService;

/**
 * This service is responsible for creating the control renderer files.
 */
public interface IControlRendererFileCreationService extends IService {

}
