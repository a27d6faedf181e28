package com.sap.ide.metamodel.composition.implementation;
import com.sap.ide.metamodel.core.marshalling.ModelXMLMarshaller;
import com.sap.ide.metamodel.core.service.ReferenceManager;

import java.util.Iterator;

public class CompositionXMLMarshaller extends ModelXMLMarshaller {

	/**
	 * Serialize the VCLConfigRelationState instance.
	 * 
	 * @param state is the object reference to the instance that will be serialized.
	 */
	private void serializeVCLConfigRelation(
		final VCLConfigRelationState state,
		final StringBuilder buf, 
		final boolean withEnclosingElements
	) {
		if (withEnclosingElements) {
			indent(buf);
			buf.append("<VCLConfigRelation");

			buf.append(" name=\""); escapeXML(buf, state.getName()); buf.append("\"");

			buf.append(">\n");

			pushIndent();			
		}
		
		if (state.hasAssociatedObject()) {
			indent(buf);
			buf.append("<VCLConfigRelation.AggregatedObjects>\n");

			pushIndent();			
			Iterator it = state.getAggregatedObjectsCollection().iterator();
			while (it.hasNext()) {
				Object object = it.next();
				if (object.getClass() == ActionState.class) {
					serializeAction((ActionState) object, buf, true);
				} else if (object.getClass() == ActionGroupState.class) {
					serializeActionGroup((ActionGroupState) object, buf, true);
				} else if (object.getClass() == BOInfoshapeState.class) {
					serializeBOInfoshape((BOInfoshapeState) object, buf, true);
				} else if (object.getClass() == BOInfoshapeUsageState.class) {
					serializeBOInfoshapeUsage((BOInfoshapeUsageState) object, buf, true);
				} else if (object.getClass() == BaseUsageState.class) {
					serializeBaseUsage((BaseUsageState) object, buf, true);
				} else if (object.getClass() == BindLinkState.class) {
					serializeBindLink((BindLinkState) object, buf, true);
				} else if (object.getClass() == ButtonState.class) {
					serializeButton((ButtonState) object, buf, true);
				} else if (object.getClass() == CheckBoxState.class) {
					serializeCheckBox((CheckBoxState) object, buf, true);
				} else if (object.getClass() == ComponentUsageState.class) {
					serializeComponentUsage((ComponentUsageState) object, buf, true);
				} else if (object.getClass() == CompositeStateState.class) {
					serializeCompositeState((CompositeStateState) object, buf, true);
				} else if (object.getClass() == ConfigurationState.class) {
					serializeConfiguration((ConfigurationState) object, buf, true);
				} else if (object.getClass() == ConfigurationItemState.class) {
					serializeConfigurationItem((ConfigurationItemState) object, buf, true);
				} else if (object.getClass() == ControlState.class) {
					serializeControl((ControlState) object, buf, true);
				} else if (object.getClass() == ControlGroupState.class) {
					serializeControlGroup((ControlGroupState) object, buf, true);
				} else if (object.getClass() == ControlPropertiesState.class) {
					serializeControlProperties((ControlPropertiesState) object, buf, true);
				} else if (object.getClass() == ControlSetState.class) {
					serializeControlSet((ControlSetState) object, buf, true);
				} else if (object.getClass() == DataLinkState.class) {
					serializeDataLink((DataLinkState) object, buf, true);
				} else if (object.getClass() == DataPortState.class) {
					serializeDataPort((DataPortState) object, buf, true);
				} else if (object.getClass() == DatePickerState.class) {
					serializeDatePicker((DatePickerState) object, buf, true);
				} else if (object.getClass() == DirectPlugState.class) {
					serializeDirectPlug((DirectPlugState) object, buf, true);
				} else if (object.getClass() == DropDownState.class) {
					serializeDropDown((DropDownState) object, buf, true);
				} else if (object.getClass() == ElementState.class) {
					serializeElement((ElementState) object, buf, true);
				} else if (object.getClass() == EventInportState.class) {
					serializeEventInport((EventInportState) object, buf, true);
				} else if (object.getClass() == EventOutportState.class) {
					serializeEventOutport((EventOutportState) object, buf, true);
				} else if (object.getClass() == EventPortState.class) {
					serializeEventPort((EventPortState) object, buf, true);
				} else if (object.getClass() == FieldState.class) {
					serializeField((FieldState) object, buf, true);
				} else if (object.getClass() == GlobalUsageState.class) {
					serializeGlobalUsage((GlobalUsageState) object, buf, true);
				} else if (object.getClass() == HyperlinkState.class) {
					serializeHyperlink((HyperlinkState) object, buf, true);
				} else if (object.getClass() == ImageLoaderState.class) {
					serializeImageLoader((ImageLoaderState) object, buf, true);
				} else if (object.getClass() == InfoshapeState.class) {
					serializeInfoshape((InfoshapeState) object, buf, true);
				} else if (object.getClass() == InplugState.class) {
					serializeInplug((InplugState) object, buf, true);
				} else if (object.getClass() == InportState.class) {
					serializeInport((InportState) object, buf, true);
				} else if (object.getClass() == InputControlState.class) {
					serializeInputControl((InputControlState) object, buf, true);
				} else if (object.getClass() == InputFieldState.class) {
					serializeInputField((InputFieldState) object, buf, true);
				} else if (object.getClass() == InteractorState.class) {
					serializeInteractor((InteractorState) object, buf, true);
				} else if (object.getClass() == MappingState.class) {
					serializeMapping((MappingState) object, buf, true);
				} else if (object.getClass() == MeltingGroupState.class) {
					serializeMeltingGroup((MeltingGroupState) object, buf, true);
				} else if (object.getClass() == ModuleUsageState.class) {
					serializeModuleUsage((ModuleUsageState) object, buf, true);
				} else if (object.getClass() == NavigationLinkState.class) {
					serializeNavigationLink((NavigationLinkState) object, buf, true);
				} else if (object.getClass() == NoteState.class) {
					serializeNote((NoteState) object, buf, true);
				} else if (object.getClass() == OutplugState.class) {
					serializeOutplug((OutplugState) object, buf, true);
				} else if (object.getClass() == OutportState.class) {
					serializeOutport((OutportState) object, buf, true);
				} else if (object.getClass() == PlainTextState.class) {
					serializePlainText((PlainTextState) object, buf, true);
				} else if (object.getClass() == ProgressBarState.class) {
					serializeProgressBar((ProgressBarState) object, buf, true);
				} else if (object.getClass() == PropertyBagItemState.class) {
					serializePropertyBagItem((PropertyBagItemState) object, buf, true);
				} else if (object.getClass() == RadioGrpState.class) {
					serializeRadioGrp((RadioGrpState) object, buf, true);
				} else if (object.getClass() == RangeControlState.class) {
					serializeRangeControl((RangeControlState) object, buf, true);
				} else if (object.getClass() == ReadonlyControlState.class) {
					serializeReadonlyControl((ReadonlyControlState) object, buf, true);
				} else if (object.getClass() == RefInfoshapeState.class) {
					serializeRefInfoshape((RefInfoshapeState) object, buf, true);
				} else if (object.getClass() == ResourceState.class) {
					serializeResource((ResourceState) object, buf, true);
				} else if (object.getClass() == ScenarioUsageState.class) {
					serializeScenarioUsage((ScenarioUsageState) object, buf, true);
				} else if (object.getClass() == SectionState.class) {
					serializeSection((SectionState) object, buf, true);
				} else if (object.getClass() == SelectionControlState.class) {
					serializeSelectionControl((SelectionControlState) object, buf, true);
				} else if (object.getClass() == ServiceUsageState.class) {
					serializeServiceUsage((ServiceUsageState) object, buf, true);
				} else if (object.getClass() == SimpleControlState.class) {
					serializeSimpleControl((SimpleControlState) object, buf, true);
				} else if (object.getClass() == StateAndState.class) {
					serializeStateAnd((StateAndState) object, buf, true);
				} else if (object.getClass() == StateORState.class) {
					serializeStateOR((StateORState) object, buf, true);
				} else if (object.getClass() == TextState.class) {
					serializeText((TextState) object, buf, true);
				} else if (object.getClass() == TextEditState.class) {
					serializeTextEdit((TextEditState) object, buf, true);
				} else if (object.getClass() == ToolbarState.class) {
					serializeToolbar((ToolbarState) object, buf, true);
				} else if (object.getClass() == TranslationState.class) {
					serializeTranslation((TranslationState) object, buf, true);
				} else if (object.getClass() == UnboundControlState.class) {
					serializeUnboundControl((UnboundControlState) object, buf, true);
				}
			}
			popIndent();			
			indent(buf);
			buf.append("</VCLConfigRelation.AggregatedObjects>\n");			
		}
		
		if (state.hasReferencedObject()) {
			indent(buf);
			buf.append("<VCLConfigRelation.ReferencedObjects>\n");

			pushIndent();			
			Iterator it = state.getReferencedObjectsCollection().iterator();
			while (it.hasNext()) {
				ReferenceManager.Reference reference = (ReferenceManager.Reference) it.next();
				indent(buf);
				buf.append("<Core.Reference");		

				// The package, name and type attributes are only written for
				// references that leave the current master data object or
				// point to an MDO itself.
				if (!reference.getMDOName().equals(mMDOName) ||
					!reference.getMDOPackage().equals(mMDOPackage) ||
					reference.getMDOType() != mMDOType ||
					reference.refersToMDO()) {
					buf.append(" package=\"" + reference.getMDOPackage() + "\"");
					buf.append(" name=\"" + reference.getMDOName() + "\"");
					buf.append(" type=\"" + reference.getMDOType() + "\"");
				}
				// Only references that point to an object within the MDO
				// get the path attribute.
				if (!reference.refersToMDO())
					buf.append(" path=\"" + reference.getPath() + "\"");

				buf.append("/>\n");
			}
			popIndent();			
			indent(buf);
			buf.append("</VCLConfigRelation.ReferencedObjects>\n");			
		}
		
		if (withEnclosingElements) {
			popIndent();			
			indent(buf);
			buf.append("</VCLConfigRelation>\n");
		}
	}

