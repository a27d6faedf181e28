package com.sap.ide.ui5.services.creation;

import com.sap.ide.ui5.ctrl.metamodel.library.Value;
import com.sap.ide.ui5.services.IService;

/**
 * This service is responsible for creating an enumeration value. 
 */
public interface IEnumerationCreationService extends IService {
	/**
	 * 
	 * @return the newly created enumeration value
	 */
	Value getCreatedEnumerationValue();
}
