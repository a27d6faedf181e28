package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.common.implementation.CommonXMLMarshaller;

import java.util.Iterator;

/**
 * Writes Web Dynpro metamodel states as XML.
 */
public class WebDynproXMLMarshaller extends CommonXMLMarshaller
{

  /**
   * Writes the opening tag with this type's own attributes, then delegates to the base type's
   * serializer with withEnclosingElements false so that only the base type's child elements are
   * added inside this tag. Passing false is what keeps the base type from writing a second, nested
   * start tag.
   */
  private void serializeTranslatableViewElementPropertyDef(TranslatableViewElementPropertyDefState state, StringBuilder buf, boolean withEnclosingElements)
  {
    if (withEnclosingElements)
    {
      indent(buf);
      buf.append("<TranslatableViewElementPropertyDef");
      if (state.hasAdvanced())
      {
        buf.append(" advanced=\"").append(state.getAdvanced()).append("\"");
      }

      if (state.hasApiVisible())
      {
        buf.append(" apiVisible=\"").append(state.getApiVisible()).append("\"");
      }

      if (state.hasBindable())
      {
        buf.append(" bindable=\"").append(state.getBindable()).append("\"");
      }

      if (state.hasBindingType())
      {
        buf.append(" bindingType=\"").append(state.getBindingType()).append("\"");
      }

      if (state.hasConvertible())
      {
        buf.append(" convertible=\"").append(state.getConvertible()).append("\"");
      }

      if (state.hasDdicBindable())
      {
        buf.append(" ddicBindable=\"").append(state.getDdicBindable()).append("\"");
      }

      if (state.hasDefaultMaxLength())
      {
        buf.append(" defaultMaxLength=\"").append(state.getDefaultMaxLength()).append("\"");
      }

      if (state.hasDependencySupported())
      {
        buf.append(" dependencySupported=\"").append(state.getDependencySupported()).append("\"");
      }

      if (state.hasDeprecatedSince())
      {
        buf.append(" deprecatedSince=\"").append(state.getDeprecatedSince()).append("\"");
      }

      // The name attribute is always written, even when it has no has-check, and it is escaped,
      // whereas the boolean and enumerated values above are appended raw. Attributes come out in
      // alphabetical order, so name sits between deprecatedSince and primary.
      buf.append(" name=\"");
      escapeXML(buf, state.getName());
      buf.append("\"");
      if (state.hasPrimary())
      {
        buf.append(" primary=\"").append(state.getPrimary()).append("\"");
      }

      if (state.hasReadonly())
      {
        buf.append(" readonly=\"").append(state.getReadonly()).append("\"");
      }

      if (state.hasRequired())
      {
        buf.append(" required=\"").append(state.getRequired()).append("\"");
      }

      if (state.hasTextType())
      {
        buf.append(" textType=\"").append(state.getTextType()).append("\"");
      }

      // Common attributes go after the type-specific ones and before the closing '>', so they stay
      // inside the start tag.
      super.serializeCommonAttributes(state, buf);
      buf.append(">\n");
      // The pushIndent here must be matched by the popIndent before the end tag; an exception
      // between them leaves the indent level raised for later output.
      pushIndent();
    }
    serializeAbstractViewElementPropertyDef(state, buf, false);
    if (withEnclosingElements)
    {
      popIndent();
      indent(buf);
      buf.append("</TranslatableViewElementPropertyDef>\n");
    }
  }

