package com.sap.ide.metamodel.composition.implementation;
import com.sap.ide.metamodel.core.marshalling.ModelXMLMarshaller;

public class CompositionXMLMarshaller extends ModelXMLMarshaller {

  private void serializeProgressBar(ProgressBarState state, StringBuilder buf, boolean withEnclosingElements) {
    if(withEnclosingElements) {
      indent(buf);
      buf.append("<");
      buf.append("ProgressBar");
      if(state.hasAction()) {
        buf.append(" action=\"");
        escapeXML(buf, state.getAction());
        buf.append("\"");
      }
      if(state.hasColspan()) {
        buf.append(" colspan=\"" + state.getColspan() + "\"");
      }
      if(state.hasDataType()) {
        buf.append(" dataType=\"");
        escapeXML(buf, state.getDataType());
        buf.append("\"");
      }
      if(state.hasDisable()) {
        buf.append(" disable=\"");
        escapeXML(buf, state.getDisable());
        buf.append("\"");
      }
      if(state.hasExplanation()) {
        buf.append(" explanation=\"");
        escapeXML(buf, state.getExplanation());
        buf.append("\"");
      }
      if(state.hasForceSync()) {
        buf.append(" forceSync=\"" + state.getForceSync() + "\"");
      }
      if(state.hasGmlRealClass()) {
        buf.append(" gmlRealClass=\"");
        escapeXML(buf, state.getGmlRealClass());
        buf.append("\"");
      }
      if(state.hasHasCRLF()) {
        buf.append(" hasCRLF=\"" + state.getHasCRLF() + "\"");
      }
      if(state.hasHide()) {
        buf.append(" hide=\"");
        escapeXML(buf, state.getHide());
        buf.append("\"");
      }
      if(state.hasId()) {
        buf.append(" id=\"");
        escapeXML(buf, state.getId());
        buf.append("\"");
      }
      if(state.hasIndex()) {
        buf.append(" index=\"" + state.getIndex() + "\"");
      }
      if(state.hasLabel()) {
        buf.append(" label=\"");
        escapeXML(buf, state.getLabel());
        buf.append("\"");
      }
      if(state.hasMandatory()) {
        buf.append(" mandatory=\"");
        escapeXML(buf, state.getMandatory());
        buf.append("\"");
      }
      buf.append(" name=\"");
      escapeXML(buf, state.getName());
      buf.append("\"");
      if(state.hasNotes()) {
        buf.append(" notes=\"");
        escapeXML(buf, state.getNotes());
        buf.append("\"");
      }
      if(state.hasPos()) {
        buf.append(" pos=\"");
        escapeXML(buf, state.getPos());
        buf.append("\"");
      }
      if(state.hasProgressbarColor()) {
        buf.append(" progressbarColor=\"");
        escapeXML(buf, state.getProgressbarColor());
        buf.append("\"");
      }
      if(state.hasReadOnly()) {
        buf.append(" readOnly=\"");
        escapeXML(buf, state.getReadOnly());
        buf.append("\"");
      }
      if(state.hasRoleName()) {
        buf.append(" roleName=\"");
        escapeXML(buf, state.getRoleName());
        buf.append("\"");
      }
      if(state.hasRowspan()) {
        buf.append(" rowspan=\"" + state.getRowspan() + "\"");
      }
      if(state.hasSize()) {
        buf.append(" size=\"");
        escapeXML(buf, state.getSize());
        buf.append("\"");
      }
      if(state.hasSortAllowed()) {
        buf.append(" sortAllowed=\"" + state.getSortAllowed() + "\"");
      }
      if(state.hasTab()) {
        buf.append(" tab=\"");
        escapeXML(buf, state.getTab());
        buf.append("\"");
      }
      if(state.hasTags()) {
        buf.append(" tags=\"");
        escapeXML(buf, state.getTags());
        buf.append("\"");
      }
      if(state.hasTooltip()) {
        buf.append(" tooltip=\"");
        escapeXML(buf, state.getTooltip());
        buf.append("\"");
      }
      if(state.hasValue()) {
        buf.append(" value=\"");
        escapeXML(buf, state.getValue());
        buf.append("\"");
      }
      if(state.hasWidth()) {
        buf.append(" width=\"");
        escapeXML(buf, state.getWidth());
        buf.append("\"");
      }
      if(state.hasWrap()) {
        buf.append(" wrap=\"" + state.getWrap() + "\"");
      }
      buf.append(">\n");
      pushIndent();
    }
    serializeReadonlyControl(state, buf, false);
    if(withEnclosingElements) {
      popIndent();
      indent(buf);
      buf.append("</");
      buf.append("ProgressBar");
      buf.append(">\n");
    }
  }

