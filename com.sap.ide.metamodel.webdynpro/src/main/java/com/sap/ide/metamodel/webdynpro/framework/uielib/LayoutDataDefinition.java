/*
 * Empty subtype that marks view element definitions describing layout data.
 */
package com.sap.ide.metamodel.webdynpro.framework.uielib;

public interface LayoutDataDefinition
  extends ViewElementDefinition
{
}
