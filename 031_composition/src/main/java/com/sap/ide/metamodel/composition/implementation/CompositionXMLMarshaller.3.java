package com.sap.ide.metamodel.composition.implementation;

import com.sap.ide.metamodel.core.marshalling.ModelXMLMarshaller;
import com.sap.ide.metamodel.core.service.ReferenceManager;

import java.util.Iterator;

public class CompositionXMLMarshaller extends ModelXMLMarshaller {

  //-----------------------------------------------------------------------------------------
  // Control
  //-----------------------------------------------------------------------------------------

  private void serializeControl(ControlState _state, StringBuilder buf, boolean _withEnclosingElements) {
    if (_withEnclosingElements) {
      indent(buf);
      buf.append("<Control");
  	  if (_state.hasColspan()) buf.append(" colspan=\"" + _state.getColspan() + "\"");
      if (_state.hasDisable()) { buf.append(" disable=\""); escapeXML(buf, _state.getDisable()); buf.append("\""); }
      if (_state.hasExplanation()) { buf.append(" explanation=\""); escapeXML(buf, _state.getExplanation()); buf.append("\""); }
      if (_state.hasGmlRealClass()) { buf.append(" gmlRealClass=\""); escapeXML(buf, _state.getGmlRealClass()); buf.append("\""); }
  	  if (_state.hasHasCRLF()) buf.append(" hasCRLF=\"" + _state.getHasCRLF() + "\"");
      if (_state.hasHide()) { buf.append(" hide=\""); escapeXML(buf, _state.getHide()); buf.append("\""); }
      if (_state.hasId()) { buf.append(" id=\""); escapeXML(buf, _state.getId()); buf.append("\""); }
  	  if (_state.hasIndex()) buf.append(" index=\"" + _state.getIndex() + "\"");
      if (_state.hasLabel()) { buf.append(" label=\""); escapeXML(buf, _state.getLabel()); buf.append("\""); }
      if (_state.hasMandatory()) { buf.append(" mandatory=\""); escapeXML(buf, _state.getMandatory()); buf.append("\""); }
      buf.append(" name=\""); escapeXML(buf, _state.getName()); buf.append("\"");
      if (_state.hasNotes()) { buf.append(" notes=\""); escapeXML(buf, _state.getNotes()); buf.append("\""); }
      if (_state.hasPos()) { buf.append(" pos=\""); escapeXML(buf, _state.getPos()); buf.append("\""); }
      if (_state.hasReadOnly()) { buf.append(" readOnly=\""); escapeXML(buf, _state.getReadOnly()); buf.append("\""); }
      if (_state.hasRoleName()) { buf.append(" roleName=\""); escapeXML(buf, _state.getRoleName()); buf.append("\""); }
  	  if (_state.hasRowspan()) buf.append(" rowspan=\"" + _state.getRowspan() + "\"");
      if (_state.hasSize()) { buf.append(" size=\""); escapeXML(buf, _state.getSize()); buf.append("\""); }
  	  if (_state.hasSortAllowed()) buf.append(" sortAllowed=\"" + _state.getSortAllowed() + "\"");
      if (_state.hasTab()) { buf.append(" tab=\""); escapeXML(buf, _state.getTab()); buf.append("\""); }
      if (_state.hasTags()) { buf.append(" tags=\""); escapeXML(buf, _state.getTags()); buf.append("\""); }
      if (_state.hasTooltip()) { buf.append(" tooltip=\""); escapeXML(buf, _state.getTooltip()); buf.append("\""); }
  	  if (_state.hasWrap()) buf.append(" wrap=\"" + _state.getWrap() + "\"");
      buf.append(">\n");
      pushIndent();
    }
    serializeConfigurationItem(_state, buf, false);

    if (_state.hasAdditionalProp()) {
      indent(buf);
      buf.append("<Control.AdditionalProps>\n");
      pushIndent();
      Iterator it = _state.getAdditionalPropsCollection().iterator();
      while (it.hasNext())
        serializeControlProperties((ControlPropertiesState)it.next(), buf, true);
      popIndent();
      indent(buf);
      buf.append("</Control.AdditionalProps>\n");
    }

    if (_state.getDefinition() != null) {
      ReferenceManager.Reference ref = _state.getDefinition();
      indent(buf);
      buf.append("<Control.Definition>\n");
      pushIndent();
      indent(buf);
      buf.append("<Core.Reference");
      if (!ref.getMDOName().equals(mMDOName)
      || !ref.getMDOPackage().equals(mMDOPackage)
      || ref.getMDOType() != mMDOType
      || ref.refersToMDO()) {
        buf.append(" package=\"" + ref.getMDOPackage() + "\"");
        buf.append(" name=\"" + ref.getMDOName() + "\"");
        buf.append(" type=\"" + ref.getMDOType() + "\"");
      }
      if (!ref.refersToMDO())
        buf.append(" path=\"" + ref.getPath() + "\"");
      buf.append("/>\n");
      popIndent();
      indent(buf);
      buf.append("</Control.Definition>\n");
    }

    if (_withEnclosingElements) {
      popIndent();
      indent(buf);
      buf.append("</Control>\n");
    }
  }

