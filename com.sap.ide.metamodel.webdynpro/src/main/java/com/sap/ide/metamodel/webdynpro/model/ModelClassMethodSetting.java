package com.sap.ide.metamodel.webdynpro.model;

import com.sap.ide.metamodel.webdynpro.framework.ModelClassMethodSettingDefinition;

/**
 * <b>ModelClassMethodSetting</b> represents a setting of a method of a model class.
 */
public interface ModelClassMethodSetting extends AbstractModelSetting {

	/**
	 * Retrieves the ModelClassMethod this ModelClassMethodSetting belongs to
	 * @return The ModelClassMethod this ModelClassMethodSetting belongs to
	 */
	ModelClassMethod getModelClassMethod();
	
	/**
	 * Sets the setting definition of this setting.
	 * The specified setting definition can be retrieved with the <code>getSettingDefinition()</code> method.
	 * @param settingDefinition The setting definition of this setting.
	 */
	void setSettingDefinition(ModelClassMethodSettingDefinition settingDefinition);
	
	/**
	 * Returns the setting definition of this setting.
	 * The setting definition is set by means of the <code>setSettingDefinition()</code> method.
	 * @return The setting definition of this setting.
	 */
	ModelClassMethodSettingDefinition getSettingDefinition();

	/**
	 * Checks if the setting has a setting definition.
	 * @return True = If the setting has a setting definition.
	 *         False = If the setting has no setting definition.
	 */
	boolean hasSettingDefinition();	
}
