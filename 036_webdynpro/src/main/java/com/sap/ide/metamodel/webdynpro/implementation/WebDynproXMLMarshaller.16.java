package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.common.implementation.CommonXMLMarshaller;
import com.sap.ide.metamodel.core.service.ReferenceManager;

import java.util.Iterator;

/**
 * Writes Web Dynpro state objects out as XML text into a buffer.
 */
public class WebDynproXMLMarshaller extends CommonXMLMarshaller {

  /**
   * Writes a SupplyFunction element, or with withEnclosingElements false only its body, so that a
   * subclass serializer can put its own start and end tags around it. The inherited procedure
   * content comes first and the supplied node reference follows it.
   */
  private void serializeSupplyFunction(SupplyFunctionState state, StringBuilder buf, boolean withEnclosingElements) {

    // Each pushIndent here is matched by the popIndent in the closing block at the end, so both
    // blocks must test the same flag. Otherwise the indentation of everything written later is
    // shifted.
    if (withEnclosingElements) {
      indent(buf);
    
      buf.append("<").append("SupplyFunction");

      buf.append(" ").append("name").append("=").append("\"");
      // The name is always written and goes through escapeXML. Visibility is appended unescaped,
      // so it is written exactly as its string form.
      escapeXML(buf, state.getName());
      buf.append("\"");

      if (state.hasVisibility()) {
        buf.append(" ").append("visibility").append("=").append("\"").append(state.getVisibility()).append("\"");
      }

      // Common attributes must be appended before the ">" that closes the start tag.
      super.serializeCommonAttributes(state, buf);

      buf.append(">\n");

      this.pushIndent();
    }

    // Passing false writes only the procedure's attributes-free content, inside this element's
    // tags and at the already pushed indent.
    this.serializeProcedure(state, buf, false);

    if (state.getSuppliedNode() != null) {
      // The reference is written as a self-closing Core.Reference element, wrapped in a
      // SupplyFunction.SuppliedNode property element.
      ReferenceManager.Reference lReference = state.getSuppliedNode();
  
      indent(buf);
      buf.append("<").append("SupplyFunction.SuppliedNode").append(">\n");
  
      pushIndent();

      indent(buf);
      buf.append("<").append("Core.Reference");

      // Target details are written only when the reference leaves the current MDO or points at an MDO itself
      if (!lReference.getMDOName().equals(mMDOName) || !lReference.getMDOPackage().equals(mMDOPackage) || lReference.getMDOType() != mMDOType || lReference.refersToMDO()) {
        buf.append(" ").append("package").append("=").append("\"").append(lReference.getMDOPackage()).append("\"");
        buf.append(" ").append("name").append("=").append("\"").append(lReference.getMDOName()).append("\"");
        buf.append(" ").append("type").append("=").append("\"").append(lReference.getMDOType()).append("\"");
      }

      // A reference to a whole MDO gets no path. So such an element always carries package, name
      // and type, and never a path.
      if (!lReference.refersToMDO()) {
        // The path is appended without escapeXML.
        buf.append(" ").append("path").append("=").append("\"").append(lReference.getPath()).append("\"");
      }

      buf.append("/>\n");

      popIndent();

      indent(buf);
      buf.append("</").append("SupplyFunction.SuppliedNode").append(">\n");
    }

    // This must mirror the opening block, popping the indent pushed there before the end tag is
    // indented.
    if (withEnclosingElements) {
      popIndent();
  
      indent(buf);
      buf.append("</").append("SupplyFunction").append(">\n");
    }
  }

