package com.sap.ide.ui5.services.creation;

import com.sap.ide.ui5.ctrl.metamodel.library.Event;
import com.sap.ide.ui5.services.IService;

/**
 * This service is responsible for creating a new event of UI control
 */
public interface IControlEventCreationService extends IService {
	/**
	 * 
	 * @return the newly created event
	 */
	Event getCreatedEvent();
}
