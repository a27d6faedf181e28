package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.common.implementation.CommonXMLMarshaller;
import com.sap.ide.metamodel.core.service.ReferenceManager;

import java.util.Iterator;

public class WebDynproXMLMarshaller extends CommonXMLMarshaller
{

  private void serializeConfigurationObject(ConfigurationObjectState state, StringBuilder buf, boolean withEnclosingElements) {
    // The base content is written with withEnclosingElements false, so it adds children but no tag
    // of its own. This method itself never writes an enclosing ConfigurationObject element,
    // whatever the flag says.
    serializeCommonDevelopmentObject(state, buf, false);

    // Each collection block is written only when it has entries. This avoids empty wrapper
    // elements in the output.
    if (state.hasConfigurationProperty()) {
      indent(buf);
      buf.append("<ConfigurationObject.ConfigurationProperties>\n");
      pushIndent();
      for (Iterator it = state.getConfigurationPropertiesCollection().iterator(); it.hasNext(); ) {
        Object beanItem = it.next();
        // The class is compared exactly, not with instanceof, so subclasses of these two states
        // are skipped silently. Items of any other class are also dropped without an error.
        if (beanItem.getClass() == SimpleConfigPropertyState.class) {
          serializeSimpleConfigProperty((SimpleConfigPropertyState)beanItem, buf, true);
        } else if (beanItem.getClass() == TranslatableConfigPropertyState.class) {
          serializeTranslatableConfigProperty((TranslatableConfigPropertyState)beanItem, buf, true);
        }
      }
      // Every pushIndent must be matched by a popIndent before the closing tag. Otherwise the
      // indentation of all later output in the buffer shifts.
      popIndent();
      indent(buf);
      buf.append("</ConfigurationObject.ConfigurationProperties>\n");
    }
    if (state.hasOutgoingAggregation()) {
      indent(buf);
      buf.append("<ConfigurationObject.OutgoingAggregations>\n");
      pushIndent();
      for (Iterator it = state.getOutgoingAggregationsCollection().iterator(); it.hasNext(); ) {
        ConfigAggregationState beanItem = (ConfigAggregationState)it.next();
        serializeConfigAggregation(beanItem, buf, true);
      }
      popIndent();
      indent(buf);
      buf.append("</ConfigurationObject.OutgoingAggregations>\n");
    }
    if (state.hasOutgoingAssociation()) {
      indent(buf);
      buf.append("<ConfigurationObject.OutgoingAssociations>\n");
      pushIndent();
      for (Iterator it = state.getOutgoingAssociationsCollection().iterator(); it.hasNext(); ) {
        ConfigAssociationState beanItem = (ConfigAssociationState)it.next();
        serializeConfigAssociation(beanItem, buf, true);
      }
      popIndent();
      indent(buf);
      buf.append("</ConfigurationObject.OutgoingAssociations>\n");
    }
    // The reference is written as a wrapper element holding one self-closing Core.Reference.
    // Package, name and type values are appended without escapeXML.
    if (state.getConfigModelClass() != null) {
      ReferenceManager.Reference ref = state.getConfigModelClass();
      indent(buf);
      buf.append("<ConfigurationObject.ConfigModelClass>\n");
      pushIndent();
      indent(buf);
      buf.append("<Core.Reference");
      // Package, name and type are written only when the reference leaves the object being
      // marshalled or names a whole MDO. A path-only reference with no package, name or type
      // therefore resolves against mMDOName, mMDOPackage and mMDOType, so these fields must
      // describe the current object before this method runs.
      if ((!ref.getMDOName().equals(mMDOName)) || (!ref.getMDOPackage().equals(mMDOPackage)) || (ref.getMDOType() != mMDOType) || (ref.refersToMDO())) {
        buf.append(" package=\"" + ref.getMDOPackage() + "\"");
        buf.append(" name=\"" + ref.getMDOName() + "\"");
        buf.append(" type=\"" + ref.getMDOType() + "\"");
      }
      // A reference to a whole MDO has no path. Every other reference carries its path, written
      // unescaped as returned by getPath().
      if (!ref.refersToMDO()) {
        buf.append(" path=\"" + ref.getPath() + "\"");
      }
      buf.append("/>\n");
      popIndent();
      indent(buf);
      buf.append("</ConfigurationObject.ConfigModelClass>\n");
    }
  }

  /**
   * A reference adds nothing beyond the common development object content, and the flag is
   * ignored.
   */
  private void serializeConfigurationObjectReference(ConfigurationObjectReferenceState state, StringBuilder buf, boolean withEnclosingElements) {
    serializeCommonDevelopmentObject(state, buf, false);
  }