  /**
   * Writes a Tab element. Its ViewElement content comes first, then the optional Content, Header
   * and ToolBar property elements in that fixed order, each present only when non-null.
   */
  private void serializeTab(TabState state, StringBuilder buf, boolean withEnclosingElements) {

    if (withEnclosingElements) {
      indent(buf);
    
      buf.append("<").append("Tab");

      // Optional attributes appear only when their has-flag is set. The name attribute is written
      // unconditionally, in alphabetical position between the optional ones.
      if (state.hasEnabled()) {
        buf.append(" ").append("enabled").append("=").append("\"").append(state.getEnabled()).append("\"");
      }

      if (state.hasHasContentPadding()) {
        buf.append(" ").append("hasContentPadding").append("=").append("\"").append(state.getHasContentPadding()).append("\"");
      }

      buf.append(" ").append("name").append("=").append("\"");
      escapeXML(buf, state.getName());
      buf.append("\"");

      if (state.hasVisible()) {
        buf.append(" ").append("visible").append("=").append("\"").append(state.getVisible()).append("\"");
      }

      super.serializeCommonAttributes(state, buf);

      buf.append(">\n");

      this.pushIndent();
    }

    // The false flag stops the base serializer from emitting its own tags, so only its child
    // content lands inside Tab.
    this.serializeViewElement(state, buf, false);

    if (state.getContent() != null) {
			UIElementState lUIElementState = state.getContent();
    
      indent(buf);
      buf.append("<").append("Tab.Content").append(">\n");
    
      pushIndent();

			// Dispatch on the exact runtime class of the content element
			if (lUIElementState.getClass() == BusinessGraphicsState.class) {
				this.serializeBusinessGraphics((BusinessGraphicsState) lUIElementState, buf, true);
			} else if (lUIElementState.getClass() == ButtonState.class) {
				this.serializeButton((ButtonState) lUIElementState, buf, true);
			} else if (lUIElementState.getClass() == CaptionState.class) {
				this.serializeCaption((CaptionState) lUIElementState, buf, true);
			} else if (lUIElementState.getClass() == CheckBoxState.class) {
				this.serializeCheckBox((CheckBoxState) lUIElementState, buf, true);
			} else if (lUIElementState.getClass() == CheckBoxGroupState.class) {
				this.serializeCheckBoxGroup((CheckBoxGroupState) lUIElementState, buf, true);
			} else if (lUIElementState.getClass() == DropDownByIndexState.class) {
				this.serializeDropDownByIndex((DropDownByIndexState) lUIElementState, buf, true);
			} else if (lUIElementState.getClass() == DropDownByKeyState.class) {
				this.serializeDropDownByKey((DropDownByKeyState) lUIElementState, buf, true);
			} else if (lUIElementState.getClass() == GroupState.class) {
				this.serializeGroup((GroupState) lUIElementState, buf, true);
			} else if (lUIElementState.getClass() == IFrameState.class) {
				this.serializeIFrame((IFrameState) lUIElementState, buf, true);
			} else if (lUIElementState.getClass() == ImageState.class) {
				this.serializeImage((ImageState) lUIElementState, buf, true);
			} else if (lUIElementState.getClass() == InputFieldState.class) {
				this.serializeInputField((InputFieldState) lUIElementState, buf, true);
			} else if (lUIElementState.getClass() == InvisibleElementState.class) {
				this.serializeInvisibleElement((InvisibleElementState) lUIElementState, buf, true);
			} else if (lUIElementState.getClass() == LabelState.class) {
				this.serializeLabel((LabelState) lUIElementState, buf, true);
			} else if (lUIElementState.getClass() == LinkToActionState.class) {
				this.serializeLinkToAction((LinkToActionState) lUIElementState, buf, true);
			} else if (lUIElementState.getClass() == LinkToURLState.class) {
				this.serializeLinkToURL((LinkToURLState) lUIElementState, buf, true);
			} else if (lUIElementState.getClass() == RadioButtonState.class) {
				this.serializeRadioButton((RadioButtonState) lUIElementState, buf, true);
			} else if (lUIElementState.getClass() == RadioButtonGroupByIndexState.class) {
				this.serializeRadioButtonGroupByIndex((RadioButtonGroupByIndexState) lUIElementState, buf, true);
			} else if (lUIElementState.getClass() == RadioButtonGroupByKeyState.class) {
				this.serializeRadioButtonGroupByKey((RadioButtonGroupByKeyState) lUIElementState, buf, true);
			} else if (lUIElementState.getClass() == ScrollContainerState.class) {
				this.serializeScrollContainer((ScrollContainerState) lUIElementState, buf, true);
			} else if (lUIElementState.getClass() == TabStripState.class) {
				this.serializeTabStrip((TabStripState) lUIElementState, buf, true);
			} else if (lUIElementState.getClass() == TableState.class) {
				this.serializeTable((TableState) lUIElementState, buf, true);
			} else if (lUIElementState.getClass() == TextEditState.class) {
				this.serializeTextEdit((TextEditState) lUIElementState, buf, true);
			} else if (lUIElementState.getClass() == TextViewState.class) {
				this.serializeTextView((TextViewState) lUIElementState, buf, true);
			} else if (lUIElementState.getClass() == ToolBarButtonState.class) {
				this.serializeToolBarButton((ToolBarButtonState) lUIElementState, buf, true);
			} else if (lUIElementState.getClass() == ToolBarDropDownByIndexState.class) {
				this.serializeToolBarDropDownByIndex((ToolBarDropDownByIndexState) lUIElementState, buf, true);
			} else if (lUIElementState.getClass() == ToolBarDropDownByKeyState.class) {
				this.serializeToolBarDropDownByKey((ToolBarDropDownByKeyState) lUIElementState, buf, true);
			} else if (lUIElementState.getClass() == ToolBarInputFieldState.class) {
				this.serializeToolBarInputField((ToolBarInputFieldState) lUIElementState, buf, true);
			} else if (lUIElementState.getClass() == TransparentContainerState.class) {
				this.serializeTransparentContainer((TransparentContainerState) lUIElementState, buf, true);
			} else if (lUIElementState.getClass() == TrayState.class) {
				this.serializeTray((TrayState) lUIElementState, buf, true);
			} else if (lUIElementState.getClass() == TreeState.class) {
				this.serializeTree((TreeState) lUIElementState, buf, true);
			} else if (lUIElementState.getClass() == UIElementState.class) {
				this.serializeUIElement(lUIElementState, buf, true);
			} else if (lUIElementState.getClass() == UIElementContainerState.class) {
				this.serializeUIElementContainer((UIElementContainerState) lUIElementState, buf, true);
			} else if (lUIElementState.getClass() == ViewContainerUIElementState.class) {
				this.serializeViewContainerUIElement((ViewContainerUIElementState) lUIElementState, buf, true);
			}
    
      // Pops the indent pushed for the Tab.Content children before the closing wrapper tag is
      // indented.
      popIndent();
    
      indent(buf);
      buf.append("</").append("Tab.Content").append(">\n");
    }

    if (state.getHeader() != null) {
			CaptionState lCaptionState = state.getHeader();
    
      indent(buf);
      buf.append("<").append("Tab.Header").append(">\n");
    
      pushIndent();

			// The header is always serialized as a Caption with its own tags, nested one level
			// inside Tab.Header.
			this.serializeCaption(lCaptionState, buf, true);

      popIndent();
    
      indent(buf);
      buf.append("</").append("Tab.Header").append(">\n");
    }

    if (state.getToolBar() != null) {
			ToolBarState lToolBarState = state.getToolBar();
    
      indent(buf);
      buf.append("<").append("Tab.ToolBar").append(">\n");
    
      pushIndent();

			this.serializeToolBar(lToolBarState, buf, true);

      popIndent();
    
      indent(buf);
      buf.append("</").append("Tab.ToolBar").append(">\n");
    }

    if (withEnclosingElements) {
      popIndent();
  
      indent(buf);
      buf.append("</").append("Tab").append(">\n");
    }
  }

