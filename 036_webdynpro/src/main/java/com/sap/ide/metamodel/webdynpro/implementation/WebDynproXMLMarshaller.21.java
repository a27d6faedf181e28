package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.common.implementation.CommonXMLMarshaller;
import com.sap.ide.metamodel.core.service.ReferenceManager;

import java.util.Iterator;

public class WebDynproXMLMarshaller extends CommonXMLMarshaller
{
  /**
   * Serialize a ViewAreaDefinition state object to XML.
   *
   * @param pState the state object to serialize.
   * @param pBuf the output buffer.
   * @param pGenerateElement if true, the serialized data is wrapped in an XML
   *                         element of the type of the state. If false, only
   *                         the content is written.
   */
  private void serializeViewAreaDefinition(ViewAreaDefinitionState pState, StringBuilder pBuf, boolean pGenerateElement)
  {
    // When pGenerateElement is false, the caller has already opened the enclosing element, so only
    // the inherited and own content is written here and the indent level is left unchanged.
    ViewAreaDefinitionState lState = (ViewAreaDefinitionState)pState;
    if (pGenerateElement)
    {
      indent(pBuf);
      pBuf.append("<ViewAreaDefinition");
      pBuf.append(" name=\"");
      escapeXML(pBuf, lState.getName());
      pBuf.append("\"");
      // Common attributes are written after name and before the opening tag is closed, so they
      // stay attributes of this element.
      super.serializeCommonAttributes(pState, pBuf);
      pBuf.append(">\n");
      // Each pushIndent here is matched by the popIndent in the closing block at the end, which
      // keeps nested output aligned.
      pushIndent();
    }
    // Inherited CommonDevelopmentObject content is written first and unwrapped (false), so it
    // appears inside this element ahead of the ViewAreaDefinition-specific children.
    serializeCommonDevelopmentObject(lState, pBuf, false);
    // An unset dimension writes nothing at all, not even an empty DimensionX wrapper.
    if (lState.getDimensionX() != null)
    {
      ReferenceManager.Reference lReference = lState.getDimensionX();
      indent(pBuf);
      pBuf.append("<ViewAreaDefinition.DimensionX>\n");
      pushIndent();
      indent(pBuf);
      pBuf.append("<Core.Reference");
      // Package, name and type are left out only when the reference points into the MDO currently
      // being written (mMDOName, mMDOPackage, mMDOType) and not at a whole MDO. A reference to
      // another MDO, or to any whole MDO, carries all three.
      if (!lReference.getMDOName().equals(mMDOName)
          || !lReference.getMDOPackage().equals(mMDOPackage)
          || lReference.getMDOType() != mMDOType
          || lReference.refersToMDO())
      {
        pBuf.append(" package=\"" + lReference.getMDOPackage() + "\"");
        pBuf.append(" name=\"" + lReference.getMDOName() + "\"");
        pBuf.append(" type=\"" + lReference.getMDOType() + "\"");
      }
      // The path is written only for references to an element inside an MDO. A reference to a
      // whole MDO has no path, so it always consists of package, name and type alone.
      if (!lReference.refersToMDO())
      {
        pBuf.append(" path=\"" + lReference.getPath() + "\"");
      }
      // Core.Reference is always written as a self-closing element; all of its data is in
      // attributes.
      pBuf.append("/>\n");
      popIndent();
      indent(pBuf);
      pBuf.append("</ViewAreaDefinition.DimensionX>\n");
    }
    if (lState.getDimensionY() != null)
    {
      // This is the same reference layout as DimensionX: only a path for targets in the current
      // MDO, and package, name and type otherwise.
      ReferenceManager.Reference lReference = lState.getDimensionY();
      indent(pBuf);
      pBuf.append("<ViewAreaDefinition.DimensionY>\n");
      pushIndent();
      indent(pBuf);
      pBuf.append("<Core.Reference");
      if (!lReference.getMDOName().equals(mMDOName)
          || !lReference.getMDOPackage().equals(mMDOPackage)
          || lReference.getMDOType() != mMDOType
          || lReference.refersToMDO())
      {
        pBuf.append(" package=\"" + lReference.getMDOPackage() + "\"");
        pBuf.append(" name=\"" + lReference.getMDOName() + "\"");
        pBuf.append(" type=\"" + lReference.getMDOType() + "\"");
      }
      if (!lReference.refersToMDO())
      {
        pBuf.append(" path=\"" + lReference.getPath() + "\"");
      }
      pBuf.append("/>\n");
      popIndent();
      indent(pBuf);
      pBuf.append("</ViewAreaDefinition.DimensionY>\n");
    }
    if (lState.getDimensionZ() != null)
    {
      // This is the same reference layout as DimensionX, under the DimensionZ wrapper.
      ReferenceManager.Reference lReference = lState.getDimensionZ();
      indent(pBuf);
      pBuf.append("<ViewAreaDefinition.DimensionZ>\n");
      pushIndent();
      indent(pBuf);
      pBuf.append("<Core.Reference");
      if (!lReference.getMDOName().equals(mMDOName)
          || !lReference.getMDOPackage().equals(mMDOPackage)
          || lReference.getMDOType() != mMDOType
          || lReference.refersToMDO())
      {
        pBuf.append(" package=\"" + lReference.getMDOPackage() + "\"");
        pBuf.append(" name=\"" + lReference.getMDOName() + "\"");
        pBuf.append(" type=\"" + lReference.getMDOType() + "\"");
      }
      if (!lReference.refersToMDO())
      {
        pBuf.append(" path=\"" + lReference.getPath() + "\"");
      }
      pBuf.append("/>\n");
      popIndent();
      indent(pBuf);
      pBuf.append("</ViewAreaDefinition.DimensionZ>\n");
    }
    // This closes what the matching pGenerateElement block above opened. Both blocks test the same
    // flag, so the tags and indent stay balanced.
    if (pGenerateElement)
    {
      popIndent();
      indent(pBuf);
      pBuf.append("</ViewAreaDefinition>\n");
    }
  }

