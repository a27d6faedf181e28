package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.common.implementation.CommonXMLMarshaller;
import com.sap.ide.metamodel.core.MainDevelopmentObjectState;
import com.sap.ide.metamodel.core.service.ReferenceManager;

import java.util.Iterator;

/**
 * <pre>
 * This class is generated to write metamodel states into an XML file.
 * 
 * Filename  :  WebDynproXMLMarshaller.java
 * 
 * </pre>
 */
public class WebDynproXMLMarshaller extends CommonXMLMarshaller {
	/**
	 * Writes one UIElementContextBinding. With withEnclosingElements false, only the child
	 * elements are written, so a subclass serializer can reuse this body inside its own element;
	 * start and end tags must stay paired with pushIndent and popIndent.
	 */
	private void serializeUIElementContextBinding(final UIElementContextBindingState state, final StringBuilder buf, final boolean withEnclosingElements) {
		if (withEnclosingElements) {
			indent(buf);
			buf.append("<UIElementContextBinding");
			buf.append(" name=\"");
escapeXML(buf, state.getName());
			buf.append("\"");
			super.serializeCommonAttributes(state, buf);
			buf.append(">\n");
			pushIndent();
		}
		serializeCommonDevelopmentObject(state,buf, false);
		if (state.hasFormattingOption()) {
			indent(buf);
			buf.append("<UIElementContextBinding.FormattingOptions>\n");
			pushIndent();
			for (Iterator it = state.getFormattingOptionsCollection().iterator(); it.hasNext();) {
				this.serializeFormattingOption((FormattingOptionState)it.next(), buf, true);
			} // end for
			popIndent();
			indent(buf);
			buf.append("</UIElementContextBinding.FormattingOptions>\n");
		}
		if (state.getBoundContextElement() != null) {
			ReferenceManager.Reference lReference = state.getBoundContextElement();
			indent(buf);
			buf.append("<UIElementContextBinding.BoundContextElement>\n");
			pushIndent();
			indent(buf);
			buf.append("<Core.Reference");
			// The package, name and type attributes are left out only when the reference points
			// inside the object being written (same mMDOName, mMDOPackage and mMDOType) and is not
			// itself a whole-object reference; a reader then resolves the path against the current
			// object. A reference to a whole object always carries all three.
			if (!lReference.getMDOName().equals(mMDOName) || !lReference.getMDOPackage().equals(mMDOPackage) || lReference.getMDOType() != mMDOType || lReference.refersToMDO()) {
				buf.append(" package=\"" + lReference.getMDOPackage() + "\"");
				buf.append(" name=\"" + lReference.getMDOName() + "\"");
				buf.append(" type=\"" + lReference.getMDOType() + "\"");
			} // end if 
			// A path is written only for references to elements inside an object; a whole-object
			// reference is fully identified by package, name and type.
			if (!lReference.refersToMDO()) {
				buf.append(" path=\"" + lReference.getPath() + "\"");
			} // end if 
			buf.append("/>\n");
			popIndent();
			indent(buf);
			buf.append("</UIElementContextBinding.BoundContextElement>\n");
		}
		if (state.hasTypeComponentPathElement()) {
			indent(buf);
			buf.append("<UIElementContextBinding.TypeComponentPathElements>\n");
			pushIndent();
			for (Iterator it = state.getTypeComponentPathElementsCollection().iterator(); it.hasNext();) {
				ReferenceManager.Reference lReference= (ReferenceManager.Reference)it.next();
				// Any model name other than "WebDynpro" makes this a foreign reference, written as
				// Core.ForeignReference with its modelName attribute.
				boolean isForeign = ! lReference.getModelName().equals("WebDynpro");
				if (isForeign) {
					indent(buf);
					buf.append("<Core.ForeignReference modelName=\"").append(lReference.getModelName()).append("\"");
				} else {
					indent(buf);
					buf.append("<Core.Reference");
				} // end if
				// Foreign references always carry package, name and type, because the short form
				// is only meaningful relative to the current object in this model.
				if (isForeign || ! lReference.getMDOName().equals(mMDOName) || !lReference.getMDOPackage().equals(mMDOPackage) || lReference.getMDOType() != mMDOType || lReference.refersToMDO()) {
					buf.append(" package=\"" + lReference.getMDOPackage() + "\"");
					buf.append(" name=\"" + lReference.getMDOName() + "\"");
					buf.append(" type=\"" + lReference.getMDOType() + "\"");
				} // end if 
				if (!lReference.refersToMDO()) {
					buf.append(" path=\"" + lReference.getPath() + "\"");
				} // end if 
				buf.append("/>\n");
			} // end for
			popIndent();
			indent(buf);
			buf.append("</UIElementContextBinding.TypeComponentPathElements>\n");
		}
		if (state.getUIElementProperty() != null) {
			ReferenceManager.Reference lReference = state.getUIElementProperty();
			indent(buf);
			buf.append("<UIElementContextBinding.UIElementProperty>\n");
			pushIndent();
			indent(buf);
			buf.append("<Core.Reference");
			if (!lReference.getMDOName().equals(mMDOName) || !lReference.getMDOPackage().equals(mMDOPackage) || lReference.getMDOType() != mMDOType || lReference.refersToMDO()) {
				buf.append(" package=\"" + lReference.getMDOPackage() + "\"");
				buf.append(" name=\"" + lReference.getMDOName() + "\"");
				buf.append(" type=\"" + lReference.getMDOType() + "\"");
			} // end if 
			if (!lReference.refersToMDO()) {
				buf.append(" path=\"" + lReference.getPath() + "\"");
			} // end if 
			buf.append("/>\n");
			popIndent();
			indent(buf);
			buf.append("</UIElementContextBinding.UIElementProperty>\n");
		}
		if (withEnclosingElements) {
			popIndent();
			indent(buf);
			buf.append("</UIElementContextBinding>\n");
		}
	}
	/**
	 * Writes a UIElementDefinition as a root document. The enclosing form starts with an XML
	 * comment and namespace declarations, so it is meant for the top of a file rather than
	 * nesting.
	 */
	private void serializeUIElementDefinition(final UIElementDefinitionState state, final StringBuilder buf, final boolean withEnclosingElements) {
		if (withEnclosingElements) {
			buf.append("<!-- MetaDataAPI generated on: Wednesday, September 16, 2015 8:23:06 PM CEST -->\n");
			indent(buf);
			buf.append("<UIElementDefinition");
			buf.append(" xmlns=\"http://xml.sap.com/2002/10/metamodel/webdynpro\"");
			buf.append(" xmlns:IDX=\"urn:sap.com:WebDynpro.UIElementDefinition:3.0\"");
			buf.append(" mmRelease=\"7.00\"");
			buf.append(" mmVersion=\"3.0\"");
			buf.append(" mmTimestamp=\"1442427786044\"");
			// Version is written only when positive, so a version of zero or less leaves the
			// attribute out.
			int version = ((MainDevelopmentObjectState)state).getVersion();
			if (version > 0) {
				buf.append(" version=\"" + version + "\"");
			} // end if 
			if (state.hasAbstract()) {
				buf.append(" abstract=\"" + state.getAbstract() + "\"");
			} // end if 
			if (state.hasCategory()) {
				buf.append(" category=\"" + state.getCategory() + "\"");
			} // end if 
			if (state.hasDeprecatedSince()) {
				buf.append(" deprecatedSince=\"" + state.getDeprecatedSince() + "\"");
			} // end if 
			if (state.hasIsViewContainerUIElement()) {
				buf.append(" isViewContainerUIElement=\"" + state.getIsViewContainerUIElement() + "\"");
			} // end if 
			if (state.hasLabelSupport()) {
				buf.append(" labelSupport=\"" + state.getLabelSupport() + "\"");
			} // end if 
			// Unlike nested elements, name and package here are appended without escapeXML.
			buf.append(" name=\"" + state.getName() + "\"");
			buf.append(" package=\"" + ((MainDevelopmentObjectState)state).getPackage() + "\"");
			buf.append(" masterLanguage=\"" + state.getMasterLanguage() + "\"");
			super.serializeCommonAttributes(state, buf);
			buf.append(">\n");
			pushIndent();
		}
		// Metamodel annotations come before the inherited view element content, and both come
		// before Parent and AccessibilityInfo; this order sets the element order in the file.
		serializeMetamodelAnnotations(state,buf);
		serializeViewElementDefinition(state,buf, false);
		if (state.getParent() != null) {
			ReferenceManager.Reference lReference = state.getParent();
			indent(buf);
			buf.append("<UIElementDefinition.Parent>\n");
			pushIndent();
			indent(buf);
			// Parent is always written in long form with package, name and type, even when it
			// points into the current object.
			buf.append("<Core.Reference package=\"").append(lReference.getMDOPackage()).append("\"").append(" name=\"").append(lReference.getMDOName()).append("\"").append(" type=\"").append(lReference.getMDOType()).append("\"");
			if (!lReference.refersToMDO()) {
				buf.append(" path=\"").append(lReference.getPath()).append("\"");
			} // end if 
			buf.append("/>\n");
			popIndent();
			indent(buf);
			buf.append("</UIElementDefinition.Parent>\n");
		}
		if (state.getAccessibilityInfo() != null) {
			AccessibilityInfoState lAccessibilityInfoState = state.getAccessibilityInfo();
			indent(buf);
			buf.append("<UIElementDefinition.AccessibilityInfo>\n");
			pushIndent();
			// The accessibility info is written with its own enclosing element inside the
			// UIElementDefinition.AccessibilityInfo wrapper.
			this.serializeAccessibilityInfo(lAccessibilityInfoState, buf, true);
			popIndent();
			indent(buf);
			buf.append("</UIElementDefinition.AccessibilityInfo>\n");
		}
		if (withEnclosingElements) {
			popIndent();
			indent(buf);
			buf.append("</UIElementDefinition>\n");
		}
	}
	/**
	 * Writes a UIElementEventBinding; the inherited event binding content comes first, then the
	 * BoundAction and UIElementEvent references, each omitted when null.
	 */
	private void serializeUIElementEventBinding(final UIElementEventBindingState state, final StringBuilder buf, final boolean withEnclosingElements) {
		if (withEnclosingElements) {
			indent(buf);
			buf.append("<UIElementEventBinding");
			buf.append(" name=\"");
escapeXML(buf, state.getName());
			buf.append("\"");
			super.serializeCommonAttributes(state, buf);
			buf.append(">\n");
			pushIndent();
		}
		serializeEventBinding(state,buf, false);
		if (state.getBoundAction() != null) {
			ReferenceManager.Reference lReference = state.getBoundAction();
			indent(buf);
			buf.append("<UIElementEventBinding.BoundAction>\n");
			pushIndent();
			indent(buf);
			buf.append("<Core.Reference");
			// Same short-form rule as the other references: package, name and type are dropped
			// only for a path reference within the current object.
			if (!lReference.getMDOName().equals(mMDOName) || !lReference.getMDOPackage().equals(mMDOPackage) || lReference.getMDOType() != mMDOType || lReference.refersToMDO()) {
				buf.append(" package=\"" + lReference.getMDOPackage() + "\"");
				buf.append(" name=\"" + lReference.getMDOName() + "\"");
				buf.append(" type=\"" + lReference.getMDOType() + "\"");
			} // end if 
			if (!lReference.refersToMDO()) {
				buf.append(" path=\"" + lReference.getPath() + "\"");
			} // end if 
			buf.append("/>\n");
			popIndent();
			indent(buf);
			buf.append("</UIElementEventBinding.BoundAction>\n");
		}
		if (state.getUIElementEvent() != null) {
			ReferenceManager.Reference lReference = state.getUIElementEvent();
			indent(buf);
			buf.append("<UIElementEventBinding.UIElementEvent>\n");
			pushIndent();
			indent(buf);
			buf.append("<Core.Reference");
			if (!lReference.getMDOName().equals(mMDOName) || !lReference.getMDOPackage().equals(mMDOPackage) || lReference.getMDOType() != mMDOType || lReference.refersToMDO()) {
				buf.append(" package=\"" + lReference.getMDOPackage() + "\"");
				buf.append(" name=\"" + lReference.getMDOName() + "\"");
				buf.append(" type=\"" + lReference.getMDOType() + "\"");
			} // end if 
			if (!lReference.refersToMDO()) {
				buf.append(" path=\"" + lReference.getPath() + "\"");
			} // end if 
			buf.append("/>\n");
			popIndent();
			indent(buf);
			buf.append("</UIElementEventBinding.UIElementEvent>\n");
		}
		if (withEnclosingElements) {
			popIndent();
			indent(buf);
			buf.append("</UIElementEventBinding>\n");
		}
	}
	/**
	 * Writes a UIElementLibrary as a root document, with the same header comment, namespaces and
	 * version rule as UIElementDefinition.
	 */
	private void serializeUIElementLibrary(final UIElementLibraryState state, final StringBuilder buf, final boolean withEnclosingElements) {
		if (withEnclosingElements) {
			buf.append("<!-- MetaDataAPI generated on: Wednesday, September 16, 2015 8:23:06 PM CEST -->\n");
			indent(buf);
			buf.append("<UIElementLibrary");
			buf.append(" xmlns=\"http://xml.sap.com/2002/10/metamodel/webdynpro\"");
			buf.append(" xmlns:IDX=\"urn:sap.com:WebDynpro.UIElementLibrary:3.0\"");
			buf.append(" mmRelease=\"7.00\"");
			buf.append(" mmVersion=\"3.0\"");
			buf.append(" mmTimestamp=\"1442427786044\"");
			int version = ((MainDevelopmentObjectState)state).getVersion();
			if (version > 0) {
				buf.append(" version=\"" + version + "\"");
			} // end if 
			if (state.hasDeprecatedSince()) {
				buf.append(" deprecatedSince=\"" + state.getDeprecatedSince() + "\"");
			} // end if 
			buf.append(" name=\"" + state.getName() + "\"");
			// The runtime Java package values are escaped, unlike name and package, and each is
			// written only when set.
			if (state.hasRuntimeJavaPackageApi()) {
				buf.append(" runtimeJavaPackageApi=\"");
escapeXML(buf, state.getRuntimeJavaPackageApi());
				buf.append("\"");
			} // end if 
			if (state.hasRuntimeJavaPackageImpl()) {
				buf.append(" runtimeJavaPackageImpl=\"");
escapeXML(buf, state.getRuntimeJavaPackageImpl());
				buf.append("\"");
			} // end if 
			buf.append(" package=\"" + ((MainDevelopmentObjectState)state).getPackage() + "\"");
			buf.append(" masterLanguage=\"" + state.getMasterLanguage() + "\"");
			super.serializeCommonAttributes(state, buf);
			buf.append(">\n");
			pushIndent();
		}
		serializeMetamodelAnnotations(state,buf);
		serializeCommonDevelopmentObject(state,buf, false);
		// Layout, container, UI element and view element definitions are separate objects, so they
		// are listed as plain Core.Reference entries with package, name and type and never a path.
		if (state.hasLayoutDefinition()) {
			indent(buf);
			buf.append("<UIElementLibrary.LayoutDefinitions>\n");
			pushIndent();
			for (Iterator it = state.getLayoutDefinitionsCollection().iterator(); it.hasNext();) {
				ReferenceManager.Reference lReference= (ReferenceManager.Reference)it.next();
				indent(buf);
				buf.append("<Core.Reference package=\"").append(lReference.getMDOPackage()).append("\"").append(" name=\"").append(lReference.getMDOName()).append("\"").append(" type=\"").append(lReference.getMDOType()).append("\"/>\n");
			} // end for
			popIndent();
			indent(buf);
			buf.append("</UIElementLibrary.LayoutDefinitions>\n");
		}
		if (state.hasMarkerInterface()) {
			indent(buf);
			buf.append("<UIElementLibrary.MarkerInterfaces>\n");
			pushIndent();
			for (Iterator it = state.getMarkerInterfacesCollection().iterator(); it.hasNext();) {
				this.serializeMarkerInterface((MarkerInterfaceState)it.next(), buf, true);
			} // end for
			popIndent();
			indent(buf);
			buf.append("</UIElementLibrary.MarkerInterfaces>\n");
		}
		if (state.hasTaggedValue()) {
			indent(buf);
			buf.append("<UIElementLibrary.TaggedValues>\n");
			pushIndent();
			for (Iterator it = state.getTaggedValuesCollection().iterator(); it.hasNext();) {
				this.serializeTaggedValue((TaggedValueState)it.next(), buf, true);
			} // end for
			popIndent();
			indent(buf);
			buf.append("</UIElementLibrary.TaggedValues>\n");
		}
		if (state.hasUIElementContainerDefinition()) {
			indent(buf);
			buf.append("<UIElementLibrary.UIElementContainerDefinitions>\n");
			pushIndent();
			for (Iterator it = state.getUIElementContainerDefinitionsCollection().iterator(); it.hasNext();) {
				ReferenceManager.Reference lReference= (ReferenceManager.Reference)it.next();
				indent(buf);
				buf.append("<Core.Reference package=\"").append(lReference.getMDOPackage()).append("\"").append(" name=\"").append(lReference.getMDOName()).append("\"").append(" type=\"").append(lReference.getMDOType()).append("\"/>\n");
			} // end for
			popIndent();
			indent(buf);
			buf.append("</UIElementLibrary.UIElementContainerDefinitions>\n");
		}
		if (state.hasUIElementDefinition()) {
			indent(buf);
			buf.append("<UIElementLibrary.UIElementDefinitions>\n");
			pushIndent();
			for (Iterator it = state.getUIElementDefinitionsCollection().iterator(); it.hasNext();) {
				ReferenceManager.Reference lReference= (ReferenceManager.Reference)it.next();
				indent(buf);
				buf.append("<Core.Reference package=\"").append(lReference.getMDOPackage()).append("\"").append(" name=\"").append(lReference.getMDOName()).append("\"").append(" type=\"").append(lReference.getMDOType()).append("\"/>\n");
			} // end for
			popIndent();
			indent(buf);
			buf.append("</UIElementLibrary.UIElementDefinitions>\n");
		}
		if (state.hasViewElementDefinition()) {
			indent(buf);
			buf.append("<UIElementLibrary.ViewElementDefinitions>\n");
			pushIndent();
			for (Iterator it = state.getViewElementDefinitionsCollection().iterator(); it.hasNext();) {
				ReferenceManager.Reference lReference= (ReferenceManager.Reference)it.next();
				indent(buf);
				buf.append("<Core.Reference package=\"").append(lReference.getMDOPackage()).append("\"").append(" name=\"").append(lReference.getMDOName()).append("\"").append(" type=\"").append(lReference.getMDOType()).append("\"/>\n");
			} // end for
			popIndent();
			indent(buf);
			buf.append("</UIElementLibrary.ViewElementDefinitions>\n");
		}
		// Used libraries follow the same short-form rule as the other references, so a path into
		// this library is written without package, name and type.
		if (state.hasUsedLibrary()) {
			indent(buf);
			buf.append("<UIElementLibrary.UsedLibraries>\n");
			pushIndent();
			for (Iterator it = state.getUsedLibrariesCollection().iterator(); it.hasNext();) {
				ReferenceManager.Reference lReference = (ReferenceManager.Reference)it.next();
				indent(buf);
				buf.append("<Core.Reference");
				if (!lReference.getMDOName().equals(mMDOName) || !lReference.getMDOPackage().equals(mMDOPackage) || lReference.getMDOType() != mMDOType || lReference.refersToMDO()) {
					buf.append(" package=\"" + lReference.getMDOPackage() + "\"");
					buf.append(" name=\"" + lReference.getMDOName() + "\"");
					buf.append(" type=\"" + lReference.getMDOType() + "\"");
				} // end if 
				if (!lReference.refersToMDO()) {
					buf.append(" path=\"" + lReference.getPath() + "\"");
				} // end if 
				buf.append("/>\n");
			} // end for
			popIndent();
			indent(buf);
			buf.append("</UIElementLibrary.UsedLibraries>\n");
		}
		if (withEnclosingElements) {
			popIndent();
			indent(buf);
			buf.append("</UIElementLibrary>\n");
		}
	}
	/**
	 * Writes a UIElementProfileReference; version is an optional attribute here, set only when
	 * hasVersion reports a value.
	 */
	private void serializeUIElementProfileReference(final UIElementProfileReferenceState state, final StringBuilder buf, final boolean withEnclosingElements) {
		if (withEnclosingElements) {
			indent(buf);
			buf.append("<UIElementProfileReference");
			buf.append(" name=\"");
escapeXML(buf, state.getName());
			buf.append("\"");
			if (state.hasVersion()) {
				buf.append(" version=\"" + state.getVersion() + "\"");
			} // end if 
			super.serializeCommonAttributes(state, buf);
			buf.append(">\n");
			pushIndent();
		}
		serializeCommonDevelopmentObject(state,buf, false);
		if (withEnclosingElements) {
			popIndent();
			indent(buf);
			buf.append("</UIElementProfileReference>\n");
		}
	}
	/**
	 * Writes a UIText element; apart from its name, all content comes from the common development
	 * object part.
	 */
	private void serializeUIText(final UITextState state, final StringBuilder buf, final boolean withEnclosingElements) {
		if (withEnclosingElements) {
			indent(buf);
			buf.append("<UIText");
			buf.append(" name=\"");
escapeXML(buf, state.getName());
			buf.append("\"");
			super.serializeCommonAttributes(state, buf);
			buf.append(">\n");
			pushIndent();
		}
		serializeCommonDevelopmentObject(state,buf, false);
		if (withEnclosingElements) {
			popIndent();
			indent(buf);
			buf.append("</UIText>\n");
		}
	}
	/**
	 * Writes a Validator element; visibility is optional and the body reuses the procedure
	 * serializer without enclosing tags.
	 */
	private void serializeValidator(final ValidatorState state, final StringBuilder buf, final boolean withEnclosingElements) {
		if (withEnclosingElements) {
			indent(buf);
			buf.append("<Validator");
			buf.append(" name=\"");
escapeXML(buf, state.getName());
			buf.append("\"");
			if (state.hasVisibility()) {
				buf.append(" visibility=\"" + state.getVisibility() + "\"");
			} // end if 
			super.serializeCommonAttributes(state, buf);
			buf.append(">\n");
			pushIndent();
		}
		serializeProcedure(state,buf, false);
		if (withEnclosingElements) {
			popIndent();
			indent(buf);
			buf.append("</Validator>\n");
		}
	}
}
