package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.common.implementation.CommonXMLMarshaller;
import com.sap.ide.metamodel.core.MainDevelopmentObjectState;
import com.sap.ide.metamodel.core.service.ReferenceManager.Reference;

import java.util.Iterator;

/**
 * Writes Web Dynpro metamodel states as indented XML into a caller-supplied StringBuilder; every
 * pushIndent is matched by a popIndent within the same method, so nesting depth returns to its
 * starting level after each call.
 */
public class WebDynproXMLMarshaller extends CommonXMLMarshaller {

  /**
   * With withEnclosingElements false only the body elements are written, which lets subtype
   * serializers emit their own start tag and reuse this body; subclass state types reach here
   * through serializeContextValueNode.
   */
  private void serializeContextNode (ContextNodeState state, StringBuilder buf, boolean withEnclosingElements) {
    
    if (withEnclosingElements) {
      indent(buf);
      buf.append("<");
      buf.append("ContextNode");
      // Optional attributes are written only when set, in alphabetical order of attribute name,
      // with name always present; their values are appended unescaped while name goes through
      // escapeXML.
      if (state.hasCardinality()) buf.append(" cardinality=\""+state.getCardinality()+"\"");
      if (state.hasCollectionType()) buf.append(" collectionType=\""+state.getCollectionType()+"\"");
      if (state.hasInitializeLeadSelection()) buf.append(" initializeLeadSelection=\""+state.getInitializeLeadSelection()+"\"");
      if (state.hasIsInputElement()) buf.append(" isInputElement=\""+state.getIsInputElement()+"\"");
      buf.append(" name=\"");
      escapeXML(buf, state.getName());
      buf.append("\"");
      if (state.hasSelection()) buf.append(" selection=\""+state.getSelection()+"\"");
      if (state.hasSingleton()) buf.append(" singleton=\""+state.getSingleton()+"\"");
      if (state.hasTypedAccessRequired()) buf.append(" typedAccessRequired=\""+state.getTypedAccessRequired()+"\"");
      super.serializeCommonAttributes(state, buf);
      buf.append(">").append("\n");
      pushIndent();
    }

    // Inherited body content is written first, before the node's own child elements, so the
    // element order in the output follows the type hierarchy.
    serializeAbstractContextNode(state, buf, false);
    
    // The wrapper element is skipped entirely when there are no attributes, so an empty collection
    // never yields an empty Attributes element.
    if (state.hasAttribute()) {
      indent(buf);
      buf.append("<ContextNode.Attributes>").append("\n");
      pushIndent();
      Object lObject;
      for (Iterator it = state.getAttributesCollection().iterator(); it.hasNext();) {
        lObject = it.next();
        // Dispatch uses exact class equality, not instanceof, so each subtype goes to its own
        // serializer; an element of any other class is silently skipped.
        if (lObject.getClass() == ContextAttributeState.class) serializeContextAttribute((ContextAttributeState)lObject, buf, true);
        else if (lObject.getClass() == ContextModelAttributeState.class) serializeContextModelAttribute((ContextModelAttributeState)lObject, buf, true);
        else if (lObject.getClass() == ContextValueAttributeState.class) serializeContextValueAttribute((ContextValueAttributeState)lObject, buf, true);
      }
      popIndent();
      indent(buf);
      buf.append("</ContextNode.Attributes>").append("\n");
    }
    
    if (state.hasChildNode()) {
      indent(buf);
      buf.append("<ContextNode.ChildNodes>").append("\n");
      pushIndent();
      Object lObject;
      // Child nodes are written in collection order; nested ContextNodeState children recurse, so
      // depth of output follows depth of the node tree.
      for (Iterator it = state.getChildNodesCollection().iterator(); it.hasNext();) {
        lObject = it.next();
        if (lObject.getClass() == ContextModelNodeState.class) serializeContextModelNode((ContextModelNodeState)lObject, buf, true);
        else if (lObject.getClass() == ContextNodeState.class) serializeContextNode((ContextNodeState)lObject, buf, true);
        else if (lObject.getClass() == ContextRecursionNodeState.class) serializeContextRecursionNode((ContextRecursionNodeState)lObject, buf, true);
        else if (lObject.getClass() == ContextValueNodeState.class) serializeContextValueNode((ContextValueNodeState)lObject, buf, true);
      }
      popIndent();
      indent(buf);
      buf.append("</ContextNode.ChildNodes>").append("\n");
    }
    
    if (state.getModelClass() != null) {
      Reference lReference = state.getModelClass();
      indent(buf);
      buf.append("<ContextNode.ModelClass>").append("\n");
      pushIndent();
      indent(buf);
      buf.append("<Core.Reference");
      // Package, name and type are left out when the reference points into the object being
      // marshalled (same name, package and type as mMDOName, mMDOPackage, mMDOType) and only a
      // path inside it is named; a reference to a whole development object always carries them,
      // since it has no path.
      if (!lReference.getMDOName().equals(mMDOName) ||
          !lReference.getMDOPackage().equals(mMDOPackage) ||
          lReference.getMDOType() != mMDOType ||
          lReference.refersToMDO()) {
        buf.append(" package=\""+lReference.getMDOPackage()+"\"");
        buf.append(" name=\""+lReference.getMDOName()+"\"");
        buf.append(" type=\""+lReference.getMDOType()+"\"");
      }
      // A path is written only for references to something inside a development object; a
      // reference to the object itself is identified by package, name and type alone.
      if (!lReference.refersToMDO()) buf.append(" path=\""+lReference.getPath()+"\"");
      buf.append("/>").append("\n");
      popIndent();
      indent(buf);
      buf.append("</ContextNode.ModelClass>").append("\n");
    }
    
    if (state.getPrimaryAttribute() != null) {
      Reference lReference = state.getPrimaryAttribute();
      indent(buf);
      buf.append("<ContextNode.PrimaryAttribute>").append("\n");
      pushIndent();
      indent(buf);
      buf.append("<Core.Reference");
      if (!lReference.getMDOName().equals(mMDOName) ||
          !lReference.getMDOPackage().equals(mMDOPackage) ||
          lReference.getMDOType() != mMDOType ||
          lReference.refersToMDO()) {
        buf.append(" package=\""+lReference.getMDOPackage()+"\"");
        buf.append(" name=\""+lReference.getMDOName()+"\"");
        buf.append(" type=\""+lReference.getMDOType()+"\"");
      }
      if (!lReference.refersToMDO()) buf.append(" path=\""+lReference.getPath()+"\"");
      buf.append("/>").append("\n");
      popIndent();
      indent(buf);
      buf.append("</ContextNode.PrimaryAttribute>").append("\n");
    }
    
    if (state.getStructure() != null) {
      Reference lReference = state.getStructure();
      indent(buf);
      buf.append("<ContextNode.Structure>").append("\n");
      // Any model other than WebDynpro is written as a Core.ForeignReference carrying the model
      // name.
      boolean isForeign = !lReference.getModelName().equals("WebDynpro");
      
      if (isForeign) {
        pushIndent();
        indent(buf);
        // we have a foreign reference
        buf.append("<Core.ForeignReference").append(
                   " modelName=\"").append(lReference.getModelName()).append("\"");
      }
      else {
        pushIndent();
        indent(buf);
        buf.append("<Core.Reference");
      }
      // A foreign reference always carries package, name and type, even when they match the
      // current object, because the short local form only applies within the same model.
      if (isForeign ||
          !lReference.getMDOName().equals(mMDOName) ||
          !lReference.getMDOPackage().equals(mMDOPackage) ||
          lReference.getMDOType() != mMDOType ||
          lReference.refersToMDO()) {
        buf.append(" package=\""+lReference.getMDOPackage()+"\"");
        buf.append(" name=\""+lReference.getMDOName()+"\"");
        buf.append(" type=\""+lReference.getMDOType()+"\"");
      }
      if (!lReference.refersToMDO()) buf.append(" path=\""+lReference.getPath()+"\"");
      buf.append("/>").append("\n");
      popIndent();
      indent(buf);
      buf.append("</ContextNode.Structure>").append("\n");
    }
    
    if (state.getSupplyingRelationRole() != null) {
      Reference lReference = state.getSupplyingRelationRole();
      indent(buf);
      buf.append("<ContextNode.SupplyingRelationRole>").append("\n");
      pushIndent();
      indent(buf);
      buf.append("<Core.Reference");
      if (!lReference.getMDOName().equals(mMDOName) ||
          !lReference.getMDOPackage().equals(mMDOPackage) ||
          lReference.getMDOType() != mMDOType ||
          lReference.refersToMDO()) {
        buf.append(" package=\""+lReference.getMDOPackage()+"\"");
        buf.append(" name=\""+lReference.getMDOName()+"\"");
        buf.append(" type=\""+lReference.getMDOType()+"\"");
      }
      if (!lReference.refersToMDO()) buf.append(" path=\""+lReference.getPath()+"\"");
      buf.append("/>").append("\n");
      popIndent();
      indent(buf);
      buf.append("</ContextNode.SupplyingRelationRole>").append("\n");
    }
    
    if (state.getSupplyFunction() != null) {
      Reference lReference = state.getSupplyFunction();
      indent(buf);
      buf.append("<ContextNode.SupplyFunction>").append("\n");
      pushIndent();
      indent(buf);
      buf.append("<Core.Reference");
      if (!lReference.getMDOName().equals(mMDOName) ||
          !lReference.getMDOPackage().equals(mMDOPackage) ||
          lReference.getMDOType() != mMDOType ||
          lReference.refersToMDO()) {
        buf.append(" package=\""+lReference.getMDOPackage()+"\"");
        buf.append(" name=\""+lReference.getMDOName()+"\"");
        buf.append(" type=\""+lReference.getMDOType()+"\"");
      }
      if (!lReference.refersToMDO()) buf.append(" path=\""+lReference.getPath()+"\"");
      buf.append("/>").append("\n");
      popIndent();
      indent(buf);
      buf.append("</ContextNode.SupplyFunction>").append("\n");
    }
    
    if (withEnclosingElements) {
      popIndent();
      indent(buf);
      buf.append("</ContextNode>").append("\n");
    }
  }
  
