package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.common.implementation.CommonXMLMarshaller;
import com.sap.ide.metamodel.core.service.ReferenceManager;

import java.util.Iterator;

public class WebDynproXMLMarshaller extends CommonXMLMarshaller
{
	/**
	 * Writes a TextEdit element. With lWithEnclosingAttributes true it opens the tag, writes the
	 * attributes that are set, and then lets the inherited UIElement part write its children
	 * inside. With false it writes only the inherited content, which is how subtype serializers
	 * reuse it.
	 */
	private void serializeTextEdit(TextEditState pState, StringBuilder buf, boolean lWithEnclosingAttributes)
	{
		if (lWithEnclosingAttributes)
		{
			indent(buf);
			buf.append("<TextEdit");
			// Each optional attribute is written only when its has-flag is set, so unset values
			// are left out rather than written as defaults. The attributes follow alphabetical
			// order, with name in its sorted place.
			if (pState.hasCols())
				buf.append(" cols=\"" + pState.getCols() + "\"");
			if (pState.hasEnabled())
				buf.append(" enabled=\"" + pState.getEnabled() + "\"");
			// The name is always written and always escaped. It is not guarded by a has-check, so
			// every element carries a name attribute.
			buf.append(" name=\"");
			escapeXML(buf, pState.getName());
			buf.append("\"");
			if (pState.hasRows())
				buf.append(" rows=\"" + pState.getRows() + "\"");
			if (pState.hasState())
				buf.append(" state=\"" + pState.getState() + "\"");
			if (pState.hasTooltip_isDependent())
				buf.append(" tooltip_isDependent=\"" + pState.getTooltip_isDependent() + "\"");
			if (pState.hasVisible())
				buf.append(" visible=\"" + pState.getVisible() + "\"");
			if (pState.hasWrapping())
				buf.append(" wrapping=\"" + pState.getWrapping() + "\"");
			// The common attributes go after the type-specific ones and before the tag is closed.
			// Anything they write must stay inside the opening tag.
			super.serializeCommonAttributes(pState, buf);
			buf.append(">\n");
			// Every pushIndent here is matched by the popIndent in the closing block, which runs
			// only under the same flag. Both blocks must test the same condition or the
			// indentation drifts for every later element.
			pushIndent();
		}
		
		// The flag is false so the supertype writes only its inherited content and no second
		// element tag around it.
		serializeUIElement(pState, buf, false);
		
		if (lWithEnclosingAttributes)
		{
			popIndent();
			indent(buf);
			buf.append("</TextEdit>\n");
		}
	}
	
	/**
	 * Writes a TextView element in the same two-mode pattern as TextEdit, with design and layout
	 * as its extra attributes.
	 */
	private void serializeTextView(TextViewState pState, StringBuilder buf, boolean lWithEnclosingAttributes)
	{
		if (lWithEnclosingAttributes)
		{
			indent(buf);
			buf.append("<TextView");
			if (pState.hasDesign())
				buf.append(" design=\"" + pState.getDesign() + "\"");
			if (pState.hasEnabled())
				buf.append(" enabled=\"" + pState.getEnabled() + "\"");
			if (pState.hasLayout())
				buf.append(" layout=\"" + pState.getLayout() + "\"");
			buf.append(" name=\"");
			escapeXML(buf, pState.getName());
			buf.append("\"");
			if (pState.hasTooltip_isDependent())
				buf.append(" tooltip_isDependent=\"" + pState.getTooltip_isDependent() + "\"");
			if (pState.hasVisible())
				buf.append(" visible=\"" + pState.getVisible() + "\"");
			if (pState.hasWrapping())
				buf.append(" wrapping=\"" + pState.getWrapping() + "\"");
			super.serializeCommonAttributes(pState, buf);
			buf.append(">\n");
			pushIndent();
		}
		
		serializeUIElement(pState, buf, false);
		
		if (lWithEnclosingAttributes)
		{
			popIndent();
			indent(buf);
			buf.append("</TextView>\n");
		}
	}
	
