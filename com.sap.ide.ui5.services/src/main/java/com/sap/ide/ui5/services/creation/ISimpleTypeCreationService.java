package com.sap.ide.ui5.services.creation;

import com.sap.ide.ui5.services.IService;

/**
 * This service is responsible for creating a new UI 5 simple type.
 */
public interface ISimpleTypeCreationService extends IService{

	String SIMPLE_TYPE_EXTENSION = "type";

	String DOT = ".";

	/**
	 * Evaluates to ".type", the suffix for simple type files.
	 */
	String SIMPLE_TYPE_EXTENSION_WINTH_DOT = DOT + SIMPLE_TYPE_EXTENSION;

}
