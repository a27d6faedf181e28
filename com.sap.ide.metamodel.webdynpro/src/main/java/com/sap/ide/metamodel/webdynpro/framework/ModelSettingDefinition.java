/*
 * Extends the abstract model setting definition with a getter for the model type.
 */
package com.sap.ide.metamodel.webdynpro.framework;

public interface ModelSettingDefinition extends AbstractModelSettingDefinition {
  ModelType getModelType();
}