  /**
   * Serialize a ViewContainer state object to XML.
   *
   * @param pState the state object to serialize.
   * @param pBuf the output buffer.
   * @param pGenerateElement if true, the serialized data is wrapped in an XML
   *                         element of the type of the state. If false, only
   *                         the content is written.
   */
  private void serializeViewContainer(ViewContainerState pState, StringBuilder pBuf, boolean pGenerateElement)
  {
    ViewContainerState lState = (ViewContainerState)pState;
    if (pGenerateElement)
    {
      indent(pBuf);
      pBuf.append("<ViewContainer");
      pBuf.append(" name=\"");
      escapeXML(pBuf, lState.getName());
      pBuf.append("\"");
      super.serializeCommonAttributes(pState, pBuf);
      pBuf.append(">\n");
      pushIndent();
    }
    // Inherited content comes first and unwrapped, ahead of the ViewContainer children.
    serializeCommonDevelopmentObject(lState, pBuf, false);
    // The wrapper element is written only when at least one interface view container exists, so an
    // empty collection produces no empty wrapper.
    if (lState.hasInterfaceViewContainer())
    {
      indent(pBuf);
      pBuf.append("<ViewContainer.InterfaceViewContainers>\n");
      pushIndent();
      Iterator it = lState.getInterfaceViewContainersCollection().iterator();
      // Each reference in the collection becomes one Core.Reference, in iteration order. Each one
      // follows the same package, name, type and path rule as the single-valued references.
      while (it.hasNext())
      {
        ReferenceManager.Reference lReference = (ReferenceManager.Reference)it.next();
        indent(pBuf);
        pBuf.append("<Core.Reference");
        if (!lReference.getMDOName().equals(mMDOName)
            || !lReference.getMDOPackage().equals(mMDOPackage)
            || lReference.getMDOType() != mMDOType
            || lReference.refersToMDO())
        {
          pBuf.append(" package=\"" + lReference.getMDOPackage() + "\"");
          pBuf.append(" name=\"" + lReference.getMDOName() + "\"");
          pBuf.append(" type=\"" + lReference.getMDOType() + "\"");
        }
        if (!lReference.refersToMDO())
        {
          pBuf.append(" path=\"" + lReference.getPath() + "\"");
        }
        pBuf.append("/>\n");
      }
      popIndent();
      indent(pBuf);
      pBuf.append("</ViewContainer.InterfaceViewContainers>\n");
    }
    // The single UI element reference is omitted entirely when it is null.
    if (lState.getViewContainerUIElement() != null)
    {
      ReferenceManager.Reference lReference = lState.getViewContainerUIElement();
      indent(pBuf);
      pBuf.append("<ViewContainer.ViewContainerUIElement>\n");
      pushIndent();
      indent(pBuf);
      pBuf.append("<Core.Reference");
      if (!lReference.getMDOName().equals(mMDOName)
          || !lReference.getMDOPackage().equals(mMDOPackage)
          || lReference.getMDOType() != mMDOType
          || lReference.refersToMDO())
      {
        pBuf.append(" package=\"" + lReference.getMDOPackage() + "\"");
        pBuf.append(" name=\"" + lReference.getMDOName() + "\"");
        pBuf.append(" type=\"" + lReference.getMDOType() + "\"");
      }
      if (!lReference.refersToMDO())
      {
        pBuf.append(" path=\"" + lReference.getPath() + "\"");
      }
      pBuf.append("/>\n");
      popIndent();
      indent(pBuf);
      pBuf.append("</ViewContainer.ViewContainerUIElement>\n");
    }
    if (pGenerateElement)
    {
      popIndent();
      indent(pBuf);
      pBuf.append("</ViewContainer>\n");
    }
  }

