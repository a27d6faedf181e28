package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.common.implementation.CommonXMLMarshaller;
import com.sap.ide.metamodel.core.MainDevelopmentObjectState;
import com.sap.ide.metamodel.core.service.ReferenceManager;

import java.util.Iterator;

public class WebDynproXMLMarshaller extends CommonXMLMarshaller {

	/**
	 * Writes a viewset definition as XML into buf. When withEnclosingElements is false, only the
	 * child content is written, so the caller must supply the enclosing element and indentation.
	 * Every pushIndent is matched by a popIndent on each path, which keeps the indentation level
	 * balanced for the caller.
	 */
	private void serializeViewsetDefinition(ViewsetDefinitionState state, StringBuilder buf, boolean withEnclosingElements) {
		if (withEnclosingElements) {
			buf.append("<!-- MetaDataAPI generated on: Wednesday, September 16, 2015 8:23:06 PM CEST -->\n");
			indent(buf);
			buf.append("<ViewsetDefinition");
			buf.append(" xmlns=\"http://xml.sap.com/2002/10/metamodel/webdynpro\"");
			buf.append(" xmlns:IDX=\"urn:sap.com:WebDynpro.ViewsetDefinition:3.0\"");
			buf.append(" mmRelease=\"7.00\"");
			buf.append(" mmVersion=\"3.0\"");
			buf.append(" mmTimestamp=\"1442427786044\"");
			// The cast assumes every viewset definition state is also a
			// MainDevelopmentObjectState, and a ClassCastException follows otherwise. A version of
			// 0 or below leaves the attribute out.
			int version = ((MainDevelopmentObjectState) state).getVersion();
			if (version > 0)
				buf.append(" version=\"" + version + "\"");
			// Name, package and master language are appended without escapeXML. A quote or
			// ampersand in these values would produce malformed XML.
			buf.append(" name=\"" + state.getName() + "\"");
			buf.append(" package=\"" + ((MainDevelopmentObjectState) state).getPackage() + "\"");
			buf.append(" masterLanguage=\"" + state.getMasterLanguage() + "\"");
			// Common attributes must be written before the start tag is closed with ">".
			super.serializeCommonAttributes(state, buf);
			buf.append(">\n");
			pushIndent();
		}
		// Annotations and common content come before the collections, so the child order in the
		// output is fixed by this sequence.
		serializeMetamodelAnnotations(state, buf);
		serializeCommonDevelopmentObject(state, buf, false);
		// The wrapper element is written only when at least one entry exists, so an empty
		// collection produces no element at all.
		if (state.hasDimensionDefinition()) {
			indent(buf);
			buf.append("<ViewsetDefinition.DimensionDefinitions>\n");
			pushIndent();
			for (Iterator it = state.getDimensionDefinitionsCollection().iterator(); it.hasNext(); ) {
				DimensionDefinitionState refState = (DimensionDefinitionState) it.next();
				serializeDimensionDefinition(refState, buf, true);
			}
			popIndent();
			indent(buf);
			buf.append("</ViewsetDefinition.DimensionDefinitions>\n");
		}
		if (state.hasSimplePropertyDefinition()) {
			indent(buf);
			buf.append("<ViewsetDefinition.SimplePropertyDefinitions>\n");
			pushIndent();
			for (Iterator it = state.getSimplePropertyDefinitionsCollection().iterator(); it.hasNext(); ) {
				SimplePropertyDefinitionState refState = (SimplePropertyDefinitionState) it.next();
				serializeSimplePropertyDefinition(refState, buf, true);
			}
			popIndent();
			indent(buf);
			buf.append("</ViewsetDefinition.SimplePropertyDefinitions>\n");
		}
		if (state.hasViewAreaDefinition()) {
			indent(buf);
			buf.append("<ViewsetDefinition.ViewAreaDefinitions>\n");
			pushIndent();
			for (Iterator it = state.getViewAreaDefinitionsCollection().iterator(); it.hasNext(); ) {
				ViewAreaDefinitionState refState = (ViewAreaDefinitionState) it.next();
				serializeViewAreaDefinition(refState, buf, true);
			}
			popIndent();
			indent(buf);
			buf.append("</ViewsetDefinition.ViewAreaDefinitions>\n");
		}
		if (withEnclosingElements) {
			popIndent();
			indent(buf);
			buf.append("</ViewsetDefinition>\n");
		}
	}

