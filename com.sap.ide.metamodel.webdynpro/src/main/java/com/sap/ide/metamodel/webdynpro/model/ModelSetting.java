package com.sap.ide.metamodel.webdynpro.model;

import com.sap.ide.metamodel.webdynpro.framework.ModelSettingDefinition;

/**
 * <b>ModelSetting</b> represents a setting for the complete model.
 */
public interface ModelSetting extends AbstractModelSetting {
	
	/**
	 * Retrieves the Model this ModelSetting belongs to
	 * @return The Model this ModelSetting belongs to
	 */
	Model getModel();

	/**
	 * Sets the setting definition of this setting.
	 * The specified setting definition can be retrieved with the <code>getSettingDefinition()</code> method.
	 * @param settingDefinition The setting definition of this setting.
	 */
	void setSettingDefinition(ModelSettingDefinition settingDefinition);
	
	/**
	 * Returns the setting definition of this setting.
	 * The setting definition is set by means of the <code>setSettingDefinition()</code> method.
	 * @return The setting definition of this setting.
	 */
	ModelSettingDefinition getSettingDefinition();

	/**
	 * Checks if the setting has a setting definition.
	 * @return True = If the setting has a setting definition.
	 *         False = If the setting has no setting definition.
	 */
	boolean hasSettingDefinition();
}
