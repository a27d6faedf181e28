/*
 * Abstract model setting definition that adds a getter for its model type.
 */
package com.sap.ide.metamodel.webdynpro.framework;

public interface ModelClassMethodSettingDefinition extends
    AbstractModelSettingDefinition {
  ModelType getModelType();
}