	/**
	 * The withEnclosingElements flag is ignored here, so this method never writes the node element
	 * itself.
	 */
	private void serializeViewsetHierarchyNode(ViewsetHierarchyNodeState state, StringBuilder buf, boolean withEnclosingElements) {
		serializeCommonDevelopmentObject(state, buf, false);
		if (state.getView() != null) {
			ReferenceManager.Reference lReference = state.getView();
			indent(buf);
			buf.append("<ViewsetHierarchyNode.View>\n");
			pushIndent();
			indent(buf);
			buf.append("<Core.Reference");
			// Package, name and type are written only when the target lies outside the object
			// being serialized (mMDOName, mMDOPackage, mMDOType) or when the reference points at a
			// whole main object. A reference into the same object carries only its path.
			if (!lReference.getMDOName().equals(mMDOName) || !lReference.getMDOPackage().equals(mMDOPackage) || lReference.getMDOType() != mMDOType || lReference.refersToMDO()) {
				buf.append(" package=\"" + lReference.getMDOPackage() + "\"");
				buf.append(" name=\"" + lReference.getMDOName() + "\"");
				buf.append(" type=\"" + lReference.getMDOType() + "\"");
			}
			// The path is written only for references to an element inside an object; a reference
			// to a whole main object is identified by package, name and type alone.
			if (!lReference.refersToMDO())
				buf.append(" path=\"" + lReference.getPath() + "\"");
			buf.append("/>\n");
			popIndent();
			indent(buf);
			buf.append("</ViewsetHierarchyNode.View>\n");
		}
	}