  private void serializePropertyBagItem(PropertyBagItemState state, StringBuilder buf, boolean withEnclosingElements) {
    if(withEnclosingElements) {
      indent(buf);
      buf.append("<");
      buf.append("PropertyBagItem");
      if(state.hasGmlRealClass()) {
        buf.append(" gmlRealClass=\"");
        escapeXML(buf, state.getGmlRealClass());
        buf.append("\"");
      }
      if(state.hasId()) {
        buf.append(" id=\"");
        escapeXML(buf, state.getId());
        buf.append("\"");
      }
      buf.append(" name=\"");
      escapeXML(buf, state.getName());
      buf.append("\"");
      if(state.hasNotes()) {
        buf.append(" notes=\"");
        escapeXML(buf, state.getNotes());
        buf.append("\"");
      }
      if(state.hasRoleName()) {
        buf.append(" roleName=\"");
        escapeXML(buf, state.getRoleName());
        buf.append("\"");
      }
      if(state.hasTags()) {
        buf.append(" tags=\"");
        escapeXML(buf, state.getTags());
        buf.append("\"");
      }
      if(state.hasValue()) {
        buf.append(" value=\"");
        escapeXML(buf, state.getValue());
        buf.append("\"");
      }
      buf.append(">\n");
      pushIndent();
    }
    serializeElement(state, buf, false);
    if(withEnclosingElements) {
      popIndent();
      indent(buf);
      buf.append("</");
      buf.append("PropertyBagItem");
      buf.append(">\n");
    }
  }

  private void serializeRadioGrp(RadioGrpState state, StringBuilder buf, boolean withEnclosingElements) {
    if(withEnclosingElements) {
      indent(buf);
      buf.append("<");
      buf.append("RadioGrp");
      if(state.hasAction()) {
        buf.append(" action=\"");
        escapeXML(buf, state.getAction());
        buf.append("\"");
      }
      if(state.hasColspan()) {
        buf.append(" colspan=\"" + state.getColspan() + "\"");
      }
      if(state.hasDataType()) {
        buf.append(" dataType=\"");
        escapeXML(buf, state.getDataType());
        buf.append("\"");
      }
      if(state.hasDisable()) {
        buf.append(" disable=\"");
        escapeXML(buf, state.getDisable());
        buf.append("\"");
      }
      if(state.hasExplanation()) {
        buf.append(" explanation=\"");
        escapeXML(buf, state.getExplanation());
        buf.append("\"");
      }
      if(state.hasForceSync()) {
        buf.append(" forceSync=\"" + state.getForceSync() + "\"");
      }
      if(state.hasGmlRealClass()) {
        buf.append(" gmlRealClass=\"");
        escapeXML(buf, state.getGmlRealClass());
        buf.append("\"");
      }
      if(state.hasHasCRLF()) {
        buf.append(" hasCRLF=\"" + state.getHasCRLF() + "\"");
      }
      if(state.hasHide()) {
        buf.append(" hide=\"");
        escapeXML(buf, state.getHide());
        buf.append("\"");
      }
      if(state.hasId()) {
        buf.append(" id=\"");
        escapeXML(buf, state.getId());
        buf.append("\"");
      }
      if(state.hasIndex()) {
        buf.append(" index=\"" + state.getIndex() + "\"");
      }
      if(state.hasLabel()) {
        buf.append(" label=\"");
        escapeXML(buf, state.getLabel());
        buf.append("\"");
      }
      if(state.hasMandatory()) {
        buf.append(" mandatory=\"");
        escapeXML(buf, state.getMandatory());
        buf.append("\"");
      }
      buf.append(" name=\"");
      escapeXML(buf, state.getName());
      buf.append("\"");
      if(state.hasNotes()) {
        buf.append(" notes=\"");
        escapeXML(buf, state.getNotes());
        buf.append("\"");
      }
      if(state.hasPos()) {
        buf.append(" pos=\"");
        escapeXML(buf, state.getPos());
        buf.append("\"");
      }
      if(state.hasReadOnly()) {
        buf.append(" readOnly=\"");
        escapeXML(buf, state.getReadOnly());
        buf.append("\"");
      }
      if(state.hasRoleName()) {
        buf.append(" roleName=\"");
        escapeXML(buf, state.getRoleName());
        buf.append("\"");
      }
      if(state.hasRowspan()) {
        buf.append(" rowspan=\"" + state.getRowspan() + "\"");
      }
      if(state.hasSize()) {
        buf.append(" size=\"");
        escapeXML(buf, state.getSize());
        buf.append("\"");
      }
      if(state.hasSortAllowed()) {
        buf.append(" sortAllowed=\"" + state.getSortAllowed() + "\"");
      }
      if(state.hasTab()) {
        buf.append(" tab=\"");
        escapeXML(buf, state.getTab());
        buf.append("\"");
      }
      if(state.hasTags()) {
        buf.append(" tags=\"");
        escapeXML(buf, state.getTags());
        buf.append("\"");
      }
      if(state.hasTooltip()) {
        buf.append(" tooltip=\"");
        escapeXML(buf, state.getTooltip());
        buf.append("\"");
      }
      if(state.hasValue()) {
        buf.append(" value=\"");
        escapeXML(buf, state.getValue());
        buf.append("\"");
      }
      if(state.hasWidth()) {
        buf.append(" width=\"");
        escapeXML(buf, state.getWidth());
        buf.append("\"");
      }
      if(state.hasWrap()) {
        buf.append(" wrap=\"" + state.getWrap() + "\"");
      }
      buf.append(">\n");
      pushIndent();
    }
    serializeSelectionControl(state, buf, false);
    if(withEnclosingElements) {
      popIndent();
      indent(buf);
      buf.append("</");
      buf.append("RadioGrp");
      buf.append(">\n");
    }
  }

