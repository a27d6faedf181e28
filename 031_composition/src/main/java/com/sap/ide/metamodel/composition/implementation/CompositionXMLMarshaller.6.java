package com.sap.ide.metamodel.composition.implementation;
import com.sap.ide.metamodel.core.MainDevelopmentObjectState;

import java.util.Iterator;

public class CompositionXMLMarshaller extends com.sap.ide.metamodel.core.marshalling.ModelXMLMarshaller
{

  

  

  private void serializeModel(ModelState state, StringBuilder buf, boolean withEnclosingElements) {
		if (withEnclosingElements) {
			buf.append("<!-- MetaDataAPI generated on: Thursday, October 17, 2013 6:14:50 PM CEST -->\n");
			indent(buf);
			buf.append("<Model");
			buf.append(" xmlns=\"http://xml.sap.com/2004/12/metamodel/composition\"");
			buf.append(" xmlns:IDX=\"urn:sap.com:Composition.Model:1.0\"");
			buf.append(" mmRelease=\"7.00\"");
			buf.append(" mmVersion=\"1.0\"");
			buf.append(" mmTimestamp=\"1382026490894\"");
			int version = ((MainDevelopmentObjectState) state).getVersion();
			if (version > 0)
				buf.append(" version=\"" + version + "\"");

			if (state.hasHashcode()) {
				buf.append(" hashcode=\"");
				escapeXML(buf, state.getHashcode());
				buf.append("\"");
			}
			if (state.hasLastId()) {
				buf.append(" lastId=\"");
				escapeXML(buf, state.getLastId());
				buf.append("\"");
			}
			buf.append(" name=\"" + state.getName() + "\"");
			if (state.hasProduction()) {
				buf.append(" production=\"");
				escapeXML(buf, state.getProduction());
				buf.append("\"");
			}
			if (state.hasReadonly())
				buf.append(" readonly=\"" + state.getReadonly() + "\"");

			buf.append(" package=\"" + ((MainDevelopmentObjectState) state).getPackage() + "\"");
			buf.append(" masterLanguage=\"" + state.getMasterLanguage() + "\"");
			buf.append(">\n");
			pushIndent();
		}

    serializeMetamodelAnnotations(state, buf);

		if (state.hasBOInfoshapeUnit()) {
			indent(buf);
			buf.append("<Model.BOInfoshapeUnits>\n");
			pushIndent();
			for (Iterator it = state.getBOInfoshapeUnitsCollection().iterator(); it.hasNext();) {
				serializeBOInfoshapeUnit((BOInfoshapeUnitState) it.next(), buf, true);
			}
			popIndent();
			indent(buf);
			buf.append("</Model.BOInfoshapeUnits>\n");
		}

		if (state.getInfoshapePool() != null) {
			InfoshapePoolState infoshapePoolState = state.getInfoshapePool();
			indent(buf);
			buf.append("<Model.InfoshapePool>\n");
			pushIndent();
			serializeInfoshapePool(infoshapePoolState, buf, true);
			popIndent();
			indent(buf);
			buf.append("</Model.InfoshapePool>\n");
		}

		if (state.hasModule()) {
			indent(buf);
			buf.append("<Model.Modules>\n");
			pushIndent();
			for (Iterator it = state.getModulesCollection().iterator(); it.hasNext();) {
				Object item = it.next();
				if (item.getClass() == GlobalReusablesState.class)
					serializeGlobalReusables((GlobalReusablesState) item, buf, true);
				else if (item.getClass() == ModuleState.class)
					serializeModule((ModuleState) item, buf, true);
				else if (item.getClass() == ReusablesState.class)
					serializeReusables((ReusablesState) item, buf, true);
			}
			popIndent();
			indent(buf);
			buf.append("</Model.Modules>\n");
		}

		if (state.hasScenario()) {
			indent(buf);
			buf.append("<Model.Scenarios>\n");
			pushIndent();
			for (Iterator it = state.getScenariosCollection().iterator(); it.hasNext();) {
				serializeScenario((ScenarioState) it.next(), buf, true);
			}
			popIndent();
			indent(buf);
			buf.append("</Model.Scenarios>\n");
		}

		if (state.hasService()) {
			indent(buf);
			buf.append("<Model.Services>\n");
			pushIndent();
			for (Iterator it = state.getServicesCollection().iterator(); it.hasNext();) {
				serializeService((ServiceState) it.next(), buf, true);
			}
			popIndent();
			indent(buf);
			buf.append("</Model.Services>\n");
		}

		if (state.hasUsedKit()) {
			indent(buf);
			buf.append("<Model.UsedKits>\n");
			pushIndent();
			for (Iterator it = state.getUsedKitsCollection().iterator(); it.hasNext();) {
				serializeGmlKit((GmlKitState) it.next(), buf, true);
			}
			popIndent();
			indent(buf);
			buf.append("</Model.UsedKits>\n");
		}

		if (state.hasXMLPrefix()) {
			indent(buf);
			buf.append("<Model.XMLPrefixes>\n");
			pushIndent();
			for (Iterator it = state.getXMLPrefixesCollection().iterator(); it.hasNext();) {
				serializeGmlPrefix((GmlPrefixState) it.next(), buf, true);
			}
			popIndent();
			indent(buf);
			buf.append("</Model.XMLPrefixes>\n");
		}

		if (state.getRootmodule() != null) {
			com.sap.ide.metamodel.core.service.ReferenceManager.Reference reference = state.getRootmodule();
			indent(buf);
			buf.append("<Model.Rootmodule>\n");
			pushIndent();
			indent(buf);
			buf.append("<Core.Reference");
			// Fully qualify references that leave the current development object or point at a whole one
			if (!reference.getMDOName().equals(mMDOName) || !reference.getMDOPackage().equals(mMDOPackage)
					|| reference.getMDOType() != mMDOType || reference.refersToMDO()) {
				buf.append(" package=\"" + reference.getMDOPackage() + "\"");
				buf.append(" name=\"" + reference.getMDOName() + "\"");
				buf.append(" type=\"" + reference.getMDOType() + "\"");
			}
			if (!reference.refersToMDO())
				buf.append(" path=\"" + reference.getPath() + "\"");
			buf.append("/>\n");
			popIndent();
			indent(buf);
			buf.append("</Model.Rootmodule>\n");
		}

		if (withEnclosingElements) {
			popIndent();
			indent(buf);
			buf.append("</Model>\n");
		}
	}