	private void serializeViewsetProperty(ViewsetPropertyState state, StringBuilder buf, boolean withEnclosingElements) {
		if (withEnclosingElements) {
			indent(buf);
			buf.append("<ViewsetProperty");
			buf.append(" name=\"");
			// The name and value are escaped here, unlike in the main object serializers.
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
		serializeCommonDevelopmentObject(state, buf, false);
		if (state.getViewsetPropertyDefinition() != null) {
			ReferenceManager.Reference lReference = state.getViewsetPropertyDefinition();
			indent(buf);
			buf.append("<ViewsetProperty.ViewsetPropertyDefinition>\n");
			pushIndent();
			indent(buf);
			buf.append("<Core.Reference");
			if (!lReference.getMDOName().equals(mMDOName) || !lReference.getMDOPackage().equals(mMDOPackage) || lReference.getMDOType() != mMDOType || lReference.refersToMDO()) {
				buf.append(" package=\"" + lReference.getMDOPackage() + "\"");
				buf.append(" name=\"" + lReference.getMDOName() + "\"");
				buf.append(" type=\"" + lReference.getMDOType() + "\"");
			}
			if (!lReference.refersToMDO())
				buf.append(" path=\"" + lReference.getPath() + "\"");
			buf.append("/>\n");
			popIndent();
			indent(buf);
			buf.append("</ViewsetProperty.ViewsetPropertyDefinition>\n");
		}
		if (withEnclosingElements) {
			popIndent();
			indent(buf);
			buf.append("</ViewsetProperty>\n");
		}
	}

	private void serializeViewsetPropertyDefinition(ViewsetPropertyDefinitionState state, StringBuilder buf, boolean withEnclosingElements) {
		serializeCommonDevelopmentObject(state, buf, false);
		if (state.getType() != null) {
			ReferenceManager.Reference lReference = state.getType();
			indent(buf);
			buf.append("<ViewsetPropertyDefinition.Type>\n");
			// Any model name other than "WebDynpro" turns the element into Core.ForeignReference
			// and records the model name on it.
			boolean isForeign = !lReference.getModelName().equals("WebDynpro");
			if (isForeign) {
				pushIndent();
				indent(buf);
				buf.append("<Core.ForeignReference modelName=\"").append(lReference.getModelName()).append("\"");
			} else {
				pushIndent();
				indent(buf);
				buf.append("<Core.Reference");
			}
			// A foreign reference always carries package, name and type, even when they match the
			// current object, because the same-object shortcut applies only within the WebDynpro
			// model.
			if (isForeign || !lReference.getMDOName().equals(mMDOName) || !lReference.getMDOPackage().equals(mMDOPackage) || lReference.getMDOType() != mMDOType || lReference.refersToMDO()) {
				buf.append(" package=\"" + lReference.getMDOPackage() + "\"");
				buf.append(" name=\"" + lReference.getMDOName() + "\"");
				buf.append(" type=\"" + lReference.getMDOType() + "\"");
			}
			if (!lReference.refersToMDO())
				buf.append(" path=\"" + lReference.getPath() + "\"");
			buf.append("/>\n");
			popIndent();
			indent(buf);
			buf.append("</ViewsetPropertyDefinition.Type>\n");
		}
	}

	/**
	 * Same structure as the viewset definition: header comment, namespaces and attributes when
	 * enclosing, then the children in a fixed order. Optional attributes are written only when
	 * their has-check passes.
	 */
	private void serializeWindow(WindowState state, StringBuilder buf, boolean withEnclosingElements) {
		if (withEnclosingElements) {
			buf.append("<!-- MetaDataAPI generated on: Wednesday, September 16, 2015 8:23:06 PM CEST -->\n");
			indent(buf);
			buf.append("<Window");
			buf.append(" xmlns=\"http://xml.sap.com/2002/10/metamodel/webdynpro\"");
			buf.append(" xmlns:IDX=\"urn:sap.com:WebDynpro.Window:3.0\"");
			buf.append(" mmRelease=\"7.00\"");
			buf.append(" mmVersion=\"3.0\"");
			buf.append(" mmTimestamp=\"1442427786044\"");
			// The cast assumes a WindowState is a MainDevelopmentObjectState; a version of 0 or
			// below is omitted.
			int version = ((MainDevelopmentObjectState) state).getVersion();
			if (version > 0)
				buf.append(" version=\"" + version + "\"");
			if (state.hasHasCustomPadding())
				buf.append(" hasCustomPadding=\"" + state.getHasCustomPadding() + "\"");
			if (state.hasHelpLink()) {
				buf.append(" helpLink=\"");
				escapeXML(buf, state.getHelpLink());
				buf.append("\"");
			}
			if (state.hasLifespan())
				buf.append(" lifespan=\"" + state.getLifespan() + "\"");
			buf.append(" name=\"" + state.getName() + "\"");
			if (state.hasType())
				buf.append(" type=\"" + state.getType() + "\"");
			if (state.hasVisibility())
				buf.append(" visibility=\"" + state.getVisibility() + "\"");
			buf.append(" package=\"" + ((MainDevelopmentObjectState) state).getPackage() + "\"");
			buf.append(" masterLanguage=\"" + state.getMasterLanguage() + "\"");
			super.serializeCommonAttributes(state, buf);
			buf.append(">\n");
			pushIndent();
		}
		serializeMetamodelAnnotations(state, buf);
		// The abstract view content is written without its own enclosing element, nested inside
		// Window.
		serializeAbstractView(state, buf, false);
		if (state.getParent() != null) {
			ReferenceManager.Reference lReference = state.getParent();
			indent(buf);
			buf.append("<Window.Parent>\n");
			pushIndent();
			indent(buf);
			// Unlike the other references, the parent reference always writes package, name and
			// type, with no same-object shortcut.
			buf.append("<Core.Reference package=\"").append(lReference.getMDOPackage()).append("\"").append(" name=\"").append(lReference.getMDOName()).append("\"").append(" type=\"")
					.append(lReference.getMDOType()).append("\"");
			if (!lReference.refersToMDO())
				buf.append(" path=\"").append(lReference.getPath()).append("\"");
			buf.append("/>\n");
			popIndent();
			indent(buf);
			buf.append("</Window.Parent>\n");
		}
		if (state.getNavigationLinks() != null) {
			ReferenceManager.Reference lReference = state.getNavigationLinks();
			indent(buf);
			buf.append("<Window.NavigationLinks>\n");
			pushIndent();
			indent(buf);
			// The navigation links reference never writes a path, so only references to a whole
			// main object survive serialization here.
			buf.append("<Core.Reference package=\"").append(lReference.getMDOPackage()).append("\"").append(" name=\"").append(lReference.getMDOName()).append("\"").append(" type=\"").append(lReference.getMDOType())
					.append("\"/>\n");
			popIndent();
			indent(buf);
			buf.append("</Window.NavigationLinks>\n");
		}
		if (state.hasViewsetHierarchyRootNode()) {
			indent(buf);
			buf.append("<Window.ViewsetHierarchyRootNodes>\n");
			pushIndent();
			for (Iterator it = state.getViewsetHierarchyRootNodesCollection().iterator(); it.hasNext(); ) {
				Object lObject = it.next();
				// The exact class is compared, so subclasses of ViewUsageState or ViewsetState
				// match neither branch. Any other root node object is skipped without output or
				// error.
				if (lObject.getClass() == ViewUsageState.class)
					serializeViewUsage((ViewUsageState) lObject, buf, true);
				else if (lObject.getClass() == ViewsetState.class)
					serializeViewset((ViewsetState) lObject, buf, true);
			}
			popIndent();
			indent(buf);
			buf.append("</Window.ViewsetHierarchyRootNodes>\n");
		}
		if (state.getInterfaceView() != null) {
			ReferenceManager.Reference lReference = state.getInterfaceView();
			indent(buf);
			buf.append("<Window.InterfaceView>\n");
			pushIndent();
			indent(buf);
			buf.append("<Core.Reference");
			if (!lReference.getMDOName().equals(mMDOName) || !lReference.getMDOPackage().equals(mMDOPackage) || lReference.getMDOType() != mMDOType || lReference.refersToMDO()) {
				buf.append(" package=\"" + lReference.getMDOPackage() + "\"");
				buf.append(" name=\"" + lReference.getMDOName() + "\"");
				buf.append(" type=\"" + lReference.getMDOType() + "\"");
			}
			if (!lReference.refersToMDO())
				buf.append(" path=\"" + lReference.getPath() + "\"");
			buf.append("/>\n");
			popIndent();
			indent(buf);
			buf.append("</Window.InterfaceView>\n");
		}
		if (state.getDefaultViewsetHierarchyRootNode() != null) {
			ReferenceManager.Reference lReference = state.getDefaultViewsetHierarchyRootNode();
			indent(buf);
			buf.append("<Window.DefaultViewsetHierarchyRootNode>\n");
			pushIndent();
			indent(buf);
			buf.append("<Core.Reference");
			if (!lReference.getMDOName().equals(mMDOName) || !lReference.getMDOPackage().equals(mMDOPackage) || lReference.getMDOType() != mMDOType || lReference.refersToMDO()) {
				buf.append(" package=\"" + lReference.getMDOPackage() + "\"");
				buf.append(" name=\"" + lReference.getMDOName() + "\"");
				buf.append(" type=\"" + lReference.getMDOType() + "\"");
			}
			if (!lReference.refersToMDO())
				buf.append(" path=\"" + lReference.getPath() + "\"");
			buf.append("/>\n");
			popIndent();
			indent(buf);
			buf.append("</Window.DefaultViewsetHierarchyRootNode>\n");
		}
		if (state.hasImplementedInterfaceView()) {
			indent(buf);
			buf.append("<Window.ImplementedInterfaceViews>\n");
			pushIndent();
			for (Iterator it = state.getImplementedInterfaceViewsCollection().iterator(); it.hasNext(); ) {
				ReferenceManager.Reference lReference = (ReferenceManager.Reference) it.next();
				indent(buf);
				buf.append("<Core.Reference");
				if (!lReference.getMDOName().equals(mMDOName) || !lReference.getMDOPackage().equals(mMDOPackage) || lReference.getMDOType() != mMDOType || lReference.refersToMDO()) {
					buf.append(" package=\"" + lReference.getMDOPackage() + "\"");
					buf.append(" name=\"" + lReference.getMDOName() + "\"");
					buf.append(" type=\"" + lReference.getMDOType() + "\"");
				}
				if (!lReference.refersToMDO())
					buf.append(" path=\"" + lReference.getPath() + "\"");
				buf.append("/>\n");
			}
			popIndent();
			indent(buf);
			buf.append("</Window.ImplementedInterfaceViews>\n");
		}
		if (withEnclosingElements) {
			popIndent();
			indent(buf);
			buf.append("</Window>\n");
		}
	}
}