  /**
   * Recursion nodes hold no children of their own; the repeated node is named only by reference,
   * which keeps the output finite for recursive context structures.
   */
  private void serializeContextRecursionNode (ContextRecursionNodeState state, StringBuilder buf, boolean withEnclosingElements) {
    
    if (withEnclosingElements) {
      indent(buf);
      buf.append("<");
      buf.append("ContextRecursionNode");
      if (state.hasIsInputElement()) buf.append(" isInputElement=\""+state.getIsInputElement()+"\"");
      buf.append(" name=\"");
      escapeXML(buf, state.getName());
      buf.append("\"");
      super.serializeCommonAttributes(state, buf);
      buf.append(">").append("\n");
      pushIndent();
    }

    serializeAbstractContextNode(state, buf, false);
    
    if (state.getRepeatedNode() != null) {
      Reference lReference = state.getRepeatedNode();
      indent(buf);
      buf.append("<ContextRecursionNode.RepeatedNode>").append("\n");
      pushIndent();
      indent(buf);
      buf.append("<Core.Reference");
      if (!lReference.getMDOName().equals(mMDOName) ||
          !lReference.getMDOPackage().equals(mMDOPackage) ||
          lReference.getMDOType() != mMDOType ||
          lReference.refersToMDO()) {
        buf.append(" package=\""+lReference.getMDOPackage()+"\"");
        buf.append(" name=\""+lReference.getMDOName()+"\"");
        buf.append(" type=\""+lReference.getMDOType()+"\"");
      }
      if (!lReference.refersToMDO()) buf.append(" path=\""+lReference.getPath()+"\"");
      buf.append("/>").append("\n");
      popIndent();
      indent(buf);
      buf.append("</ContextRecursionNode.RepeatedNode>").append("\n");
    }
    
    if (withEnclosingElements) {
      popIndent();
      indent(buf);
      buf.append("</ContextRecursionNode>").append("\n");
    }
  }
  
