package com.sap.ide.ui5.services.creation;

import com.sap.ide.ui5.ctrl.metamodel.library.Property;
import com.sap.ide.ui5.services.IService;

/**
 * This service is responsible for creating new control's property
 */
public interface IControlPropertyCreationService extends IService {
	/**
	 * 
	 * @return the newly created property
	 */
	Property getCreatedProperty();
}