  /**
   * Inherits its children and layout from UIElementContainer, which is called with false so only
   * its nested elements are emitted inside this tag.
   */
  private void serializeTransparentContainer(TransparentContainerState state, StringBuilder buf, boolean withEnclosingElements)
  {
    if (withEnclosingElements)
    {
      indent(buf);
      buf.append("<TransparentContainer");
      if (state.hasEnabled())
      {
        buf.append(" enabled=\"").append(state.getEnabled()).append("\"");
      }
      if (state.hasHeight())
      {
        // Free-text sizes such as height and width are escaped, unlike flag values, because they
        // are strings that may contain markup characters.
        buf.append(" height=\"");
        escapeXML(buf, state.getHeight());
        buf.append("\"");
      }
      buf.append(" name=\"");
      escapeXML(buf, state.getName());
      buf.append("\"");
      if (state.hasTooltip_isDependent())
      {
        buf.append(" tooltip_isDependent=\"").append(state.getTooltip_isDependent()).append("\"");
      }
      if (state.hasVisible())
      {
        buf.append(" visible=\"").append(state.getVisible()).append("\"");
      }
      if (state.hasWidth())
      {
        buf.append(" width=\"");
        escapeXML(buf, state.getWidth());
        buf.append("\"");
      }
      super.serializeCommonAttributes(state, buf);
      buf.append(">\n");
      pushIndent();
    }
    serializeUIElementContainer(state, buf, false);
    if (withEnclosingElements)
    {
      popIndent();
      indent(buf);
      buf.append("</TransparentContainer>\n");
    }
  }

  /**
   * A Tray is a scroll container with an optional header caption and toolbar, each written as a
   * property element after the inherited content.
   */
  private void serializeTray(TrayState state, StringBuilder buf, boolean withEnclosingElements)
  {
    if (withEnclosingElements)
    {
      indent(buf);
      buf.append("<Tray");
      if (state.hasDesign())
      {
        buf.append(" design=\"").append(state.getDesign()).append("\"");
      }
      if (state.hasEnabled())
      {
        buf.append(" enabled=\"").append(state.getEnabled()).append("\"");
      }
      if (state.hasExpanded())
      {
        buf.append(" expanded=\"").append(state.getExpanded()).append("\"");
      }
      if (state.hasHasContentPadding())
      {
        buf.append(" hasContentPadding=\"").append(state.getHasContentPadding()).append("\"");
      }
      if (state.hasHeight())
      {
        buf.append(" height=\"");
        escapeXML(buf, state.getHeight());
        buf.append("\"");
      }
      buf.append(" name=\"");
      escapeXML(buf, state.getName());
      buf.append("\"");
      if (state.hasScrollingMode())
      {
        buf.append(" scrollingMode=\"").append(state.getScrollingMode()).append("\"");
      }
      if (state.hasTooltip_isDependent())
      {
        buf.append(" tooltip_isDependent=\"").append(state.getTooltip_isDependent()).append("\"");
      }
      if (state.hasVisible())
      {
        buf.append(" visible=\"").append(state.getVisible()).append("\"");
      }
      if (state.hasWidth())
      {
        buf.append(" width=\"");
        escapeXML(buf, state.getWidth());
        buf.append("\"");
      }
      super.serializeCommonAttributes(state, buf);
      buf.append(">\n");
      pushIndent();
    }
    serializeScrollContainer(state, buf, false);
    // Header and ToolBar are skipped when null, so an absent header produces no Tray.Header
    // element at all rather than an empty one.
    if (state.getHeader() != null)
    {
      CaptionState lCaptionState = state.getHeader();
      indent(buf);
      buf.append("<Tray.Header>\n");
      pushIndent();
      serializeCaption(lCaptionState, buf, true);
      popIndent();
      indent(buf);
      buf.append("</Tray.Header>\n");
    }
    if (state.getToolBar() != null)
    {
      ToolBarState lToolBarState = state.getToolBar();
      indent(buf);
      buf.append("<Tray.ToolBar>\n");
      pushIndent();
      serializeToolBar(lToolBarState, buf, true);
      popIndent();
      indent(buf);
      buf.append("</Tray.ToolBar>\n");
    }
    if (withEnclosingElements)
    {
      popIndent();
      indent(buf);
      buf.append("</Tray>\n");
    }
  }