  //-----------------------------------------------------------------------------------------
  // ControlGroup
  //-----------------------------------------------------------------------------------------

  private void serializeControlGroup(ControlGroupState _state, StringBuilder buf, boolean _withEnclosingElements) {
    if (_withEnclosingElements) {
      indent(buf);
      buf.append("<ControlGroup");
  	  if (_state.hasColspan()) buf.append(" colspan=\"" + _state.getColspan() + "\"");
      if (_state.hasDisable()) { buf.append(" disable=\""); escapeXML(buf, _state.getDisable()); buf.append("\""); }
      if (_state.hasExplanation()) { buf.append(" explanation=\""); escapeXML(buf, _state.getExplanation()); buf.append("\""); }
      if (_state.hasGmlRealClass()) { buf.append(" gmlRealClass=\""); escapeXML(buf, _state.getGmlRealClass()); buf.append("\""); }
  	  if (_state.hasHasCRLF()) buf.append(" hasCRLF=\"" + _state.getHasCRLF() + "\"");
      if (_state.hasHide()) { buf.append(" hide=\""); escapeXML(buf, _state.getHide()); buf.append("\""); }
      if (_state.hasId()) { buf.append(" id=\""); escapeXML(buf, _state.getId()); buf.append("\""); }
  	  if (_state.hasIndex()) buf.append(" index=\"" + _state.getIndex() + "\"");
      if (_state.hasLabel()) { buf.append(" label=\""); escapeXML(buf, _state.getLabel()); buf.append("\""); }
      if (_state.hasMandatory()) { buf.append(" mandatory=\""); escapeXML(buf, _state.getMandatory()); buf.append("\""); }
      buf.append(" name=\""); escapeXML(buf, _state.getName()); buf.append("\"");
      if (_state.hasNotes()) { buf.append(" notes=\""); escapeXML(buf, _state.getNotes()); buf.append("\""); }
      if (_state.hasPos()) { buf.append(" pos=\""); escapeXML(buf, _state.getPos()); buf.append("\""); }
      if (_state.hasReadOnly()) { buf.append(" readOnly=\""); escapeXML(buf, _state.getReadOnly()); buf.append("\""); }
      if (_state.hasRoleName()) { buf.append(" roleName=\""); escapeXML(buf, _state.getRoleName()); buf.append("\""); }
  	  if (_state.hasRowspan()) buf.append(" rowspan=\"" + _state.getRowspan() + "\"");
      if (_state.hasSize()) { buf.append(" size=\""); escapeXML(buf, _state.getSize()); buf.append("\""); }
  	  if (_state.hasSortAllowed()) buf.append(" sortAllowed=\"" + _state.getSortAllowed() + "\"");
      if (_state.hasTab()) { buf.append(" tab=\""); escapeXML(buf, _state.getTab()); buf.append("\""); }
      if (_state.hasTags()) { buf.append(" tags=\""); escapeXML(buf, _state.getTags()); buf.append("\""); }
      if (_state.hasTooltip()) { buf.append(" tooltip=\""); escapeXML(buf, _state.getTooltip()); buf.append("\""); }
  	  if (_state.hasWrap()) buf.append(" wrap=\"" + _state.getWrap() + "\"");
      buf.append(">\n");
      pushIndent();
    }
    serializeControl(_state, buf, false);

    if (_state.hasControl()) {
      indent(buf);
      buf.append("<ControlGroup.Controls>\n");
      pushIndent();
      Iterator it = _state.getControlsCollection().iterator();
      while (it.hasNext()) {
        Object obj = it.next();
        if (obj.getClass() == ButtonState.class) serializeButton((ButtonState)obj, buf, true);
              else if (obj.getClass() == CheckBoxState.class) serializeCheckBox((CheckBoxState)obj, buf, true);
              else if (obj.getClass() == ControlState.class) serializeControl((ControlState)obj, buf, true);
              else if (obj.getClass() == ControlGroupState.class) serializeControlGroup((ControlGroupState)obj, buf, true);
              else if (obj.getClass() == DatePickerState.class) serializeDatePicker((DatePickerState)obj, buf, true);
              else if (obj.getClass() == DropDownState.class) serializeDropDown((DropDownState)obj, buf, true);
              else if (obj.getClass() == HyperlinkState.class) serializeHyperlink((HyperlinkState)obj, buf, true);
              else if (obj.getClass() == ImageLoaderState.class) serializeImageLoader((ImageLoaderState)obj, buf, true);
              else if (obj.getClass() == InputControlState.class) serializeInputControl((InputControlState)obj, buf, true);
              else if (obj.getClass() == InputFieldState.class) serializeInputField((InputFieldState)obj, buf, true);
              else if (obj.getClass() == MeltingGroupState.class) serializeMeltingGroup((MeltingGroupState)obj, buf, true);
              else if (obj.getClass() == PlainTextState.class) serializePlainText((PlainTextState)obj, buf, true);
              else if (obj.getClass() == ProgressBarState.class) serializeProgressBar((ProgressBarState)obj, buf, true);
              else if (obj.getClass() == RadioGrpState.class) serializeRadioGrp((RadioGrpState)obj, buf, true);
              else if (obj.getClass() == RangeControlState.class) serializeRangeControl((RangeControlState)obj, buf, true);
              else if (obj.getClass() == ReadonlyControlState.class) serializeReadonlyControl((ReadonlyControlState)obj, buf, true);
              else if (obj.getClass() == SectionState.class) serializeSection((SectionState)obj, buf, true);
              else if (obj.getClass() == SelectionControlState.class) serializeSelectionControl((SelectionControlState)obj, buf, true);
              else if (obj.getClass() == SimpleControlState.class) serializeSimpleControl((SimpleControlState)obj, buf, true);
              else if (obj.getClass() == TextEditState.class) serializeTextEdit((TextEditState)obj, buf, true);
              else if (obj.getClass() == ToolbarState.class) serializeToolbar((ToolbarState)obj, buf, true);
              else if (obj.getClass() == UnboundControlState.class) serializeUnboundControl((UnboundControlState)obj, buf, true);
      }
      popIndent();
      indent(buf);
      buf.append("</ControlGroup.Controls>\n");
    }

    if (_withEnclosingElements) {
      popIndent();
      indent(buf);
      buf.append("</ControlGroup>\n");
    }
  }