	/**
	 * Serialize the VCLSimpleConfigPropertyState instance.
	 * 
	 * @param state is the object reference to the instance that will be serialized.
	 */
	private void serializeVCLSimpleConfigProperty(
		final VCLSimpleConfigPropertyState state,
		final StringBuilder buf, 
		final boolean withEnclosingElements
	) {
		if (withEnclosingElements) {
			indent(buf);
			buf.append("<VCLSimpleConfigProperty");

			buf.append(" name=\""); escapeXML(buf, state.getName()); buf.append("\"");
			if (state.hasValue()) {
				buf.append(" value=\""); escapeXML(buf, state.getValue()); buf.append("\"");
			}

			buf.append(">\n");

			pushIndent();			
		}
		
		// Serialize baseclass VCLConfigProperty
		serializeVCLConfigProperty(state, buf, false);
		
		if (withEnclosingElements) {
			popIndent();			
			indent(buf);
			buf.append("</VCLSimpleConfigProperty>\n");
		}
	}

	/**
	 * Serialize the VCLTranslatableConfigPropertyState instance.
	 * 
	 * @param state is the object reference to the instance that will be serialized.
	 */
	private void serializeVCLTranslatableConfigProperty(
		final VCLTranslatableConfigPropertyState state,
		final StringBuilder buf, 
		final boolean withEnclosingElements
	) {
		if (withEnclosingElements) {
			indent(buf);
			buf.append("<VCLTranslatableConfigProperty");

			buf.append(" name=\""); escapeXML(buf, state.getName()); buf.append("\"");

			buf.append(">\n");

			pushIndent();			
		}
		
		// Serialize baseclass VCLConfigProperty
		serializeVCLConfigProperty(state, buf, false);
		
		if (withEnclosingElements) {
			popIndent();			
			indent(buf);
			buf.append("</VCLTranslatableConfigProperty>\n");
		}
	}
}
