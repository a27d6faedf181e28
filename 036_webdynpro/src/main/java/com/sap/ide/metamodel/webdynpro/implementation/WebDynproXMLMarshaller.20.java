package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.common.implementation.CommonXMLMarshaller;
import com.sap.ide.metamodel.core.MainDevelopmentObjectState;
import com.sap.ide.metamodel.core.service.ReferenceManager;

import java.util.Iterator;

public class WebDynproXMLMarshaller extends CommonXMLMarshaller {
	

	/** Serializes a State of type <code>ViewState</code> as XML to the given buffer.
  * @param state - the element state (browsed structure model)
  * @param buf - the target buffer
  * @param withEnclosingElements - the selector for the contents to be serialized.
  * When set to true, the enclosing element with its attributes is written around the contents.<br>
  * When set to false, only the contents are written.<br>
  * This parameter is set to false when a derived class serializes the contents
  * of its base class.
  */
 private void serializeView(ViewState state, StringBuilder buf, boolean withEnclosingElements) {

  if (withEnclosingElements) {
   buf.append("<!-- MetaDataAPI generated on: Wednesday, September 16, 2015 8:23:06 PM CEST -->\n");
   indent(buf);
   buf.append("<View");
   buf.append(" xmlns=\"http://xml.sap.com/2002/10/metamodel/webdynpro\"");
   buf.append(" xmlns:IDX=\"urn:sap.com:WebDynpro.View:3.0\"");
   buf.append(" mmRelease=\"7.00\"");
   buf.append(" mmVersion=\"3.0\"");
   buf.append(" mmTimestamp=\"1442427786044\"");
   // The state must also be a MainDevelopmentObjectState, or this cast throws ClassCastException.
   // The same holds for the package cast below.
   int version = ((MainDevelopmentObjectState)state).getVersion();
   // The version attribute is written only for positive values. For example, version 3 gives
   // version="3", while 0 or a negative value omits the attribute entirely.
   if (version > 0) {
    buf.append(" version=\"" + version + "\"");
   }
   if (state.hasLifespan()) {
    buf.append(" lifespan=\"" + state.getLifespan() + "\"");
   }
   buf.append(" name=\"" + state.getName() + "\"");
   if (state.hasType()) {
    buf.append(" type=\"" + state.getType() + "\"");
   }
   buf.append(" package=\"" + ((MainDevelopmentObjectState)state).getPackage() + "\"");
   buf.append(" masterLanguage=\"" + state.getMasterLanguage() + "\"");
   // Common attributes must go in before the start tag is closed with ">". Moving this call after
   // the close would put them into element content.
   super.serializeCommonAttributes(state, buf);
   
   buf.append(">\n");
   // This pushIndent is balanced by the popIndent at the end of the method when
   // withEnclosingElements is true. Both calls must stay under the same condition, or later output
   // is misindented.
   pushIndent();
  }

  // Annotations come first, then the inherited AbstractView contents, then this class's own
  // aggregations. The inherited part is passed false so that it does not open a second enclosing
  // element inside View.
  serializeMetamodelAnnotations(state, buf);
  serializeAbstractView(state, buf, false);
  
  
  // The parent is written only when set. It must be a ReferenceManager.Reference, or the cast
  // below throws.
  if ((state.getParent() != null)) {
   ReferenceManager.Reference lReference= (ReferenceManager.Reference)state.getParent();
   indent(buf);
   buf.append("<View.Parent>\n");
   pushIndent();
   indent(buf);
   buf.append("<Core.Reference");
   // Unlike the ViewAreaDefinition reference, package, name and type are always written here, even
   // when the reference points into the current development object.
   buf.append(" package=\"").append(lReference.getMDOPackage()).append("\"");
   buf.append(" name=\"").append(lReference.getMDOName()).append("\"");
   buf.append(" type=\"").append(lReference.getMDOType()).append("\"");
   // A reference that names a whole development object carries no path. Only references to an
   // element inside an object get the path attribute.
   if (! lReference.refersToMDO()) {
    buf.append(" path=\"").append(lReference.getPath()).append("\""); 
   }
   buf.append("/>\n");
   popIndent();
   indent(buf);
   buf.append("</View.Parent>\n");
  }
  // The ContextMenus wrapper is emitted only when hasContextMenu reports true. With no context
  // menu there is no empty wrapper element.
  if (state.hasContextMenu()) {
   indent(buf);
   buf.append("<View.ContextMenus>\n");
   pushIndent();
   
   Iterator it = state.getContextMenusCollection().iterator();
   while (it.hasNext()) {
    Object lObject = it.next();
    // Dispatch uses exact class equality, not instanceof, so a subclass of any listed state
    // matches none of the branches and writes nothing. The branch order therefore has no effect,
    // and adding a new element type means adding its own branch here and in the root container
    // dispatch.
    if (lObject.getClass() == BusinessGraphicsState.class) {
     serializeBusinessGraphics((BusinessGraphicsState)lObject, buf, true);
    }
    else if (lObject.getClass() == ButtonState.class) {
     serializeButton((ButtonState)lObject, buf, true);
    }
    else if (lObject.getClass() == CaptionState.class) {
     serializeCaption((CaptionState)lObject, buf, true);
    }
    else if (lObject.getClass() == CategoryState.class) {
     serializeCategory((CategoryState)lObject, buf, true);
    }
    else if (lObject.getClass() == CheckBoxState.class) {
     serializeCheckBox((CheckBoxState)lObject, buf, true);
    }
    else if (lObject.getClass() == CheckBoxGroupState.class) {
     serializeCheckBoxGroup((CheckBoxGroupState)lObject, buf, true);
    }
    else if (lObject.getClass() == DropDownByIndexState.class) {
     serializeDropDownByIndex((DropDownByIndexState)lObject, buf, true);
    }
    else if (lObject.getClass() == DropDownByKeyState.class) {
     serializeDropDownByKey((DropDownByKeyState)lObject, buf, true);
    }
    else if (lObject.getClass() == FlowDataState.class) {
     serializeFlowData((FlowDataState)lObject, buf, true);
    }
    else if (lObject.getClass() == FlowLayoutState.class) {
     serializeFlowLayout((FlowLayoutState)lObject, buf, true);
    }
    else if (lObject.getClass() == GridDataState.class) {
     serializeGridData((GridDataState)lObject, buf, true);
    }
    else if (lObject.getClass() == GridLayoutState.class) {
     serializeGridLayout((GridLayoutState)lObject, buf, true);
    }
    else if (lObject.getClass() == GroupState.class) {
     serializeGroup((GroupState)lObject, buf, true);
    }
    else if (lObject.getClass() == IFrameState.class) {
     serializeIFrame((IFrameState)lObject, buf, true);
    }
    else if (lObject.getClass() == ImageState.class) {
     serializeImage((ImageState)lObject, buf, true);
    }
    else if (lObject.getClass() == InputFieldState.class) {
     serializeInputField((InputFieldState)lObject, buf, true);
    }
    else if (lObject.getClass() == InvisibleElementState.class) {
     serializeInvisibleElement((InvisibleElementState)lObject, buf, true);
    }
    else if (lObject.getClass() == LabelState.class) {
     serializeLabel((LabelState)lObject, buf, true);
    }
    else if (lObject.getClass() == LayoutState.class) {
     serializeLayout((LayoutState)lObject, buf, true);
    }
    else if (lObject.getClass() == LayoutDataState.class) {
     serializeLayoutData((LayoutDataState)lObject, buf, true);
    }
    else if (lObject.getClass() == LinkToActionState.class) {
     serializeLinkToAction((LinkToActionState)lObject, buf, true);
    }
    else if (lObject.getClass() == LinkToURLState.class) {
     serializeLinkToURL((LinkToURLState)lObject, buf, true);
    }
    else if (lObject.getClass() == NumericValueState.class) {
     serializeNumericValue((NumericValueState)lObject, buf, true);
    }
    else if (lObject.getClass() == PointState.class) {
     serializePoint((PointState)lObject, buf, true);
    }
    else if (lObject.getClass() == RadioButtonState.class) {
     serializeRadioButton((RadioButtonState)lObject, buf, true);
    }
    else if (lObject.getClass() == RadioButtonGroupByIndexState.class) {
     serializeRadioButtonGroupByIndex((RadioButtonGroupByIndexState)lObject, buf, true);
    }
    else if (lObject.getClass() == RadioButtonGroupByKeyState.class) {
     serializeRadioButtonGroupByKey((RadioButtonGroupByKeyState)lObject, buf, true);
    }
    else if (lObject.getClass() == RasterDataState.class) {
     serializeRasterData((RasterDataState)lObject, buf, true);
    }
    else if (lObject.getClass() == RasterLayoutState.class) {
     serializeRasterLayout((RasterLayoutState)lObject, buf, true);
    }
    else if (lObject.getClass() == ScrollContainerState.class) {
     serializeScrollContainer((ScrollContainerState)lObject, buf, true);
    }
    else if (lObject.getClass() == SeriesState.class) {
     serializeSeries((SeriesState)lObject, buf, true);
    }
    else if (lObject.getClass() == SimpleSeriesState.class) {
     serializeSimpleSeries((SimpleSeriesState)lObject, buf, true);
    }
    else if (lObject.getClass() == TabState.class) {
     serializeTab((TabState)lObject, buf, true);
    }
    else if (lObject.getClass() == TabStripState.class) {
     serializeTabStrip((TabStripState)lObject, buf, true);
    }
    else if (lObject.getClass() == TableState.class) {
     serializeTable((TableState)lObject, buf, true);
    }
    else if (lObject.getClass() == TableColumnState.class) {
     serializeTableColumn((TableColumnState)lObject, buf, true);
    }
    else if (lObject.getClass() == TextEditState.class) {
     serializeTextEdit((TextEditState)lObject, buf, true);
    }
    else if (lObject.getClass() == TextViewState.class) {
     serializeTextView((TextViewState)lObject, buf, true);
    }
    else if (lObject.getClass() == TimeValueState.class) {
     serializeTimeValue((TimeValueState)lObject, buf, true);
    }
    else if (lObject.getClass() == ToolBarState.class) {
     serializeToolBar((ToolBarState)lObject, buf, true);
    }
    else if (lObject.getClass() == ToolBarButtonState.class) {
     serializeToolBarButton((ToolBarButtonState)lObject, buf, true);
    }
    else if (lObject.getClass() == ToolBarDropDownByIndexState.class) {
     serializeToolBarDropDownByIndex((ToolBarDropDownByIndexState)lObject, buf, true);
    }
    else if (lObject.getClass() == ToolBarDropDownByKeyState.class) {
     serializeToolBarDropDownByKey((ToolBarDropDownByKeyState)lObject, buf, true);
    }
    else if (lObject.getClass() == ToolBarInputFieldState.class) {
     serializeToolBarInputField((ToolBarInputFieldState)lObject, buf, true);
    }
    else if (lObject.getClass() == ToolBarSeparatorState.class) {
     serializeToolBarSeparator((ToolBarSeparatorState)lObject, buf, true);
    }
    else if (lObject.getClass() == TransparentContainerState.class) {
     serializeTransparentContainer((TransparentContainerState)lObject, buf, true);
    }
    else if (lObject.getClass() == TrayState.class) {
     serializeTray((TrayState)lObject, buf, true);
    }
    else if (lObject.getClass() == TreeState.class) {
     serializeTree((TreeState)lObject, buf, true);
    }
    else if (lObject.getClass() == TreeItemTypeState.class) {
     serializeTreeItemType((TreeItemTypeState)lObject, buf, true);
    }
    else if (lObject.getClass() == TreeNodeTypeState.class) {
     serializeTreeNodeType((TreeNodeTypeState)lObject, buf, true);
    }
    else if (lObject.getClass() == UIElementState.class) {
     serializeUIElement((UIElementState)lObject, buf, true);
    }
    else if (lObject.getClass() == UIElementContainerState.class) {
     serializeUIElementContainer((UIElementContainerState)lObject, buf, true);
    }
    else if (lObject.getClass() == ViewContainerUIElementState.class) {
     serializeViewContainerUIElement((ViewContainerUIElementState)lObject, buf, true);
    }
    else if (lObject.getClass() == ViewElementState.class) {
     // ViewElementState is tested last only by position, since exact class matching makes order
     // irrelevant. An object of an unlisted class falls through silently, leaving the ContextMenus
     // wrapper with fewer children.
     serializeViewElement((ViewElementState)lObject, buf, true);
    }
   }
   
   // This pops the indent pushed after the opening ContextMenus tag. The pop comes before
   // indent(buf) so the closing tag lines up with its opening tag.
   popIndent();
   indent(buf);
   buf.append("</View.ContextMenus>\n");
  }
  if (state.getRootUIElementContainer() != null) {
   // The cast needs the root container to be a ViewElementState. Any other object throws
   // ClassCastException after nothing has been written for this property yet.
   ViewElementState lViewElementState= (ViewElementState) state.getRootUIElementContainer();
   indent(buf);
   buf.append("<View.RootUIElementContainer>\n");
   pushIndent();
   // This is the same exact-class dispatch as the context menus. A root container whose runtime
   // class is not listed produces an empty RootUIElementContainer element rather than an error.
   if (lViewElementState.getClass() == BusinessGraphicsState.class) {
    serializeBusinessGraphics((BusinessGraphicsState)lViewElementState, buf, true);
   }
   else if (lViewElementState.getClass() == ButtonState.class) {
    serializeButton((ButtonState)lViewElementState, buf, true);
   }
   else if (lViewElementState.getClass() == CaptionState.class) {
    serializeCaption((CaptionState)lViewElementState, buf, true);
   }
   else if (lViewElementState.getClass() == CategoryState.class) {
    serializeCategory((CategoryState)lViewElementState, buf, true);
   }
   else if (lViewElementState.getClass() == CheckBoxState.class) {
    serializeCheckBox((CheckBoxState)lViewElementState, buf, true);
   }
   else if (lViewElementState.getClass() == CheckBoxGroupState.class) {
    serializeCheckBoxGroup((CheckBoxGroupState)lViewElementState, buf, true);
   }
   else if (lViewElementState.getClass() == DropDownByIndexState.class) {
    serializeDropDownByIndex((DropDownByIndexState)lViewElementState, buf, true);
   }
   else if (lViewElementState.getClass() == DropDownByKeyState.class) {
    serializeDropDownByKey((DropDownByKeyState)lViewElementState, buf, true);
   }
   else if (lViewElementState.getClass() == FlowDataState.class) {
    serializeFlowData((FlowDataState)lViewElementState, buf, true);
   }
   else if (lViewElementState.getClass() == FlowLayoutState.class) {
    serializeFlowLayout((FlowLayoutState)lViewElementState, buf, true);
   }
   else if (lViewElementState.getClass() == GridDataState.class) {
    serializeGridData((GridDataState)lViewElementState, buf, true);
   }
   else if (lViewElementState.getClass() == GridLayoutState.class) {
    serializeGridLayout((GridLayoutState)lViewElementState, buf, true);
   }
   else if (lViewElementState.getClass() == GroupState.class) {
    serializeGroup((GroupState)lViewElementState, buf, true);
   }
   else if (lViewElementState.getClass() == IFrameState.class) {
    serializeIFrame((IFrameState)lViewElementState, buf, true);
   }
   else if (lViewElementState.getClass() == ImageState.class) {
    serializeImage((ImageState)lViewElementState, buf, true);
   }
   else if (lViewElementState.getClass() == InputFieldState.class) {
    serializeInputField((InputFieldState)lViewElementState, buf, true);
   }
   else if (lViewElementState.getClass() == InvisibleElementState.class) {
    serializeInvisibleElement((InvisibleElementState)lViewElementState, buf, true);
   }
   else if (lViewElementState.getClass() == LabelState.class) {
    serializeLabel((LabelState)lViewElementState, buf, true);
   }
   else if (lViewElementState.getClass() == LayoutState.class) {
    serializeLayout((LayoutState)lViewElementState, buf, true);
   }
   else if (lViewElementState.getClass() == LayoutDataState.class) {
    serializeLayoutData((LayoutDataState)lViewElementState, buf, true);
   }
   else if (lViewElementState.getClass() == LinkToActionState.class) {
    serializeLinkToAction((LinkToActionState)lViewElementState, buf, true);
   }
   else if (lViewElementState.getClass() == LinkToURLState.class) {
    serializeLinkToURL((LinkToURLState)lViewElementState, buf, true);
   }
   else if (lViewElementState.getClass() == NumericValueState.class) {
    serializeNumericValue((NumericValueState)lViewElementState, buf, true);
   }
   else if (lViewElementState.getClass() == PointState.class) {
    serializePoint((PointState)lViewElementState, buf, true);
   }
   else if (lViewElementState.getClass() == RadioButtonState.class) {
    serializeRadioButton((RadioButtonState)lViewElementState, buf, true);
   }
   else if (lViewElementState.getClass() == RadioButtonGroupByIndexState.class) {
    serializeRadioButtonGroupByIndex((RadioButtonGroupByIndexState)lViewElementState, buf, true);
   }
   else if (lViewElementState.getClass() == RadioButtonGroupByKeyState.class) {
    serializeRadioButtonGroupByKey((RadioButtonGroupByKeyState)lViewElementState, buf, true);
   }
   else if (lViewElementState.getClass() == RasterDataState.class) {
    serializeRasterData((RasterDataState)lViewElementState, buf, true);
   }
   else if (lViewElementState.getClass() == RasterLayoutState.class) {
    serializeRasterLayout((RasterLayoutState)lViewElementState, buf, true);
   }
   else if (lViewElementState.getClass() == ScrollContainerState.class) {
    serializeScrollContainer((ScrollContainerState)lViewElementState, buf, true);
   }
   else if (lViewElementState.getClass() == SeriesState.class) {
    serializeSeries((SeriesState)lViewElementState, buf, true);
   }
   else if (lViewElementState.getClass() == SimpleSeriesState.class) {
    serializeSimpleSeries((SimpleSeriesState)lViewElementState, buf, true);
   }
   else if (lViewElementState.getClass() == TabState.class) {
    serializeTab((TabState)lViewElementState, buf, true);
   }
   else if (lViewElementState.getClass() == TabStripState.class) {
    serializeTabStrip((TabStripState)lViewElementState, buf, true);
   }
   else if (lViewElementState.getClass() == TableState.class) {
    serializeTable((TableState)lViewElementState, buf, true);
   }
   else if (lViewElementState.getClass() == TableColumnState.class) {
    serializeTableColumn((TableColumnState)lViewElementState, buf, true);
   }
   else if (lViewElementState.getClass() == TextEditState.class) {
    serializeTextEdit((TextEditState)lViewElementState, buf, true);
   }
   else if (lViewElementState.getClass() == TextViewState.class) {
    serializeTextView((TextViewState)lViewElementState, buf, true);
   }
   else if (lViewElementState.getClass() == TimeValueState.class) {
    serializeTimeValue((TimeValueState)lViewElementState, buf, true);
   }
   else if (lViewElementState.getClass() == ToolBarState.class) {
    serializeToolBar((ToolBarState)lViewElementState, buf, true);
   }
   else if (lViewElementState.getClass() == ToolBarButtonState.class) {
    serializeToolBarButton((ToolBarButtonState)lViewElementState, buf, true);
   }
   else if (lViewElementState.getClass() == ToolBarDropDownByIndexState.class) {
    serializeToolBarDropDownByIndex((ToolBarDropDownByIndexState)lViewElementState, buf, true);
   }
   else if (lViewElementState.getClass() == ToolBarDropDownByKeyState.class) {
    serializeToolBarDropDownByKey((ToolBarDropDownByKeyState)lViewElementState, buf, true);
   }
   else if (lViewElementState.getClass() == ToolBarInputFieldState.class) {
    serializeToolBarInputField((ToolBarInputFieldState)lViewElementState, buf, true);
   }
   else if (lViewElementState.getClass() == ToolBarSeparatorState.class) {
    serializeToolBarSeparator((ToolBarSeparatorState)lViewElementState, buf, true);
   }
   else if (lViewElementState.getClass() == TransparentContainerState.class) {
    serializeTransparentContainer((TransparentContainerState)lViewElementState, buf, true);
   }
   else if (lViewElementState.getClass() == TrayState.class) {
    serializeTray((TrayState)lViewElementState, buf, true);
   }
   else if (lViewElementState.getClass() == TreeState.class) {
    serializeTree((TreeState)lViewElementState, buf, true);
   }
   else if (lViewElementState.getClass() == TreeItemTypeState.class) {
    serializeTreeItemType((TreeItemTypeState)lViewElementState, buf, true);
   }
   else if (lViewElementState.getClass() == TreeNodeTypeState.class) {
    serializeTreeNodeType((TreeNodeTypeState)lViewElementState, buf, true);
   }
   else if (lViewElementState.getClass() == UIElementState.class) {
    serializeUIElement((UIElementState)lViewElementState, buf, true);
   }
   else if (lViewElementState.getClass() == UIElementContainerState.class) {
    serializeUIElementContainer((UIElementContainerState)lViewElementState, buf, true);
   }
   else if (lViewElementState.getClass() == ViewContainerUIElementState.class) {
    serializeViewContainerUIElement((ViewContainerUIElementState)lViewElementState, buf, true);
   }
   else if (lViewElementState.getClass() == ViewElementState.class) {
    serializeViewElement((ViewElementState)lViewElementState, buf, true);
   }
   
   // This restores the indent level of the opening RootUIElementContainer tag before its closing
   // tag is written.
   popIndent();
   indent(buf);
   buf.append("</View.RootUIElementContainer>\n");
  }

  // This closes View only when it was opened above, keeping the push and pop of the indent level
  // balanced for callers that pass false.
  if (withEnclosingElements) {
   popIndent();
   indent(buf);
   buf.append("</View>\n");
  }
 }
 

