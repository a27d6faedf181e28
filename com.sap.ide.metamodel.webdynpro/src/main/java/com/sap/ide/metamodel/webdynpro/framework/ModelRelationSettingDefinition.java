/*
 * Abstract model setting definition variant whose single added member returns its model type.
 */
package com.sap.ide.metamodel.webdynpro.framework;

public interface ModelRelationSettingDefinition extends AbstractModelSettingDefinition {
  ModelType getModelType();
}