	/**
	 * Writes a TimeValue element. Its value is concatenated as-is rather than escaped, and the
	 * body comes from the AbstractValue part.
	 */
	private void serializeTimeValue(TimeValueState pState, StringBuilder buf, boolean lWithEnclosingAttributes)
	{
		if (lWithEnclosingAttributes)
		{
			indent(buf);
			buf.append("<TimeValue");
			buf.append(" name=\"");
			escapeXML(buf, pState.getName());
			buf.append("\"");
			if (pState.hasValue())
				buf.append(" value=\"" + pState.getValue() + "\"");
			super.serializeCommonAttributes(pState, buf);
			buf.append(">\n");
			pushIndent();
		}
		
		serializeAbstractValue(pState, buf, false);
		
		if (lWithEnclosingAttributes)
		{
			popIndent();
			indent(buf);
			buf.append("</TimeValue>\n");
		}
	}
	
	/**
	 * Writes a ToolBar element. After the inherited ViewElement content it writes a
	 * ToolBar.ToolBarItems wrapper and serializes each item as a full element with its own tags.
	 */
	private void serializeToolBar(ToolBarState pState, StringBuilder buf, boolean lWithEnclosingAttributes)
	{
		if (lWithEnclosingAttributes)
		{
			indent(buf);
			buf.append("<ToolBar");
			if (pState.hasDesign())
				buf.append(" design=\"" + pState.getDesign() + "\"");
			if (pState.hasEnabled())
				buf.append(" enabled=\"" + pState.getEnabled() + "\"");
			buf.append(" name=\"");
			escapeXML(buf, pState.getName());
			buf.append("\"");
			if (pState.hasVisible())
				buf.append(" visible=\"" + pState.getVisible() + "\"");
			super.serializeCommonAttributes(pState, buf);
			buf.append(">\n");
			pushIndent();
		}
		
		serializeViewElement(pState, buf, false);
		
		// The ToolBarItems block is written even when lWithEnclosingAttributes is false, so a
		// caller that serializes only the inherited part still gets the items. That caller must
		// not write them again.
		if (pState.hasToolBarItem())
		{
			indent(buf);
			buf.append("<ToolBar.ToolBarItems>\n");
			pushIndent();
			Iterator lIterator = pState.getToolBarItemsCollection().iterator();
			while (lIterator.hasNext())
			{
				java.lang.Object lObject = lIterator.next();
				// Dispatch compares exact runtime classes, not instanceof, so a subclass of any
				// listed state type matches no branch. An item whose class is not listed is
				// skipped silently and leaves nothing in the output.
				if (lObject.getClass() == BusinessGraphicsState.class)
					serializeBusinessGraphics((BusinessGraphicsState)lObject, buf, true);
				else if (lObject.getClass() == ButtonState.class)
					serializeButton((ButtonState)lObject, buf, true);
				else if (lObject.getClass() == CaptionState.class)
					serializeCaption((CaptionState)lObject, buf, true);
				else if (lObject.getClass() == CategoryState.class)
					serializeCategory((CategoryState)lObject, buf, true);	
				else if (lObject.getClass() == CheckBoxState.class)
					serializeCheckBox((CheckBoxState)lObject, buf, true);
				else if (lObject.getClass() == CheckBoxGroupState.class)
					serializeCheckBoxGroup((CheckBoxGroupState)lObject, buf, true);	
				else if (lObject.getClass() == DropDownByIndexState.class)
					serializeDropDownByIndex((DropDownByIndexState)lObject, buf, true);
				else if (lObject.getClass() == DropDownByKeyState.class)
					serializeDropDownByKey((DropDownByKeyState)lObject, buf, true);
				else if (lObject.getClass() == FlowDataState.class)
					serializeFlowData((FlowDataState)lObject, buf, true);
				else if (lObject.getClass() == FlowLayoutState.class)
					serializeFlowLayout((FlowLayoutState)lObject, buf, true);
				else if (lObject.getClass() == GridDataState.class)
					serializeGridData((GridDataState)lObject, buf, true);
				else if (lObject.getClass() == GridLayoutState.class)
					serializeGridLayout((GridLayoutState)lObject, buf, true);
				else if (lObject.getClass() == GroupState.class)
					serializeGroup((GroupState)lObject, buf, true);
				else if (lObject.getClass() == IFrameState.class)
					serializeIFrame((IFrameState)lObject, buf, true);
				else if (lObject.getClass() == ImageState.class)
					serializeImage((ImageState)lObject, buf, true);
				else if (lObject.getClass() == InputFieldState.class)
					serializeInputField((InputFieldState)lObject, buf, true);
				else if (lObject.getClass() == InvisibleElementState.class)
					serializeInvisibleElement((InvisibleElementState)lObject, buf, true);
				else if (lObject.getClass() == LabelState.class)
					serializeLabel((LabelState)lObject, buf, true);
				else if (lObject.getClass() == LayoutState.class)
					serializeLayout((LayoutState)lObject, buf, true);
				else	if (lObject.getClass() == LayoutDataState.class)
					serializeLayoutData((LayoutDataState)lObject, buf, true);
				else	if (lObject.getClass() == LinkToActionState.class)
					serializeLinkToAction((LinkToActionState)lObject, buf, true);
				else	if (lObject.getClass() == LinkToURLState.class)
					serializeLinkToURL((LinkToURLState)lObject, buf, true);
				else	if (lObject.getClass() == NumericValueState.class)
					serializeNumericValue((NumericValueState)lObject, buf, true);
				else	if (lObject.getClass() == PointState.class)
					serializePoint((PointState)lObject, buf, true);
				else	if (lObject.getClass() == RadioButtonState.class)
					serializeRadioButton((RadioButtonState)lObject, buf, true);
				else	if (lObject.getClass() == RadioButtonGroupByIndexState.class)
					serializeRadioButtonGroupByIndex((RadioButtonGroupByIndexState)lObject, buf, true);
				else	if (lObject.getClass() == RadioButtonGroupByKeyState.class)
					serializeRadioButtonGroupByKey((RadioButtonGroupByKeyState)lObject, buf, true);
				else	if (lObject.getClass() == RasterDataState.class)
					serializeRasterData((RasterDataState)lObject, buf, true);
				else	if (lObject.getClass() == RasterLayoutState.class)
					serializeRasterLayout((RasterLayoutState)lObject, buf, true);
				else	if (lObject.getClass() == ScrollContainerState.class)
					serializeScrollContainer((ScrollContainerState)lObject, buf, true);
				else	if (lObject.getClass() == SeriesState.class)
					serializeSeries((SeriesState)lObject, buf, true);
				else	if (lObject.getClass() == SimpleSeriesState.class)
					serializeSimpleSeries((SimpleSeriesState)lObject, buf, true);
				else	if (lObject.getClass() == TabState.class)
					serializeTab((TabState)lObject, buf, true);
				else	if (lObject.getClass() == TabStripState.class)
					serializeTabStrip((TabStripState)lObject, buf, true);
				else	if (lObject.getClass() == TableState.class)
					serializeTable((TableState)lObject, buf, true);
				else	if (lObject.getClass() == TableColumnState.class)
					serializeTableColumn((TableColumnState)lObject, buf, true);
				else	if (lObject.getClass() == TextEditState.class)
					serializeTextEdit((TextEditState)lObject, buf, true);
				else	if (lObject.getClass() == TextViewState.class)
					serializeTextView((TextViewState)lObject, buf, true);
				else	if (lObject.getClass() == TimeValueState.class)
					serializeTimeValue((TimeValueState)lObject, buf, true);
				else	if (lObject.getClass() == ToolBarState.class)
					serializeToolBar((ToolBarState)lObject, buf, true);
				else	if (lObject.getClass() == ToolBarButtonState.class)
					serializeToolBarButton((ToolBarButtonState)lObject, buf, true);
				else	if (lObject.getClass() == ToolBarDropDownByIndexState.class)
					serializeToolBarDropDownByIndex((ToolBarDropDownByIndexState)lObject, buf, true);
				else	if (lObject.getClass() == ToolBarDropDownByKeyState.class)
					serializeToolBarDropDownByKey((ToolBarDropDownByKeyState)lObject, buf, true);
				else	if (lObject.getClass() == ToolBarInputFieldState.class)
					serializeToolBarInputField((ToolBarInputFieldState)lObject, buf, true);
				else	if (lObject.getClass() == ToolBarSeparatorState.class)
					serializeToolBarSeparator((ToolBarSeparatorState)lObject, buf, true);
				else	if (lObject.getClass() == TransparentContainerState.class)
					serializeTransparentContainer((TransparentContainerState)lObject, buf, true);
				else	if (lObject.getClass() == TrayState.class)
					serializeTray((TrayState)lObject, buf, true);
				else	if (lObject.getClass() == TreeState.class)
					serializeTree((TreeState)lObject, buf, true);
				else	if (lObject.getClass() == TreeItemTypeState.class)
					serializeTreeItemType((TreeItemTypeState)lObject, buf, true);
				else	if (lObject.getClass() == TreeNodeTypeState.class)
					serializeTreeNodeType((TreeNodeTypeState)lObject, buf, true);
				else	if (lObject.getClass() == UIElementState.class)
					serializeUIElement((UIElementState)lObject, buf, true);
				else	if (lObject.getClass() == UIElementContainerState.class)
					serializeUIElementContainer((UIElementContainerState)lObject, buf, true);
				else	if (lObject.getClass() == ViewContainerUIElementState.class)
					serializeViewContainerUIElement((ViewContainerUIElementState)lObject, buf, true);
				else	if (lObject.getClass() == ViewElementState.class)
					serializeViewElement((ViewElementState)lObject, buf, true);
			}
			// This popIndent balances the pushIndent opened for the ToolBarItems block. It must
			// run before the closing tag so that the tag lines up with its opening tag.
			popIndent();
			indent(buf);
			buf.append("</ToolBar.ToolBarItems>\n");
		}
		
		if (lWithEnclosingAttributes)
		{
			popIndent();
			indent(buf);
			buf.append("</ToolBar>\n");
		}
	}
	
