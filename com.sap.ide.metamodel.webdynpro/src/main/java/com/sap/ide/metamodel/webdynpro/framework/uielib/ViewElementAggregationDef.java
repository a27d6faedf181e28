/*
 * Declares an aggregation between view element definitions, with a cardinality, a bidirectional
 * flag, parent and singular names, translatable documentation and deprecation data, and a
 * read-only link to a ViewElementDefinition. Its target is given as a ViewElementDefinition class
 * or as a MarkerInterface, each with a presence check. Defaults are declared for the element class
 * and for the layout data definition. It also holds its own ordered lists of layout data
 * definitions and tagged values.
 */
package com.sap.ide.metamodel.webdynpro.framework.uielib;

import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.i18n.TranslatableText;
import com.sap.ide.metamodel.webdynpro.WebDynproObject;
import com.sap.ide.metamodel.webdynpro.enums.CardinalityEnum;

import java.util.Comparator;

public interface ViewElementAggregationDef
  extends WebDynproObject
{
  public void setBidirectional(boolean bidirectional);
  public boolean getBidirectional();

  public void setCardinality(CardinalityEnum cardinality);
  public CardinalityEnum getCardinality();

  public void setDeprecatedDescription(String deprecatedDescription);
  public String getDeprecatedDescription();
  public String getDeprecatedDescription(String localeID);
  public TranslatableText getDeprecatedDescriptionAsTranslatableText();

  public void setDeprecatedSince(int deprecatedSince);
  public int getDeprecatedSince();

  public void setDocumentation(String documentation);
  public String getDocumentation();
  public String getDocumentation(String localeID);
  public TranslatableText getDocumentationAsTranslatableText();

  public void setParentName(String parentName);
  public String getParentName();

  public void setSingularName(String singularName);
  public String getSingularName();

  /**
   * Only a getter is declared, so the definition this aggregation reports cannot be changed
   * through this interface.
   */
  public ViewElementDefinition getViewElementDefinition();

  /**
   * Layout data definitions are created here with the same ordered-list API as in
   * LayoutDefinition, so either an aggregation or a layout can hold them.
   */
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

  public TaggedValue createTaggedValue(String tagID)
    throws CreateException;
  public TaggedValue createTaggedValue(String tagID, int position)
    throws CreateException;
  public boolean hasTaggedValue(String tagID);
  public int getTaggedValueCount();
  public TaggedValue getTaggedValue(String tagID);
  public TaggedValue getTaggedValue(int position);
  public TaggedValue[] getTaggedValues();
  public int getTaggedValuePosition(TaggedValue taggedValue);
  public void moveTaggedValue(int sourcePosition, int targetPosition);
  public void sortTaggedValues(Comparator comparator);

  public void setDefaultElementClass(ViewElementDefinition defaultElementClass);
  public ViewElementDefinition getDefaultElementClass();
  public boolean hasDefaultElementClass();

  public void setDefaultLayoutDataDefinition(LayoutDataDefinition defaultLayoutDataDefinition);
  public LayoutDataDefinition getDefaultLayoutDataDefinition();
  public boolean hasDefaultLayoutDataDefinition();

  /**
   * The target class and the target interface are separate references, each with its own has
   * method; this interface does not declare whether both may be set at once.
   */
  public void setTargetClass(ViewElementDefinition targetClass);
  public ViewElementDefinition getTargetClass();
  public boolean hasTargetClass();

  public void setTargetInterface(MarkerInterface targetInterface);
  public MarkerInterface getTargetInterface();
  public boolean hasTargetInterface();
}
