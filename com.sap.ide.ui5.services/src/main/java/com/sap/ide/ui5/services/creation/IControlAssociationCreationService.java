package com.sap.ide.ui5.services.creation;

import com.sap.ide.ui5.ctrl.metamodel.library.Association;
import com.sap.ide.ui5.services.IService;

/**
 * This service is responsible for creating a UI control's association.
 */
public interface IControlAssociationCreationService extends IService {
	/**
	 * 
	 * @return the newly created association.
	 */
	Association getCreatedAssocation();
}
