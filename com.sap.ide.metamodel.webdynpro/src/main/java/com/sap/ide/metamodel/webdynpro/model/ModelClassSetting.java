package com.sap.ide.metamodel.webdynpro.model;

import com.sap.ide.metamodel.webdynpro.framework.ModelClassSettingDefinition;

/**
 * <b>ModelClassSetting</b> represents a setting of the model class itself.
 */
public interface ModelClassSetting extends AbstractModelSetting {

	/**
	 * Retrieves the ModelClass this ModelClassSetting belongs to
	 * @return The ModelClass this ModelClassSetting belongs to
	 */
	ModelClass getModelClass();	
	
	/**
	 * Sets the setting definition of this setting.
	 * The specified setting definition can be retrieved with the <code>getSettingDefinition()</code> method.
	 * @param settingDefinition The setting definition of this setting.
	 */
	void setSettingDefinition(ModelClassSettingDefinition settingDefinition);
	
	/**
	 * Returns the setting definition of this setting.
	 * The setting definition is set by means of the <code>setSettingDefinition()</code> method.
	 * @return The setting definition of this setting.
	 */
	ModelClassSettingDefinition getSettingDefinition();

	/**
	 * Checks if the setting has a setting definition.
	 * @return True = If the setting has a setting definition.
	 *         False = If the setting has no setting definition.
	 */
	boolean hasSettingDefinition();
}