  private void serializeRangeControl(RangeControlState state, StringBuilder buf, boolean withEnclosingElements) {
    if(withEnclosingElements) {
      indent(buf);
      buf.append("<");
      buf.append("RangeControl");
      if(state.hasAction()) {
        buf.append(" action=\"");
        escapeXML(buf, state.getAction());
        buf.append("\"");
      }
      if(state.hasColspan()) {
        buf.append(" colspan=\"" + state.getColspan() + "\"");
      }
      if(state.hasDataType()) {
        buf.append(" dataType=\"");
        escapeXML(buf, state.getDataType());
        buf.append("\"");
      }
      if(state.hasDisable()) {
        buf.append(" disable=\"");
        escapeXML(buf, state.getDisable());
        buf.append("\"");
      }
      if(state.hasExplanation()) {
        buf.append(" explanation=\"");
        escapeXML(buf, state.getExplanation());
        buf.append("\"");
      }
      if(state.hasForceSync()) {
        buf.append(" forceSync=\"" + state.getForceSync() + "\"");
      }
      if(state.hasGmlRealClass()) {
        buf.append(" gmlRealClass=\"");
        escapeXML(buf, state.getGmlRealClass());
        buf.append("\"");
      }
      if(state.hasHasCRLF()) {
        buf.append(" hasCRLF=\"" + state.getHasCRLF() + "\"");
      }
      if(state.hasHide()) {
        buf.append(" hide=\"");
        escapeXML(buf, state.getHide());
        buf.append("\"");
      }
      if(state.hasId()) {
        buf.append(" id=\"");
        escapeXML(buf, state.getId());
        buf.append("\"");
      }
      if(state.hasIndex()) {
        buf.append(" index=\"" + state.getIndex() + "\"");
      }
      if(state.hasLabel()) {
        buf.append(" label=\"");
        escapeXML(buf, state.getLabel());
        buf.append("\"");
      }
      if(state.hasMandatory()) {
        buf.append(" mandatory=\"");
        escapeXML(buf, state.getMandatory());
        buf.append("\"");
      }
      buf.append(" name=\"");
      escapeXML(buf, state.getName());
      buf.append("\"");
      if(state.hasNotes()) {
        buf.append(" notes=\"");
        escapeXML(buf, state.getNotes());
        buf.append("\"");
      }
      if(state.hasPos()) {
        buf.append(" pos=\"");
        escapeXML(buf, state.getPos());
        buf.append("\"");
      }
      if(state.hasReadOnly()) {
        buf.append(" readOnly=\"");
        escapeXML(buf, state.getReadOnly());
        buf.append("\"");
      }
      if(state.hasRoleName()) {
        buf.append(" roleName=\"");
        escapeXML(buf, state.getRoleName());
        buf.append("\"");
      }
      if(state.hasRowspan()) {
        buf.append(" rowspan=\"" + state.getRowspan() + "\"");
      }
      if(state.hasSize()) {
        buf.append(" size=\"");
        escapeXML(buf, state.getSize());
        buf.append("\"");
      }
      if(state.hasSortAllowed()) {
        buf.append(" sortAllowed=\"" + state.getSortAllowed() + "\"");
      }
      if(state.hasTab()) {
        buf.append(" tab=\"");
        escapeXML(buf, state.getTab());
        buf.append("\"");
      }
      if(state.hasTags()) {
        buf.append(" tags=\"");
        escapeXML(buf, state.getTags());
        buf.append("\"");
      }
      if(state.hasTooltip()) {
        buf.append(" tooltip=\"");
        escapeXML(buf, state.getTooltip());
        buf.append("\"");
      }
      if(state.hasValue()) {
        buf.append(" value=\"");
        escapeXML(buf, state.getValue());
        buf.append("\"");
      }
      if(state.hasWidth()) {
        buf.append(" width=\"");
        escapeXML(buf, state.getWidth());
        buf.append("\"");
      }
      if(state.hasWrap()) {
        buf.append(" wrap=\"" + state.getWrap() + "\"");
      }
      buf.append(">\n");
      pushIndent();
    }
    serializeSimpleControl(state, buf, false);
    if(withEnclosingElements) {
      popIndent();
      indent(buf);
      buf.append("</");
      buf.append("RangeControl");
      buf.append(">\n");
    }
  }

