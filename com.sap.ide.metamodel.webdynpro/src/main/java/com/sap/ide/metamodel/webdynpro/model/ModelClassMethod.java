package com.sap.ide.metamodel.webdynpro.model;

import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.webdynpro.base.Method;

/**
 * <b>ModelClassMethod</b> represents a method of a model class.
 */
public interface ModelClassMethod extends Method {	

	/**
	 * Creates a Setting for the ModelClassMethod
	 * @param name The name of the setting to create.
	 * @return The newly created setting
	 * @throws CreateException if a setting with this name already exists in the ModelClassMethod.
	 */
	ModelClassMethodSetting createSetting(String name) throws CreateException;

	/**
	 * Checks if a ModelClassMethodSetting with the given name exists in the ModelClassMethod.
	 * @param name The name of the ModelClassMethodSetting to check.
	 * @return true = if a ModelClassMethodSetting with the given name exists in the ModelClassMethod; false = otherwise.
	 */
	boolean hasSetting(String name);
	
	/**
	 * Returns the number of ModelClassMethodSetting's for the ModelClassMethod
	 * @return The number of ModelClassMethodSetting's for the ModelClassMethod
	 */
	int getSettingCount();
	
	/**
	 * Returns the ModelClassMethodSetting by its name.
	 * @param name The name of the ModelClassMethodSetting.
 	 * @return The ModelClassMethodSetting.
	 */
	ModelClassMethodSetting getSetting(String name);

	/**
	 * Returns an array of all ModelClassMethodSetting's for the ModelClassMethod
	 * @return An array of all ModelClassMethodSetting's for the ModelClassMethod
	 */
	ModelClassMethodSetting[] getSettings();
}