  /**
   * With withEnclosingElements false, subtypes such as ContextModelAttribute write their own
   * opening tag and attributes first, then call this method for the children only. Attribute order
   * here follows the alphabetical order used by every serializer in this class.
   */
  private void serializeContextAttribute(ContextAttributeState state, StringBuilder buf, boolean withEnclosingElements) {
    if (withEnclosingElements) {
      indent(buf);
      buf.append("<ContextAttribute");
      if (state.hasIsInputElement()) {
        buf.append(" isInputElement=\"" + state.getIsInputElement() + "\"");
      }
      // The name is always written and escaped. Free-text values are escaped, while booleans and
      // enumerations are appended directly.
      buf.append(" name=\"");
      escapeXML(buf, state.getName());
      buf.append("\"");
      if (state.hasPath()) {
        buf.append(" path=\"");
        escapeXML(buf, state.getPath());
        buf.append("\"");
      }
      if (state.hasReadOnly()) {
        buf.append(" readOnly=\"" + state.getReadOnly() + "\"");
      }
      if (state.hasSemanticID()) {
        buf.append(" semanticID=\"");
        escapeXML(buf, state.getSemanticID());
        buf.append("\"");
      }
      if (state.hasValueHelpMode()) {
        buf.append(" valueHelpMode=\"" + state.getValueHelpMode() + "\"");
      }
      // The common attributes go last, just before the opening tag is closed.
      super.serializeCommonAttributes(state, buf);
      buf.append(">\n");
      pushIndent();
    }
    // The inherited content comes after the opening tag's attributes are closed, so it appears as
    // child elements ahead of this type's own children. Keep this order so the output stays
    // readable by the matching reader.
    serializeContextElement(state, buf, false);

    if (state.hasFormattingOption()) {
      indent(buf);
      buf.append("<ContextAttribute.FormattingOptions>\n");
      pushIndent();
      for (Iterator it = state.getFormattingOptionsCollection().iterator(); it.hasNext(); ) {
        FormattingOptionState beanItem = (FormattingOptionState)it.next();
        serializeFormattingOption(beanItem, buf, true);
      }
      popIndent();
      indent(buf);
      buf.append("</ContextAttribute.FormattingOptions>\n");
    }
    if (state.getNativeType() != null) {
      NativeTypeState beanItem = state.getNativeType();
      indent(buf);
      buf.append("<ContextAttribute.NativeType>\n");
      pushIndent();
      // The cast assumes every native type is a JavaNativeTypeState. Any other NativeTypeState
      // throws a ClassCastException here, and the buffer is left half-written with the indent
      // still pushed.
      serializeJavaNativeType((JavaNativeTypeState)beanItem, buf, true);
      popIndent();
      indent(buf);
      buf.append("</ContextAttribute.NativeType>\n");
    }
    if (state.getCalculatedAttributeProvider() != null) {
      ReferenceManager.Reference ref = state.getCalculatedAttributeProvider();
      indent(buf);
      buf.append("<ContextAttribute.CalculatedAttributeProvider>\n");
      pushIndent();
      indent(buf);
      buf.append("<Core.Reference");
      if ((!ref.getMDOName().equals(mMDOName)) || (!ref.getMDOPackage().equals(mMDOPackage)) || (ref.getMDOType() != mMDOType) || (ref.refersToMDO())) {
        buf.append(" package=\"" + ref.getMDOPackage() + "\"");
        buf.append(" name=\"" + ref.getMDOName() + "\"");
        buf.append(" type=\"" + ref.getMDOType() + "\"");
      }
      if (!ref.refersToMDO()) {
        buf.append(" path=\"" + ref.getPath() + "\"");
      }
      buf.append("/>\n");
      popIndent();
      indent(buf);
      buf.append("</ContextAttribute.CalculatedAttributeProvider>\n");
    }
    if (state.getReferencedProperty() != null) {
      ReferenceManager.Reference ref = state.getReferencedProperty();
      indent(buf);
      buf.append("<ContextAttribute.ReferencedProperty>\n");
      pushIndent();
      indent(buf);
      buf.append("<Core.Reference");
      if ((!ref.getMDOName().equals(mMDOName)) || (!ref.getMDOPackage().equals(mMDOPackage)) || (ref.getMDOType() != mMDOType) || (ref.refersToMDO())) {
        buf.append(" package=\"" + ref.getMDOPackage() + "\"");
        buf.append(" name=\"" + ref.getMDOName() + "\"");
        buf.append(" type=\"" + ref.getMDOType() + "\"");
      }
      if (!ref.refersToMDO()) {
        buf.append(" path=\"" + ref.getPath() + "\"");
      }
      buf.append("/>\n");
      popIndent();
      indent(buf);
      buf.append("</ContextAttribute.ReferencedProperty>\n");
    }
    if (state.getStructureElement() != null) {
      ReferenceManager.Reference ref = state.getStructureElement();
      indent(buf);
      buf.append("<ContextAttribute.StructureElement>\n");
      // Any model name other than "WebDynpro" is written as Core.ForeignReference with a modelName
      // attribute. getModelName() must not be null, or equals() throws a NullPointerException.
      boolean isForeign = !ref.getModelName().equals("WebDynpro");
      if (isForeign) {
        pushIndent();
        indent(buf);
        buf.append("<Core.ForeignReference modelName=\"").append(ref.getModelName()).append("\"");
      } else {
        pushIndent();
        indent(buf);
        buf.append("<Core.Reference");
      }
      // A foreign reference always carries package, name and type, even when they match the
      // current object. The reader cannot resolve an element of another model against the local
      // MDO.
      if (isForeign || (!ref.getMDOName().equals(mMDOName)) || (!ref.getMDOPackage().equals(mMDOPackage)) || (ref.getMDOType() != mMDOType) || (ref.refersToMDO())) {
        buf.append(" package=\"" + ref.getMDOPackage() + "\"");
        buf.append(" name=\"" + ref.getMDOName() + "\"");
        buf.append(" type=\"" + ref.getMDOType() + "\"");
      }
      if (!ref.refersToMDO()) {
        buf.append(" path=\"" + ref.getPath() + "\"");
      }
      buf.append("/>\n");
      popIndent();
      indent(buf);
      buf.append("</ContextAttribute.StructureElement>\n");
    }
    if (state.getType() != null) {
      ReferenceManager.Reference ref = state.getType();
      indent(buf);
      buf.append("<ContextAttribute.Type>\n");
      boolean isForeign = !ref.getModelName().equals("WebDynpro");
      if (isForeign) {
        pushIndent();
        indent(buf);
        buf.append("<Core.ForeignReference modelName=\"").append(ref.getModelName()).append("\"");
      } else {
        pushIndent();
        indent(buf);
        buf.append("<Core.Reference");
      }
      if (isForeign || (!ref.getMDOName().equals(mMDOName)) || (!ref.getMDOPackage().equals(mMDOPackage)) || (ref.getMDOType() != mMDOType) || (ref.refersToMDO())) {
        buf.append(" package=\"" + ref.getMDOPackage() + "\"");
        buf.append(" name=\"" + ref.getMDOName() + "\"");
        buf.append(" type=\"" + ref.getMDOType() + "\"");
      }
      if (!ref.refersToMDO()) {
        buf.append(" path=\"" + ref.getPath() + "\"");
      }
      buf.append("/>\n");
      popIndent();
      indent(buf);
      buf.append("</ContextAttribute.Type>\n");
    }
    // The closing tag and popIndent only balance the opening when the same flag value was passed
    // to both.
    if (withEnclosingElements) {
      popIndent();
      indent(buf);
      buf.append("</ContextAttribute>\n");
    }
  }