  /**
   * Writes a TabStrip element. Its UIElement content is written first, then the Tabs list.
   */
  private void serializeTabStrip(TabStripState state, StringBuilder buf, boolean withEnclosingElements) {

    if (withEnclosingElements) {
      indent(buf);
    
      buf.append("<").append("TabStrip");

      if (state.hasEnabled()) {
        buf.append(" ").append("enabled").append("=").append("\"").append(state.getEnabled()).append("\"");
      }

      if (state.hasHeight()) {
        buf.append(" ").append("height").append("=").append("\"");
        // Height, selectedTab and width are free text and are escaped. Boolean and enumerated
        // attributes are appended directly.
        escapeXML(buf, state.getHeight());
        buf.append("\"");
      }

      buf.append(" ").append("name").append("=").append("\"");
      escapeXML(buf, state.getName());
      buf.append("\"");

      if (state.hasSelectedTab()) {
        buf.append(" ").append("selectedTab").append("=").append("\"");
        escapeXML(buf, state.getSelectedTab());
        buf.append("\"");
      }

      if (state.hasTooltip_isDependent()) {
        buf.append(" ").append("tooltip_isDependent").append("=").append("\"").append(state.getTooltip_isDependent()).append("\"");
      }

      if (state.hasVisible()) {
        buf.append(" ").append("visible").append("=").append("\"").append(state.getVisible()).append("\"");
      }

      if (state.hasWidth()) {
        buf.append(" ").append("width").append("=").append("\"");
        escapeXML(buf, state.getWidth());
        buf.append("\"");
      }

      super.serializeCommonAttributes(state, buf);

      buf.append(">\n");

      this.pushIndent();
    }

    this.serializeUIElement(state, buf, false);

    // The TabStrip.Tabs wrapper is written only when hasTab reports tabs. When it is false, no
    // empty wrapper element appears.
    if (state.hasTab()) {
      indent(buf);
      buf.append("<").append("TabStrip.Tabs").append(">\n");
    
      pushIndent();

      // Tabs are written in the collection's iteration order. The raw Iterator and cast require
      // every element to be a TabState, or a ClassCastException is thrown mid-write, leaving the
      // buffer partly filled.
      for (Iterator it = state.getTabsCollection().iterator(); it.hasNext(); ) {
        this.serializeTab((TabState) it.next(), buf, true);
      }
    
      popIndent();
    
      indent(buf);
      buf.append("</").append("TabStrip.Tabs").append(">\n");
    }

    if (withEnclosingElements) {
      popIndent();
  
      indent(buf);
      buf.append("</").append("TabStrip").append(">\n");
    }
  }

