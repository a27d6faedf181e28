package com.sap.ide.ui5.services.creation;

import com.sap.ide.ui5.ctrl.metamodel.library.Parameter;
import com.sap.ide.ui5.services.IService;

/**
 * This service is responsible for creating an input parameter for a UI control
 * event or method
 */
public interface IParameterCreationService extends IService {
	/**
	 * 
	 * @return the newly created parameter.
	 */
	Parameter getCreatedParameter();
}
