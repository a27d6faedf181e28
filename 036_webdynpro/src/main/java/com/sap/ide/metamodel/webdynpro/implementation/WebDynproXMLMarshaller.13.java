package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.common.implementation.CommonXMLMarshaller;
import com.sap.ide.metamodel.core.MainDevelopmentObjectState;
import com.sap.ide.metamodel.core.service.ReferenceManager;

import java.util.Iterator;

// Serializes Web Dynpro metamodel states to XML.
public class WebDynproXMLMarshaller extends CommonXMLMarshaller {

	/**
	 * Writes one ModelRelationRole. When withEnclosingElements is false, only the child content is
	 * written, so a caller can nest it inside its own element.
	 */
	@SuppressWarnings("rawtypes")
	private void serializeModelRelationRole(ModelRelationRoleState state,
			StringBuilder buf, boolean withEnclosingElements) {
		ReferenceManager.Reference lReference;

		// The opening tag and its attributes are written only with enclosing elements. The
		// matching pushIndent here is undone by the popIndent in the closing block below, so both
		// blocks must keep the same condition.
		if (withEnclosingElements) {
			indent(buf);
			buf.append("<ModelRelationRole");
			// Optional attributes appear only when set. The order is alphabetical around the
			// mandatory name (aggregate, cardinality, name, navigable), and keeping it keeps the
			// output stable.
			if (state.hasAggregate()) {
				buf.append(" aggregate=\"" + state.getAggregate() + "\"");
			}
			if (state.hasCardinality()) {
				buf.append(" cardinality=\"" + state.getCardinality() + "\"");
			}
			buf.append(" name=\"");
			// The name is escaped because it may contain markup characters. Boolean and enum-like
			// values are appended as they are.
			escapeXML(buf, state.getName());
			buf.append("\"");
			if (state.hasNavigable()) {
				buf.append(" navigable=\"" + state.getNavigable() + "\"");
			}

			// Common attributes are appended last, after the element's own attributes and before
			// the tag is closed.
			super.serializeCommonAttributes(state, buf);
			buf.append(">\n");
			pushIndent();
		}
		// Inherited content is written first and without its own wrapper (false), so it shares
		// this element.
		serializeCommonDevelopmentObject(state,buf, false);
		// The Settings wrapper is omitted entirely when there are no settings, so an empty list
		// writes nothing.
		if (state.hasSetting()) {
			indent(buf);
			buf.append("<ModelRelationRole.Settings>\n");
			pushIndent();
			Iterator it1 = state.getSettingsCollection().iterator();
			while (it1.hasNext()) {
				// Each setting is written with its own enclosing element, one level deeper.
				serializeModelRelationRoleSetting( (ModelRelationRoleSettingState) it1.next(), buf, true);
			}
			popIndent();
			indent(buf);
			buf.append("</ModelRelationRole.Settings>\n");
		}
		// A reference is written as a Core.Reference inside a role-named wrapper element.
		if (state.getModelClass() != null) {
			lReference = state.getModelClass();
			indent(buf);
			buf.append("<ModelRelationRole.ModelClass>\n");
			pushIndent();
			indent(buf);
			buf.append("<Core.Reference");
			// The package, name and type attributes are written when the target lies in another
			// development object, or when the reference points at a whole development object. A
			// reference to an element inside the object being serialized (same name, package and
			// type as mMDOName, mMDOPackage and mMDOType) carries only its path.
			if (!lReference.getMDOName().equals(mMDOName) || !lReference.getMDOPackage().equals(mMDOPackage) || lReference.getMDOType() != mMDOType || lReference.refersToMDO()) {
					buf.append(" package=\"" + lReference.getMDOPackage() + "\"");
					buf.append(" name=\"" + lReference.getMDOName() + "\"");
					buf.append(" type=\"" + lReference.getMDOType() + "\"");
			}
			// A path is written only for references into the inside of an object. A reference to a
			// whole object has no path.
			if (!lReference.refersToMDO()) {
					buf.append(" path=\"" + lReference.getPath() + "\"");
			}
			buf.append("/>\n");
			popIndent();
			indent(buf);
			buf.append("</ModelRelationRole.ModelClass>\n");
		}
		// Closes what the opening block opened. The popIndent must come before indent so the
		// closing tag lines up with the opening tag.
		if (withEnclosingElements) {
			popIndent();
			indent(buf);
			buf.append("</ModelRelationRole>\n");
		}
	}