  /**
   * Writes a Table element. The order of its children is UIElement content, Columns, Header and
   * ToolBar.
   */
  private void serializeTable(TableState state, StringBuilder buf, boolean withEnclosingElements) {

    if (withEnclosingElements) {
      indent(buf);
    
      buf.append("<").append("Table");

      if (state.hasDesign()) {
        buf.append(" ").append("design").append("=").append("\"").append(state.getDesign()).append("\"");
      }

      if (state.hasEnabled()) {
        buf.append(" ").append("enabled").append("=").append("\"").append(state.getEnabled()).append("\"");
      }

      if (state.hasFirstVisibleRow()) {
        // firstVisibleRow and visibleRowCount are appended as their string form, with no range
        // check here.
        buf.append(" ").append("firstVisibleRow").append("=").append("\"").append(state.getFirstVisibleRow()).append("\"");
      }

      if (state.hasFooterVisible()) {
        buf.append(" ").append("footerVisible").append("=").append("\"").append(state.getFooterVisible()).append("\"");
      }

      buf.append(" ").append("name").append("=").append("\"");
      escapeXML(buf, state.getName());
      buf.append("\"");

      if (state.hasReadOnly()) {
        buf.append(" ").append("readOnly").append("=").append("\"").append(state.getReadOnly()).append("\"");
      }

      if (state.hasSelectionMode()) {
        buf.append(" ").append("selectionMode").append("=").append("\"").append(state.getSelectionMode()).append("\"");
      }

      if (state.hasTooltip_isDependent()) {
        buf.append(" ").append("tooltip_isDependent").append("=").append("\"").append(state.getTooltip_isDependent()).append("\"");
      }

      if (state.hasVisible()) {
        buf.append(" ").append("visible").append("=").append("\"").append(state.getVisible()).append("\"");
      }

      if (state.hasVisibleRowCount()) {
        buf.append(" ").append("visibleRowCount").append("=").append("\"").append(state.getVisibleRowCount()).append("\"");
      }

      if (state.hasWidth()) {
        buf.append(" ").append("width").append("=").append("\"");
        escapeXML(buf, state.getWidth());
        buf.append("\"");
      }

      super.serializeCommonAttributes(state, buf);

      buf.append(">\n");

      this.pushIndent();
    }

    this.serializeUIElement(state, buf, false);

    // The Table.Columns wrapper is written only when hasColumn reports columns. Columns keep
    // collection order, and each element must be a TableColumnState.
    if (state.hasColumn()) {
      indent(buf);
      buf.append("<").append("Table.Columns").append(">\n");
    
      pushIndent();

      for (Iterator it = state.getColumnsCollection().iterator(); it.hasNext(); ) {
        this.serializeTableColumn((TableColumnState) it.next(), buf, true);
      }
    
      popIndent();
    
      indent(buf);
      buf.append("</").append("Table.Columns").append(">\n");
    }

    if (state.getHeader() != null) {
			CaptionState lCaptionState = state.getHeader();
    
      indent(buf);
      buf.append("<").append("Table.Header").append(">\n");
    
      pushIndent();

			this.serializeCaption(lCaptionState, buf, true);

      popIndent();
    
      indent(buf);
      buf.append("</").append("Table.Header").append(">\n");
    }

    if (state.getToolBar() != null) {
			ToolBarState lToolBarState = state.getToolBar();
    
      indent(buf);
      buf.append("<").append("Table.ToolBar").append(">\n");
    
      pushIndent();

			this.serializeToolBar(lToolBarState, buf, true);

      popIndent();
    
      indent(buf);
      buf.append("</").append("Table.ToolBar").append(">\n");
    }

    if (withEnclosingElements) {
      popIndent();
  
      indent(buf);
      buf.append("</").append("Table").append(">\n");
    }
  }