  /**
   * The value attribute's own start tag is written here, then the shared attribute body through
   * serializeContextAttribute with no enclosing tag, so the element is not doubled.
   */
  private void serializeContextValueAttribute (ContextValueAttributeState state, StringBuilder buf, boolean withEnclosingElements) {
    
    if (withEnclosingElements) {
      indent(buf);
      buf.append("<");
      buf.append("ContextValueAttribute");
      if (state.hasIsInputElement()) buf.append(" isInputElement=\""+state.getIsInputElement()+"\"");
      buf.append(" name=\"");
      escapeXML(buf, state.getName());
      buf.append("\"");
      // path and semanticID are free text and escaped; readOnly and valueHelpMode are appended as
      // they are.
      if (state.hasPath()) {
        buf.append(" path=\"");
        escapeXML(buf, state.getPath());
        buf.append("\"");
      }
      if (state.hasReadOnly()) buf.append(" readOnly=\""+state.getReadOnly()+"\"");
      if (state.hasSemanticID()) {
        buf.append(" semanticID=\"");
        escapeXML(buf, state.getSemanticID());
        buf.append("\"");
      }
      if (state.hasValueHelpMode()) buf.append(" valueHelpMode=\""+state.getValueHelpMode()+"\"");
      super.serializeCommonAttributes(state, buf);
      buf.append(">").append("\n");
      pushIndent();
    }

    serializeContextAttribute(state, buf, false);
    
    if (withEnclosingElements) {
      popIndent();
      indent(buf);
      buf.append("</ContextValueAttribute>").append("\n");
    }
  }
  