  /**
   * Serialize a ViewContainerAssignment state object to XML.
   *
   * @param pState the state object to serialize.
   * @param pBuf the output buffer.
   * @param pGenerateElement if true, the serialized data is wrapped in an XML
   *                         element of the type of the state. If false, only
   *                         the content is written.
   */
  private void serializeViewContainerAssignment(ViewContainerAssignmentState pState, StringBuilder pBuf, boolean pGenerateElement)
  {
    ViewContainerAssignmentState lState = (ViewContainerAssignmentState)pState;
    if (pGenerateElement)
    {
      indent(pBuf);
      pBuf.append("<ViewContainerAssignment");
      pBuf.append(" name=\"");
      escapeXML(pBuf, lState.getName());
      pBuf.append("\"");
      super.serializeCommonAttributes(pState, pBuf);
      pBuf.append(">\n");
      pushIndent();
    }
    // A ViewContainerAssignment has no children of its own; its whole content is the inherited
    // Placeholder content, written unwrapped.
    serializePlaceholder(lState, pBuf, false);
    if (pGenerateElement)
    {
      popIndent();
      indent(pBuf);
      pBuf.append("</ViewContainerAssignment>\n");
    }
  }

  /**
   * Serialize a ViewContainerUIElement state object to XML.
   *
   * @param pState the state object to serialize.
   * @param pBuf the output buffer.
   * @param pGenerateElement if true, the serialized data is wrapped in an XML
   *                         element of the type of the state. If false, only
   *                         the content is written.
   */
  private void serializeViewContainerUIElement(ViewContainerUIElementState pState, StringBuilder pBuf, boolean pGenerateElement)
  {
    ViewContainerUIElementState lState = (ViewContainerUIElementState)pState;
    if (pGenerateElement)
    {
      indent(pBuf);
      pBuf.append("<ViewContainerUIElement");
      // Optional attributes appear only when set, so unset values are absent rather than written
      // as defaults. Attribute order is fixed: enabled, name, tooltip_isDependent, visible, then
      // the common attributes.
      if (lState.hasEnabled())
      {
        pBuf.append(" enabled=\"" + lState.getEnabled() + "\"");
      }
      pBuf.append(" name=\"");
      escapeXML(pBuf, lState.getName());
      pBuf.append("\"");
      if (lState.hasTooltip_isDependent())
      {
        pBuf.append(" tooltip_isDependent=\"" + lState.getTooltip_isDependent() + "\"");
      }
      if (lState.hasVisible())
      {
        pBuf.append(" visible=\"" + lState.getVisible() + "\"");
      }
      super.serializeCommonAttributes(pState, pBuf);
      pBuf.append(">\n");
      pushIndent();
    }
    // All child content comes from the inherited UIElement serializer, written without its own
    // element.
    serializeUIElement(lState, pBuf, false);
    if (pGenerateElement)
    {
      popIndent();
      indent(pBuf);
      pBuf.append("</ViewContainerUIElement>\n");
    }
  }

