package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.common.implementation.CommonXMLMarshaller;
import com.sap.ide.metamodel.core.service.ReferenceManager.Reference;

import java.util.Iterator;

public class WebDynproXMLMarshaller extends CommonXMLMarshaller {

	/**
	 * Writes the body of a view element definition after the inherited framework object part.
	 * Unlike the other serializers, this method never writes its own start or end tag, so
	 * withEnclosingElements has no effect here and a caller must supply the enclosing element
	 * itself.
	 */
	private void serializeViewElementDefinition(ViewElementDefinitionState state,
			StringBuilder buf, boolean withEnclosingElements) {

		// The inherited part is written first and without its own enclosing tags, so its children
		// appear directly inside this element before the definition-specific groups.
		serializeFrameworkObjectDefinition(state, buf, false);

		// state-typed property: outgoingAggregations
		if (state.hasOutgoingAggregation()) {

			// Each group element is emitted only when the state has at least one entry, so an
			// empty collection produces no wrapper element at all. Every pushIndent is paired with
			// a popIndent before the closing tag; an exception between them leaves the shared
			// indent level raised.
			indent(buf);
			buf.append("<ViewElementDefinition.OutgoingAggregations>\n");
			pushIndent();

			Iterator it = state.getOutgoingAggregationsCollection().iterator();
			while (it.hasNext()) {
				ViewElementAggregationDefState lSub = (ViewElementAggregationDefState) it
						.next();
				serializeViewElementAggregationDef(lSub, buf, true);
			}

			popIndent();
			indent(buf);
			buf.append("</ViewElementDefinition.OutgoingAggregations>\n");
		}

		// state-typed property: properties
		if (state.hasProperty()) {

			indent(buf);
			buf.append("<ViewElementDefinition.Properties>\n");
			pushIndent();

			Iterator it = state.getPropertiesCollection().iterator();
			while (it.hasNext()) {
				Object lObject = it.next();

				// The type is tested by exact class equality, not instanceof, so a subclass of
				// either state class matches neither branch and is silently left out of the
				// output. The translatable branch comes first; reordering does not matter with
				// exact matching, but switching to instanceof would make order significant if one
				// class extends the other.
				if (lObject.getClass() == TranslatableViewElementPropertyDefState.class) {

					TranslatableViewElementPropertyDefState lState = (TranslatableViewElementPropertyDefState) lObject;

					serializeTranslatableViewElementPropertyDef(lState, buf,
							true);

				} else if (lObject.getClass() == ViewElementPropertyDefState.class) {

					ViewElementPropertyDefState lState = (ViewElementPropertyDefState) lObject;

					serializeViewElementPropertyDef(lState, buf, true);

				}
			}

			popIndent();
			indent(buf);
			buf.append("</ViewElementDefinition.Properties>\n");
		}

		// state-typed property: taggedValues
		if (state.hasTaggedValue()) {

			indent(buf);
			buf.append("<ViewElementDefinition.TaggedValues>\n");
			pushIndent();

			Iterator it = state.getTaggedValuesCollection().iterator();
			while (it.hasNext()) {
				TaggedValueState lSub = (TaggedValueState) it.next();
				serializeTaggedValue(lSub, buf, true);
			}

			popIndent();
			indent(buf);
			buf.append("</ViewElementDefinition.TaggedValues>\n");
		}

		// reference-typed property: defaultAggregation
		if (state.getDefaultAggregation() != null) {

			Reference lReference = state.getDefaultAggregation();

			indent(buf);
			buf.append("<ViewElementDefinition.DefaultAggregation>\n");
			pushIndent();

			indent(buf);
			buf.append("<Core.Reference");
			// A reference is written without package, name and type only when it points into this
			// same development object (name, package and type all match mMDOName, mMDOPackage and
			// mMDOType) and carries a path; the reader must then resolve it against the current
			// object. A reference to a whole object always gets all three attributes, even if it
			// is the current one, because without a path the short form would be empty.
			if (lReference.getMDOName().equals(mMDOName)
					&& lReference.getMDOPackage().equals(mMDOPackage)
					&& (lReference.getMDOType() == mMDOType)
					&& (!lReference.refersToMDO())) {

			} else {
				// Package, name and type are appended unescaped, unlike name and other string
				// attributes elsewhere, so they must not contain quotes, ampersands or angle
				// brackets or the output stops being well-formed XML.
				buf.append(" package=\"" + lReference.getMDOPackage() + "\"");
				buf.append(" name=\"" + lReference.getMDOName() + "\"");
				buf.append(" type=\"" + lReference.getMDOType() + "\"");
			}
			// The path attribute is written only for references into a part of an object; a
			// reference to a whole object has no path. Together with the check above, a local path
			// reference comes out as <Core.Reference path="..."/>.
			if (!lReference.refersToMDO()) {
				buf.append(" path=\"" + lReference.getPath() + "\"");
			}
			buf.append("/>\n");

			popIndent();
			indent(buf);
			buf.append("</ViewElementDefinition.DefaultAggregation>\n");
		}

		// reference-typed property: implementedInterfaces
		if (state.hasImplementedInterface()) {

			indent(buf);
			buf.append("<ViewElementDefinition.ImplementedInterfaces>\n");
			pushIndent();

			Iterator it = state.getImplementedInterfacesCollection().iterator();
			while (it.hasNext()) {
				Reference lReference = (Reference) it.next();

				indent(buf);
				buf.append("<Core.Reference");
				if (lReference.getMDOName().equals(mMDOName)
						&& lReference.getMDOPackage().equals(mMDOPackage)
						&& (lReference.getMDOType() == mMDOType)
						&& (!lReference.refersToMDO())) {

				} else {
					buf.append(" package=\"" + lReference.getMDOPackage()
							+ "\"");
					buf.append(" name=\"" + lReference.getMDOName() + "\"");
					buf.append(" type=\"" + lReference.getMDOType() + "\"");
				}
				if (!lReference.refersToMDO()) {
					buf.append(" path=\"" + lReference.getPath() + "\"");
				}
				buf.append("/>\n");
			}

			popIndent();
			indent(buf);
			buf.append("</ViewElementDefinition.ImplementedInterfaces>\n");
		}

	}

