package com.sap.ide.ui5.services.creation;

import com.sap.ide.ui5.ctrl.metamodel.library.Method;
import com.sap.ide.ui5.services.IService;

/**
 * This service is responsible for creating a control's method definition.
 */
public interface IControlMethodCreationService extends IService {
	/**
	 * @return the newly created method
	 */
	Method getCreatedMethod();
}