  /**
   * Same start-tag attributes as ContextNode; the body is delegated to serializeContextNode with
   * withEnclosingElements false so only one element name appears.
   */
  private void serializeContextValueNode (ContextValueNodeState state, StringBuilder buf, boolean withEnclosingElements) {
    
    if (withEnclosingElements) {
      indent(buf);
      buf.append("<");
      buf.append("ContextValueNode");
      if (state.hasCardinality()) buf.append(" cardinality=\""+state.getCardinality()+"\"");
      if (state.hasCollectionType()) buf.append(" collectionType=\""+state.getCollectionType()+"\"");
      if (state.hasInitializeLeadSelection()) buf.append(" initializeLeadSelection=\""+state.getInitializeLeadSelection()+"\"");
      if (state.hasIsInputElement()) buf.append(" isInputElement=\""+state.getIsInputElement()+"\"");
      buf.append(" name=\"");
      escapeXML(buf, state.getName());
      buf.append("\"");
      if (state.hasSelection()) buf.append(" selection=\""+state.getSelection()+"\"");
      if (state.hasSingleton()) buf.append(" singleton=\""+state.getSingleton()+"\"");
      if (state.hasTypedAccessRequired()) buf.append(" typedAccessRequired=\""+state.getTypedAccessRequired()+"\"");
      super.serializeCommonAttributes(state, buf);
      buf.append(">").append("\n");
      pushIndent();
    }

    serializeContextNode(state, buf, false);
    
    if (withEnclosingElements) {
      popIndent();
      indent(buf);
      buf.append("</ContextValueNode>").append("\n");
    }
  }
  