	/**
	 * Writes a property definition. Optional attributes appear only when the state reports them as
	 * set; name is always written, so getName must return a non-null value. Attributes are emitted
	 * in alphabetical order, with the common attributes last.
	 */
	private void serializeViewElementPropertyDef(
			ViewElementPropertyDefState state, StringBuilder buf,
			boolean withEnclosingElements) {

		if (withEnclosingElements) {

			indent(buf);
			buf.append("<ViewElementPropertyDef");

			if (state.hasAdvanced()) {
				buf.append(" advanced=\"" + state.getAdvanced() + "\"");
			}
			if (state.hasApiVisible()) {
				buf.append(" apiVisible=\"" + state.getApiVisible() + "\"");
			}
			if (state.hasBindable()) {
				buf.append(" bindable=\"" + state.getBindable() + "\"");
			}

			if (state.hasBindingType()) {
				buf.append(" bindingType=\"" + state.getBindingType() + "\"");
			}
			if (state.hasConvertible()) {
				buf.append(" convertible=\"" + state.getConvertible() + "\"");
			}
			if (state.hasDdicBindable()) {
				buf.append(" ddicBindable=\"" + state.getDdicBindable() + "\"");
			}

			if (state.hasDependencySupported()) {
				buf.append(" dependencySupported=\""
						+ state.getDependencySupported() + "\"");
			}
			if (state.hasDeprecatedSince()) {
				buf.append(" deprecatedSince=\"" + state.getDeprecatedSince()
						+ "\"");
			}

			// The initial value is free text, so it goes through escapeXML, while boolean and
			// enumerated attributes are appended as their string form.
			if (state.hasInitialValue()) {
				buf.append(" initialValue=\"");
				escapeXML(buf, state.getInitialValue());
				buf.append("\"");
			}
			if (state.hasIsCSSSize()) {
				buf.append(" isCSSSize=\"" + state.getIsCSSSize() + "\"");
			}
			if (state.hasIsImageUrl()) {
				buf.append(" isImageUrl=\"" + state.getIsImageUrl() + "\"");
			}

			if (state.hasIsUrl()) {
				buf.append(" isUrl=\"" + state.getIsUrl() + "\"");
			}

			buf.append(" name=\"");
			escapeXML(buf, state.getName());
			buf.append("\"");

			if (state.hasPrimary()) {
				buf.append(" primary=\"" + state.getPrimary() + "\"");
			}
			if (state.hasReadonly()) {
				buf.append(" readonly=\"" + state.getReadonly() + "\"");
			}
			if (state.hasRequired()) {
				buf.append(" required=\"" + state.getRequired() + "\"");
			}

			// Common attributes are added after the specific ones and before the start tag is
			// closed, so they stay inside the same element.
			super.serializeCommonAttributes(state, buf);

			buf.append(">\n");
			pushIndent();
		}

		// The abstract base part is written inside this element, before formatting options, so
		// inherited children precede the subtype's own children.
		serializeAbstractViewElementPropertyDef(state, buf, false);

		// state-typed property: formattingOptionDefinitions
		if (state.hasFormattingOptionDefinition()) {

			indent(buf);
			buf.append("<ViewElementPropertyDef.FormattingOptionDefinitions>\n");
			pushIndent();

			Iterator it = state.getFormattingOptionDefinitionsCollection()
					.iterator();
			while (it.hasNext()) {
				FormattingOptionDefinitionState lSub = (FormattingOptionDefinitionState) it
						.next();
				serializeFormattingOptionDefinition(lSub, buf, true);
			}

			popIndent();
			indent(buf);
			buf.append("</ViewElementPropertyDef.FormattingOptionDefinitions>\n");
		}

		// Closing mirrors the opening block: the indent pushed after the start tag is popped
		// before the end tag, keeping nesting depth balanced for the caller.
		if (withEnclosingElements) {
			popIndent();
			indent(buf);
			buf.append("</ViewElementPropertyDef>\n");
		}

	}