  //-----------------------------------------------------------------------------------------
  // ControlProperties
  //-----------------------------------------------------------------------------------------

  private void serializeControlProperties(ControlPropertiesState _state, StringBuilder buf, boolean _withEnclosingElements) {
    if (_withEnclosingElements) {
      indent(buf);
      buf.append("<ControlProperties");
      if (_state.hasGmlRealClass()) { buf.append(" gmlRealClass=\""); escapeXML(buf, _state.getGmlRealClass()); buf.append("\""); }
      if (_state.hasId()) { buf.append(" id=\""); escapeXML(buf, _state.getId()); buf.append("\""); }
      buf.append(" name=\""); escapeXML(buf, _state.getName()); buf.append("\"");
      if (_state.hasNotes()) { buf.append(" notes=\""); escapeXML(buf, _state.getNotes()); buf.append("\""); }
      if (_state.hasRoleName()) { buf.append(" roleName=\""); escapeXML(buf, _state.getRoleName()); buf.append("\""); }
      if (_state.hasTags()) { buf.append(" tags=\""); escapeXML(buf, _state.getTags()); buf.append("\""); }
      buf.append(">\n");
      pushIndent();
    }
    serializeConfigurationItem(_state, buf, false);

    if (_withEnclosingElements) {
      popIndent();
      indent(buf);
      buf.append("</ControlProperties>\n");
    }
  }

