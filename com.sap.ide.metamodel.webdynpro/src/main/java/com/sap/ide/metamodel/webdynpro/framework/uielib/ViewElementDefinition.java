/*
 * Declares the shared contract of view element definitions, which the UI element, layout and
 * layout data definitions extend. Besides translatable deprecation and documentation-hint texts,
 * it holds three ordered child lists: outgoing aggregations, properties and tagged values. Each is
 * created by name or tag ID with an optional position and can be addressed by name or by index. A
 * default aggregation and a collection of implemented marker interfaces complete the contract.
 */
package com.sap.ide.metamodel.webdynpro.framework.uielib;

import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.i18n.TranslatableText;
import com.sap.ide.metamodel.webdynpro.framework.FrameworkObjectDefinition;

import java.util.Comparator;

public interface ViewElementDefinition
  extends FrameworkObjectDefinition
{
  public void setDeprecatedDescription(String deprecatedDescription);
  public String getDeprecatedDescription();
  public String getDeprecatedDescription(String localeID);
  public TranslatableText getDeprecatedDescriptionAsTranslatableText();

  public void setDeprecatedSince(int deprecatedSince);
  public int getDeprecatedSince();

  public void setDocumentationHint(String documentationHint);
  public String getDocumentationHint();
  public String getDocumentationHint(String localeID);
  public TranslatableText getDocumentationHintAsTranslatableText();

  /**
   * Outgoing aggregations are ViewElementAggregationDef objects that this definition creates and
   * orders; the default aggregation further down takes the same type.
   */
  public ViewElementAggregationDef createOutgoingAggregation(String name)
    throws CreateException;
  public ViewElementAggregationDef createOutgoingAggregation(String name, int position)
    throws CreateException;
  public boolean hasOutgoingAggregation(String name);
  public int getOutgoingAggregationCount();
  public ViewElementAggregationDef getOutgoingAggregation(String name);
  public ViewElementAggregationDef getOutgoingAggregation(int position);
  public ViewElementAggregationDef[] getOutgoingAggregations();
  public int getOutgoingAggregationPosition(ViewElementAggregationDef viewElementAggregationDef);
  public void moveOutgoingAggregation(int sourcePosition, int targetPosition);
  public void sortOutgoingAggregations(Comparator comparator);

  /**
   * Properties come in two kinds, translatable and plain, with separate create methods. Both kinds
   * share one count, array and move API, so lookups return the common
   * AbstractViewElementPropertyDef and callers must check the concrete type themselves.
   */
  public TranslatableViewElementPropertyDef createPropertyAsTranslatableViewElementPropertyDef(String name)
    throws CreateException;
  public TranslatableViewElementPropertyDef createPropertyAsTranslatableViewElementPropertyDef(String name, int position)
    throws CreateException;
  public ViewElementPropertyDef createPropertyAsViewElementPropertyDef(String name)
    throws CreateException;
  public ViewElementPropertyDef createPropertyAsViewElementPropertyDef(String name, int position)
    throws CreateException;
  public boolean hasProperty(String name);
  public int getPropertyCount();
  public AbstractViewElementPropertyDef getProperty(String name);
  public AbstractViewElementPropertyDef getProperty(int position);
  public AbstractViewElementPropertyDef[] getProperties();
  public int getPropertyPosition(AbstractViewElementPropertyDef abstractViewElementPropertyDef);
  public void moveProperty(int sourcePosition, int targetPosition);
  /**
   * The Comparator is raw, so one comparator must handle both property kinds.
   */
  public void sortProperties(Comparator comparator);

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

  /**
   * The default aggregation is set by reference, and nothing here ties it to the outgoing list;
   * hasDefaultAggregation reports whether one is set.
   */
  public void setDefaultAggregation(ViewElementAggregationDef defaultAggregation);
  public ViewElementAggregationDef getDefaultAggregation();
  public boolean hasDefaultAggregation();

  /**
   * Implemented interfaces are existing MarkerInterface references that are added and removed by
   * value, with no position-based access, unlike the library's own ordered marker interface list.
   */
  public void addImplementedInterface(MarkerInterface markerInterface);
  public void removeImplementedInterface(MarkerInterface markerInterface);
  public boolean hasImplementedInterface(MarkerInterface markerInterface);
  public MarkerInterface[] getImplementedInterfaces();
  public void removeAllImplementedInterfaces();
  public int getImplementedInterfaceCount();
}