	/**
	 * Writes a view usage. The id is optional but escaped when present; name is always written.
	 */
	private void serializeViewUsage(ViewUsageState state, StringBuilder buf,
			boolean withEnclosingElements) {

		if (withEnclosingElements) {

			indent(buf);
			buf.append("<ViewUsage");

			if (state.hasId()) {
				buf.append(" id=\"");
				escapeXML(buf, state.getId());
				buf.append("\"");
			}

			buf.append(" name=\"");
			escapeXML(buf, state.getName());
			buf.append("\"");

			super.serializeCommonAttributes(state, buf);

			buf.append(">\n");
			pushIndent();
		}

		// Hierarchy node content is nested inside this element before view areas and references.
		serializeViewsetHierarchyNode(state, buf, false);

		// state-typed property: viewAreas
		if (state.hasViewArea()) {

			indent(buf);
			buf.append("<ViewUsage.ViewAreas>\n");
			pushIndent();

			Iterator it = state.getViewAreasCollection().iterator();
			while (it.hasNext()) {
				ViewContainerAssignmentState lSub = (ViewContainerAssignmentState) it
						.next();
				serializeViewContainerAssignment(lSub, buf, true);
			}

			popIndent();
			indent(buf);
			buf.append("</ViewUsage.ViewAreas>\n");
		}

		// reference-typed property: componentUsage
		if (state.getComponentUsage() != null) {

			Reference lReference = state.getComponentUsage();

			indent(buf);
			buf.append("<ViewUsage.ComponentUsage>\n");
			pushIndent();

			indent(buf);
			buf.append("<Core.Reference");
			if (lReference.getMDOName().equals(mMDOName)
					&& lReference.getMDOPackage().equals(mMDOPackage)
					&& (lReference.getMDOType() == mMDOType)
					&& (!lReference.refersToMDO())) {

			} else {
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
			buf.append("</ViewUsage.ComponentUsage>\n");
		}

		// reference-typed property: defaultInboundPlug
		if (state.getDefaultInboundPlug() != null) {

			Reference lReference = state.getDefaultInboundPlug();

			indent(buf);
			buf.append("<ViewUsage.DefaultInboundPlug>\n");
			pushIndent();

			indent(buf);
			buf.append("<Core.Reference");
			if (lReference.getMDOName().equals(mMDOName)
					&& lReference.getMDOPackage().equals(mMDOPackage)
					&& (lReference.getMDOType() == mMDOType)
					&& (!lReference.refersToMDO())) {

			} else {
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
			buf.append("</ViewUsage.DefaultInboundPlug>\n");
		}

		if (withEnclosingElements) {
			popIndent();
			indent(buf);
			buf.append("</ViewUsage>\n");
		}

	}

	/**
	 * Writes a viewset; only the name is written as an attribute besides the common ones.
	 */
	private void serializeViewset(ViewsetState state, StringBuilder buf,
			boolean withEnclosingElements) {

		if (withEnclosingElements) {

			indent(buf);
			buf.append("<Viewset");

			buf.append(" name=\"");
			escapeXML(buf, state.getName());
			buf.append("\"");

			super.serializeCommonAttributes(state, buf);

			buf.append(">\n");
			pushIndent();
		}

		serializeViewsetHierarchyNode(state, buf, false);

		// state-typed property: viewAreas
		if (state.hasViewArea()) {

			indent(buf);
			buf.append("<Viewset.ViewAreas>\n");
			pushIndent();

			Iterator it = state.getViewAreasCollection().iterator();
			while (it.hasNext()) {
				Object lObject = it.next();

				// Exact class match as in the properties loop: objects whose class is neither
				// DimensionedViewAreaState nor ViewAreaState are dropped without error.
				if (lObject.getClass() == DimensionedViewAreaState.class) {

					DimensionedViewAreaState lState = (DimensionedViewAreaState) lObject;

					serializeDimensionedViewArea(lState, buf, true);

				} else if (lObject.getClass() == ViewAreaState.class) {

					ViewAreaState lState = (ViewAreaState) lObject;

					serializeViewArea(lState, buf, true);

				}
			}

			popIndent();
			indent(buf);
			buf.append("</Viewset.ViewAreas>\n");
		}

		// state-typed property: viewsetProperties
		if (state.hasViewsetProperty()) {

			indent(buf);
			buf.append("<Viewset.ViewsetProperties>\n");
			pushIndent();

			Iterator it = state.getViewsetPropertiesCollection().iterator();
			while (it.hasNext()) {
				Object lObject = it.next();

				// Exact class match; any other class in the collection is skipped and not written.
				if (lObject.getClass() == DimensionedViewsetPropertyState.class) {

					DimensionedViewsetPropertyState lState = (DimensionedViewsetPropertyState) lObject;

					serializeDimensionedViewsetProperty(lState, buf, true);

				} else if (lObject.getClass() == ViewsetPropertyState.class) {

					ViewsetPropertyState lState = (ViewsetPropertyState) lObject;

					serializeViewsetProperty(lState, buf, true);

				}
			}

			popIndent();
			indent(buf);
			buf.append("</Viewset.ViewsetProperties>\n");
		}

		// reference-typed property: viewsetDefinition
		if (state.getViewsetDefinition() != null) {

			Reference lReference = state.getViewsetDefinition();

			indent(buf);
			buf.append("<Viewset.ViewsetDefinition>\n");
			pushIndent();

			indent(buf);
			buf.append("<Core.Reference");
			if (lReference.getMDOName().equals(mMDOName)
					&& lReference.getMDOPackage().equals(mMDOPackage)
					&& (lReference.getMDOType() == mMDOType)
					&& (!lReference.refersToMDO())) {

			} else {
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
			buf.append("</Viewset.ViewsetDefinition>\n");
		}

		if (withEnclosingElements) {
			popIndent();
			indent(buf);
			buf.append("</Viewset>\n");
		}

	}

	/**
	 * Writes an aggregation definition. Base content of the development object comes first, then
	 * layout data definitions and tagged values, then the four single references in a fixed order
	 * that readers may rely on.
	 */
	private void serializeViewElementAggregationDef(
			ViewElementAggregationDefState state, StringBuilder buf,
			boolean withEnclosingElements) {

		if (withEnclosingElements) {

			indent(buf);
			buf.append("<ViewElementAggregationDef");

			if (state.hasBidirectional()) {
				buf.append(" bidirectional=\"" + state.getBidirectional() + "\"");
			}
			if (state.hasCardinality()) {
				buf.append(" cardinality=\"" + state.getCardinality() + "\"");
			}

			if (state.hasDeprecatedSince()) {
				buf.append(" deprecatedSince=\"" + state.getDeprecatedSince()
						+ "\"");
			}

			buf.append(" name=\"");
			escapeXML(buf, state.getName());
			buf.append("\"");

			if (state.hasParentName()) {
				buf.append(" parentName=\"");
				escapeXML(buf, state.getParentName());
				buf.append("\"");
			}

			if (state.hasSingularName()) {
				buf.append(" singularName=\"");
				escapeXML(buf, state.getSingularName());
				buf.append("\"");
			}

			super.serializeCommonAttributes(state, buf);

			buf.append(">\n");
			pushIndent();
		}

		serializeCommonDevelopmentObject(state, buf, false);

		// state-typed property: layoutDataDefinitions
		if (state.hasLayoutDataDefinition()) {

			indent(buf);
			buf.append("<ViewElementAggregationDef.LayoutDataDefinitions>\n");
			pushIndent();

			Iterator it = state.getLayoutDataDefinitionsCollection().iterator();
			while (it.hasNext()) {
				LayoutDataDefinitionState lSub = (LayoutDataDefinitionState) it
						.next();
				serializeLayoutDataDefinition(lSub, buf, true);
			}

			popIndent();
			indent(buf);
			buf.append("</ViewElementAggregationDef.LayoutDataDefinitions>\n");
		}

		// state-typed property: taggedValues
		if (state.hasTaggedValue()) {

			indent(buf);
			buf.append("<ViewElementAggregationDef.TaggedValues>\n");
			pushIndent();

			Iterator it = state.getTaggedValuesCollection().iterator();
			while (it.hasNext()) {
				TaggedValueState lSub = (TaggedValueState) it.next();
				serializeTaggedValue(lSub, buf, true);
			}

			popIndent();
			indent(buf);
			buf.append("</ViewElementAggregationDef.TaggedValues>\n");
		}

		// reference-typed property: defaultElementClass
		if (state.getDefaultElementClass() != null) {

			Reference lReference = state.getDefaultElementClass();

			indent(buf);
			buf.append("<ViewElementAggregationDef.DefaultElementClass>\n");
			pushIndent();

			indent(buf);
			buf.append("<Core.Reference");
			if (lReference.getMDOName().equals(mMDOName)
					&& lReference.getMDOPackage().equals(mMDOPackage)
					&& (lReference.getMDOType() == mMDOType)
					&& (!lReference.refersToMDO())) {

			} else {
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
			buf.append("</ViewElementAggregationDef.DefaultElementClass>\n");
		}

		// reference-typed property: defaultLayoutDataDefinition
		if (state.getDefaultLayoutDataDefinition() != null) {

			Reference lReference = state.getDefaultLayoutDataDefinition();

			indent(buf);
			buf.append("<ViewElementAggregationDef.DefaultLayoutDataDefinition>\n");
			pushIndent();

			indent(buf);
			buf.append("<Core.Reference");
			if (lReference.getMDOName().equals(mMDOName)
					&& lReference.getMDOPackage().equals(mMDOPackage)
					&& (lReference.getMDOType() == mMDOType)
					&& (!lReference.refersToMDO())) {

			} else {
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
			buf.append("</ViewElementAggregationDef.DefaultLayoutDataDefinition>\n");
		}

		// reference-typed property: targetClass
		if (state.getTargetClass() != null) {

			Reference lReference = state.getTargetClass();

			indent(buf);
			buf.append("<ViewElementAggregationDef.TargetClass>\n");
			pushIndent();

			indent(buf);
			buf.append("<Core.Reference");
			if (lReference.getMDOName().equals(mMDOName)
					&& lReference.getMDOPackage().equals(mMDOPackage)
					&& (lReference.getMDOType() == mMDOType)
					&& (!lReference.refersToMDO())) {

			} else {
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
			buf.append("</ViewElementAggregationDef.TargetClass>\n");
		}

		// reference-typed property: targetInterface
		if (state.getTargetInterface() != null) {

			Reference lReference = state.getTargetInterface();

			indent(buf);
			buf.append("<ViewElementAggregationDef.TargetInterface>\n");
			pushIndent();

			indent(buf);
			buf.append("<Core.Reference");
			if (lReference.getMDOName().equals(mMDOName)
					&& lReference.getMDOPackage().equals(mMDOPackage)
					&& (lReference.getMDOType() == mMDOType)
					&& (!lReference.refersToMDO())) {

			} else {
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
			buf.append("</ViewElementAggregationDef.TargetInterface>\n");
		}

		if (withEnclosingElements) {
			popIndent();
			indent(buf);
			buf.append("</ViewElementAggregationDef>\n");
		}

	}

	/**
	 * Writes a property value; value is optional and escaped, name is always written, and the
	 * definition reference follows the abstract property content.
	 */
	private void serializeViewElementProperty(ViewElementPropertyState state,
			StringBuilder buf, boolean withEnclosingElements) {

		if (withEnclosingElements) {

			indent(buf);
			buf.append("<ViewElementProperty");

			if (state.hasIsDependent()) {
				buf.append(" isDependent=\"" + state.getIsDependent() + "\"");
			}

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

		serializeAbstractViewElementProperty(state, buf, false);

		// reference-typed property: definition
		if (state.getDefinition() != null) {

			Reference lReference = state.getDefinition();

			indent(buf);
			buf.append("<ViewElementProperty.Definition>\n");
			pushIndent();

			indent(buf);
			buf.append("<Core.Reference");
			if (lReference.getMDOName().equals(mMDOName)
					&& lReference.getMDOPackage().equals(mMDOPackage)
					&& (lReference.getMDOType() == mMDOType)
					&& (!lReference.refersToMDO())) {

			} else {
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
			buf.append("</ViewElementProperty.Definition>\n");
		}

		if (withEnclosingElements) {
			popIndent();
			indent(buf);
			buf.append("</ViewElementProperty>\n");
		}

	}

}