  /**
   * Writes a TableColumn element. After its ViewElement content come an optional Header caption
   * and an optional cell editor.
   */
  private void serializeTableColumn(TableColumnState state, StringBuilder buf, boolean withEnclosingElements) {

    if (withEnclosingElements) {
      indent(buf);
    
      buf.append("<").append("TableColumn");

      buf.append(" ").append("name").append("=").append("\"");
      escapeXML(buf, state.getName());
      buf.append("\"");

      if (state.hasVisible()) {
        buf.append(" ").append("visible").append("=").append("\"").append(state.getVisible()).append("\"");
      }

      if (state.hasWidth()) {
        buf.append(" ").append("width").append("=").append("\"");
        escapeXML(buf, state.getWidth());
        buf.append("\"");
      }

      super.serializeCommonAttributes(state, buf);

      buf.append(">\n");

      this.pushIndent();
    }

    this.serializeViewElement(state, buf, false);

    if (state.getHeader() != null) {
			CaptionState lCaptionState = state.getHeader();
    
      indent(buf);
      buf.append("<").append("TableColumn.Header").append(">\n");
    
      pushIndent();

			this.serializeCaption(lCaptionState, buf, true);

      popIndent();
    
      indent(buf);
      buf.append("</").append("TableColumn.Header").append(">\n");
    }

    if (state.getTableCellEditor() != null) {
			// The cell editor can be any UI element state, including containers such as Table or
			// TabStrip, so serialization can recurse through serializeTable back into this method.
			UIElementState lUIElementState = state.getTableCellEditor();
    
      indent(buf);
      buf.append("<").append("TableColumn.TableCellEditor").append(">\n");
    
      pushIndent();

			// Dispatch on the exact runtime class of the cell editor element
			if (lUIElementState.getClass() == BusinessGraphicsState.class) {
				this.serializeBusinessGraphics((BusinessGraphicsState) lUIElementState, buf, true);
			} else if (lUIElementState.getClass() == ButtonState.class) {
				this.serializeButton((ButtonState) lUIElementState, buf, true);
			} else if (lUIElementState.getClass() == CaptionState.class) {
				this.serializeCaption((CaptionState) lUIElementState, buf, true);
			} else if (lUIElementState.getClass() == CheckBoxState.class) {
				this.serializeCheckBox((CheckBoxState) lUIElementState, buf, true);
			} else if (lUIElementState.getClass() == CheckBoxGroupState.class) {
				this.serializeCheckBoxGroup((CheckBoxGroupState) lUIElementState, buf, true);
			} else if (lUIElementState.getClass() == DropDownByIndexState.class) {
				this.serializeDropDownByIndex((DropDownByIndexState) lUIElementState, buf, true);
			} else if (lUIElementState.getClass() == DropDownByKeyState.class) {
				this.serializeDropDownByKey((DropDownByKeyState) lUIElementState, buf, true);
			} else if (lUIElementState.getClass() == GroupState.class) {
				this.serializeGroup((GroupState) lUIElementState, buf, true);
			} else if (lUIElementState.getClass() == IFrameState.class) {
				this.serializeIFrame((IFrameState) lUIElementState, buf, true);
			} else if (lUIElementState.getClass() == ImageState.class) {
				this.serializeImage((ImageState) lUIElementState, buf, true);
			} else if (lUIElementState.getClass() == InputFieldState.class) {
				this.serializeInputField((InputFieldState) lUIElementState, buf, true);
			} else if (lUIElementState.getClass() == InvisibleElementState.class) {
				this.serializeInvisibleElement((InvisibleElementState) lUIElementState, buf, true);
			} else if (lUIElementState.getClass() == LabelState.class) {
				this.serializeLabel((LabelState) lUIElementState, buf, true);
			} else if (lUIElementState.getClass() == LinkToActionState.class) {
				this.serializeLinkToAction((LinkToActionState) lUIElementState, buf, true);
			} else if (lUIElementState.getClass() == LinkToURLState.class) {
				this.serializeLinkToURL((LinkToURLState) lUIElementState, buf, true);
			} else if (lUIElementState.getClass() == RadioButtonState.class) {
				this.serializeRadioButton((RadioButtonState) lUIElementState, buf, true);
			} else if (lUIElementState.getClass() == RadioButtonGroupByIndexState.class) {
				this.serializeRadioButtonGroupByIndex((RadioButtonGroupByIndexState) lUIElementState, buf, true);
			} else if (lUIElementState.getClass() == RadioButtonGroupByKeyState.class) {
				this.serializeRadioButtonGroupByKey((RadioButtonGroupByKeyState) lUIElementState, buf, true);
			} else if (lUIElementState.getClass() == ScrollContainerState.class) {
				this.serializeScrollContainer((ScrollContainerState) lUIElementState, buf, true);
			} else if (lUIElementState.getClass() == TabStripState.class) {
				this.serializeTabStrip((TabStripState) lUIElementState, buf, true);
			} else if (lUIElementState.getClass() == TableState.class) {
				this.serializeTable((TableState) lUIElementState, buf, true);
			} else if (lUIElementState.getClass() == TextEditState.class) {
				this.serializeTextEdit((TextEditState) lUIElementState, buf, true);
			} else if (lUIElementState.getClass() == TextViewState.class) {
				this.serializeTextView((TextViewState) lUIElementState, buf, true);
			} else if (lUIElementState.getClass() == ToolBarButtonState.class) {
				this.serializeToolBarButton((ToolBarButtonState) lUIElementState, buf, true);
			} else if (lUIElementState.getClass() == ToolBarDropDownByIndexState.class) {
				this.serializeToolBarDropDownByIndex((ToolBarDropDownByIndexState) lUIElementState, buf, true);
			} else if (lUIElementState.getClass() == ToolBarDropDownByKeyState.class) {
				this.serializeToolBarDropDownByKey((ToolBarDropDownByKeyState) lUIElementState, buf, true);
			} else if (lUIElementState.getClass() == ToolBarInputFieldState.class) {
				this.serializeToolBarInputField((ToolBarInputFieldState) lUIElementState, buf, true);
			} else if (lUIElementState.getClass() == TransparentContainerState.class) {
				this.serializeTransparentContainer((TransparentContainerState) lUIElementState, buf, true);
			} else if (lUIElementState.getClass() == TrayState.class) {
				this.serializeTray((TrayState) lUIElementState, buf, true);
			} else if (lUIElementState.getClass() == TreeState.class) {
				this.serializeTree((TreeState) lUIElementState, buf, true);
			} else if (lUIElementState.getClass() == UIElementState.class) {
				this.serializeUIElement(lUIElementState, buf, true);
			} else if (lUIElementState.getClass() == UIElementContainerState.class) {
				this.serializeUIElementContainer((UIElementContainerState) lUIElementState, buf, true);
			} else if (lUIElementState.getClass() == ViewContainerUIElementState.class) {
				this.serializeViewContainerUIElement((ViewContainerUIElementState) lUIElementState, buf, true);
			}
    
      // This pop balances the push made for the editor children, and must run even when no branch
      // matched.
      popIndent();
    
      indent(buf);
      buf.append("</").append("TableColumn.TableCellEditor").append(">\n");
    }

    if (withEnclosingElements) {
      popIndent();
  
      indent(buf);
      buf.append("</").append("TableColumn").append(">\n");
    }
  }

  /**
   * Writes a TaggedValue element, with name always present and value only when hasValue is set.
   * Both are escaped.
   */
  private void serializeTaggedValue(TaggedValueState state, StringBuilder buf, boolean withEnclosingElements) {

    if (withEnclosingElements) {
      indent(buf);
    
      buf.append("<").append("TaggedValue");

      buf.append(" ").append("name").append("=").append("\"");
      escapeXML(buf, state.getName());
      buf.append("\"");

      if (state.hasValue()) {
        buf.append(" ").append("value").append("=").append("\"");
        escapeXML(buf, state.getValue());
        buf.append("\"");
      }

      super.serializeCommonAttributes(state, buf);

      buf.append(">\n");

      this.pushIndent();
    }

    // The body comes from the common development object serializer, called with false so that no
    // second set of enclosing tags is written.
    this.serializeCommonDevelopmentObject(state, buf, false);

    // Closes the element opened above. Both blocks depend on the same flag, keeping indentation
    // balanced for the caller.
    if (withEnclosingElements) {
      popIndent();
  
      indent(buf);
      buf.append("</").append("TaggedValue").append(">\n");
    }
  }

}
