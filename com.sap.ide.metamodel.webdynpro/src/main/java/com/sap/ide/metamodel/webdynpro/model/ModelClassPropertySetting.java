package com.sap.ide.metamodel.webdynpro.model;

import com.sap.ide.metamodel.webdynpro.framework.ModelClassPropertySettingDefintion;

/**
 * <b>ModelClassPropertySetting</b> represents a setting of a property of a model class.
 */
public interface ModelClassPropertySetting extends AbstractModelSetting {
	
	/**
	 * Retrieves the ModelClassProperty this ModelClassPropertySetting belongs to
	 * @return The ModelClassProperty this ModelClassPropertySetting belongs to
	 */
	ModelClassProperty getModelClassProperty();

	/**
	 * Sets the setting definition of this setting.
	 * The specified setting definition can be retrieved with the <code>getSettingDefinition()</code> method.
	 * @param settingDefinition The setting definition of this setting.
	 */
	void setSettingDefinition(ModelClassPropertySettingDefintion settingDefinition);
	
	/**
	 * Returns the setting definition of this setting.
	 * The setting definition is set by means of the <code>setSettingDefinition()</code> method.
	 * @return The setting definition of this setting.
	 */
	ModelClassPropertySettingDefintion getSettingDefinition();

	/**
	 * Checks if the setting has a setting definition.
	 * @return True = If the setting has a setting definition.
	 *         False = If the setting has no setting definition.
	 */
	boolean hasSettingDefinition();	
}