  /**
   * A context element contributes only its event source content, written with no tag of its own.
   */
  private void serializeContextElement(ContextElementState state, StringBuilder buf, boolean withEnclosingElements) {
    serializeEventSource(state, buf, false);
  }

  /**
   * The mapping carries two references: the element it maps to and its own element. Each one is
   * written only when present.
   */
  private void serializeContextElementMapping(ContextElementMappingState state, StringBuilder buf, boolean withEnclosingElements) {
    if (withEnclosingElements) {
      indent(buf);
      buf.append("<ContextElementMapping");
      if (state.hasMappingType()) {
        buf.append(" mappingType=\"" + state.getMappingType() + "\"");
      }
      buf.append(" name=\"");
      escapeXML(buf, state.getName());
      buf.append("\"");
      super.serializeCommonAttributes(state, buf);
      buf.append(">\n");
      pushIndent();
    }
    serializeCommonDevelopmentObject(state, buf, false);

    if (state.getMappedElement() != null) {
      ReferenceManager.Reference ref = state.getMappedElement();
      indent(buf);
      buf.append("<ContextElementMapping.MappedElement>\n");
      pushIndent();
      indent(buf);
      buf.append("<Core.Reference");
      if ((!ref.getMDOName().equals(mMDOName)) || (!ref.getMDOPackage().equals(mMDOPackage)) || (ref.getMDOType() != mMDOType) || (ref.refersToMDO())) {
        buf.append(" package=\"" + ref.getMDOPackage() + "\"");
        buf.append(" name=\"" + ref.getMDOName() + "\"");
        buf.append(" type=\"" + ref.getMDOType() + "\"");
      }
      if (!ref.refersToMDO()) {
        buf.append(" path=\"" + ref.getPath() + "\"");
      }
      buf.append("/>\n");
      popIndent();
      indent(buf);
      buf.append("</ContextElementMapping.MappedElement>\n");
    }
    if (state.getOwnElement() != null) {
      ReferenceManager.Reference ref = state.getOwnElement();
      indent(buf);
      buf.append("<ContextElementMapping.OwnElement>\n");
      pushIndent();
      indent(buf);
      buf.append("<Core.Reference");
      if ((!ref.getMDOName().equals(mMDOName)) || (!ref.getMDOPackage().equals(mMDOPackage)) || (ref.getMDOType() != mMDOType) || (ref.refersToMDO())) {
        buf.append(" package=\"" + ref.getMDOPackage() + "\"");
        buf.append(" name=\"" + ref.getMDOName() + "\"");
        buf.append(" type=\"" + ref.getMDOType() + "\"");
      }
      if (!ref.refersToMDO()) {
        buf.append(" path=\"" + ref.getPath() + "\"");
      }
      buf.append("/>\n");
      popIndent();
      indent(buf);
      buf.append("</ContextElementMapping.OwnElement>\n");
    }
    if (withEnclosingElements) {
      popIndent();
      indent(buf);
      buf.append("</ContextElementMapping>\n");
    }
  }