  /**
   * The Tree.NodeTypes section is written only when hasNodeType reports entries, so an empty
   * collection yields no wrapper element.
   */
  private void serializeTree(TreeState state, StringBuilder buf, boolean withEnclosingElements)
  {

    if (withEnclosingElements)
    {
      indent(buf);
      buf.append("<Tree");
      if (state.hasDefaultItemIconSource())
      {
        buf.append(" defaultItemIconSource=\"");
        escapeXML(buf, state.getDefaultItemIconSource());
        buf.append("\"");
      }
      if (state.hasDefaultNodeIconSource())
      {
        buf.append(" defaultNodeIconSource=\"");
        escapeXML(buf, state.getDefaultNodeIconSource());
        buf.append("\"");
      }
      if (state.hasEnabled())
      {
        buf.append(" enabled=\"").append(state.getEnabled()).append("\"");
      }
      if (state.hasMinHeight())
      {
        buf.append(" minHeight=\"");
        escapeXML(buf, state.getMinHeight());
        buf.append("\"");
      }
      buf.append(" name=\"");
      escapeXML(buf, state.getName());
      buf.append("\"");
      if (state.hasRootVisible())
      {
        buf.append(" rootVisible=\"").append(state.getRootVisible()).append("\"");
      }
      if (state.hasTooltip_isDependent())
      {
        buf.append(" tooltip_isDependent=\"").append(state.getTooltip_isDependent()).append("\"");
      }
      if (state.hasVisible())
      {
        buf.append(" visible=\"").append(state.getVisible()).append("\"");
      }
      if (state.hasWidth())
      {
        buf.append(" width=\"");
        escapeXML(buf, state.getWidth());
        buf.append("\"");
      }
      super.serializeCommonAttributes(state, buf);
      buf.append(">\n");
      pushIndent();
    }
    serializeUIElement(state, buf, false);
    if (state.hasNodeType())
    {
      indent(buf);
      buf.append("<Tree.NodeTypes>\n");
      pushIndent();

      // Dispatch compares exact runtime classes with ==, not instanceof, so a subclass of
      // TreeItemTypeState or TreeNodeTypeState matches neither branch and is written nowhere; the
      // element is silently dropped from the output rather than causing an error.
      for (Iterator it = state.getNodeTypesCollection().iterator(); it.hasNext();)
      {
        Object lObject = it.next();
        if (lObject.getClass() == TreeItemTypeState.class)
        {
          serializeTreeItemType((TreeItemTypeState) lObject, buf, true);
        }
        else if (lObject.getClass() == TreeNodeTypeState.class)
        {
          serializeTreeNodeType((TreeNodeTypeState) lObject, buf, true);
        }
      }

      popIndent();
      indent(buf);
      buf.append("</Tree.NodeTypes>\n");
    }
    if (withEnclosingElements)
    {
      popIndent();
      indent(buf);
      buf.append("</Tree>\n");
    }
  }

  /**
   * TreeItemType and TreeNodeType write identical attributes and share
   * serializeAbstractTreeNodeType; only the tag name differs.
   */
  private void serializeTreeItemType(TreeItemTypeState state, StringBuilder buf, boolean withEnclosingElements)
  {

    if (withEnclosingElements)
    {
      indent(buf);
      buf.append("<TreeItemType");
      if (state.hasIconSource())
      {
        buf.append(" iconSource=\"");
        escapeXML(buf, state.getIconSource());
        buf.append("\"");
      }
      if (state.hasIgnoreAction())
      {
        buf.append(" ignoreAction=\"").append(state.getIgnoreAction()).append("\"");
      }
      buf.append(" name=\"");
      escapeXML(buf, state.getName());
      buf.append("\"");
      super.serializeCommonAttributes(state, buf);
      buf.append(">\n");
      pushIndent();
    }
    serializeAbstractTreeNodeType(state, buf, false);
    if (withEnclosingElements)
    {
      popIndent();
      indent(buf);
      buf.append("</TreeItemType>\n");
    }
  }