  /**
   * Root element of a controller document; withEnclosingElements true also writes the leading
   * generator comment and the namespace declarations.
   */
  private void serializeController (ControllerState state, StringBuilder buf, boolean withEnclosingElements) {
    
    if (withEnclosingElements) {
      buf.append("<!-- MetaDataAPI generated on: Wednesday, September 16, 2015 8:23:06 PM CEST -->").append("\n");
      indent(buf);
      buf.append("<");
      buf.append("Controller");
      buf.append(" xmlns=\"http://xml.sap.com/2002/10/metamodel/webdynpro\"");
      buf.append(" xmlns:IDX=\"urn:sap.com:WebDynpro.Controller:3.0\"");
      buf.append(" mmRelease=\"7.00\"");
      buf.append(" mmVersion=\"3.0\"");
      buf.append(" mmTimestamp=\"1442427786044\"");
      // The version attribute is omitted when zero or negative, so an object with no positive
      // version gets no version attribute.
      int version = ((MainDevelopmentObjectState)state).getVersion();
      if (version > 0) buf.append(" version=\""+version+"\"");
      // Unlike nested elements, name, package and masterLanguage on the root are appended without
      // escapeXML.
      buf.append(" name=\""+state.getName()+"\"");
      if (state.hasType()) buf.append(" type=\""+state.getType()+"\"");
      if (state.hasVisibility()) buf.append(" visibility=\""+state.getVisibility()+"\"");
      buf.append(" package=\""+((MainDevelopmentObjectState)state).getPackage()+"\"");
      buf.append(" masterLanguage=\""+state.getMasterLanguage()+"\"");
      super.serializeCommonAttributes(state, buf);
      buf.append(">").append("\n");
      pushIndent();
    }

    // Metamodel annotations come first in the body, ahead of the inherited AppClass content and
    // all Controller.* children.
    serializeMetamodelAnnotations(state, buf);
    
    serializeAppClass(state, buf, false);
    
    if (state.getParent() != null) {
      Reference lReference = state.getParent();
      indent(buf);
      buf.append("<Controller.Parent>").append("\n");
      pushIndent();
      indent(buf);
      // The parent reference always writes package, name and type, with no shortening for
      // references into the current object as the other reference blocks use.
      buf.append("<Core.Reference").append(
                 " package=\"").append(lReference.getMDOPackage()).append("\"").append(
                 " name=\"").append(lReference.getMDOName()).append("\"").append(
                 " type=\"").append(lReference.getMDOType()).append("\"");
      if (!lReference.refersToMDO()) buf.append(" path=\"").append(lReference.getPath()).append("\"");
      buf.append("/>").append("\n");
      popIndent();
      indent(buf);
      buf.append("</Controller.Parent>").append("\n");
    }
    
    if (state.hasAction()) {
      indent(buf);
      buf.append("<Controller.Actions>").append("\n");
      pushIndent();
      for (Iterator it = state.getActionsCollection().iterator(); it.hasNext();) {
        serializeAction((ActionState)it.next(), buf, true);
      }
      popIndent();
      indent(buf);
      buf.append("</Controller.Actions>").append("\n");
    }
    
    if (state.hasCalculatedAttributeProvider()) {
      indent(buf);
      buf.append("<Controller.CalculatedAttributeProviders>").append("\n");
      pushIndent();
      for (Iterator it = state.getCalculatedAttributeProvidersCollection().iterator(); it.hasNext();) {
        serializeCalculatedAttributeProvider((CalculatedAttributeProviderState)it.next(), buf, true);
      }
      popIndent();
      indent(buf);
      buf.append("</Controller.CalculatedAttributeProviders>").append("\n");
    }
    
    if (state.getContext() != null) {
      ContextNodeState lContextNodeState = state.getContext();
      indent(buf);
      buf.append("<Controller.Context>").append("\n");
      pushIndent();
      // The context root is dispatched by exact class; a ContextRecursionNodeState, or any class
      // not listed, leaves an empty Controller.Context element.
      if (lContextNodeState.getClass() == ContextModelNodeState.class) serializeContextModelNode((ContextModelNodeState)lContextNodeState, buf, true);
      else if (lContextNodeState.getClass() == ContextNodeState.class) serializeContextNode((ContextNodeState)lContextNodeState, buf, true);
      else if (lContextNodeState.getClass() == ContextValueNodeState.class) serializeContextValueNode((ContextValueNodeState)lContextNodeState, buf, true);
      popIndent();
      indent(buf);
      buf.append("</Controller.Context>").append("\n");
    }
    
    if (state.hasEventHandler()) {
      indent(buf);
      buf.append("<Controller.EventHandlers>").append("\n");
      pushIndent();
      for (Iterator it = state.getEventHandlersCollection().iterator(); it.hasNext();) {
        serializeControllerEventHandler((ControllerEventHandlerState)it.next(), buf, true);
      }
      popIndent();
      indent(buf);
      buf.append("</Controller.EventHandlers>").append("\n");
    }
    
    if (state.hasFieldGroup()) {
      indent(buf);
      buf.append("<Controller.FieldGroups>").append("\n");
      pushIndent();
      for (Iterator it = state.getFieldGroupsCollection().iterator(); it.hasNext();) {
        serializeFieldGroup((FieldGroupState)it.next(), buf, true);
      }
      popIndent();
      indent(buf);
      buf.append("</Controller.FieldGroups>").append("\n");
    }
    
    if (state.hasMethod()) {
      indent(buf);
      buf.append("<Controller.Methods>").append("\n");
      pushIndent();
      for (Iterator it = state.getMethodsCollection().iterator(); it.hasNext();) {
        serializeControllerMethod((ControllerMethodState)it.next(), buf, true);
      }
      popIndent();
      indent(buf);
      buf.append("</Controller.Methods>").append("\n");
    }
    
    if (state.hasOutgoingControllerUsage()) {
      indent(buf);
      buf.append("<Controller.OutgoingControllerUsages>").append("\n");
      pushIndent();
      for (Iterator it = state.getOutgoingControllerUsagesCollection().iterator(); it.hasNext();) {
        serializeControllerUsage((ControllerUsageState)it.next(), buf, true);
      }
      popIndent();
      indent(buf);
      buf.append("</Controller.OutgoingControllerUsages>").append("\n");
    }
    
    if (state.hasProperty()) {
      indent(buf);
      buf.append("<Controller.Properties>").append("\n");
      pushIndent();
      for (Iterator it = state.getPropertiesCollection().iterator(); it.hasNext();) {
        serializeControllerProperty((ControllerPropertyState)it.next(), buf, true);
      }
      popIndent();
      indent(buf);
      buf.append("</Controller.Properties>").append("\n");
    }
    
    if (state.hasSupplyFunction()) {
      indent(buf);
      buf.append("<Controller.SupplyFunctions>").append("\n");
      pushIndent();
      for (Iterator it = state.getSupplyFunctionsCollection().iterator(); it.hasNext();) {
        serializeSupplyFunction((SupplyFunctionState)it.next(), buf, true);
      }
      popIndent();
      indent(buf);
      buf.append("</Controller.SupplyFunctions>").append("\n");
    }
    
    if (state.getView() != null) {
      Reference lReference = state.getView();
      indent(buf);
      buf.append("<Controller.View>").append("\n");
      pushIndent();
      indent(buf);
      buf.append("<Core.Reference");
      if (!lReference.getMDOName().equals(mMDOName) ||
          !lReference.getMDOPackage().equals(mMDOPackage) ||
          lReference.getMDOType() != mMDOType ||
          lReference.refersToMDO()) {
        buf.append(" package=\""+lReference.getMDOPackage()+"\"");
        buf.append(" name=\""+lReference.getMDOName()+"\"");
        buf.append(" type=\""+lReference.getMDOType()+"\"");
      }
      if (!lReference.refersToMDO()) buf.append(" path=\""+lReference.getPath()+"\"");
      buf.append("/>").append("\n");
      popIndent();
      indent(buf);
      buf.append("</Controller.View>").append("\n");
    }
    
    if (withEnclosingElements) {
      popIndent();
      indent(buf);
      buf.append("</Controller>").append("\n");
    }
  }
  
