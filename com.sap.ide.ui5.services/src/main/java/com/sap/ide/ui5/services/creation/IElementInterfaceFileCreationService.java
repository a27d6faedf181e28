package com.sap.ide.ui5.services.creation;

import com.sap.ide.ui5.services.IService;

/**
 * This service is responsible for creating the element interface definition
 * files.
 */
public interface IElementInterfaceFileCreationService extends IService {

}