  private void serializeReadonlyControl(ReadonlyControlState state, StringBuilder buf, boolean withEnclosingElements) {
    if(withEnclosingElements) {
      indent(buf);
      buf.append("<");
      buf.append("ReadonlyControl");
      if(state.hasAction()) {
        buf.append(" action=\"");
        escapeXML(buf, state.getAction());
        buf.append("\"");
      }
      if(state.hasColspan()) {
        buf.append(" colspan=\"" + state.getColspan() + "\"");
      }
      if(state.hasDataType()) {
        buf.append(" dataType=\"");
        escapeXML(buf, state.getDataType());
        buf.append("\"");
      }
      if(state.hasDisable()) {
        buf.append(" disable=\"");
        escapeXML(buf, state.getDisable());
        buf.append("\"");
      }
      if(state.hasExplanation()) {
        buf.append(" explanation=\"");
        escapeXML(buf, state.getExplanation());
        buf.append("\"");
      }
      if(state.hasForceSync()) {
        buf.append(" forceSync=\"" + state.getForceSync() + "\"");
      }
      if(state.hasGmlRealClass()) {
        buf.append(" gmlRealClass=\"");
        escapeXML(buf, state.getGmlRealClass());
        buf.append("\"");
      }
      if(state.hasHasCRLF()) {
        buf.append(" hasCRLF=\"" + state.getHasCRLF() + "\"");
      }
      if(state.hasHide()) {
        buf.append(" hide=\"");
        escapeXML(buf, state.getHide());
        buf.append("\"");
      }
      if(state.hasId()) {
        buf.append(" id=\"");
        escapeXML(buf, state.getId());
        buf.append("\"");
      }
      if(state.hasIndex()) {
        buf.append(" index=\"" + state.getIndex() + "\"");
      }
      if(state.hasLabel()) {
        buf.append(" label=\"");
        escapeXML(buf, state.getLabel());
        buf.append("\"");
      }
      if(state.hasMandatory()) {
        buf.append(" mandatory=\"");
        escapeXML(buf, state.getMandatory());
        buf.append("\"");
      }
      buf.append(" name=\"");
      escapeXML(buf, state.getName());
      buf.append("\"");
      if(state.hasNotes()) {
        buf.append(" notes=\"");
        escapeXML(buf, state.getNotes());
        buf.append("\"");
      }
      if(state.hasPos()) {
        buf.append(" pos=\"");
        escapeXML(buf, state.getPos());
        buf.append("\"");
      }
      if(state.hasReadOnly()) {
        buf.append(" readOnly=\"");
        escapeXML(buf, state.getReadOnly());
        buf.append("\"");
      }
      if(state.hasRoleName()) {
        buf.append(" roleName=\"");
        escapeXML(buf, state.getRoleName());
        buf.append("\"");
      }
      if(state.hasRowspan()) {
        buf.append(" rowspan=\"" + state.getRowspan() + "\"");
      }
      if(state.hasSize()) {
        buf.append(" size=\"");
        escapeXML(buf, state.getSize());
        buf.append("\"");
      }
      if(state.hasSortAllowed()) {
        buf.append(" sortAllowed=\"" + state.getSortAllowed() + "\"");
      }
      if(state.hasTab()) {
        buf.append(" tab=\"");
        escapeXML(buf, state.getTab());
        buf.append("\"");
      }
      if(state.hasTags()) {
        buf.append(" tags=\"");
        escapeXML(buf, state.getTags());
        buf.append("\"");
      }
      if(state.hasTooltip()) {
        buf.append(" tooltip=\"");
        escapeXML(buf, state.getTooltip());
        buf.append("\"");
      }
      if(state.hasValue()) {
        buf.append(" value=\"");
        escapeXML(buf, state.getValue());
        buf.append("\"");
      }
      if(state.hasWidth()) {
        buf.append(" width=\"");
        escapeXML(buf, state.getWidth());
        buf.append("\"");
      }
      if(state.hasWrap()) {
        buf.append(" wrap=\"" + state.getWrap() + "\"");
      }
      buf.append(">\n");
      pushIndent();
    }
    serializeSimpleControl(state, buf, false);
    if(withEnclosingElements) {
      popIndent();
      indent(buf);
      buf.append("</");
      buf.append("ReadonlyControl");
      buf.append(">\n");
    }
  }