  private void serializeTreeNodeType(TreeNodeTypeState state, StringBuilder buf, boolean withEnclosingElements)
  {
    if (withEnclosingElements)
    {
      indent(buf);
      buf.append("<TreeNodeType");
      if (state.hasIconSource())
      {
        buf.append(" iconSource=\"");
        escapeXML(buf, state.getIconSource());
        buf.append("\"");
      }
      if (state.hasIgnoreAction())
      {
        buf.append(" ignoreAction=\"").append(state.getIgnoreAction()).append("\"");
      }
      buf.append(" name=\"");
      escapeXML(buf, state.getName());
      buf.append("\"");
      super.serializeCommonAttributes(state, buf);
      buf.append(">\n");
      pushIndent();
    }
    serializeAbstractTreeNodeType(state, buf, false);
    if (withEnclosingElements)
    {
      popIndent();
      indent(buf);
      buf.append("</TreeNodeType>\n");
    }
  }

  /**
   * Writes no element of its own for any value of withEnclosingElements; only the
   * CommonDevelopmentObject content is emitted, always without enclosing tags.
   */
  private void serializeType(TypeState state, StringBuilder buf, boolean withEnclosingElements)
  {
    serializeCommonDevelopmentObject(state, buf, false);
  }

  /**
   * UIElement is the base for most controls: subclasses call it with false to add the shared view
   * element content and the optional LayoutData section under their own tag.
   */
  private void serializeUIElement(UIElementState state, StringBuilder buf, boolean withEnclosingElements)
  {
    if (withEnclosingElements)
    {
      indent(buf);
      buf.append("<UIElement");
      if (state.hasEnabled())
      {
        buf.append(" enabled=\"").append(state.getEnabled()).append("\"");
      }
      buf.append(" name=\"");
      escapeXML(buf, state.getName());
      buf.append("\"");
      if (state.hasTooltip_isDependent())
      {
        buf.append(" tooltip_isDependent=\"").append(state.getTooltip_isDependent()).append("\"");
      }
      if (state.hasVisible())
      {
        buf.append(" visible=\"").append(state.getVisible()).append("\"");
      }
      super.serializeCommonAttributes(state, buf);
      buf.append(">\n");
      pushIndent();
    }
    serializeViewElement(state, buf, false);
    // LayoutData is optional; when null the UIElement.LayoutData element is omitted entirely.
    if (state.getLayoutData() != null)
    {
      LayoutDataState lLayoutDataState = state.getLayoutData();
      indent(buf);
      buf.append("<UIElement.LayoutData>\n");
      pushIndent();

      // Layout data is matched by exact class, so the plain LayoutDataState branch only catches
      // instances of that class itself; a subclass not listed here produces an empty
      // UIElement.LayoutData wrapper.
      if (lLayoutDataState.getClass() == FlowDataState.class)
      {
        serializeFlowData((FlowDataState) lLayoutDataState, buf, true);
      }
      else if (lLayoutDataState.getClass() == GridDataState.class)
      {
        serializeGridData((GridDataState) lLayoutDataState, buf, true);
      }
      else if (lLayoutDataState.getClass() == LayoutDataState.class)
      {
        serializeLayoutData(lLayoutDataState, buf, true);
      }
      else if (lLayoutDataState.getClass() == RasterDataState.class)
      {
        serializeRasterData((RasterDataState) lLayoutDataState, buf, true);
      }

      popIndent();
      indent(buf);
      buf.append("</UIElement.LayoutData>\n");
    }
    if (withEnclosingElements)
    {
      popIndent();
      indent(buf);
      buf.append("</UIElement>\n");
    }
  }

