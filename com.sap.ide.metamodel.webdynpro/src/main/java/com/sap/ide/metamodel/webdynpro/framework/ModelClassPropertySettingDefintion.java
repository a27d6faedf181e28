/*
 * Extends the abstract model setting definition with one accessor returning the model type.
 */
package com.sap.ide.metamodel.webdynpro.framework;

public interface ModelClassPropertySettingDefintion extends
    AbstractModelSettingDefinition {
  ModelType getModelType();
}