	/**
	 * Writes a ToolBarButton. imageSource is a free-form string, so unlike the boolean attributes
	 * it goes through escapeXML.
	 */
	private void serializeToolBarButton(ToolBarButtonState pState, StringBuilder buf, boolean lWithEnclosingAttributes)
	{
		if (lWithEnclosingAttributes)
		{
			indent(buf);
			buf.append("<ToolBarButton");
			if (pState.hasEnabled())
				buf.append(" enabled=\"" + pState.getEnabled() + "\"");
			if (pState.hasImageFirst())
				buf.append(" imageFirst=\"" + pState.getImageFirst() + "\"");
			if (pState.hasImageSource())
			{
				buf.append(" imageSource=\"");
				escapeXML(buf, pState.getImageSource());
				buf.append("\"");
			}
			if (pState.hasImageSource_isDependent())
				buf.append(" imageSource_isDependent=\"" + pState.getImageSource_isDependent() + "\"");
			buf.append(" name=\"");
			escapeXML(buf, pState.getName());
			buf.append("\"");
			if (pState.hasText_isDependent())
				buf.append(" text_isDependent=\"" + pState.getText_isDependent() + "\"");
			if (pState.hasTooltip_isDependent())
				buf.append(" tooltip_isDependent=\"" + pState.getTooltip_isDependent() + "\"");
			if (pState.hasVisible())
				buf.append(" visible=\"" + pState.getVisible() + "\"");
			super.serializeCommonAttributes(pState, buf);
			buf.append(">\n");
			pushIndent();
		}
		
		serializeAbstractButton(pState, buf, false);
		
		if (lWithEnclosingAttributes)
		{
			popIndent();
			indent(buf);
			buf.append("</ToolBarButton>\n");
		}
	}
	