  /**
   * This writes only the model attribute's wrapper tag. The attributes are duplicated from
   * ContextAttribute because the callee is called with the flag off and will not write them.
   */
  private void serializeContextModelAttribute(ContextModelAttributeState state, StringBuilder buf, boolean withEnclosingElements) {
    if (withEnclosingElements) {
      indent(buf);
      buf.append("<ContextModelAttribute");
      if (state.hasIsInputElement()) {
        buf.append(" isInputElement=\"" + state.getIsInputElement() + "\"");
      }
      buf.append(" name=\"");
      escapeXML(buf, state.getName());
      buf.append("\"");
      if (state.hasPath()) {
        buf.append(" path=\"");
        escapeXML(buf, state.getPath());
        buf.append("\"");
      }
      if (state.hasReadOnly()) {
        buf.append(" readOnly=\"" + state.getReadOnly() + "\"");
      }
      if (state.hasSemanticID()) {
        buf.append(" semanticID=\"");
        escapeXML(buf, state.getSemanticID());
        buf.append("\"");
      }
      if (state.hasValueHelpMode()) {
        buf.append(" valueHelpMode=\"" + state.getValueHelpMode() + "\"");
      }
      super.serializeCommonAttributes(state, buf);
      buf.append(">\n");
      pushIndent();
    }
    // Called with withEnclosingElements false, so the body is the ContextAttribute children nested
    // inside the ContextModelAttribute tag.
    serializeContextAttribute(state, buf, false);
    if (withEnclosingElements) {
      popIndent();
      indent(buf);
      buf.append("</ContextModelAttribute>\n");
    }
  }

  /**
   * Optional node attributes are written only when they are set, so unset values fall back to the
   * reader's defaults.
   */
  private void serializeContextModelNode(ContextModelNodeState state, StringBuilder buf, boolean withEnclosingElements) {
    if (withEnclosingElements) {
      indent(buf);
      buf.append("<ContextModelNode");
      if (state.hasCardinality()) {
        buf.append(" cardinality=\"" + state.getCardinality() + "\"");
      }
      if (state.hasCollectionType()) {
        buf.append(" collectionType=\"" + state.getCollectionType() + "\"");
      }
      if (state.hasInitializeLeadSelection()) {
        buf.append(" initializeLeadSelection=\"" + state.getInitializeLeadSelection() + "\"");
      }
      if (state.hasIsInputElement()) {
        buf.append(" isInputElement=\"" + state.getIsInputElement() + "\"");
      }
      buf.append(" name=\"");
      escapeXML(buf, state.getName());
      buf.append("\"");
      if (state.hasSelection()) {
        buf.append(" selection=\"" + state.getSelection() + "\"");
      }
      if (state.hasSingleton()) {
        buf.append(" singleton=\"" + state.getSingleton() + "\"");
      }
      if (state.hasTypedAccessRequired()) {
        buf.append(" typedAccessRequired=\"" + state.getTypedAccessRequired() + "\"");
      }
      super.serializeCommonAttributes(state, buf);
      buf.append(">\n");
      pushIndent();
    }
    // The node's children come from serializeContextNode, nested inside this element.
    serializeContextNode(state, buf, false);
    if (withEnclosingElements) {
      popIndent();
      indent(buf);
      buf.append("</ContextModelNode>\n");
    }
  }

}