	private void serializeModule(ModuleState state, StringBuilder buf, boolean withEnclosingElements) {
		if (withEnclosingElements) {
			indent(buf);
			buf.append("<Module");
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
			if (state.hasModified()) {
				buf.append(" modified=\"");
				escapeXML(buf, state.getModified());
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
			if (state.hasUnitVersion()) {
				buf.append(" unitVersion=\"");
				escapeXML(buf, state.getUnitVersion());
				buf.append("\"");
			}
			buf.append(">\n");
			pushIndent();
		}
		serializeUnit(state, buf, false);
		if (withEnclosingElements) {
			popIndent();
			indent(buf);
			buf.append("</Module>\n");
		}
	}

	private void serializeModuleUsage(ModuleUsageState state, StringBuilder buf, boolean withEnclosingElements) {
		if (withEnclosingElements) {
			indent(buf);
			buf.append("<ModuleUsage");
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
			if (state.hasIsPrimary())
				buf.append(" isPrimary=\"" + state.getIsPrimary() + "\"");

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
		serializeUsage(state, buf, false);
		if (withEnclosingElements) {
			popIndent();
			indent(buf);
			buf.append("</ModuleUsage>\n");
		}
	}

	private void serializeNavigationLink(NavigationLinkState state, StringBuilder buf, boolean withEnclosingElements) {
		if (withEnclosingElements) {
			indent(buf);
			buf.append("<NavigationLink");
			if (state.hasEventName()) {
				buf.append(" eventName=\"");
				escapeXML(buf, state.getEventName());
				buf.append("\"");
			}
			if (state.hasGmlRealClass()) {
				buf.append(" gmlRealClass=\"");
				escapeXML(buf, state.getGmlRealClass());
				buf.append("\"");
			}
			if (state.hasGuard()) {
				buf.append(" guard=\"");
				escapeXML(buf, state.getGuard());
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
			if (state.hasNavigable())
				buf.append(" navigable=\"" + state.getNavigable() + "\"");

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
			if (state.hasTargetEventName()) {
				buf.append(" targetEventName=\"");
				escapeXML(buf, state.getTargetEventName());
				buf.append("\"");
			}
			buf.append(">\n");
			pushIndent();
		}
		serializeEventLink(state, buf, false);
		if (withEnclosingElements) {
			popIndent();
			indent(buf);
			buf.append("</NavigationLink>\n");
		}
	}

	private void serializeNote(NoteState state, StringBuilder buf, boolean withEnclosingElements) {
		if (withEnclosingElements) {
			indent(buf);
			buf.append("<Note");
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
		if (withEnclosingElements) {
			popIndent();
			indent(buf);
			buf.append("</Note>\n");
		}
	}

	private void serializeOutplug(OutplugState state, StringBuilder buf, boolean withEnclosingElements) {
		if (withEnclosingElements) {
			indent(buf);
			buf.append("<Outplug");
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
		serializePlug(state, buf, false);
		if (withEnclosingElements) {
			popIndent();
			indent(buf);
			buf.append("</Outplug>\n");
		}
	}

	private void serializeOutport(OutportState state, StringBuilder buf, boolean withEnclosingElements) {
		if (withEnclosingElements) {
			indent(buf);
			buf.append("<Outport");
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
		serializeDataPort(state, buf, false);
		if (withEnclosingElements) {
			popIndent();
			indent(buf);
			buf.append("</Outport>\n");
		}
	}

	private void serializePlainText(PlainTextState state, StringBuilder buf, boolean withEnclosingElements) {
		if (withEnclosingElements) {
			indent(buf);
			buf.append("<PlainText");
			if (state.hasAction()) {
				buf.append(" action=\"");
				escapeXML(buf, state.getAction());
				buf.append("\"");
			}
			if (state.hasColspan())
				buf.append(" colspan=\"" + state.getColspan() + "\"");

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
			if (state.hasForceSync())
				buf.append(" forceSync=\"" + state.getForceSync() + "\"");

			if (state.hasGmlRealClass()) {
				buf.append(" gmlRealClass=\"");
				escapeXML(buf, state.getGmlRealClass());
				buf.append("\"");
			}
			if (state.hasHasCRLF())
				buf.append(" hasCRLF=\"" + state.getHasCRLF() + "\"");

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
			if (state.hasIndex())
				buf.append(" index=\"" + state.getIndex() + "\"");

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
			if (state.hasRowspan())
				buf.append(" rowspan=\"" + state.getRowspan() + "\"");

			if (state.hasSize()) {
				buf.append(" size=\"");
				escapeXML(buf, state.getSize());
				buf.append("\"");
			}
			if (state.hasSortAllowed())
				buf.append(" sortAllowed=\"" + state.getSortAllowed() + "\"");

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
			if (state.hasWrap())
				buf.append(" wrap=\"" + state.getWrap() + "\"");

			buf.append(">\n");
			pushIndent();
		}
		serializeReadonlyControl(state, buf, false);
		if (withEnclosingElements) {
			popIndent();
			indent(buf);
			buf.append("</PlainText>\n");
		}
	}

	private void serializePlug(PlugState state, StringBuilder buf, boolean withEnclosingElements) {
		serializeElement(state, buf, false);

		if (state.getPort() != null) {
			com.sap.ide.metamodel.core.service.ReferenceManager.Reference reference = state.getPort();
			indent(buf);
			buf.append("<Plug.Port>\n");
			pushIndent();
			indent(buf);
			buf.append("<Core.Reference");
			// Fully qualify references that leave the current development object or point at a whole one
			if (!reference.getMDOName().equals(mMDOName) || !reference.getMDOPackage().equals(mMDOPackage)
					|| reference.getMDOType() != mMDOType || reference.refersToMDO()) {
				buf.append(" package=\"" + reference.getMDOPackage() + "\"");
				buf.append(" name=\"" + reference.getMDOName() + "\"");
				buf.append(" type=\"" + reference.getMDOType() + "\"");
			}
			if (!reference.refersToMDO())
				buf.append(" path=\"" + reference.getPath() + "\"");
			buf.append("/>\n");
			popIndent();
			indent(buf);
			buf.append("</Plug.Port>\n");
		}

	}

	private void serializePort(PortState state, StringBuilder buf, boolean withEnclosingElements) {
		serializeConfigurable(state, buf, false);
	}

  

  

  

}
