package com.sap.ide.ui5.services.creation;

import com.sap.ide.ui5.services.IService;

/**
 * This service is responsible for creating the control CSS files (default or
 * theme-specific)
 */
public interface IControlCSSCreationService extends IService {}