  private void serializeRefInfoshape(RefInfoshapeState state, StringBuilder buf, boolean withEnclosingElements) {
    if(withEnclosingElements) {
      indent(buf);
      buf.append("<");
      buf.append("RefInfoshape");
      if(state.hasGmlRealClass()) {
        buf.append(" gmlRealClass=\"");
        escapeXML(buf, state.getGmlRealClass());
        buf.append("\"");
      }
      if(state.hasId()) {
        buf.append(" id=\"");
        escapeXML(buf, state.getId());
        buf.append("\"");
      }
      buf.append(" name=\"");
      escapeXML(buf, state.getName());
      buf.append("\"");
      if(state.hasNotes()) {
        buf.append(" notes=\"");
        escapeXML(buf, state.getNotes());
        buf.append("\"");
      }
      if(state.hasRoleName()) {
        buf.append(" roleName=\"");
        escapeXML(buf, state.getRoleName());
        buf.append("\"");
      }
      if(state.hasTags()) {
        buf.append(" tags=\"");
        escapeXML(buf, state.getTags());
        buf.append("\"");
      }
      if(state.hasUnitsUsingMe()) {
        buf.append(" unitsUsingMe=\"");
        escapeXML(buf, state.getUnitsUsingMe());
        buf.append("\"");
      }
      buf.append(">\n");
      pushIndent();
    }
    serializeInfoshape(state, buf, false);
    if(state.getBoInfoshape() != null) {
      BOInfoshapeUsageState lBOInfoshapeUsageState = state.getBoInfoshape();
      indent(buf);
      buf.append("<");
      buf.append("RefInfoshape.BoInfoshape");
      buf.append(">\n");
      pushIndent();
      serializeBOInfoshapeUsage(lBOInfoshapeUsageState, buf, true);
      popIndent();
      indent(buf);
      buf.append("</");
      buf.append("RefInfoshape.BoInfoshape");
      buf.append(">\n");
    }
    if(withEnclosingElements) {
      popIndent();
      indent(buf);
      buf.append("</");
      buf.append("RefInfoshape");
      buf.append(">\n");
    }
  }

  private void serializeResource(ResourceState state, StringBuilder buf, boolean withEnclosingElements) {
    if(withEnclosingElements) {
      indent(buf);
      buf.append("<");
      buf.append("Resource");
      if(state.hasGmlRealClass()) {
        buf.append(" gmlRealClass=\"");
        escapeXML(buf, state.getGmlRealClass());
        buf.append("\"");
      }
      if(state.hasId()) {
        buf.append(" id=\"");
        escapeXML(buf, state.getId());
        buf.append("\"");
      }
      buf.append(" name=\"");
      escapeXML(buf, state.getName());
      buf.append("\"");
      if(state.hasNotes()) {
        buf.append(" notes=\"");
        escapeXML(buf, state.getNotes());
        buf.append("\"");
      }
      if(state.hasRoleName()) {
        buf.append(" roleName=\"");
        escapeXML(buf, state.getRoleName());
        buf.append("\"");
      }
      if(state.hasTags()) {
        buf.append(" tags=\"");
        escapeXML(buf, state.getTags());
        buf.append("\"");
      }
      buf.append(">\n");
      pushIndent();
    }
    serializeElement(state, buf, false);
    if(withEnclosingElements) {
      popIndent();
      indent(buf);
      buf.append("</");
      buf.append("Resource");
      buf.append(">\n");
    }
  }

}
