package com.sap.ide.metamodel.composition.implementation;
import com.sap.ide.metamodel.core.marshalling.ModelXMLMarshaller;
import com.sap.ide.metamodel.core.service.ReferenceManager;

import java.util.Iterator;

public class CompositionXMLMarshaller extends ModelXMLMarshaller {
	private void serializeDirectPlug(DirectPlugState state, StringBuilder buf, boolean withEnclosingElements) {
		if (withEnclosingElements) {
			indent(buf);
			buf.append("<DirectPlug");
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
		serializePlug(state, buf, false);
		if (withEnclosingElements) {
			popIndent();
			indent(buf);
			buf.append("</DirectPlug>\n");
		}
	}

	private void serializeDropDown(DropDownState state, StringBuilder buf, boolean withEnclosingElements) {
		if (withEnclosingElements) {
			indent(buf);
			buf.append("<DropDown");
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
		if (withEnclosingElements) {
			popIndent();
			indent(buf);
			buf.append("</DropDown>\n");
		}
	}

	private void serializeElement(ElementState state, StringBuilder buf, boolean withEnclosingElements) {
		if (withEnclosingElements) {
			indent(buf);
			buf.append("<Element");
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
		serializeTransObject(state, buf, false);
		if(state.hasConfigItem()) {
			indent(buf);
			buf.append("<Element.ConfigItems>\n");
			pushIndent();
			for(Iterator it=state.getConfigItemsCollection().iterator(); it.hasNext(); ) {
				ReferenceManager.Reference lReference = (ReferenceManager.Reference)it.next();
				indent(buf);
				buf.append("<Core.Reference");
				// the MDO coordinates are only written when the reference leaves the current MDO
				if(!lReference.getMDOName().equals(mMDOName) || !lReference.getMDOPackage().equals(mMDOPackage)
				   || lReference.getMDOType() != mMDOType || lReference.refersToMDO()) {
					buf.append(" package=\"" + lReference.getMDOPackage() + "\"");
					buf.append(" name=\"" + lReference.getMDOName() + "\"");
					buf.append(" type=\"" + lReference.getMDOType() + "\"");
				}
				if(!lReference.refersToMDO())
					buf.append(" path=\"" + lReference.getPath() + "\"");
				buf.append("/>\n");
			}
			popIndent();
			indent(buf);
			buf.append("</Element.ConfigItems>\n");
		}
		if (withEnclosingElements) {
			popIndent();
			indent(buf);
			buf.append("</Element>\n");
		}
	}

	private void serializeEventInport(EventInportState state, StringBuilder buf, boolean withEnclosingElements) {
		if (withEnclosingElements) {
			indent(buf);
			buf.append("<EventInport");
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
		serializeEventPort(state, buf, false);
		if (withEnclosingElements) {
			popIndent();
			indent(buf);
			buf.append("</EventInport>\n");
		}
	}

	private void serializeEventLink(EventLinkState state, StringBuilder buf, boolean withEnclosingElements) {
		serializeLink(state, buf, false);
		if(state.hasMapping()) {
			indent(buf);
			buf.append("<EventLink.Mappings>\n");
			pushIndent();
			for(Iterator it = state.getMappingsCollection().iterator(); it.hasNext(); ) {
				serializeMapping((MappingState)it.next(), buf, true);
			}
			popIndent();
			indent(buf);
			buf.append("</EventLink.Mappings>\n");
		}
	}

	private void serializeEventOutport(EventOutportState state, StringBuilder buf, boolean withEnclosingElements) {
		if (withEnclosingElements) {
			indent(buf);
			buf.append("<EventOutport");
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
		serializeEventPort(state, buf, false);
		if (withEnclosingElements) {
			popIndent();
			indent(buf);
			buf.append("</EventOutport>\n");
		}
	}

	private void serializeEventPort(EventPortState state, StringBuilder buf, boolean withEnclosingElements) {
		if (withEnclosingElements) {
			indent(buf);
			buf.append("<EventPort");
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
		serializePort(state, buf, false);
		if (withEnclosingElements) {
			popIndent();
			indent(buf);
			buf.append("</EventPort>\n");
		}
	}

	private void serializeField(FieldState state, StringBuilder buf, boolean withEnclosingElements) {
		if (withEnclosingElements) {
			indent(buf);
			buf.append("<Field");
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
			if(state.hasPrimitive()) {
				buf.append(" primitive=\"");
				escapeXML(buf, state.getPrimitive());
				buf.append("\"");
			}
			if(state.hasRequired()) {
				buf.append(" required=\"" + state.getRequired() + "\"");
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
			if(state.hasType()) {
				buf.append(" type=\"");
				escapeXML(buf, state.getType());
				buf.append("\"");
			}
			buf.append(">\n");
			pushIndent();
		}
		serializeConfigurationItem(state, buf, false);
		if (withEnclosingElements) {
			popIndent();
			indent(buf);
			buf.append("</Field>\n");
		}
	}

	private void serializeGlobalReusables(GlobalReusablesState state, StringBuilder buf, boolean withEnclosingElements) {
		if (withEnclosingElements) {
			indent(buf);
			buf.append("<GlobalReusables");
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
			if(state.hasModified()) {
				buf.append(" modified=\"");
				escapeXML(buf, state.getModified());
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
			if(state.hasUnitVersion()) {
				buf.append(" unitVersion=\"");
				escapeXML(buf, state.getUnitVersion());
				buf.append("\"");
			}
			buf.append(">\n");
			pushIndent();
		}
		serializeReusables(state, buf, false);
		if (withEnclosingElements) {
			popIndent();
			indent(buf);
			buf.append("</GlobalReusables>\n");
		}
	}

	private void serializeGlobalUsage(GlobalUsageState state, StringBuilder buf, boolean withEnclosingElements) {
		if (withEnclosingElements) {
			indent(buf);
			buf.append("<GlobalUsage");
			if(state.hasDCName()) {
				buf.append(" DCName=\"");
				escapeXML(buf, state.getDCName());
				buf.append("\"");
			}
			if(state.hasDCVendor()) {
				buf.append(" DCVendor=\"");
				escapeXML(buf, state.getDCVendor());
				buf.append("\"");
			}
			if(state.hasModelName()) {
				buf.append(" ModelName=\"");
				escapeXML(buf, state.getModelName());
				buf.append("\"");
			}
			if(state.hasSCName()) {
				buf.append(" SCName=\"");
				escapeXML(buf, state.getSCName());
				buf.append("\"");
			}
			if(state.hasSCVendor()) {
				buf.append(" SCVendor=\"");
				escapeXML(buf, state.getSCVendor());
				buf.append("\"");
			}
			if(state.hasForeignUnitId()) {
				buf.append(" foreignUnitId=\"");
				escapeXML(buf, state.getForeignUnitId());
				buf.append("\"");
			}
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
		serializeBaseUsage(state, buf, false);
		if (withEnclosingElements) {
			popIndent();
			indent(buf);
			buf.append("</GlobalUsage>\n");
		}
	}

	private void serializeGmlKit(GmlKitState state, StringBuilder buf, boolean withEnclosingElements) {
		if (withEnclosingElements) {
			indent(buf);
			buf.append("<GmlKit");
			if(state.hasKitName()) {
				buf.append(" kitName=\"");
				escapeXML(buf, state.getKitName());
				buf.append("\"");
			}
			buf.append(" name=\"");
			escapeXML(buf, state.getName());
			buf.append("\"");
			if(state.hasPackage()) {
				buf.append(" package=\"");
				escapeXML(buf, state.getPackage());
				buf.append("\"");
			}
			if(state.hasVersion()) {
				buf.append(" version=\"");
				escapeXML(buf, state.getVersion());
				buf.append("\"");
			}
			buf.append(">\n");
			pushIndent();
		}
		if (withEnclosingElements) {
			popIndent();
			indent(buf);
			buf.append("</GmlKit>\n");
		}
	}

	private void serializeGmlObject(GmlObjectState state, StringBuilder buf, boolean withEnclosingElements) {
		if(state.hasExtensionProperty()) {
			indent(buf);
			buf.append("<GmlObject.ExtensionProperties>\n");
			pushIndent();
			for(Iterator it = state.getExtensionPropertiesCollection().iterator(); it.hasNext(); ) {
				Object lObject = it.next();
				if(lObject.getClass() == VCLSimpleConfigPropertyState.class) 
					serializeVCLSimpleConfigProperty((VCLSimpleConfigPropertyState)lObject, buf, true);
				else if(lObject.getClass() == VCLTranslatableConfigPropertyState.class) 
					serializeVCLTranslatableConfigProperty((VCLTranslatableConfigPropertyState)lObject, buf, true);
			}
			popIndent();
			indent(buf);
			buf.append("</GmlObject.ExtensionProperties>\n");
		}
		if(state.hasExtensionRelation()) {
			indent(buf);
			buf.append("<GmlObject.ExtensionRelations>\n");
			pushIndent();
			for(Iterator it = state.getExtensionRelationsCollection().iterator(); it.hasNext(); ) {
				this.serializeVCLConfigRelation((VCLConfigRelationState)it.next(), buf, true);
			}
			popIndent();
			indent(buf);
			buf.append("</GmlObject.ExtensionRelations>\n");
		}
	}

	private void serializeGmlPrefix(GmlPrefixState state, StringBuilder buf, boolean withEnclosingElements) {
		if (withEnclosingElements) {
			indent(buf);
			buf.append("<GmlPrefix");
			buf.append(" name=\"");
			escapeXML(buf, state.getName());
			buf.append("\"");
			if(state.hasPackage()) {
				buf.append(" package=\"");
				escapeXML(buf, state.getPackage());
				buf.append("\"");
			}
			buf.append(">\n");
			pushIndent();
		}
		if (withEnclosingElements) {
			popIndent();
			indent(buf);
			buf.append("</GmlPrefix>\n");
		}
	}
}
