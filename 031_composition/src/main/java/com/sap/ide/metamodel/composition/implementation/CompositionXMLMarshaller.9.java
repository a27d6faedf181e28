package com.sap.ide.metamodel.composition.implementation;
import com.sap.ide.metamodel.core.marshalling.ModelXMLMarshaller;
import com.sap.ide.metamodel.core.service.ReferenceManager;

import java.util.Iterator;

public class CompositionXMLMarshaller extends ModelXMLMarshaller {

	private void serializeTranslation(TranslationState state, StringBuilder buf, boolean withEnclosingElements) {
		if (withEnclosingElements) {
			indent(buf);
			buf.append("<Translation");
			if (state.hasGmlRealClass()) {
			buf.append(" gmlRealClass=\"");
			escapeXML(buf, state.getGmlRealClass());
			buf.append("\"");
			}
			if (state.hasId()) {
			buf.append(" id=\"");
			escapeXML(buf, state.getId());
			buf.append("\"");
			}
			buf.append(" name=\"");
			escapeXML(buf, state.getName());
			buf.append("\"");
			if (state.hasNotes()) {
			buf.append(" notes=\"");
			escapeXML(buf, state.getNotes());
			buf.append("\"");
			}
			if (state.hasRoleName()) {
			buf.append(" roleName=\"");
			escapeXML(buf, state.getRoleName());
			buf.append("\"");
			}
			if (state.hasTags()) {
			buf.append(" tags=\"");
			escapeXML(buf, state.getTags());
			buf.append("\"");
			}
			buf.append(">\n");
			pushIndent();
		}
		ResourceState l_base = state;
		serializeResource(l_base, buf, false);
		if (state.hasItem()) {
			indent(buf);
			buf.append("<Translation.Items>\n");
			pushIndent();
			Iterator it = state.getItemsCollection().iterator();
			while (it.hasNext()) {
				serializeText((TextState) it.next(), buf, true);
			}
			popIndent();
			indent(buf);
			buf.append("</Translation.Items>\n");
		}
		if (withEnclosingElements) {
			popIndent();
			indent(buf);
			buf.append("</Translation>\n");
		}
	}

	private void serializeUnboundControl(UnboundControlState state, StringBuilder buf, boolean withEnclosingElements) {
		if (withEnclosingElements) {
			indent(buf);
			buf.append("<UnboundControl");
			if (state.hasAction()) {
			buf.append(" action=\"");
			escapeXML(buf, state.getAction());
			buf.append("\"");
			}
			if (state.hasColspan()) {
			buf.append(" colspan=\"" + state.getColspan() + "\"");
			}
			if (state.hasDataType()) {
			buf.append(" dataType=\"");
			escapeXML(buf, state.getDataType());
			buf.append("\"");
			}
			if (state.hasDisable()) {
			buf.append(" disable=\"");
			escapeXML(buf, state.getDisable());
			buf.append("\"");
			}
			if (state.hasExplanation()) {
			buf.append(" explanation=\"");
			escapeXML(buf, state.getExplanation());
			buf.append("\"");
			}
			if (state.hasForceSync()) {
			buf.append(" forceSync=\"" + state.getForceSync() + "\"");
			}
			if (state.hasGmlRealClass()) {
			buf.append(" gmlRealClass=\"");
			escapeXML(buf, state.getGmlRealClass());
			buf.append("\"");
			}
			if (state.hasHasCRLF()) {
			buf.append(" hasCRLF=\"" + state.getHasCRLF() + "\"");
			}
			if (state.hasHide()) {
			buf.append(" hide=\"");
			escapeXML(buf, state.getHide());
			buf.append("\"");
			}
			if (state.hasId()) {
			buf.append(" id=\"");
			escapeXML(buf, state.getId());
			buf.append("\"");
			}
			if (state.hasIndex()) {
			buf.append(" index=\"" + state.getIndex() + "\"");
			}
			if (state.hasLabel()) {
			buf.append(" label=\"");
			escapeXML(buf, state.getLabel());
			buf.append("\"");
			}
			if (state.hasMandatory()) {
			buf.append(" mandatory=\"");
			escapeXML(buf, state.getMandatory());
			buf.append("\"");
			}
			buf.append(" name=\"");
			escapeXML(buf, state.getName());
			buf.append("\"");
			if (state.hasNotes()) {
			buf.append(" notes=\"");
			escapeXML(buf, state.getNotes());
			buf.append("\"");
			}
			if (state.hasPos()) {
			buf.append(" pos=\"");
			escapeXML(buf, state.getPos());
			buf.append("\"");
			}
			if (state.hasReadOnly()) {
			buf.append(" readOnly=\"");
			escapeXML(buf, state.getReadOnly());
			buf.append("\"");
			}
			if (state.hasRoleName()) {
			buf.append(" roleName=\"");
			escapeXML(buf, state.getRoleName());
			buf.append("\"");
			}
			if (state.hasRowspan()) {
			buf.append(" rowspan=\"" + state.getRowspan() + "\"");
			}
			if (state.hasSize()) {
			buf.append(" size=\"");
			escapeXML(buf, state.getSize());
			buf.append("\"");
			}
			if (state.hasSortAllowed()) {
			buf.append(" sortAllowed=\"" + state.getSortAllowed() + "\"");
			}
			if (state.hasTab()) {
			buf.append(" tab=\"");
			escapeXML(buf, state.getTab());
			buf.append("\"");
			}
			if (state.hasTags()) {
			buf.append(" tags=\"");
			escapeXML(buf, state.getTags());
			buf.append("\"");
			}
			if (state.hasTooltip()) {
			buf.append(" tooltip=\"");
			escapeXML(buf, state.getTooltip());
			buf.append("\"");
			}
			if (state.hasValue()) {
			buf.append(" value=\"");
			escapeXML(buf, state.getValue());
			buf.append("\"");
			}
			if (state.hasWidth()) {
			buf.append(" width=\"");
			escapeXML(buf, state.getWidth());
			buf.append("\"");
			}
			if (state.hasWrap()) {
			buf.append(" wrap=\"" + state.getWrap() + "\"");
			}
			buf.append(">\n");
			pushIndent();
		}
		SimpleControlState l_base = state;
		serializeSimpleControl(l_base, buf, false);
		if (withEnclosingElements) {
			popIndent();
			indent(buf);
			buf.append("</UnboundControl>\n");
		}
	}

