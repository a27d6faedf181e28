/*
 * Model setting definition whose only added member returns the associated model type.
 */
package com.sap.ide.metamodel.webdynpro.framework;

public interface ModelClassSettingDefinition extends AbstractModelSettingDefinition {
  ModelType getModelType();
}