  /**
   * Children are written before the layout, so a reader expecting Layout first would see them in
   * the opposite order.
   */
  private void serializeUIElementContainer(UIElementContainerState state, StringBuilder buf, boolean withEnclosingElements)
  {
    if (withEnclosingElements)
    {
      indent(buf);
      buf.append("<UIElementContainer");
      if (state.hasEnabled())
      {
        buf.append(" enabled=\"").append(state.getEnabled()).append("\"");
      }
      if (state.hasHeight())
      {
        buf.append(" height=\"");
        escapeXML(buf, state.getHeight());
        buf.append("\"");
      }
      buf.append(" name=\"");
      escapeXML(buf, state.getName());
      buf.append("\"");
      if (state.hasTooltip_isDependent())
      {
        buf.append(" tooltip_isDependent=\"").append(state.getTooltip_isDependent()).append("\"");
      }
      if (state.hasVisible())
      {
        buf.append(" visible=\"").append(state.getVisible()).append("\"");
      }
      if (state.hasWidth())
      {
        buf.append(" width=\"");
        escapeXML(buf, state.getWidth());
        buf.append("\"");
      }
      super.serializeCommonAttributes(state, buf);
      buf.append(">\n");
      pushIndent();
    }
    serializeUIElement(state, buf, false);
    // The Children section depends on hasChild, so no empty UIElementContainer.Children element is
    // produced for a container without children.
    if (state.hasChild())
    {
      indent(buf);
      buf.append("<UIElementContainer.Children>\n");
      pushIndent();

      // Each child is matched by its exact class, so a new UI element type must get its own branch
      // here or it vanishes from the Children section without error. Order of the branches does
      // not matter because the == tests are mutually exclusive.
      for (Iterator it = state.getChildrenCollection().iterator(); it.hasNext();)
      {
        Object lObject = it.next();
        if (lObject.getClass() == BusinessGraphicsState.class)
        {
          serializeBusinessGraphics((BusinessGraphicsState) lObject, buf, true);
        }
        else if (lObject.getClass() == ButtonState.class)
        {
          serializeButton((ButtonState) lObject, buf, true);
        }
        else if (lObject.getClass() == CaptionState.class)
        {
          serializeCaption((CaptionState) lObject, buf, true);
        }
        else if (lObject.getClass() == CheckBoxState.class)
        {
          serializeCheckBox((CheckBoxState) lObject, buf, true);
        }
        else if (lObject.getClass() == CheckBoxGroupState.class)
        {
          serializeCheckBoxGroup((CheckBoxGroupState) lObject, buf, true);
        }
        else if (lObject.getClass() == DropDownByIndexState.class)
        {
          serializeDropDownByIndex((DropDownByIndexState) lObject, buf, true);
        }
        else if (lObject.getClass() == DropDownByKeyState.class)
        {
          serializeDropDownByKey((DropDownByKeyState) lObject, buf, true);
        }
        else if (lObject.getClass() == GroupState.class)
        {
          serializeGroup((GroupState) lObject, buf, true);
        }
        else if (lObject.getClass() == IFrameState.class)
        {
          serializeIFrame((IFrameState) lObject, buf, true);
        }
        else if (lObject.getClass() == ImageState.class)
        {
          serializeImage((ImageState) lObject, buf, true);
        }
        else if (lObject.getClass() == InputFieldState.class)
        {
          serializeInputField((InputFieldState) lObject, buf, true);
        }
        else if (lObject.getClass() == InvisibleElementState.class)
        {
          serializeInvisibleElement((InvisibleElementState) lObject, buf, true);
        }
        else if (lObject.getClass() == LabelState.class)
        {
          serializeLabel((LabelState) lObject, buf, true);
        }
        else if (lObject.getClass() == LinkToActionState.class)
        {
          serializeLinkToAction((LinkToActionState) lObject, buf, true);
        }
        else if (lObject.getClass() == LinkToURLState.class)
        {
          serializeLinkToURL((LinkToURLState) lObject, buf, true);
        }
        else if (lObject.getClass() == RadioButtonState.class)
        {
          serializeRadioButton((RadioButtonState) lObject, buf, true);
        }
        else if (lObject.getClass() == RadioButtonGroupByIndexState.class)
        {
          serializeRadioButtonGroupByIndex((RadioButtonGroupByIndexState) lObject, buf, true);
        }
        else if (lObject.getClass() == RadioButtonGroupByKeyState.class)
        {
          serializeRadioButtonGroupByKey((RadioButtonGroupByKeyState) lObject, buf, true);
        }
        else if (lObject.getClass() == ScrollContainerState.class)
        {
          serializeScrollContainer((ScrollContainerState) lObject, buf, true);
        }
        else if (lObject.getClass() == TabStripState.class)
        {
          serializeTabStrip((TabStripState) lObject, buf, true);
        }
        else if (lObject.getClass() == TableState.class)
        {
          serializeTable((TableState) lObject, buf, true);
        }
        else if (lObject.getClass() == TextEditState.class)
        {
          serializeTextEdit((TextEditState) lObject, buf, true);
        }
        else if (lObject.getClass() == TextViewState.class)
        {
          serializeTextView((TextViewState) lObject, buf, true);
        }
        else if (lObject.getClass() == ToolBarButtonState.class)
        {
          serializeToolBarButton((ToolBarButtonState) lObject, buf, true);
        }
        else if (lObject.getClass() == ToolBarDropDownByIndexState.class)
        {
          serializeToolBarDropDownByIndex((ToolBarDropDownByIndexState) lObject, buf, true);
        }
        else if (lObject.getClass() == ToolBarDropDownByKeyState.class)
        {
          serializeToolBarDropDownByKey((ToolBarDropDownByKeyState) lObject, buf, true);
        }
        else if (lObject.getClass() == ToolBarInputFieldState.class)
        {
          serializeToolBarInputField((ToolBarInputFieldState) lObject, buf, true);
        }
        else if (lObject.getClass() == TransparentContainerState.class)
        {
          serializeTransparentContainer((TransparentContainerState) lObject, buf, true);
        }
        else if (lObject.getClass() == TrayState.class)
        {
          serializeTray((TrayState) lObject, buf, true);
        }
        else if (lObject.getClass() == TreeState.class)
        {
          serializeTree((TreeState) lObject, buf, true);
        }
        else if (lObject.getClass() == UIElementState.class)
        {
          serializeUIElement((UIElementState) lObject, buf, true);
        }
        else if (lObject.getClass() == UIElementContainerState.class)
        {
          serializeUIElementContainer((UIElementContainerState) lObject, buf, true);
        }
        else if (lObject.getClass() == ViewContainerUIElementState.class)
        {
          serializeViewContainerUIElement((ViewContainerUIElementState) lObject, buf, true);
        }
      }

      popIndent();
      indent(buf);
      buf.append("</UIElementContainer.Children>\n");
    }
    // The layout is written only when one is set; a container with none gets no
    // UIElementContainer.Layout element.
    if (state.getLayout() != null)
    {
      LayoutState lLayoutState = state.getLayout();
      indent(buf);
      buf.append("<UIElementContainer.Layout>\n");
      pushIndent();

      // As with layout data, an unlisted LayoutState subclass leaves an empty
      // UIElementContainer.Layout element, because the wrapper is written before the type is
      // checked.
      if (lLayoutState.getClass() == FlowLayoutState.class)
      {
        serializeFlowLayout((FlowLayoutState) lLayoutState, buf, true);
      }
      else if (lLayoutState.getClass() == GridLayoutState.class)
      {
        serializeGridLayout((GridLayoutState) lLayoutState, buf, true);
      }
      else if (lLayoutState.getClass() == LayoutState.class)
      {
        serializeLayout(lLayoutState, buf, true);
      }
      else if (lLayoutState.getClass() == RasterLayoutState.class)
      {
        serializeRasterLayout((RasterLayoutState) lLayoutState, buf, true);
      }

      popIndent();
      indent(buf);
      buf.append("</UIElementContainer.Layout>\n");
    }
    if (withEnclosingElements)
    {
      popIndent();
      indent(buf);
      buf.append("</UIElementContainer>\n");
    }
  }

}