 /** Serializes a State of type <code>ViewAreaState</code> as XML to the given buffer.
  * @param state - the element state (browsed structure model)
  * @param buf - the target buffer
  * @param withEnclosingElements - the selector for the contents to be serialized.
  * When set to true, the enclosing element with its attributes is written around the contents.<br>
  * When set to false, only the contents are written.<br>
  * This parameter is set to false when a derived class serializes the contents
  * of its base class.
  */
 private void serializeViewArea(ViewAreaState state, StringBuilder buf, boolean withEnclosingElements) {

  if (withEnclosingElements) {
   indent(buf);
   buf.append("<ViewArea");

    // The view area name goes through escapeXML, so characters such as quotes or ampersands cannot
    // end the attribute value early.
    buf.append(" name=\"");
    escapeXML(buf, state.getName());
    buf.append("\"");
    
   // Common attributes are added after name and before the start tag is closed, the same ordering
   // rule as in serializeView.
   super.serializeCommonAttributes(state, buf);
   
   buf.append(">\n");
   pushIndent();
  }

  // A ViewArea is serialized as a Placeholder plus its own properties. The base contents are
  // written without their own enclosing element, hence false.
  serializePlaceholder(state, buf, false);
  
  
  // The ViewAreaDefinition is written only when present, and it must be a
  // ReferenceManager.Reference for the cast below.
  if ((state.getViewAreaDefinition() != null)) {
   ReferenceManager.Reference lReference= (ReferenceManager.Reference)state.getViewAreaDefinition();
   indent(buf);
   buf.append("<ViewArea.ViewAreaDefinition>\n");
   pushIndent();
   indent(buf);
   buf.append("<Core.Reference");
   // package, name and type are only written when the reference leaves the current development object
   if ((! lReference.getMDOName().equals(mMDOName))
    || (! lReference.getMDOPackage().equals(mMDOPackage))
    || ( lReference.getMDOType() != mMDOType)
    || lReference.refersToMDO()) {
    buf.append(" package=\"" + lReference.getMDOPackage() + "\"");
    buf.append(" name=\"" + lReference.getMDOName() + "\"");
    buf.append(" type=\"" + lReference.getMDOType() + "\"");
   }
   // Path is added only for references to an element below a development object. In that case
   // package, name and type may all be omitted when the target lies in the current object, leaving
   // only the path.
   if (! lReference.refersToMDO()) {
    buf.append(" path=\"" + lReference.getPath() + "\""); 
   }
   buf.append("/>\n");
   popIndent();
   indent(buf);
   buf.append("</ViewArea.ViewAreaDefinition>\n");
  }


  // This closes ViewArea and undoes the indent pushed when the start tag was written. It runs only
  // when withEnclosingElements is true.
  if (withEnclosingElements) {
   popIndent();
   indent(buf);
   buf.append("</ViewArea>\n");
  }
 }
}