  /**
   * Event handler preconditions are written as a list of references, each one shortened the same
   * way as single references when it points into the current object.
   */
  private void serializeControllerEventHandler (ControllerEventHandlerState state, StringBuilder buf, boolean withEnclosingElements) {
    
    if (withEnclosingElements) {
      indent(buf);
      buf.append("<");
      buf.append("ControllerEventHandler");
      buf.append(" name=\"");
      escapeXML(buf, state.getName());
      buf.append("\"");
      if (state.hasVisibility()) buf.append(" visibility=\""+state.getVisibility()+"\"");
      super.serializeCommonAttributes(state, buf);
      buf.append(">").append("\n");
      pushIndent();
    }

    serializeEventHandler(state, buf, false);
    
    if (state.hasPrecondition()) {
      indent(buf);
      buf.append("<ControllerEventHandler.Preconditions>").append("\n");
      pushIndent();
      for (Iterator it = state.getPreconditionsCollection().iterator(); it.hasNext();) {
        // Each precondition element is cast to Reference; any other element type in this
        // collection throws ClassCastException.
        Reference lReference = (Reference)it.next();
        indent(buf);
        buf.append("<Core.Reference");
        if (!lReference.getMDOName().equals(mMDOName) ||
            !lReference.getMDOPackage().equals(mMDOPackage) ||
            lReference.getMDOType() != mMDOType ||
            lReference.refersToMDO()) {
          buf.append(" package=\""+lReference.getMDOPackage()+"\"");
          buf.append(" name=\""+lReference.getMDOName()+"\"");
          buf.append(" type=\""+lReference.getMDOType()+"\"");
        }
        if (!lReference.refersToMDO()) buf.append(" path=\""+lReference.getPath()+"\"");
        buf.append("/>").append("\n");
      }
      popIndent();
      indent(buf);
      buf.append("</ControllerEventHandler.Preconditions>").append("\n");
    }
    
    if (withEnclosingElements) {
      popIndent();
      indent(buf);
      buf.append("</ControllerEventHandler>").append("\n");
    }
  }
  
}