  //-----------------------------------------------------------------------------------------
  // ControlSet
  //-----------------------------------------------------------------------------------------

  private void serializeControlSet(ControlSetState _state, StringBuilder buf, boolean _withEnclosingElements) {
    if (_withEnclosingElements) {
      indent(buf);
      buf.append("<ControlSet");
      if (_state.hasGmlRealClass()) { buf.append(" gmlRealClass=\""); escapeXML(buf, _state.getGmlRealClass()); buf.append("\""); }
      if (_state.hasId()) { buf.append(" id=\""); escapeXML(buf, _state.getId()); buf.append("\""); }
      buf.append(" name=\""); escapeXML(buf, _state.getName()); buf.append("\"");
      if (_state.hasNotes()) { buf.append(" notes=\""); escapeXML(buf, _state.getNotes()); buf.append("\""); }
      if (_state.hasRoleName()) { buf.append(" roleName=\""); escapeXML(buf, _state.getRoleName()); buf.append("\""); }
      if (_state.hasTags()) { buf.append(" tags=\""); escapeXML(buf, _state.getTags()); buf.append("\""); }
      buf.append(">\n");
      pushIndent();
    }
    serializeConfiguration(_state, buf, false);

    if (_withEnclosingElements) {
      popIndent();
      indent(buf);
      buf.append("</ControlSet>\n");
    }
  }

  //-----------------------------------------------------------------------------------------
  // DataLink
  //-----------------------------------------------------------------------------------------

  private void serializeDataLink(DataLinkState _state, StringBuilder buf, boolean _withEnclosingElements) {
    if (_withEnclosingElements) {
      indent(buf);
      buf.append("<DataLink");
      if (_state.hasEventName()) { buf.append(" eventName=\""); escapeXML(buf, _state.getEventName()); buf.append("\""); }
      if (_state.hasGmlRealClass()) { buf.append(" gmlRealClass=\""); escapeXML(buf, _state.getGmlRealClass()); buf.append("\""); }
      if (_state.hasId()) { buf.append(" id=\""); escapeXML(buf, _state.getId()); buf.append("\""); }
      buf.append(" name=\""); escapeXML(buf, _state.getName()); buf.append("\"");
  	  if (_state.hasNavigable()) buf.append(" navigable=\"" + _state.getNavigable() + "\"");
      if (_state.hasNotes()) { buf.append(" notes=\""); escapeXML(buf, _state.getNotes()); buf.append("\""); }
      if (_state.hasRoleName()) { buf.append(" roleName=\""); escapeXML(buf, _state.getRoleName()); buf.append("\""); }
      if (_state.hasTags()) { buf.append(" tags=\""); escapeXML(buf, _state.getTags()); buf.append("\""); }
      if (_state.hasTargetEventName()) { buf.append(" targetEventName=\""); escapeXML(buf, _state.getTargetEventName()); buf.append("\""); }
      buf.append(">\n");
      pushIndent();
    }
    serializeEventLink(_state, buf, false);

    if (_withEnclosingElements) {
      popIndent();
      indent(buf);
      buf.append("</DataLink>\n");
    }
  }

  //-----------------------------------------------------------------------------------------
  // DataPort
  //-----------------------------------------------------------------------------------------

  private void serializeDataPort(DataPortState _state, StringBuilder buf, boolean _withEnclosingElements) {
    if (_withEnclosingElements) {
      indent(buf);
      buf.append("<DataPort");
      if (_state.hasGmlRealClass()) { buf.append(" gmlRealClass=\""); escapeXML(buf, _state.getGmlRealClass()); buf.append("\""); }
      if (_state.hasId()) { buf.append(" id=\""); escapeXML(buf, _state.getId()); buf.append("\""); }
      buf.append(" name=\""); escapeXML(buf, _state.getName()); buf.append("\"");
      if (_state.hasNotes()) { buf.append(" notes=\""); escapeXML(buf, _state.getNotes()); buf.append("\""); }
      if (_state.hasRoleName()) { buf.append(" roleName=\""); escapeXML(buf, _state.getRoleName()); buf.append("\""); }
      if (_state.hasTags()) { buf.append(" tags=\""); escapeXML(buf, _state.getTags()); buf.append("\""); }
      buf.append(">\n");
      pushIndent();
    }
    serializePort(_state, buf, false);

    if (_withEnclosingElements) {
      popIndent();
      indent(buf);
      buf.append("</DataPort>\n");
    }
  }