	private void serializeUnit(UnitState state, StringBuilder buf, boolean withEnclosingElements) {
		serializeTransObject(state, buf, false);
		if (state.hasElement()) {
			indent(buf);
			buf.append("<Unit.Elements>\n");
			pushIndent();
			Iterator it = state.getElementsCollection().iterator();
			while (it.hasNext()) {
				Object lObject = it.next();
				// dispatch on the exact runtime class, subclasses are not matched
				if (lObject.getClass() == ActionState.class) { serializeAction((ActionState) lObject, buf, true); continue; }
				if (lObject.getClass() == ActionGroupState.class) { serializeActionGroup((ActionGroupState) lObject, buf, true); continue; }
				if (lObject.getClass() == BOInfoshapeState.class) { serializeBOInfoshape((BOInfoshapeState) lObject, buf, true); continue; }
				if (lObject.getClass() == BOInfoshapeUsageState.class) { serializeBOInfoshapeUsage((BOInfoshapeUsageState) lObject, buf, true); continue; }
				if (lObject.getClass() == BaseUsageState.class) { serializeBaseUsage((BaseUsageState) lObject, buf, true); continue; }
				if (lObject.getClass() == BindLinkState.class) { serializeBindLink((BindLinkState) lObject, buf, true); continue; }
				if (lObject.getClass() == ButtonState.class) { serializeButton((ButtonState) lObject, buf, true); continue; }
				if (lObject.getClass() == CheckBoxState.class) { serializeCheckBox((CheckBoxState) lObject, buf, true); continue; }
				if (lObject.getClass() == ComponentUsageState.class) { serializeComponentUsage((ComponentUsageState) lObject, buf, true); continue; }
				if (lObject.getClass() == CompositeStateState.class) { serializeCompositeState((CompositeStateState) lObject, buf, true); continue; }
				if (lObject.getClass() == ConfigurationState.class) { serializeConfiguration((ConfigurationState) lObject, buf, true); continue; }
				if (lObject.getClass() == ConfigurationItemState.class) { serializeConfigurationItem((ConfigurationItemState) lObject, buf, true); continue; }
				if (lObject.getClass() == ControlState.class) { serializeControl((ControlState) lObject, buf, true); continue; }
				if (lObject.getClass() == ControlGroupState.class) { serializeControlGroup((ControlGroupState) lObject, buf, true); continue; }
				if (lObject.getClass() == ControlPropertiesState.class) { serializeControlProperties((ControlPropertiesState) lObject, buf, true); continue; }
				if (lObject.getClass() == ControlSetState.class) { serializeControlSet((ControlSetState) lObject, buf, true); continue; }
				if (lObject.getClass() == DataLinkState.class) { serializeDataLink((DataLinkState) lObject, buf, true); continue; }
				if (lObject.getClass() == DataPortState.class) { serializeDataPort((DataPortState) lObject, buf, true); continue; }
				if (lObject.getClass() == DatePickerState.class) { serializeDatePicker((DatePickerState) lObject, buf, true); continue; }
				if (lObject.getClass() == DirectPlugState.class) { serializeDirectPlug((DirectPlugState) lObject, buf, true); continue; }
				if (lObject.getClass() == DropDownState.class) { serializeDropDown((DropDownState) lObject, buf, true); continue; }
				if (lObject.getClass() == ElementState.class) { serializeElement((ElementState) lObject, buf, true); continue; }
				if (lObject.getClass() == EventInportState.class) { serializeEventInport((EventInportState) lObject, buf, true); continue; }
				if (lObject.getClass() == EventOutportState.class) { serializeEventOutport((EventOutportState) lObject, buf, true); continue; }
				if (lObject.getClass() == EventPortState.class) { serializeEventPort((EventPortState) lObject, buf, true); continue; }
				if (lObject.getClass() == FieldState.class) { serializeField((FieldState) lObject, buf, true); continue; }
				if (lObject.getClass() == GlobalUsageState.class) { serializeGlobalUsage((GlobalUsageState) lObject, buf, true); continue; }
				if (lObject.getClass() == HyperlinkState.class) { serializeHyperlink((HyperlinkState) lObject, buf, true); continue; }
				if (lObject.getClass() == ImageLoaderState.class) { serializeImageLoader((ImageLoaderState) lObject, buf, true); continue; }
				if (lObject.getClass() == InfoshapeState.class) { serializeInfoshape((InfoshapeState) lObject, buf, true); continue; }
				if (lObject.getClass() == InplugState.class) { serializeInplug((InplugState) lObject, buf, true); continue; }
				if (lObject.getClass() == InportState.class) { serializeInport((InportState) lObject, buf, true); continue; }
				if (lObject.getClass() == InputControlState.class) { serializeInputControl((InputControlState) lObject, buf, true); continue; }
				if (lObject.getClass() == InputFieldState.class) { serializeInputField((InputFieldState) lObject, buf, true); continue; }
				if (lObject.getClass() == InteractorState.class) { serializeInteractor((InteractorState) lObject, buf, true); continue; }
				if (lObject.getClass() == MappingState.class) { serializeMapping((MappingState) lObject, buf, true); continue; }
				if (lObject.getClass() == MeltingGroupState.class) { serializeMeltingGroup((MeltingGroupState) lObject, buf, true); continue; }
				if (lObject.getClass() == ModuleUsageState.class) { serializeModuleUsage((ModuleUsageState) lObject, buf, true); continue; }
				if (lObject.getClass() == NavigationLinkState.class) { serializeNavigationLink((NavigationLinkState) lObject, buf, true); continue; }
				if (lObject.getClass() == NoteState.class) { serializeNote((NoteState) lObject, buf, true); continue; }
				if (lObject.getClass() == OutplugState.class) { serializeOutplug((OutplugState) lObject, buf, true); continue; }
				if (lObject.getClass() == OutportState.class) { serializeOutport((OutportState) lObject, buf, true); continue; }
				if (lObject.getClass() == PlainTextState.class) { serializePlainText((PlainTextState) lObject, buf, true); continue; }
				if (lObject.getClass() == ProgressBarState.class) { serializeProgressBar((ProgressBarState) lObject, buf, true); continue; }
				if (lObject.getClass() == PropertyBagItemState.class) { serializePropertyBagItem((PropertyBagItemState) lObject, buf, true); continue; }
				if (lObject.getClass() == RadioGrpState.class) { serializeRadioGrp((RadioGrpState) lObject, buf, true); continue; }
				if (lObject.getClass() == RangeControlState.class) { serializeRangeControl((RangeControlState) lObject, buf, true); continue; }
				if (lObject.getClass() == ReadonlyControlState.class) { serializeReadonlyControl((ReadonlyControlState) lObject, buf, true); continue; }
				if (lObject.getClass() == RefInfoshapeState.class) { serializeRefInfoshape((RefInfoshapeState) lObject, buf, true); continue; }
				if (lObject.getClass() == ResourceState.class) { serializeResource((ResourceState) lObject, buf, true); continue; }
				if (lObject.getClass() == ScenarioUsageState.class) { serializeScenarioUsage((ScenarioUsageState) lObject, buf, true); continue; }
				if (lObject.getClass() == SectionState.class) { serializeSection((SectionState) lObject, buf, true); continue; }
				if (lObject.getClass() == SelectionControlState.class) { serializeSelectionControl((SelectionControlState) lObject, buf, true); continue; }
				if (lObject.getClass() == ServiceUsageState.class) { serializeServiceUsage((ServiceUsageState) lObject, buf, true); continue; }
				if (lObject.getClass() == SimpleControlState.class) { serializeSimpleControl((SimpleControlState) lObject, buf, true); continue; }
				if (lObject.getClass() == StateAndState.class) { serializeStateAnd((StateAndState) lObject, buf, true); continue; }
				if (lObject.getClass() == StateORState.class) { serializeStateOR((StateORState) lObject, buf, true); continue; }
				if (lObject.getClass() == TextState.class) { serializeText((TextState) lObject, buf, true); continue; }
				if (lObject.getClass() == TextEditState.class) { serializeTextEdit((TextEditState) lObject, buf, true); continue; }
				if (lObject.getClass() == ToolbarState.class) { serializeToolbar((ToolbarState) lObject, buf, true); continue; }
				if (lObject.getClass() == TranslationState.class) { serializeTranslation((TranslationState) lObject, buf, true); continue; }
				if (lObject.getClass() == UnboundControlState.class) { serializeUnboundControl((UnboundControlState) lObject, buf, true); }
			}
			popIndent();
			indent(buf);
			buf.append("</Unit.Elements>\n");
		}
		if (state.hasResource()) {
			indent(buf);
			buf.append("<Unit.Resources>\n");
			pushIndent();
			Iterator it = state.getResourcesCollection().iterator();
			while (it.hasNext()) {
				Object lObject = it.next();
				if (lObject.getClass() == ResourceState.class) { serializeResource((ResourceState) lObject, buf, true); continue; }
				if (lObject.getClass() == TranslationState.class) { serializeTranslation((TranslationState) lObject, buf, true); }
			}
			popIndent();
			indent(buf);
			buf.append("</Unit.Resources>\n");
		}
		if (state.getGmlParent() != null) {
			ReferenceManager.Reference lReference = state.getGmlParent();
			indent(buf);
			buf.append("<Unit.GmlParent>\n");
			pushIndent();
			indent(buf);
			buf.append("<Core.Reference");
			// the MDO coordinates are only written for references outside the current MDO
			if (!(lReference.getMDOName().equals(mMDOName)) || !(lReference.getMDOPackage().equals(mMDOPackage)) ||
					lReference.getMDOType() != mMDOType || lReference.refersToMDO()) {
				buf.append(" package=\"" + lReference.getMDOPackage() + "\"");
				buf.append(" name=\"" + lReference.getMDOName() + "\"");
				buf.append(" type=\"" + lReference.getMDOType() + "\"");
			}
			if (!lReference.refersToMDO()) {
				buf.append(" path=\"" + lReference.getPath() + "\"");
			}
			buf.append("/>\n");
			popIndent();
			indent(buf);
			buf.append("</Unit.GmlParent>\n");
		}
	}

	private void serializeUsage(UsageState state, StringBuilder buf, boolean withEnclosingElements) {
		BaseUsageState l_base = state;
		serializeBaseUsage(l_base, buf, false);
		if (state.getTarget() != null) {
			ReferenceManager.Reference lReference = state.getTarget();
			indent(buf);
			buf.append("<Usage.Target>\n");
			pushIndent();
			indent(buf);
			buf.append("<Core.Reference");
			if (!(lReference.getMDOName().equals(mMDOName)) || !(lReference.getMDOPackage().equals(mMDOPackage)) ||
					lReference.getMDOType() != mMDOType || lReference.refersToMDO()) {
				buf.append(" package=\"" + lReference.getMDOPackage() + "\"");
				buf.append(" name=\"" + lReference.getMDOName() + "\"");
				buf.append(" type=\"" + lReference.getMDOType() + "\"");
			}
			if (!lReference.refersToMDO()) {
				buf.append(" path=\"" + lReference.getPath() + "\"");
			}
			buf.append("/>\n");
			popIndent();
			indent(buf);
			buf.append("</Usage.Target>\n");
		}
	}

	private void serializeVCLConfigProperty(VCLConfigPropertyState state, StringBuilder buf, boolean withEnclosingElements) {
	}


}
