package com.sap.ide.metamodel.webdynpro.model;

import com.sap.ide.metamodel.webdynpro.framework.ModelRelationRoleSettingDefinition;

/**
 * <b>ModelRelationRoleSetting</b> represents a setting of a role of a model relation.
 */
public interface ModelRelationRoleSetting extends AbstractModelSetting {

	/**
	 * Retrieves the ModelRelationRole this ModelRelationRoleSetting belongs to
	 * @return The ModelRelationRole this ModelRelationRoleSetting belongs to
	 */
	ModelRelationRole getModelRelationRole();
	
	/**
	 * Sets the setting definition of this setting.
	 * The specified setting definition can be retrieved with the <code>getSettingDefinition()</code> method.
	 * @param settingDefinition The setting definition of this setting.
	 */
	void setSettingDefinition(ModelRelationRoleSettingDefinition settingDefinition);
	
	/**
	 * Returns the setting definition of this setting.
	 * The setting definition is set by means of the <code>setSettingDefinition()</code> method.
	 * @return The setting definition of this setting.
	 */
	ModelRelationRoleSettingDefinition getSettingDefinition();

	/**
	 * Checks if the setting has a setting definition.
	 * @return True = If the setting has a setting definition.
	 *         False = If the setting has no setting definition.
	 */
	boolean hasSettingDefinition();	
}
