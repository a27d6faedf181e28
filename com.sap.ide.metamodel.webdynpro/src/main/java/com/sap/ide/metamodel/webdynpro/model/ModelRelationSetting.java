package com.sap.ide.metamodel.webdynpro.model;

import com.sap.ide.metamodel.webdynpro.framework.ModelRelationSettingDefinition;

/**
 * <b>ModelRelationSetting</b> represents a setting of a model relation.
 */
public interface ModelRelationSetting extends AbstractModelSetting {

	/**
	 * Retrieves the ModelRelation this ModelRelationSetting belongs to
	 * @return The ModelRelation this ModelRelationSetting belongs to
	 */
	ModelRelation getModelRelation();
	
	/**
	 * Sets the setting definition of this setting.
	 * The specified setting definition can be retrieved with the <code>getSettingDefinition()</code> method.
	 * @param settingDefinition The setting definition of this setting.
	 */
	void setSettingDefinition(ModelRelationSettingDefinition settingDefinition);
	
	/**
	 * Returns the setting definition of this setting.
	 * The setting definition is set by means of the <code>setSettingDefinition()</code> method.
	 * @return The setting definition of this setting.
	 */
	ModelRelationSettingDefinition getSettingDefinition();

	/**
	 * Checks if the setting has a setting definition.
	 * @return True = If the setting has a setting definition.
	 *         False = If the setting has no setting definition.
	 */
	boolean hasSettingDefinition();	
}
