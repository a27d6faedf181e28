package com.sap.ide.metamodel.composition.implementation;
import com.sap.ide.metamodel.core.marshalling.ModelXMLMarshaller;
import com.sap.ide.metamodel.core.service.ReferenceManager;

import java.util.Iterator;

public class CompositionXMLMarshaller extends ModelXMLMarshaller {

	private void serializeInputField(InputFieldState state, StringBuilder buf, boolean withEnclosingElements) {
		if (withEnclosingElements) {
			indent(buf);
			buf.append("<InputField");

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
			if (state.hasLength()) {
				buf.append(" length=\"" + state.getLength() + "\"");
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

		serializeInputControl(state, buf, false);

		if (withEnclosingElements) {
			popIndent();
			indent(buf);
			buf.append("</InputField>\n");
		}
	}

	private void serializeInteractor(InteractorState state, StringBuilder buf, boolean withEnclosingElements) {
		Object lObject;
		if (withEnclosingElements) {
			indent(buf);
			buf.append("<Interactor");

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
			if (state.hasIndex()) {
				buf.append(" index=\"" + state.getIndex() + "\"");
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
			if (state.hasRoleName()) {
				buf.append(" roleName=\"");
				escapeXML(buf, state.getRoleName());
				buf.append("\"");
			}
			if (state.hasShowInLayout()) {
				buf.append(" showInLayout=\"" + state.getShowInLayout() + "\"");
			}
			if (state.hasShowToolbar()) {
				buf.append(" showToolbar=\"" + state.getShowToolbar() + "\"");
			}
			if (state.hasSize()) {
				buf.append(" size=\"");
				escapeXML(buf, state.getSize());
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

		serializeConfigurable(state, buf, false);
		if (state.hasAction()) {
			indent(buf);
			buf.append("<Interactor.Actions>\n");
			pushIndent();
			Iterator lIterator = state.getActionsCollection().iterator();
			while (lIterator.hasNext()) {
				lObject = lIterator.next();
				if (lObject.getClass() == ActionState.class) {
					serializeAction((ActionState)lObject, buf, true);
				}
				else if (lObject.getClass() == ActionGroupState.class) {
					serializeActionGroup((ActionGroupState)lObject, buf, true);
				}
			}
			popIndent();
			indent(buf);
			buf.append("</Interactor.Actions>\n");
		}
		if (state.hasControl()) {
			indent(buf);
			buf.append("<Interactor.Controls>\n");
			pushIndent();
			Iterator lIterator = state.getControlsCollection().iterator();
			while (lIterator.hasNext()) {
				serializeControlSet((ControlSetState)lIterator.next(), buf, true);
			}
			popIndent();
			indent(buf);
			buf.append("</Interactor.Controls>\n");
		}
		ToolbarState lToolbarState;
		if (state.getToolbar() != null) {
			lToolbarState = state.getToolbar();
			indent(buf);
			buf.append("<Interactor.Toolbar>\n");
			pushIndent();
			serializeToolbar(lToolbarState, buf, true);
			popIndent();
			indent(buf);
			buf.append("</Interactor.Toolbar>\n");
		}
		if (state.hasUicontrol()) {
			indent(buf);
			buf.append("<Interactor.Uicontrols>\n");
			pushIndent();
			Iterator lIterator = state.getUicontrolsCollection().iterator();
			while (lIterator.hasNext()) {
				lObject = lIterator.next();
				if (lObject.getClass() == ButtonState.class) {
					serializeButton((ButtonState)lObject, buf, true);
				}
				else if (lObject.getClass() == CheckBoxState.class) {
					serializeCheckBox((CheckBoxState)lObject, buf, true);
				}
				else if (lObject.getClass() == ControlState.class) {
					serializeControl((ControlState)lObject, buf, true);
				}
				else if (lObject.getClass() == ControlGroupState.class) {
					serializeControlGroup((ControlGroupState)lObject, buf, true);
				}
				else if (lObject.getClass() == DatePickerState.class) {
					serializeDatePicker((DatePickerState)lObject, buf, true);
				}
				else if (lObject.getClass() == DropDownState.class) {
					serializeDropDown((DropDownState)lObject, buf, true);
				}
				else if (lObject.getClass() == HyperlinkState.class) {
					serializeHyperlink((HyperlinkState)lObject, buf, true);
				}
				else if (lObject.getClass() == ImageLoaderState.class) {
					serializeImageLoader((ImageLoaderState)lObject, buf, true);
				}
				else if (lObject.getClass() == InputControlState.class) {
					serializeInputControl((InputControlState)lObject, buf, true);
				}
				else if (lObject.getClass() == InputFieldState.class) {
					serializeInputField((InputFieldState)lObject, buf, true);
				}
				else if (lObject.getClass() == MeltingGroupState.class) {
					serializeMeltingGroup((MeltingGroupState)lObject, buf, true);
				}
				else if (lObject.getClass() == PlainTextState.class) {
					serializePlainText((PlainTextState)lObject, buf, true);
				}
				else if (lObject.getClass() == ProgressBarState.class) {
					serializeProgressBar((ProgressBarState)lObject, buf, true);
				}
				else if (lObject.getClass() == RadioGrpState.class) {
					serializeRadioGrp((RadioGrpState)lObject, buf, true);
				}
				else if (lObject.getClass() == RangeControlState.class) {
					serializeRangeControl((RangeControlState)lObject, buf, true);
				}
				else if (lObject.getClass() == ReadonlyControlState.class) {
					serializeReadonlyControl((ReadonlyControlState)lObject, buf, true);
				}
				else if (lObject.getClass() == SectionState.class) {
					serializeSection((SectionState)lObject, buf, true);
				}
				else if (lObject.getClass() == SelectionControlState.class) {
					serializeSelectionControl((SelectionControlState)lObject, buf, true);
				}
				else if (lObject.getClass() == SimpleControlState.class) {
					serializeSimpleControl((SimpleControlState)lObject, buf, true);
				}
				else if (lObject.getClass() == TextEditState.class) {
					serializeTextEdit((TextEditState)lObject, buf, true);
				}
				else if (lObject.getClass() == ToolbarState.class) {
					serializeToolbar((ToolbarState)lObject, buf, true);
				}
				else if (lObject.getClass() == UnboundControlState.class) {
					serializeUnboundControl((UnboundControlState)lObject, buf, true);
				}
			}
			popIndent();
			indent(buf);
			buf.append("</Interactor.Uicontrols>\n");
		}
		if (withEnclosingElements) {
			popIndent();
			indent(buf);
			buf.append("</Interactor>\n");
		}
	}

	private void serializeLink(LinkState state, StringBuilder buf, boolean withEnclosingElements) {
		ReferenceManager.Reference lReference;
		serializeElement(state, buf, false);

		if (state.getSource() != null) {
			lReference = state.getSource();
			indent(buf);
			buf.append("<Link.Source>\n");
			pushIndent();
			indent(buf);
			buf.append("<Core.Reference");
			if (    !lReference.getMDOName().equals(mMDOName)
					|| !lReference.getMDOPackage().equals(mMDOPackage)
					|| lReference.getMDOType() != mMDOType 
					|| lReference.refersToMDO()) {
				buf.append(" package=\"" +  lReference.getMDOPackage() + "\"");
				buf.append(" name=\"" +  lReference.getMDOName() + "\"");
				buf.append(" type=\"" +  lReference.getMDOType() + "\"");
			}
			if (!lReference.refersToMDO()) {
				buf.append(" path=\"" +  lReference.getPath() + "\"");
			}
			buf.append("/>\n");
			popIndent();
			indent(buf);
			buf.append("</Link.Source>\n");
		}
		if (state.getTarget() != null) {
			lReference = state.getTarget();
			indent(buf);
			buf.append("<Link.Target>\n");
			pushIndent();
			indent(buf);
			buf.append("<Core.Reference");
			if (    !lReference.getMDOName().equals(mMDOName)
					|| !lReference.getMDOPackage().equals(mMDOPackage)
					|| lReference.getMDOType() != mMDOType 
					|| lReference.refersToMDO()) {
				buf.append(" package=\"" +  lReference.getMDOPackage() + "\"");
				buf.append(" name=\"" +  lReference.getMDOName() + "\"");
				buf.append(" type=\"" +  lReference.getMDOType() + "\"");
			}
			if (!lReference.refersToMDO()) {
				buf.append(" path=\"" +  lReference.getPath() + "\"");
			}
			buf.append("/>\n");
			popIndent();
			indent(buf);
			buf.append("</Link.Target>\n");
		}
	}

	private void serializeMapping(MappingState state, StringBuilder buf, boolean withEnclosingElements) {
		ReferenceManager.Reference lReference;
		if (withEnclosingElements) {
			indent(buf);
			buf.append("<Mapping");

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
		serializeElement(state, buf, false);

		if (state.getSource() != null) {
			lReference = state.getSource();
			indent(buf);
			buf.append("<Mapping.Source>\n");
			pushIndent();
			indent(buf);
			buf.append("<Core.Reference");
			if (    !lReference.getMDOName().equals(mMDOName)
					|| !lReference.getMDOPackage().equals(mMDOPackage)
					|| lReference.getMDOType() != mMDOType 
					|| lReference.refersToMDO()) {
				buf.append(" package=\"" +  lReference.getMDOPackage() + "\"");
				buf.append(" name=\"" +  lReference.getMDOName() + "\"");
				buf.append(" type=\"" +  lReference.getMDOType() + "\"");
			}
			if (!lReference.refersToMDO()) {
				buf.append(" path=\"" +  lReference.getPath() + "\"");
			}
			buf.append("/>\n");
			popIndent();
			indent(buf);
			buf.append("</Mapping.Source>\n");
		}
		if (state.getTarget() != null) {
			lReference = state.getTarget();
			indent(buf);
			buf.append("<Mapping.Target>\n");
			pushIndent();
			indent(buf);
			buf.append("<Core.Reference");
			if (    !lReference.getMDOName().equals(mMDOName)
					|| !lReference.getMDOPackage().equals(mMDOPackage)
					|| lReference.getMDOType() != mMDOType 
					|| lReference.refersToMDO()) {
				buf.append(" package=\"" +  lReference.getMDOPackage() + "\"");
				buf.append(" name=\"" +  lReference.getMDOName() + "\"");
				buf.append(" type=\"" +  lReference.getMDOType() + "\"");
			}
			if (!lReference.refersToMDO()) {
				buf.append(" path=\"" +  lReference.getPath() + "\"");
			}
			buf.append("/>\n");
			popIndent();
			indent(buf);
			buf.append("</Mapping.Target>\n");
		}
		if (withEnclosingElements) {
			popIndent();
			indent(buf);
			buf.append("</Mapping>\n");
		}
	}

	private void serializeMeltingGroup(MeltingGroupState state, StringBuilder buf, boolean withEnclosingElements) {
		if (withEnclosingElements) {
			indent(buf);
			buf.append("<MeltingGroup");

			if (state.hasColspan()) {
				buf.append(" colspan=\"" + state.getColspan() + "\"");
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
			if (state.hasWrap()) {
				buf.append(" wrap=\"" + state.getWrap() + "\"");
			}
			buf.append(">\n");
			pushIndent();
		}

		serializeControlGroup(state, buf, false);

		if (withEnclosingElements) {
			popIndent();
			indent(buf);
			buf.append("</MeltingGroup>\n");
		}
	}

}