  /**
   * Serialize a ViewElement state object to XML.
   *
   * @param pState the state object to serialize.
   * @param pBuf the output buffer.
   * @param pGenerateElement if true, the serialized data is wrapped in an XML
   *                         element of the type of the state. If false, only
   *                         the content is written.
   */
  private void serializeViewElement(ViewElementState pState, StringBuilder pBuf, boolean pGenerateElement)
  {
    ViewElementState lState = (ViewElementState)pState;
    if (pGenerateElement)
    {
      indent(pBuf);
      pBuf.append("<ViewElement");
      pBuf.append(" name=\"");
      escapeXML(pBuf, lState.getName());
      pBuf.append("\"");
      super.serializeCommonAttributes(pState, pBuf);
      pBuf.append(">\n");
      pushIndent();
    }
    // After the inherited content, the child groups follow in a fixed order: context bindings,
    // event bindings, outgoing aggregations, properties, then definition.
    serializeCommonDevelopmentObject(lState, pBuf, false);
    if (lState.hasContextBinding())
    {
      indent(pBuf);
      pBuf.append("<ViewElement.ContextBindings>\n");
      pushIndent();
      Iterator it = lState.getContextBindingsCollection().iterator();
      while (it.hasNext())
      {
        // Unlike the inherited content, child objects are serialized with true, so each gets its
        // own element inside the wrapper.
        this.serializeUIElementContextBinding((UIElementContextBindingState)it.next(), pBuf, true);
      }
      popIndent();
      indent(pBuf);
      pBuf.append("</ViewElement.ContextBindings>\n");
    }
    if (lState.hasEventBinding())
    {
      indent(pBuf);
      pBuf.append("<ViewElement.EventBindings>\n");
      pushIndent();
      Iterator it = lState.getEventBindingsCollection().iterator();
      while (it.hasNext())
      {
        this.serializeUIElementEventBinding((UIElementEventBindingState)it.next(), pBuf, true);
      }
      popIndent();
      indent(pBuf);
      pBuf.append("</ViewElement.EventBindings>\n");
    }
    if (lState.hasOutgoingAggregation())
    {
      indent(pBuf);
      pBuf.append("<ViewElement.OutgoingAggregations>\n");
      pushIndent();
      Iterator it = lState.getOutgoingAggregationsCollection().iterator();
      while (it.hasNext())
      {
        // Aggregations recurse back into serializeViewElementAggregation. That call can in turn
        // write nested ViewElements, so the depth of the output follows the depth of the model
        // tree.
        this.serializeViewElementAggregation((ViewElementAggregationState)it.next(), pBuf, true);
      }
      popIndent();
      indent(pBuf);
      pBuf.append("</ViewElement.OutgoingAggregations>\n");
    }
    if (lState.hasProperty())
    {
      indent(pBuf);
      pBuf.append("<ViewElement.Properties>\n");
      pushIndent();
      Iterator it = lState.getPropertiesCollection().iterator();
      while (it.hasNext())
      {
        Object lObject = it.next();
        // The match is on the exact runtime class, so a subclass of either property type matches
        // neither branch and is silently skipped. The wrapper is still written even if every entry
        // is skipped.
        if (lObject.getClass() == TranslatableViewElementPropertyState.class)
        {
          this.serializeTranslatableViewElementProperty((TranslatableViewElementPropertyState)lObject, pBuf, true);
        }
        else if (lObject.getClass() == ViewElementPropertyState.class)
        {
          this.serializeViewElementProperty((ViewElementPropertyState)lObject, pBuf, true);
        }
      }
      popIndent();
      indent(pBuf);
      pBuf.append("</ViewElement.Properties>\n");
    }
    // A null definition writes no Definition wrapper. Otherwise the same reference rule applies as
    // for the other single references.
    if (lState.getDefinition() != null)
    {
      ReferenceManager.Reference lReference = lState.getDefinition();
      indent(pBuf);
      pBuf.append("<ViewElement.Definition>\n");
      pushIndent();
      indent(pBuf);
      pBuf.append("<Core.Reference");
      if (!lReference.getMDOName().equals(mMDOName)
          || !lReference.getMDOPackage().equals(mMDOPackage)
          || lReference.getMDOType() != mMDOType
          || lReference.refersToMDO())
      {
        pBuf.append(" package=\"" + lReference.getMDOPackage() + "\"");
        pBuf.append(" name=\"" + lReference.getMDOName() + "\"");
        pBuf.append(" type=\"" + lReference.getMDOType() + "\"");
      }
      if (!lReference.refersToMDO())
      {
        pBuf.append(" path=\"" + lReference.getPath() + "\"");
      }
      pBuf.append("/>\n");
      popIndent();
      indent(pBuf);
      pBuf.append("</ViewElement.Definition>\n");
    }
    if (pGenerateElement)
    {
      popIndent();
      indent(pBuf);
      pBuf.append("</ViewElement>\n");
    }
  }

