/*
 * Extends the abstract model setting definition and reports the model type it applies to.
 */
package com.sap.ide.metamodel.webdynpro.framework;

public interface ModelRelationRoleSettingDefinition extends AbstractModelSettingDefinition {
  ModelType getModelType();
}