  //-----------------------------------------------------------------------------------------
  // DatePicker
  //-----------------------------------------------------------------------------------------

  private void serializeDatePicker(DatePickerState _state, StringBuilder buf, boolean _withEnclosingElements) {
    if (_withEnclosingElements) {
      indent(buf);
      buf.append("<DatePicker");
      if (_state.hasAction()) { buf.append(" action=\""); escapeXML(buf, _state.getAction()); buf.append("\""); }
  	  if (_state.hasColspan()) buf.append(" colspan=\"" + _state.getColspan() + "\"");
      if (_state.hasDataType()) { buf.append(" dataType=\""); escapeXML(buf, _state.getDataType()); buf.append("\""); }
      if (_state.hasDisable()) { buf.append(" disable=\""); escapeXML(buf, _state.getDisable()); buf.append("\""); }
      if (_state.hasExplanation()) { buf.append(" explanation=\""); escapeXML(buf, _state.getExplanation()); buf.append("\""); }
  	  if (_state.hasForceSync()) buf.append(" forceSync=\"" + _state.getForceSync() + "\"");
      if (_state.hasGmlRealClass()) { buf.append(" gmlRealClass=\""); escapeXML(buf, _state.getGmlRealClass()); buf.append("\""); }
  	  if (_state.hasHasCRLF()) buf.append(" hasCRLF=\"" + _state.getHasCRLF() + "\"");
      if (_state.hasHide()) { buf.append(" hide=\""); escapeXML(buf, _state.getHide()); buf.append("\""); }
      if (_state.hasId()) { buf.append(" id=\""); escapeXML(buf, _state.getId()); buf.append("\""); }
  	  if (_state.hasIndex()) buf.append(" index=\"" + _state.getIndex() + "\"");
      if (_state.hasLabel()) { buf.append(" label=\""); escapeXML(buf, _state.getLabel()); buf.append("\""); }
      if (_state.hasMandatory()) { buf.append(" mandatory=\""); escapeXML(buf, _state.getMandatory()); buf.append("\""); }
      buf.append(" name=\""); escapeXML(buf, _state.getName()); buf.append("\"");
      if (_state.hasNotes()) { buf.append(" notes=\""); escapeXML(buf, _state.getNotes()); buf.append("\""); }
      if (_state.hasPos()) { buf.append(" pos=\""); escapeXML(buf, _state.getPos()); buf.append("\""); }
      if (_state.hasReadOnly()) { buf.append(" readOnly=\""); escapeXML(buf, _state.getReadOnly()); buf.append("\""); }
      if (_state.hasRoleName()) { buf.append(" roleName=\""); escapeXML(buf, _state.getRoleName()); buf.append("\""); }
  	  if (_state.hasRowspan()) buf.append(" rowspan=\"" + _state.getRowspan() + "\"");
      if (_state.hasSize()) { buf.append(" size=\""); escapeXML(buf, _state.getSize()); buf.append("\""); }
  	  if (_state.hasSortAllowed()) buf.append(" sortAllowed=\"" + _state.getSortAllowed() + "\"");
      if (_state.hasTab()) { buf.append(" tab=\""); escapeXML(buf, _state.getTab()); buf.append("\""); }
      if (_state.hasTags()) { buf.append(" tags=\""); escapeXML(buf, _state.getTags()); buf.append("\""); }
      if (_state.hasTooltip()) { buf.append(" tooltip=\""); escapeXML(buf, _state.getTooltip()); buf.append("\""); }
      if (_state.hasValue()) { buf.append(" value=\""); escapeXML(buf, _state.getValue()); buf.append("\""); }
      if (_state.hasWidth()) { buf.append(" width=\""); escapeXML(buf, _state.getWidth()); buf.append("\""); }
  	  if (_state.hasWrap()) buf.append(" wrap=\"" + _state.getWrap() + "\"");
      buf.append(">\n");
      pushIndent();
    }
    serializeRangeControl(_state, buf, false);

    if (_withEnclosingElements) {
      popIndent();
      indent(buf);
      buf.append("</DatePicker>\n");
    }
  }


}
