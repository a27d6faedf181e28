package com.sap.ide.ui5.services.creation;

import com.sap.ide.ui5.services.IService;
import com.sap.ide.ui5.services.project.interfaces.IUI5Project;

/**
 * This service is responsible for creating a new UI 5 project. 
 */
public interface IProjectCreationService extends IService{
	/**
	 * 
	 * @return the newly created UI5 project.
	 */
	IUI5Project getUI5Project();

}
