package com.sap.ide.ui5.services.creation;

import com.sap.ide.ui5.services.IService;

/**
 * This service is responsible for creating the control interface definition
 * files.
 */
public interface IControlInterfaceFileCreationService extends IService {

	String UI_CONTROL_EXTENSION = "control";

	String DOT = ".";

	/**
	 * Evaluates to ".control", the suffix appended to control interface file names.
	 */
	String UI_CONTROL_EXTENSION_WINTH_DOT = DOT + UI_CONTROL_EXTENSION;

	/**
	 * The doubled slashes are kept as given; this path is relative to the plugin's resources.
	 */
	String TEMPLATE_LOCATION_CONTROL_FILE = "resources//templates//controlTemplate.interface";

}