	/**
	 * Writes a ToolBarDropDownByIndex. width is written escaped, and the body comes from
	 * AbstractDropDownByIndex.
	 */
	private void serializeToolBarDropDownByIndex(ToolBarDropDownByIndexState pState, StringBuilder buf, boolean lWithEnclosingAttributes)
	{
		if (lWithEnclosingAttributes)
		{
			indent(buf);
			buf.append("<ToolBarDropDownByIndex");
			if (pState.hasEnabled())
				buf.append(" enabled=\"" + pState.getEnabled() + "\"");
			buf.append(" name=\"");
			escapeXML(buf, pState.getName());
			buf.append("\"");
			if (pState.hasState())
				buf.append(" state=\"" + pState.getState() + "\"");
			if (pState.hasTooltip_isDependent())
				buf.append(" tooltip_isDependent=\"" + pState.getTooltip_isDependent() + "\"");
			if (pState.hasVisible())
				buf.append(" visible=\"" + pState.getVisible() + "\"");
			if (pState.hasWidth())
			{
				buf.append(" width=\"");
				escapeXML(buf, pState.getWidth());
				buf.append("\"");
			}
			super.serializeCommonAttributes(pState, buf);
			buf.append(">\n");
			pushIndent();
		}
		
		serializeAbstractDropDownByIndex(pState, buf, false);
		
		if (lWithEnclosingAttributes)
		{
			popIndent();
			indent(buf);
			buf.append("</ToolBarDropDownByIndex>\n");
		}
	}
	