	/**
	 * Writes one ModelRelationRoleSetting. The value attribute is escaped and appears only when
	 * set.
	 */
	private void serializeModelRelationRoleSetting(ModelRelationRoleSettingState state, StringBuilder buf, boolean withEnclosingElements) {
		ReferenceManager.Reference lReference;

		if (withEnclosingElements) {
			indent(buf);
			buf.append("<ModelRelationRoleSetting");
			buf.append(" name=\"");
			escapeXML(buf, state.getName());
			buf.append("\"");
			if (state.hasValue()) {
				buf.append(" value=\"");
				escapeXML(buf, state.getValue());
				buf.append("\"");
			}

			super.serializeCommonAttributes(state, buf);
			buf.append(">\n");
			pushIndent();
		}
		// The abstract setting content is written inline, with no wrapper of its own.
		serializeAbstractModelSetting(state, buf, false);
		// Follows the same reference rules as the ModelClass reference of a role.
		if (state.getSettingDefinition() != null) {
			lReference = state.getSettingDefinition();
			indent(buf);
			buf.append("<ModelRelationRoleSetting.SettingDefinition>\n");
			pushIndent();
			indent(buf);
			buf.append("<Core.Reference");
			if (!lReference.getMDOName().equals(mMDOName) || !lReference.getMDOPackage().equals(mMDOPackage) || lReference.getMDOType() != mMDOType || lReference.refersToMDO()) {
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
			buf.append("</ModelRelationRoleSetting.SettingDefinition>\n");
		}
		if (withEnclosingElements) {
			popIndent();
			indent(buf);
			buf.append("</ModelRelationRoleSetting>\n");
		}
	}

	/**
	 * Writes one ModelRelationRoleSettingDefinition. It has only attributes plus the inline
	 * abstract definition content, and no references.
	 */
	private void serializeModelRelationRoleSettingDefinition(ModelRelationRoleSettingDefinitionState state, StringBuilder buf, boolean withEnclosingElements) {
		if (withEnclosingElements) {
			indent(buf);
			buf.append("<ModelRelationRoleSettingDefinition");
			// The attributes are written in alphabetical order: defaultValue, name, obsolete,
			// readonly, translatable.
			if (state.hasDefaultValue()) {
				buf.append(" defaultValue=\"");
				escapeXML(buf, state.getDefaultValue());
				buf.append("\"");
			}
			buf.append(" name=\"");
			escapeXML(buf, state.getName());
			buf.append("\"");
			if (state.hasObsolete()) {
				buf.append(" obsolete=\"" + state.getObsolete() + "\"");
			}
			if (state.hasReadonly()) {
				buf.append(" readonly=\"" + state.getReadonly() + "\"");
			}
			if (state.hasTranslatable()) {
				buf.append(" translatable=\"" + state.getTranslatable() + "\"");
			}

			super.serializeCommonAttributes(state, buf);
			buf.append(">\n");
			pushIndent();
		}
		serializeAbstractModelSettingDefinition(state,buf, false);
		if (withEnclosingElements) {
			popIndent();
			indent(buf);
			buf.append("</ModelRelationRoleSettingDefinition>\n");
		}
	}

	/**
	 * Writes one ModelRelationSetting. Its layout matches the role setting except for the element
	 * names.
	 */
	private void serializeModelRelationSetting(ModelRelationSettingState state,
			StringBuilder buf, boolean withEnclosingElements) {
		ReferenceManager.Reference lReference;

		if (withEnclosingElements) {
			indent(buf);
			buf.append("<ModelRelationSetting");
			buf.append(" name=\"");
			escapeXML(buf, state.getName());
			buf.append("\"");
			if (state.hasValue()) {
				buf.append(" value=\"");
				escapeXML(buf, state.getValue());
				buf.append("\"");
			}

			super.serializeCommonAttributes(state, buf);
			buf.append(">\n");
			pushIndent();
		}
		serializeAbstractModelSetting(state, buf, false);
		if (state.getSettingDefinition() != null) {
			lReference = state.getSettingDefinition();
			indent(buf);
			buf.append("<ModelRelationSetting.SettingDefinition>\n");
			pushIndent();
			indent(buf);
			buf.append("<Core.Reference");
			if (!lReference.getMDOName().equals(mMDOName) || !lReference.getMDOPackage().equals(mMDOPackage) || lReference.getMDOType() != mMDOType || lReference.refersToMDO()) {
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
			buf.append("</ModelRelationSetting.SettingDefinition>\n");
		}
		if (withEnclosingElements) {
			popIndent();
			indent(buf);
			buf.append("</ModelRelationSetting>\n");
		}
	}

	/**
	 * Writes one ModelRelationSettingDefinition, with the same attribute rules as the role setting
	 * definition.
	 */
	private void serializeModelRelationSettingDefinition(ModelRelationSettingDefinitionState state, StringBuilder buf, boolean withEnclosingElements) {
		if (withEnclosingElements) {
			indent(buf);
			buf.append("<ModelRelationSettingDefinition");
			if (state.hasDefaultValue()) {
				buf.append(" defaultValue=\"");
				escapeXML(buf, state.getDefaultValue());
				buf.append("\"");
			}
			buf.append(" name=\"");
			escapeXML(buf, state.getName());
			buf.append("\"");
			if (state.hasObsolete()) {
				buf.append(" obsolete=\"" + state.getObsolete() + "\"");
			}
			if (state.hasReadonly()) {
				buf.append(" readonly=\"" + state.getReadonly() + "\"");
			}
			if (state.hasTranslatable()) {
				buf.append(" translatable=\"" + state.getTranslatable() + "\"");
			}

			super.serializeCommonAttributes(state, buf);
			buf.append(">\n");
			pushIndent();
		}
		serializeAbstractModelSettingDefinition(state,buf, false);
		if (withEnclosingElements) {
			popIndent();
			indent(buf);
			buf.append("</ModelRelationSettingDefinition>\n");
		}
	}

	/**
	 * Writes one ModelSetting. Its layout matches the relation settings except for the element
	 * names.
	 */
	private void serializeModelSetting(ModelSettingState state, StringBuilder buf, boolean withEnclosingElements) {
		ReferenceManager.Reference lReference;

		if (withEnclosingElements) {
			indent(buf);
			buf.append("<ModelSetting");
			buf.append(" name=\"");
			escapeXML(buf, state.getName());
			buf.append("\"");
			if (state.hasValue()) {
				buf.append(" value=\"");
				escapeXML(buf, state.getValue());
				buf.append("\"");
			}

			super.serializeCommonAttributes(state, buf);
			buf.append(">\n");
			pushIndent();
		}
		serializeAbstractModelSetting(state, buf, false);
		if (state.getSettingDefinition() != null) {
			lReference = state.getSettingDefinition();
			indent(buf);
			buf.append("<ModelSetting.SettingDefinition>\n");
			pushIndent();
			indent(buf);
			buf.append("<Core.Reference");
			if (!lReference.getMDOName().equals(mMDOName) || !lReference.getMDOPackage().equals(mMDOPackage) || lReference.getMDOType() != mMDOType || lReference.refersToMDO()) {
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
			buf.append("</ModelSetting.SettingDefinition>\n");
		}
		if (withEnclosingElements) {
			popIndent();
			indent(buf);
			buf.append("</ModelSetting>\n");
		}
	}

	/**
	 * Writes one ModelSettingDefinition, with the same attribute rules as the other setting
	 * definitions.
	 */
	private void serializeModelSettingDefinition(ModelSettingDefinitionState state, StringBuilder buf, boolean withEnclosingElements) {
		if (withEnclosingElements) {
			indent(buf);
			buf.append("<ModelSettingDefinition");
			if (state.hasDefaultValue()) {
				buf.append(" defaultValue=\"");
				escapeXML(buf, state.getDefaultValue());
				buf.append("\"");
			}
			buf.append(" name=\"");
			escapeXML(buf, state.getName());
			buf.append("\"");
			if (state.hasObsolete()) {
				buf.append(" obsolete=\"" + state.getObsolete() + "\"");
			}
			if (state.hasReadonly()) {
				buf.append(" readonly=\"" + state.getReadonly() + "\"");
			}
			if (state.hasTranslatable()) {
				buf.append(" translatable=\"" + state.getTranslatable() + "\"");
			}

			super.serializeCommonAttributes(state, buf);
			buf.append(">\n");
			pushIndent();
		}
		serializeAbstractModelSettingDefinition(state,buf, false);
		if (withEnclosingElements) {
			popIndent();
			indent(buf);
			buf.append("</ModelSettingDefinition>\n");
		}
	}

	/**
	 * Writes the root ModelType element. It alone carries the namespace declarations and the
	 * metamodel release, version and timestamp attributes.
	 */
	private void serializeModelType(ModelTypeState state, StringBuilder buf, boolean withEnclosingElements) {
		if (withEnclosingElements) {
			// The leading comment line is written before indent, so it always starts at column
			// zero.
			buf.append("<!-- MetaDataAPI generated on: Wednesday, September 16, 2015 8:23:06 PM CEST -->\n");
			indent(buf);
			buf.append("<ModelType");
			buf.append(" xmlns=\"http://xml.sap.com/2002/10/metamodel/webdynpro\"");
			buf.append(" xmlns:IDX=\"urn:sap.com:WebDynpro.ModelType:3.0\"");
			buf.append(" mmRelease=\"7.00\"");
			buf.append(" mmVersion=\"3.0\"");
			buf.append(" mmTimestamp=\"1442427786044\"");
			// The version attribute is written only when it is positive. Zero or a negative value
			// leaves it out.
			int lVersion = ((MainDevelopmentObjectState)state).getVersion();
			if( lVersion > 0) {
				buf.append(" version=\"" + lVersion + "\"");
			}
			
			if (state.hasDependenciesAllowed()) {
				buf.append(" dependenciesAllowed=\"" + state.getDependenciesAllowed()+ "\"");	
			}
			// The name here is appended without escapeXML, unlike the names of nested elements.
			buf.append(" name=\"" + state.getName() + "\"");
			if (state.hasStructureBindingEnabled()) {
				buf.append(" structureBindingEnabled=\"" + state.getStructureBindingEnabled()+ "\"");					
			}
			// The package and master language are always written, even when unset.
			buf.append(" package=\""+ ((MainDevelopmentObjectState)state).getPackage()+"\"");
			buf.append(" masterLanguage=\"" + state.getMasterLanguage() + "\"");
			super.serializeCommonAttributes(state, buf);

			buf.append(">\n");
			pushIndent();
		}
		// Metamodel annotations come before the common development object content, and both come
		// before the typed collections.
		serializeMetamodelAnnotations(state, buf);
		serializeCommonDevelopmentObject(state,buf, false);
		// Each collection below gets a wrapper only when it has entries. The wrappers are written
		// in a fixed order: class stereotypes, generation infos, then the setting definitions for
		// class method, class property, class, relation role, relation and model.
		if (state.hasClassStereotype()) {
			indent(buf);
			buf.append("<ModelType.ClassStereotypes>\n");
			pushIndent();
			Iterator it1 = state.getClassStereotypesCollection().iterator();
			while (it1.hasNext()) {
				serializeStereotypeDefinition((StereotypeDefinitionState) it1.next(), buf, true);
			}
			popIndent();
			indent(buf);
			buf.append("</ModelType.ClassStereotypes>\n");
		}
		if (state.hasGenerationInfo()) {
			indent(buf);
			buf.append("<ModelType.GenerationInfos>\n");
			pushIndent();
			Iterator it1 = state.getGenerationInfosCollection().iterator();
			while (it1.hasNext()) {
				serializeGenerationInfo((GenerationInfoState) it1.next(), buf, true);
			}
			popIndent();
			indent(buf);
			buf.append("</ModelType.GenerationInfos>\n");
		}
		if (state.hasModelClassMethodSettingDefinition()) {
			indent(buf);
			buf.append("<ModelType.ModelClassMethodSettingDefinitions>\n");
			pushIndent();
			Iterator it1 = state.getModelClassMethodSettingDefinitionsCollection().iterator();
			while (it1.hasNext()) {
				serializeModelClassMethodSettingDefinition((ModelClassMethodSettingDefinitionState) it1.next(), buf, true);
			}
			popIndent();
			indent(buf);
			buf.append("</ModelType.ModelClassMethodSettingDefinitions>\n");
		}
		if (state.hasModelClassPropertySettingDefinition()) {
			indent(buf);
			buf.append("<ModelType.ModelClassPropertySettingDefinitions>\n");
			pushIndent();
			Iterator it1 = state.getModelClassPropertySettingDefinitionsCollection().iterator();
			while (it1.hasNext()) {
				// The method and state type are spelled Defintion here, and that spelling must
				// match where they are declared.
				serializeModelClassPropertySettingDefintion((ModelClassPropertySettingDefintionState) it1.next(), buf, true);
			}
			popIndent();
			indent(buf);
			buf.append("</ModelType.ModelClassPropertySettingDefinitions>\n");
		}
		if (state.hasModelClassSettingDefinition()) {
			indent(buf);
			buf.append("<ModelType.ModelClassSettingDefinitions>\n");
			pushIndent();
			Iterator it1 = state.getModelClassSettingDefinitionsCollection().iterator();
			while (it1.hasNext()) {
				serializeModelClassSettingDefinition((ModelClassSettingDefinitionState) it1.next(), buf, true);
			}
			popIndent();
			indent(buf);
			buf.append("</ModelType.ModelClassSettingDefinitions>\n");
		}
		if (state.hasModelRelationRoleSettingDefinition()) {
			indent(buf);
			buf.append("<ModelType.ModelRelationRoleSettingDefinitions>\n");
			pushIndent();
			Iterator it1 = state.getModelRelationRoleSettingDefinitionsCollection().iterator();
			while (it1.hasNext()) {
				serializeModelRelationRoleSettingDefinition((ModelRelationRoleSettingDefinitionState) it1.next(), buf, true);
			}
			popIndent();
			indent(buf);
			buf.append("</ModelType.ModelRelationRoleSettingDefinitions>\n");
		}
		if (state.hasModelRelationSettingDefinition()) {
			indent(buf);
			buf.append("<ModelType.ModelRelationSettingDefinitions>\n");
			pushIndent();
			Iterator it1 = state.getModelRelationSettingDefinitionsCollection().iterator();
			while (it1.hasNext()) {
				serializeModelRelationSettingDefinition((ModelRelationSettingDefinitionState) it1.next(), buf, true);
			}
			popIndent();
			indent(buf);
			buf.append("</ModelType.ModelRelationSettingDefinitions>\n");
		}
		if (state.hasModelSettingDefinition()) {
			indent(buf);
			buf.append("<ModelType.ModelSettingDefinitions>\n");
			pushIndent();
			Iterator it1 = state.getModelSettingDefinitionsCollection().iterator();
			while (it1.hasNext()) {
				serializeModelSettingDefinition((ModelSettingDefinitionState) it1.next(), buf, true);
			}
			popIndent();
			indent(buf);
			buf.append("</ModelType.ModelSettingDefinitions>\n");
		}

		// The closing root tag is written only when the opening one was.
		if (withEnclosingElements) {
			popIndent();
			indent(buf);
			buf.append("</ModelType>\n");
		}
	}

	/**
	 * A native type writes only its data type content. It gets no element of its own whatever the
	 * flag says.
	 */
	private void serializeNativeType(NativeTypeState state, StringBuilder buf, boolean withEnclosingElements) {
		serializeDataType(state, buf, false);
	}

	/**
	 * Writes one NavigationLink: its target references, then its Source and SourceViewUsage
	 * references. Each part is skipped when absent.
	 */
	private void serializeNavigationLink(NavigationLinkState state, StringBuilder buf, boolean withEnclosingElements) {
		ReferenceManager.Reference lReference;

		if (withEnclosingElements) {			
			indent(buf);
			buf.append("<NavigationLink");
			buf.append(" name=\"");
			escapeXML(buf, state.getName());
			buf.append("\"");

			super.serializeCommonAttributes(state, buf);
			buf.append(">\n");
			pushIndent();
		}
		serializeCommonDevelopmentObject(state,buf, false);
		// The TargetReferences wrapper is omitted when there are no targets.
		if (state.hasTargetReference()) {
			indent(buf);
			buf.append("<NavigationLink.TargetReferences>\n");
			pushIndent();
			Iterator it1 = state.getTargetReferencesCollection().iterator();
			while (it1.hasNext()) {
				serializeNavigationTargetReference((NavigationTargetReferenceState) it1.next(), buf, true);
			}
			popIndent();
			indent(buf);
			buf.append("</NavigationLink.TargetReferences>\n");
		}
		// The Source and SourceViewUsage references follow the same rules for writing package,
		// name, type and path as the other references.
		if (state.getSource() != null) {
			lReference = state.getSource();
			indent(buf);
			buf.append("<NavigationLink.Source>\n");
			pushIndent();
			indent(buf);
			buf.append("<Core.Reference");
			if (!lReference.getMDOName().equals(mMDOName) || !lReference.getMDOPackage().equals(mMDOPackage) || lReference.getMDOType() != mMDOType || lReference.refersToMDO()) {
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
			buf.append("</NavigationLink.Source>\n");
		}
		if (state.getSourceViewUsage() != null) {
			lReference = state.getSourceViewUsage();
			indent(buf);
			buf.append("<NavigationLink.SourceViewUsage>\n");
			pushIndent();
			indent(buf);
			buf.append("<Core.Reference");
			if (!lReference.getMDOName().equals(mMDOName) || !lReference.getMDOPackage().equals(mMDOPackage) || lReference.getMDOType() != mMDOType || lReference.refersToMDO()) {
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
			buf.append("</NavigationLink.SourceViewUsage>\n");
		}
		if (withEnclosingElements) {
			popIndent();
			indent(buf);
			buf.append("</NavigationLink>\n");
		}
	}

}
