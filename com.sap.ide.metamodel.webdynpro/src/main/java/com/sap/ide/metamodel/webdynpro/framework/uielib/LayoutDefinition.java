/*
 * Declares a layout definition, a view element definition that is also a main development object
 * and a metamodel document. It holds an ordered list of layout data definitions, addressed by name
 * or by position, plus one default data definition.
 */
package com.sap.ide.metamodel.webdynpro.framework.uielib;

import com.sap.ide.metamodel.general.MainDevelopmentObject;
import com.sap.ide.metamodel.general.MetamodelDocument;
import com.sap.ide.metamodel.general.exception.CreateException;

import java.util.Comparator;

public interface LayoutDefinition
  extends ViewElementDefinition, MainDevelopmentObject, MetamodelDocument
{
  public LayoutDataDefinition createLayoutDataDefinition(String name)
    throws CreateException;
  public LayoutDataDefinition createLayoutDataDefinition(String name, int position)
    throws CreateException;
  public boolean hasLayoutDataDefinition(String name);
  public int getLayoutDataDefinitionCount();
  public LayoutDataDefinition getLayoutDataDefinition(String name);
  public LayoutDataDefinition getLayoutDataDefinition(int position);
  public LayoutDataDefinition[] getLayoutDataDefinitions();
  public int getLayoutDataDefinitionPosition(LayoutDataDefinition layoutDataDefinition);
  public void moveLayoutDataDefinition(int sourcePosition, int targetPosition);
  public void sortLayoutDataDefinitions(Comparator comparator);

  /**
   * The default is set as a reference of the same type as the list entries, and
   * hasDefaultDataDefinition reports whether one is set.
   */
  public void setDefaultDataDefinition(LayoutDataDefinition defaultDataDefinition);
  public LayoutDataDefinition getDefaultDataDefinition();
  public boolean hasDefaultDataDefinition();
}