	/**
	 * Writes a ToolBarDropDownByKey. It mirrors the by-index variant but takes its body from
	 * AbstractDropDownByKey.
	 */
	private void serializeToolBarDropDownByKey(ToolBarDropDownByKeyState pState, StringBuilder buf, boolean lWithEnclosingAttributes)
	{
		if (lWithEnclosingAttributes)
		{
			indent(buf);
			buf.append("<ToolBarDropDownByKey");
			if (pState.hasEnabled())
				buf.append(" enabled=\"" + pState.getEnabled() + "\"");
			buf.append(" name=\"");
			escapeXML(buf, pState.getName());
			buf.append("\"");
			if (pState.hasState())
				buf.append(" state=\"" + pState.getState() + "\"");
			if (pState.hasTooltip_isDependent())
				buf.append(" tooltip_isDependent=\"" + pState.getTooltip_isDependent() + "\"");
			if (pState.hasVisible())
				buf.append(" visible=\"" + pState.getVisible() + "\"");
			if (pState.hasWidth())
			{
				buf.append(" width=\"");
				escapeXML(buf, pState.getWidth());
				buf.append("\"");
			}
			super.serializeCommonAttributes(pState, buf);
			buf.append(">\n");
			pushIndent();
		}
		
		serializeAbstractDropDownByKey(pState, buf, false);
		
		if (lWithEnclosingAttributes)
		{
			popIndent();
			indent(buf);
			buf.append("</ToolBarDropDownByKey>\n");
		}
	}
	
	/**
	 * Writes a ToolBarInputField. length and length_isDependent are written separately, each only
	 * when its own has-flag is set.
	 */
	private void serializeToolBarInputField(ToolBarInputFieldState pState, StringBuilder buf, boolean lWithEnclosingAttributes)
	{
		if (lWithEnclosingAttributes)
		{
			indent(buf);
			buf.append("<ToolBarInputField");
			if (pState.hasEnabled())
				buf.append(" enabled=\"" + pState.getEnabled() + "\"");
			if (pState.hasLength())
				buf.append(" length=\"" + pState.getLength() + "\"");
			if (pState.hasLength_isDependent())
				buf.append(" length_isDependent=\"" + pState.getLength_isDependent() + "\"");
			buf.append(" name=\"");
			escapeXML(buf, pState.getName());
			buf.append("\"");
			if (pState.hasPasswordField())
				buf.append(" passwordField=\"" + pState.getPasswordField() + "\"");
			if (pState.hasReadOnly())
				buf.append(" readOnly=\"" + pState.getReadOnly() + "\"");
			if (pState.hasState())
				buf.append(" state=\"" + pState.getState() + "\"");
			if (pState.hasTooltip_isDependent())
				buf.append(" tooltip_isDependent=\"" + pState.getTooltip_isDependent() + "\"");
			if (pState.hasVisible())
				buf.append(" visible=\"" + pState.getVisible() + "\"");
			super.serializeCommonAttributes(pState, buf);
			buf.append(">\n");
			pushIndent();
		}
		
		serializeAbstractInputField(pState, buf, false);
		
		if (lWithEnclosingAttributes)
		{
			popIndent();
			indent(buf);
			buf.append("</ToolBarInputField>\n");
		}
	}
	