  /**
   * Serialize a ViewElementAggregation state object to XML.
   *
   * @param pState the state object to serialize.
   * @param pBuf the output buffer.
   * @param pGenerateElement if true, the serialized data is wrapped in an XML
   *                         element of the type of the state. If false, only
   *                         the content is written.
   */
  private void serializeViewElementAggregation(ViewElementAggregationState pState, StringBuilder pBuf, boolean pGenerateElement)
  {
    ViewElementAggregationState lState = (ViewElementAggregationState)pState;
    if (pGenerateElement)
    {
      indent(pBuf);
      pBuf.append("<ViewElementAggregation");
      pBuf.append(" name=\"");
      escapeXML(pBuf, lState.getName());
      pBuf.append("\"");
      super.serializeCommonAttributes(pState, pBuf);
      pBuf.append(">\n");
      pushIndent();
    }
    // Inherited content is written first, then the aggregated objects, then the definition.
    serializeCommonDevelopmentObject(lState, pBuf, false);
    // The wrapper is written only when the aggregation has objects. Each object is written as a
    // complete element of its own type.
    if (lState.hasAggregatedObject())
    {
      indent(pBuf);
      pBuf.append("<ViewElementAggregation.AggregatedObjects>\n");
      pushIndent();
      Iterator it = lState.getAggregatedObjectsCollection().iterator();
      while (it.hasNext())
      {
        // Because dispatch uses the exact class, the order of the branches does not matter. A new
        // state class, including a subclass of a listed one, needs its own branch here or it will
        // not appear in the output.
        Object lObject = it.next();
        // Dispatch on the exact runtime class; objects of other classes are skipped.
        if (lObject.getClass() == BusinessGraphicsState.class)
        {
          this.serializeBusinessGraphics((BusinessGraphicsState)lObject, pBuf, true);
        }
        else if (lObject.getClass() == ButtonState.class)
        {
          this.serializeButton((ButtonState)lObject, pBuf, true);
        }
        else if (lObject.getClass() == CaptionState.class)
        {
          this.serializeCaption((CaptionState)lObject, pBuf, true);
        }
        else if (lObject.getClass() == CategoryState.class)
        {
          this.serializeCategory((CategoryState)lObject, pBuf, true);
        }
        else if (lObject.getClass() == CheckBoxState.class)
        {
          this.serializeCheckBox((CheckBoxState)lObject, pBuf, true);
        }
        else if (lObject.getClass() == CheckBoxGroupState.class)
        {
          this.serializeCheckBoxGroup((CheckBoxGroupState)lObject, pBuf, true);
        }
        else if (lObject.getClass() == DropDownByIndexState.class)
        {
          this.serializeDropDownByIndex((DropDownByIndexState)lObject, pBuf, true);
        }
        else if (lObject.getClass() == DropDownByKeyState.class)
        {
          this.serializeDropDownByKey((DropDownByKeyState)lObject, pBuf, true);
        }
        else if (lObject.getClass() == FlowDataState.class)
        {
          this.serializeFlowData((FlowDataState)lObject, pBuf, true);
        }
        else if (lObject.getClass() == FlowLayoutState.class)
        {
          this.serializeFlowLayout((FlowLayoutState)lObject, pBuf, true);
        }
        else if (lObject.getClass() == GridDataState.class)
        {
          this.serializeGridData((GridDataState)lObject, pBuf, true);
        }
        else if (lObject.getClass() == GridLayoutState.class)
        {
          this.serializeGridLayout((GridLayoutState)lObject, pBuf, true);
        }
        else if (lObject.getClass() == GroupState.class)
        {
          this.serializeGroup((GroupState)lObject, pBuf, true);
        }
        else if (lObject.getClass() == IFrameState.class)
        {
          this.serializeIFrame((IFrameState)lObject, pBuf, true);
        }
        else if (lObject.getClass() == ImageState.class)
        {
          this.serializeImage((ImageState)lObject, pBuf, true);
        }
        else if (lObject.getClass() == InputFieldState.class)
        {
          this.serializeInputField((InputFieldState)lObject, pBuf, true);
        }
        else if (lObject.getClass() == InvisibleElementState.class)
        {
          this.serializeInvisibleElement((InvisibleElementState)lObject, pBuf, true);
        }
        else if (lObject.getClass() == LabelState.class)
        {
          this.serializeLabel((LabelState)lObject, pBuf, true);
        }
        else if (lObject.getClass() == LayoutState.class)
        {
          this.serializeLayout((LayoutState)lObject, pBuf, true);
        }
        else if (lObject.getClass() == LayoutDataState.class)
        {
          this.serializeLayoutData((LayoutDataState)lObject, pBuf, true);
        }
        else if (lObject.getClass() == LinkToActionState.class)
        {
          this.serializeLinkToAction((LinkToActionState)lObject, pBuf, true);
        }
        else if (lObject.getClass() == LinkToURLState.class)
        {
          this.serializeLinkToURL((LinkToURLState)lObject, pBuf, true);
        }
        else if (lObject.getClass() == NumericValueState.class)
        {
          this.serializeNumericValue((NumericValueState)lObject, pBuf, true);
        }
        else if (lObject.getClass() == PointState.class)
        {
          this.serializePoint((PointState)lObject, pBuf, true);
        }
        else if (lObject.getClass() == RadioButtonState.class)
        {
          this.serializeRadioButton((RadioButtonState)lObject, pBuf, true);
        }
        else if (lObject.getClass() == RadioButtonGroupByIndexState.class)
        {
          this.serializeRadioButtonGroupByIndex((RadioButtonGroupByIndexState)lObject, pBuf, true);
        }
        else if (lObject.getClass() == RadioButtonGroupByKeyState.class)
        {
          this.serializeRadioButtonGroupByKey((RadioButtonGroupByKeyState)lObject, pBuf, true);
        }
        else if (lObject.getClass() == RasterDataState.class)
        {
          this.serializeRasterData((RasterDataState)lObject, pBuf, true);
        }
        else if (lObject.getClass() == RasterLayoutState.class)
        {
          this.serializeRasterLayout((RasterLayoutState)lObject, pBuf, true);
        }
        else if (lObject.getClass() == ScrollContainerState.class)
        {
          this.serializeScrollContainer((ScrollContainerState)lObject, pBuf, true);
        }
        else if (lObject.getClass() == SeriesState.class)
        {
          this.serializeSeries((SeriesState)lObject, pBuf, true);
        }
        else if (lObject.getClass() == SimpleSeriesState.class)
        {
          this.serializeSimpleSeries((SimpleSeriesState)lObject, pBuf, true);
        }
        else if (lObject.getClass() == TabState.class)
        {
          this.serializeTab((TabState)lObject, pBuf, true);
        }
        else if (lObject.getClass() == TabStripState.class)
        {
          this.serializeTabStrip((TabStripState)lObject, pBuf, true);
        }
        else if (lObject.getClass() == TableState.class)
        {
          this.serializeTable((TableState)lObject, pBuf, true);
        }
        else if (lObject.getClass() == TableColumnState.class)
        {
          this.serializeTableColumn((TableColumnState)lObject, pBuf, true);
        }
        else if (lObject.getClass() == TextEditState.class)
        {
          this.serializeTextEdit((TextEditState)lObject, pBuf, true);
        }
        else if (lObject.getClass() == TextViewState.class)
        {
          this.serializeTextView((TextViewState)lObject, pBuf, true);
        }
        else if (lObject.getClass() == TimeValueState.class)
        {
          this.serializeTimeValue((TimeValueState)lObject, pBuf, true);
        }
        else if (lObject.getClass() == ToolBarState.class)
        {
          this.serializeToolBar((ToolBarState)lObject, pBuf, true);
        }
        else if (lObject.getClass() == ToolBarButtonState.class)
        {
          this.serializeToolBarButton((ToolBarButtonState)lObject, pBuf, true);
        }
        else if (lObject.getClass() == ToolBarDropDownByIndexState.class)
        {
          this.serializeToolBarDropDownByIndex((ToolBarDropDownByIndexState)lObject, pBuf, true);
        }
        else if (lObject.getClass() == ToolBarDropDownByKeyState.class)
        {
          this.serializeToolBarDropDownByKey((ToolBarDropDownByKeyState)lObject, pBuf, true);
        }
        else if (lObject.getClass() == ToolBarInputFieldState.class)
        {
          this.serializeToolBarInputField((ToolBarInputFieldState)lObject, pBuf, true);
        }
        else if (lObject.getClass() == ToolBarSeparatorState.class)
        {
          this.serializeToolBarSeparator((ToolBarSeparatorState)lObject, pBuf, true);
        }
        else if (lObject.getClass() == TransparentContainerState.class)
        {
          this.serializeTransparentContainer((TransparentContainerState)lObject, pBuf, true);
        }
        else if (lObject.getClass() == TrayState.class)
        {
          this.serializeTray((TrayState)lObject, pBuf, true);
        }
        else if (lObject.getClass() == TreeState.class)
        {
          this.serializeTree((TreeState)lObject, pBuf, true);
        }
        else if (lObject.getClass() == TreeItemTypeState.class)
        {
          this.serializeTreeItemType((TreeItemTypeState)lObject, pBuf, true);
        }
        else if (lObject.getClass() == TreeNodeTypeState.class)
        {
          this.serializeTreeNodeType((TreeNodeTypeState)lObject, pBuf, true);
        }
        else if (lObject.getClass() == UIElementState.class)
        {
          this.serializeUIElement((UIElementState)lObject, pBuf, true);
        }
        else if (lObject.getClass() == UIElementContainerState.class)
        {
          this.serializeUIElementContainer((UIElementContainerState)lObject, pBuf, true);
        }
        else if (lObject.getClass() == ViewContainerUIElementState.class)
        {
          this.serializeViewContainerUIElement((ViewContainerUIElementState)lObject, pBuf, true);
        }
        else if (lObject.getClass() == ViewElementState.class)
        {
          // Nested ViewElements recurse into serializeViewElement, so an element tree is written
          // depth-first in collection order.
          this.serializeViewElement((ViewElementState)lObject, pBuf, true);
        }
      }
      popIndent();
      indent(pBuf);
      pBuf.append("</ViewElementAggregation.AggregatedObjects>\n");
    }
    if (lState.getDefinition() != null)
    {
      ReferenceManager.Reference lReference = lState.getDefinition();
      indent(pBuf);
      pBuf.append("<ViewElementAggregation.Definition>\n");
      pushIndent();
      indent(pBuf);
      pBuf.append("<Core.Reference");
      // The reference rule is the same as in the other serializers: only a path for targets inside
      // the current MDO, and package, name and type for any other target or for a whole MDO.
      if (!lReference.getMDOName().equals(mMDOName)
          || !lReference.getMDOPackage().equals(mMDOPackage)
          || lReference.getMDOType() != mMDOType
          || lReference.refersToMDO())
      {
        pBuf.append(" package=\"" + lReference.getMDOPackage() + "\"");
        pBuf.append(" name=\"" + lReference.getMDOName() + "\"");
        pBuf.append(" type=\"" + lReference.getMDOType() + "\"");
      }
      if (!lReference.refersToMDO())
      {
        pBuf.append(" path=\"" + lReference.getPath() + "\"");
      }
      pBuf.append("/>\n");
      popIndent();
      indent(pBuf);
      pBuf.append("</ViewElementAggregation.Definition>\n");
    }
    // This closes the element opened at the top only when that block ran, which keeps the tag and
    // indent balanced.
    if (pGenerateElement)
    {
      popIndent();
      indent(pBuf);
      pBuf.append("</ViewElementAggregation>\n");
    }
  }

}
