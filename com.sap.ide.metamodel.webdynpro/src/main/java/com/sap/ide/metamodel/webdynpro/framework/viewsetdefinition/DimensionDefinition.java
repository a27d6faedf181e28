package com.sap.ide.metamodel.webdynpro.framework.viewsetdefinition;

/**
 * This class describes a dimension definition element of viewset declaration.
 * 
 * @metagen
 */
public interface DimensionDefinition extends ViewsetPropertyDefinition {

  /**
   * Returns the parent viewset definition
   * @return ViewsetDefinition The parent viewset definition.
   */
  public ViewsetDefinition getViewsetDefintion();

}