	/**
	 * Writes a ToolBarSeparator, whose only own attribute is name. Its body comes from
	 * ViewElement.
	 */
	private void serializeToolBarSeparator(ToolBarSeparatorState pState, StringBuilder buf, boolean lWithEnclosingAttributes)
	{
		if (lWithEnclosingAttributes)
		{
			indent(buf);
			buf.append("<ToolBarSeparator");
			buf.append(" name=\"");
			escapeXML(buf, pState.getName());
			buf.append("\"");
			super.serializeCommonAttributes(pState, buf);
			buf.append(">\n");
			pushIndent();
		}
		
		serializeViewElement(pState, buf, false);
		
		if (lWithEnclosingAttributes)
		{
			popIndent();
			indent(buf);
			buf.append("</ToolBarSeparator>\n");
		}
	}
	
	/**
	 * Writes a TranslatableConfigProperty with only a name attribute. Its content comes from the
	 * ConfigProperty part.
	 */
	private void serializeTranslatableConfigProperty(TranslatableConfigPropertyState pState, StringBuilder buf, boolean lWithEnclosingAttributes)
	{
		if (lWithEnclosingAttributes)
		{
			indent(buf);
			buf.append("<TranslatableConfigProperty");
			buf.append(" name=\"");
			escapeXML(buf, pState.getName());
			buf.append("\"");
			super.serializeCommonAttributes(pState, buf);
			buf.append(">\n");
			pushIndent();
		}
		
		serializeConfigProperty(pState, buf, false);
		
		if (lWithEnclosingAttributes)
		{
			popIndent();
			indent(buf);
			buf.append("</TranslatableConfigProperty>\n");
		}
	}
	
	/**
	 * Writes a TranslatableViewElementProperty. After the inherited content it may add a
	 * Definition block that holds a single Core.Reference element.
	 */
	private void serializeTranslatableViewElementProperty(TranslatableViewElementPropertyState pState, StringBuilder buf, boolean lWithEnclosingAttributes)
	{
		if (lWithEnclosingAttributes)
		{
			indent(buf);
			buf.append("<TranslatableViewElementProperty");
			if (pState.hasIsDependent())
				buf.append(" isDependent=\"" + pState.getIsDependent() + "\"");
			if (pState.hasMaxLength())
				buf.append(" maxLength=\"" + pState.getMaxLength() + "\"");
			buf.append(" name=\"");
			escapeXML(buf, pState.getName());
			buf.append("\"");
			super.serializeCommonAttributes(pState, buf);
			buf.append(">\n");
			pushIndent();
		}
		
		serializeAbstractViewElementProperty(pState, buf, false);
		
		// The Definition block is written whether or not the enclosing tag is, so a subtype that
		// delegates here with false still gets its definition reference.
		if (pState.getDefinition() != null)
		{
			ReferenceManager.Reference lReference = pState.getDefinition();
			indent(buf);
			buf.append("<TranslatableViewElementProperty.Definition>\n");
			pushIndent();
			indent(buf);
			buf.append("<Core.Reference");
			// The target MDO is only written when it differs from the one being serialized
			if (!lReference.getMDOName().equals(mMDOName) ||
				!lReference.getMDOPackage().equals(mMDOPackage) ||
				lReference.getMDOType() != mMDOType ||
				lReference.refersToMDO())
			{
				// These reference values are appended without escapeXML, unlike name and the other
				// string attributes. Any quote or ampersand in them reaches the output unchanged.
				buf.append(" package=\"" + lReference.getMDOPackage() + "\"");
				buf.append(" name=\"" + lReference.getMDOName() + "\"");
				buf.append(" type=\"" + lReference.getMDOType() + "\"");
			}
			// A reference to a whole MDO has no path. Every other reference writes its path, and
			// when the target is the current MDO that path is the only attribute.
			if (!lReference.refersToMDO())
				buf.append(" path=\"" + lReference.getPath() + "\"");
			buf.append("/>\n");
			popIndent();
			indent(buf);
			buf.append("</TranslatableViewElementProperty.Definition>\n");
		}
		
		if (lWithEnclosingAttributes)
		{
			popIndent();
			indent(buf);
			buf.append("</TranslatableViewElementProperty>\n");
		}
	}
}
