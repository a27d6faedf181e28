package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.common.implementation.CommonXMLMarshaller;
import com.sap.ide.metamodel.core.service.ReferenceManager.Reference;

import java.util.Iterator;

/**
 * Writes the states of the Web Dynpro metamodel as XML: each element's open
 * and close tags, its attributes and its nested references.
 */
public class WebDynproXMLMarshaller extends CommonXMLMarshaller {

   /**
    * Writes a controller method. With withEnclosingElements false only the inherited method
    * content is written, which lets a subtype's serializer reuse this body inside its own tags.
    */
   private void serializeControllerMethod(ControllerMethodState state, StringBuilder buf, boolean withEnclosingElements) {
      if (withEnclosingElements) {
         indent(buf);
         buf.append("<ControllerMethod");
         buf.append(" name=\"");
         escapeXML(buf, state.getName());
         buf.append("\"");
         if (state.hasVisibility()) {
            buf.append(" visibility=\""+state.getVisibility()+"\"");
         }
         // Common attributes are appended after this element's own attributes and before the
         // closing bracket of the start tag, so they end up on the same start tag.
         super.serializeCommonAttributes(state, buf);
         buf.append(">\n");
         // Indentation is pushed once per open tag and popped before the matching close tag; the
         // push and pop must stay paired or every later line shifts.
         pushIndent();
      }
      // The parent part is always written with false so that only one set of enclosing tags
      // surrounds the content.
      serializeMethod(state, buf, false);
      if (withEnclosingElements) {
         popIndent();
         indent(buf);
         buf.append("</ControllerMethod>\n");
      }
   }

   /**
    * Writes a controller property; readonly and visibility are emitted only when set, so an unset
    * value falls back to whatever the reader assumes by default.
    */
   private void serializeControllerProperty(ControllerPropertyState state, StringBuilder buf, boolean withEnclosingElements) {
      if (withEnclosingElements) {
         indent(buf);
         buf.append("<ControllerProperty");
         buf.append(" name=\"");
         escapeXML(buf, state.getName());
         buf.append("\"");
         if (state.hasReadonly()) {
            buf.append(" readonly=\""+state.getReadonly()+"\"");
         }
         if (state.hasVisibility()) {
            buf.append(" visibility=\""+state.getVisibility()+"\"");
         }
         super.serializeCommonAttributes(state, buf);
         buf.append(">\n");
         pushIndent();
      }
      serializeProperty(state, buf, false);
      if (withEnclosingElements) {
         popIndent();
         indent(buf);
         buf.append("</ControllerProperty>\n");
      }
   }

   /**
    * Writes a controller usage: event source content, then optional context mappings, component
    * usage and used controller, in that fixed order.
    */
   private void serializeControllerUsage(ControllerUsageState state, StringBuilder buf, boolean withEnclosingElements) {
      if (withEnclosingElements) {
         indent(buf);
         buf.append("<ControllerUsage");
         buf.append(" name=\"");
         escapeXML(buf, state.getName());
         buf.append("\"");
         super.serializeCommonAttributes(state, buf);
         buf.append(">\n");
         pushIndent();
      }
      serializeEventSource(state, buf, false);
      // The ContextMappings wrapper appears only when mappings exist, so readers must treat its
      // absence as an empty list.
      if (state.hasContextMapping()) {
         indent(buf);
         buf.append("<ControllerUsage.ContextMappings>\n");
         pushIndent();
         // Each mapping is written with its own enclosing element, unlike the inherited parts,
         // because mappings are separate children inside the ContextMappings wrapper.
         for(Iterator it = state.getContextMappingsCollection().iterator(); it.hasNext(); ) {
            serializeContextElementMapping((ContextElementMappingState)it.next(), buf, true);
         }
         popIndent();
         indent(buf);
         buf.append("</ControllerUsage.ContextMappings>\n");
      }
      // A null component usage writes nothing; the wrapper and its single Core.Reference always
      // appear together.
      if (state.getComponentUsage() != null) {
         Reference lReference = state.getComponentUsage();
         indent(buf);
         buf.append("<ControllerUsage.ComponentUsage>\n");
         pushIndent();
         indent(buf);
         buf.append("<Core.Reference");
         // A reference to the element being written omits package, name and type, so only the path
         // is emitted; those three are written when any differs from the current mMDOName,
         // mMDOPackage and mMDOType, or when the reference points at a whole development object.
         // The type test uses identity, so it assumes the type values are shared instances.
         if (!lReference.getMDOName().equals(mMDOName) || !lReference.getMDOPackage().equals(mMDOPackage) || lReference.getMDOType() != mMDOType || lReference.refersToMDO()) {
            buf.append(" package=\""+lReference.getMDOPackage()+"\"");
            buf.append(" name=\""+lReference.getMDOName()+"\"");
            buf.append(" type=\""+lReference.getMDOType()+"\"");
         }
         // A reference that points at a whole development object has no path inside it, so path is
         // written only for references into an element; a reference to the current element
         // therefore carries just its path.
         if (!lReference.refersToMDO()) {
            buf.append(" path=\""+lReference.getPath()+"\"");
         }
         buf.append("/>\n");
         popIndent();
         indent(buf);
         buf.append("</ControllerUsage.ComponentUsage>\n");
      }
      if (state.getUsedController() != null) {
         Reference lReference = state.getUsedController();
         indent(buf);
         buf.append("<ControllerUsage.UsedController>\n");
         pushIndent();
         indent(buf);
         buf.append("<Core.Reference");
         if (!lReference.getMDOName().equals(mMDOName) || !lReference.getMDOPackage().equals(mMDOPackage) || lReference.getMDOType() != mMDOType || lReference.refersToMDO()) {
            buf.append(" package=\""+lReference.getMDOPackage()+"\"");
            buf.append(" name=\""+lReference.getMDOName()+"\"");
            buf.append(" type=\""+lReference.getMDOType()+"\"");
         }
         if (!lReference.refersToMDO()) {
            buf.append(" path=\""+lReference.getPath()+"\"");
         }
         buf.append("/>\n");
         popIndent();
         indent(buf);
         buf.append("</ControllerUsage.UsedController>\n");
      }
      if (withEnclosingElements) {
         popIndent();
         indent(buf);
         buf.append("</ControllerUsage>\n");
      }
   }

   /**
    * Writes a custom event around the outgoing event content.
    */
   private void serializeCustomEvent(CustomEventState state, StringBuilder buf, boolean withEnclosingElements) {
      if (withEnclosingElements) {
         indent(buf);
         buf.append("<CustomEvent");
         buf.append(" name=\"");
         escapeXML(buf, state.getName());
         buf.append("\"");
         super.serializeCommonAttributes(state, buf);
         buf.append(">\n");
         pushIndent();
      }
      serializeOutgoingEvent(state, buf, false);
      if (withEnclosingElements) {
         popIndent();
         indent(buf);
         buf.append("</CustomEvent>\n");
      }
   }

   /**
    * Writes a custom exception; its package attribute is escaped because it is free text, unlike
    * the enumerated values written directly.
    */
   private void serializeCustomException(CustomExceptionState state, StringBuilder buf, boolean withEnclosingElements) {
      if (withEnclosingElements) {
         indent(buf);
         buf.append("<CustomException");
         buf.append(" name=\"");
         escapeXML(buf, state.getName());
         buf.append("\"");
         if (state.hasPackage()) {
            buf.append(" package=\"");
            escapeXML(buf, state.getPackage());
            buf.append("\"");
         }
         super.serializeCommonAttributes(state, buf);
         buf.append(">\n");
         pushIndent();
      }
      serializeCommonDevelopmentObject(state, buf, false);
      if (withEnclosingElements) {
         popIndent();
         indent(buf);
         buf.append("</CustomException>\n");
      }
   }

   /**
    * Data types have no tag of their own here; only the type content is written and
    * withEnclosingElements is ignored.
    */
   private void serializeDataType(DataTypeState state, StringBuilder buf, boolean withEnclosingElements) {
      serializeType(state, buf, false);
   }

   /**
    * Writes a dimension definition; defaultValue precedes name, keeping attributes in alphabetical
    * order.
    */
   private void serializeDimensionDefinition(DimensionDefinitionState state, StringBuilder buf, boolean withEnclosingElements) {
      if (withEnclosingElements) {
         indent(buf);
         buf.append("<DimensionDefinition");
         if (state.hasDefaultValue()) {
            buf.append(" defaultValue=\"");
            escapeXML(buf, state.getDefaultValue());
            buf.append("\"");
         }
         buf.append(" name=\"");
         escapeXML(buf, state.getName());
         buf.append("\"");
         super.serializeCommonAttributes(state, buf);
         buf.append(">\n");
         pushIndent();
      }
      serializeViewsetPropertyDefinition(state, buf, false);
      if (withEnclosingElements) {
         popIndent();
         indent(buf);
         buf.append("</DimensionDefinition>\n");
      }
   }

   /**
    * Writes a dimensioned view area. The x, y and z coordinates are appended unescaped since they
    * are written as plain values, while alias and name go through escapeXML.
    */
   private void serializeDimensionedViewArea(DimensionedViewAreaState state, StringBuilder buf, boolean withEnclosingElements) {
      if (withEnclosingElements) {
         indent(buf);
         buf.append("<DimensionedViewArea");
         if (state.hasAlias()) {
            buf.append(" alias=\"");
            escapeXML(buf, state.getAlias());
            buf.append("\"");
         }
         buf.append(" name=\"");
         escapeXML(buf, state.getName());
         buf.append("\"");
         if (state.hasX()) {
            buf.append(" x=\""+state.getX()+"\"");
         }
         if (state.hasY()) {
            buf.append(" y=\""+state.getY()+"\"");
         }
         if (state.hasZ()) {
            buf.append(" z=\""+state.getZ()+"\"");
         }
         super.serializeCommonAttributes(state, buf);
         buf.append(">\n");
         pushIndent();
      }
      serializeViewArea(state, buf, false);
      if (withEnclosingElements) {
         popIndent();
         indent(buf);
         buf.append("</DimensionedViewArea>\n");
      }
   }

   /**
    * Writes a dimensioned viewset property; the value attribute is escaped because it may hold
    * arbitrary text.
    */
   private void serializeDimensionedViewsetProperty(DimensionedViewsetPropertyState state, StringBuilder buf, boolean withEnclosingElements) {
      if (withEnclosingElements) {
         indent(buf);
         buf.append("<DimensionedViewsetProperty");
         if (state.hasAlias()) {
            buf.append(" alias=\"");
            escapeXML(buf, state.getAlias());
            buf.append("\"");
         }
         buf.append(" name=\"");
         escapeXML(buf, state.getName());
         buf.append("\"");
         if (state.hasValue()) {
            buf.append(" value=\"");
            escapeXML(buf, state.getValue());
            buf.append("\"");
         }
         if (state.hasX()) {
            buf.append(" x=\""+state.getX()+"\"");
         }
         if (state.hasY()) {
            buf.append(" y=\""+state.getY()+"\"");
         }
         if (state.hasZ()) {
            buf.append(" z=\""+state.getZ()+"\"");
         }
         super.serializeCommonAttributes(state, buf);
         buf.append(">\n");
         pushIndent();
      }
      serializeViewsetProperty(state, buf, false);
      if (withEnclosingElements) {
         popIndent();
         indent(buf);
         buf.append("</DimensionedViewsetProperty>\n");
      }
   }

   /**
    * Writes a drop down by index. Attributes are emitted in alphabetical order, with name fixed
    * among them and every other one only when set.
    */
   private void serializeDropDownByIndex(DropDownByIndexState state, StringBuilder buf, boolean withEnclosingElements) {
      if (withEnclosingElements) {
         indent(buf);
         buf.append("<DropDownByIndex");
         if (state.hasEnabled()) {
            buf.append(" enabled=\""+state.getEnabled()+"\"");
         }
         buf.append(" name=\"");
         escapeXML(buf, state.getName());
         buf.append("\"");
         if (state.hasSize()) {
            buf.append(" size=\""+state.getSize()+"\"");
         }
         if (state.hasState()) {
            buf.append(" state=\""+state.getState()+"\"");
         }
         if (state.hasTooltip_isDependent()) {
            buf.append(" tooltip_isDependent=\""+state.getTooltip_isDependent()+"\"");
         }
         if (state.hasVisible()) {
            buf.append(" visible=\""+state.getVisible()+"\"");
         }
         if (state.hasWidth()) {
            buf.append(" width=\"");
            escapeXML(buf, state.getWidth());
            buf.append("\"");
         }
         super.serializeCommonAttributes(state, buf);
         buf.append(">\n");
         pushIndent();
      }
      serializeAbstractDropDownByIndex(state, buf, false);
      if (withEnclosingElements) {
         popIndent();
         indent(buf);
         buf.append("</DropDownByIndex>\n");
      }
   }

   /**
    * Writes a drop down by key, with the same attribute layout as the index variant.
    */
   private void serializeDropDownByKey(DropDownByKeyState state, StringBuilder buf, boolean withEnclosingElements) {
      if (withEnclosingElements) {
         indent(buf);
         buf.append("<DropDownByKey");
         if (state.hasEnabled()) {
            buf.append(" enabled=\""+state.getEnabled()+"\"");
         }
         buf.append(" name=\"");
         escapeXML(buf, state.getName());
         buf.append("\"");
         if (state.hasSize()) {
            buf.append(" size=\""+state.getSize()+"\"");
         }
         if (state.hasState()) {
            buf.append(" state=\""+state.getState()+"\"");
         }
         if (state.hasTooltip_isDependent()) {
            buf.append(" tooltip_isDependent=\""+state.getTooltip_isDependent()+"\"");
         }
         if (state.hasVisible()) {
            buf.append(" visible=\""+state.getVisible()+"\"");
         }
         if (state.hasWidth()) {
            buf.append(" width=\"");
            escapeXML(buf, state.getWidth());
            buf.append("\"");
         }
         super.serializeCommonAttributes(state, buf);
         buf.append(">\n");
         pushIndent();
      }
      serializeAbstractDropDownByKey(state, buf, false);
      if (withEnclosingElements) {
         popIndent();
         indent(buf);
         buf.append("</DropDownByKey>\n");
      }
   }

   /**
    * Writes an empty view around the abstract view content.
    */
   private void serializeEmptyView(EmptyViewState state, StringBuilder buf, boolean withEnclosingElements) {
      if (withEnclosingElements) {
         indent(buf);
         buf.append("<EmptyView");
         if (state.hasLifespan()) {
            buf.append(" lifespan=\""+state.getLifespan()+"\"");
         }
         buf.append(" name=\"");
         escapeXML(buf, state.getName());
         buf.append("\"");
         if (state.hasType()) {
            buf.append(" type=\""+state.getType()+"\"");
         }
         super.serializeCommonAttributes(state, buf);
         buf.append(">\n");
         pushIndent();
      }
      serializeAbstractView(state, buf, false);
      if (withEnclosingElements) {
         popIndent();
         indent(buf);
         buf.append("</EmptyView>\n");
      }
   }

   /**
    * Writes engine parameters; the fail over and start up settings appear only when set.
    */
   private void serializeEngineParameters(EngineParametersState state, StringBuilder buf, boolean withEnclosingElements) {
      if (withEnclosingElements) {
         indent(buf);
         buf.append("<EngineParameters");
         if (state.hasFailOverMode()) {
            buf.append(" failOverMode=\""+state.getFailOverMode()+"\"");
         }
         if (state.hasFailOverScope()) {
            buf.append(" failOverScope=\""+state.getFailOverScope()+"\"");
         }
         buf.append(" name=\"");
         escapeXML(buf, state.getName());
         buf.append("\"");
         if (state.hasStartUpMode()) {
            buf.append(" startUpMode=\""+state.getStartUpMode()+"\"");
         }
         super.serializeCommonAttributes(state, buf);
         buf.append(">\n");
         pushIndent();
      }
      serializeCommonDevelopmentObject(state, buf, false);
      if (withEnclosingElements) {
         popIndent();
         indent(buf);
         buf.append("</EngineParameters>\n");
      }
   }

   /**
    * Writes an error handler around the procedure content.
    */
   private void serializeErrorHandler(ErrorHandlerState state, StringBuilder buf, boolean withEnclosingElements) {
      if (withEnclosingElements) {
         indent(buf);
         buf.append("<ErrorHandler");
         buf.append(" name=\"");
         escapeXML(buf, state.getName());
         buf.append("\"");
         if (state.hasVisibility()) {
            buf.append(" visibility=\""+state.getVisibility()+"\"");
         }
         super.serializeCommonAttributes(state, buf);
         buf.append(">\n");
         pushIndent();
      }
      serializeProcedure(state, buf, false);
      if (withEnclosingElements) {
         popIndent();
         indent(buf);
         buf.append("</ErrorHandler>\n");
      }
   }

   /**
    * Events have no tag of their own; only the parameterized feature content is written and
    * withEnclosingElements is ignored.
    */
   private void serializeEvent(EventState state, StringBuilder buf, boolean withEnclosingElements) {
      serializeParameterizedFeature(state, buf, false);
   }

   /**
    * Event bindings write no enclosing tag regardless of withEnclosingElements; only the inherited
    * content and any parameter mappings are written.
    */
   private void serializeEventBinding(EventBindingState state, StringBuilder buf, boolean withEnclosingElements) {
      serializeCommonDevelopmentObject(state, buf, false);
      if (state.hasParameterMapping()) {
         indent(buf);
         buf.append("<EventBinding.ParameterMappings>\n");
         pushIndent();
         for(Iterator it = state.getParameterMappingsCollection().iterator(); it.hasNext(); ) {
            serializeParameterMapping((ParameterMappingState)it.next(), buf, true);
         }
         popIndent();
         indent(buf);
         buf.append("</EventBinding.ParameterMappings>\n");
      }
   }

   /**
    * Event handlers write no enclosing tag; the procedure content is followed by the error
    * handler, event source and subscribed event references, each only when not null.
    */
   private void serializeEventHandler(EventHandlerState state, StringBuilder buf, boolean withEnclosingElements) {
      serializeProcedure(state, buf, false);
      if (state.getErrorHandler() != null) {
         Reference lReference = state.getErrorHandler();
         indent(buf);
         buf.append("<EventHandler.ErrorHandler>\n");
         pushIndent();
         indent(buf);
         buf.append("<Core.Reference");
         if (!lReference.getMDOName().equals(mMDOName) || !lReference.getMDOPackage().equals(mMDOPackage) || lReference.getMDOType() != mMDOType || lReference.refersToMDO()) {
            buf.append(" package=\""+lReference.getMDOPackage()+"\"");
            buf.append(" name=\""+lReference.getMDOName()+"\"");
            buf.append(" type=\""+lReference.getMDOType()+"\"");
         }
         if (!lReference.refersToMDO()) {
            buf.append(" path=\""+lReference.getPath()+"\"");
         }
         buf.append("/>\n");
         popIndent();
         indent(buf);
         buf.append("</EventHandler.ErrorHandler>\n");
      }
      if (state.getEventSource() != null) {
         Reference lReference = state.getEventSource();
         indent(buf);
         buf.append("<EventHandler.EventSource>\n");
         pushIndent();
         indent(buf);
         buf.append("<Core.Reference");
         if (!lReference.getMDOName().equals(mMDOName) || !lReference.getMDOPackage().equals(mMDOPackage) || lReference.getMDOType() != mMDOType || lReference.refersToMDO()) {
            buf.append(" package=\""+lReference.getMDOPackage()+"\"");
            buf.append(" name=\""+lReference.getMDOName()+"\"");
            buf.append(" type=\""+lReference.getMDOType()+"\"");
         }
         if (!lReference.refersToMDO()) {
            buf.append(" path=\""+lReference.getPath()+"\"");
         }
         buf.append("/>\n");
         popIndent();
         indent(buf);
         buf.append("</EventHandler.EventSource>\n");
      }
      if (state.getSubscribedEvent() != null) {
         Reference lReference = state.getSubscribedEvent();
         indent(buf);
         buf.append("<EventHandler.SubscribedEvent>\n");
         pushIndent();
         indent(buf);
         buf.append("<Core.Reference");
         if (!lReference.getMDOName().equals(mMDOName) || !lReference.getMDOPackage().equals(mMDOPackage) || lReference.getMDOType() != mMDOType || lReference.refersToMDO()) {
            buf.append(" package=\""+lReference.getMDOPackage()+"\"");
            buf.append(" name=\""+lReference.getMDOName()+"\"");
            buf.append(" type=\""+lReference.getMDOType()+"\"");
         }
         if (!lReference.refersToMDO()) {
            buf.append(" path=\""+lReference.getPath()+"\"");
         }
         buf.append("/>\n");
         popIndent();
         indent(buf);
         buf.append("</EventHandler.SubscribedEvent>\n");
      }
   }

   /**
    * Event sources have no tag of their own; only the common development object content is
    * written.
    */
   private void serializeEventSource(EventSourceState state, StringBuilder buf, boolean withEnclosingElements) {
      serializeCommonDevelopmentObject(state, buf, false);
   }

   /**
    * Writes a field group: its attribute references as a list, then an optional validator
    * reference.
    */
   private void serializeFieldGroup(FieldGroupState state, StringBuilder buf, boolean withEnclosingElements) {
      if (withEnclosingElements) {
         indent(buf);
         buf.append("<FieldGroup");
         buf.append(" name=\"");
         escapeXML(buf, state.getName());
         buf.append("\"");
         super.serializeCommonAttributes(state, buf);
         buf.append(">\n");
         pushIndent();
      }
      serializeCommonDevelopmentObject(state, buf, false);
      // The wrapper element is written only when at least one attribute exists, so an empty
      // collection produces no FieldGroup.Attributes element at all.
      if (state.hasAttribute()) {
         indent(buf);
         buf.append("<FieldGroup.Attributes>\n");
         pushIndent();
         for(Iterator it = state.getAttributesCollection().iterator(); it.hasNext(); ) {
            Reference lReference = (Reference)it.next();
            indent(buf);
            buf.append("<Core.Reference");
            // Each attribute reference is written with the same rule as single references:
            // package, name and type only when it leaves the current element or targets a whole
            // development object, and path only when it points inside one.
            if (!lReference.getMDOName().equals(mMDOName) || !lReference.getMDOPackage().equals(mMDOPackage) || lReference.getMDOType() != mMDOType || lReference.refersToMDO()) {
               buf.append(" package=\""+lReference.getMDOPackage()+"\"");
               buf.append(" name=\""+lReference.getMDOName()+"\"");
               buf.append(" type=\""+lReference.getMDOType()+"\"");
            }
            if (!lReference.refersToMDO()) {
               buf.append(" path=\""+lReference.getPath()+"\"");
            }
            buf.append("/>\n");
         }
         popIndent();
         indent(buf);
         buf.append("</FieldGroup.Attributes>\n");
      }
      if (state.getValidator() != null) {
         Reference lReference = state.getValidator();
         indent(buf);
         buf.append("<FieldGroup.Validator>\n");
         pushIndent();
         indent(buf);
         buf.append("<Core.Reference");
         if (!lReference.getMDOName().equals(mMDOName) || !lReference.getMDOPackage().equals(mMDOPackage) || lReference.getMDOType() != mMDOType || lReference.refersToMDO()) {
            buf.append(" package=\""+lReference.getMDOPackage()+"\"");
            buf.append(" name=\""+lReference.getMDOName()+"\"");
            buf.append(" type=\""+lReference.getMDOType()+"\"");
         }
         if (!lReference.refersToMDO()) {
            buf.append(" path=\""+lReference.getPath()+"\"");
         }
         buf.append("/>\n");
         popIndent();
         indent(buf);
         buf.append("</FieldGroup.Validator>\n");
      }
      if (withEnclosingElements) {
         popIndent();
         indent(buf);
         buf.append("</FieldGroup>\n");
      }
   }

   /**
    * Writes flow data. Padding values are escaped text and each is omitted when not set.
    */
   private void serializeFlowData(FlowDataState state, StringBuilder buf, boolean withEnclosingElements) {
      if (withEnclosingElements) {
         indent(buf);
         buf.append("<FlowData");
         buf.append(" name=\"");
         escapeXML(buf, state.getName());
         buf.append("\"");
         if (state.hasPaddingBottom()) {
            buf.append(" paddingBottom=\"");
            escapeXML(buf, state.getPaddingBottom());
            buf.append("\"");
         }
         if (state.hasPaddingLeft()) {
            buf.append(" paddingLeft=\"");
            escapeXML(buf, state.getPaddingLeft());
            buf.append("\"");
         }
         if (state.hasPaddingRight()) {
            buf.append(" paddingRight=\"");
            escapeXML(buf, state.getPaddingRight());
            buf.append("\"");
         }
         if (state.hasPaddingTop()) {
            buf.append(" paddingTop=\"");
            escapeXML(buf, state.getPaddingTop());
            buf.append("\"");
         }
         super.serializeCommonAttributes(state, buf);
         buf.append(">\n");
         pushIndent();
      }
      serializeLayoutData(state, buf, false);
      if (withEnclosingElements) {
         popIndent();
         indent(buf);
         buf.append("</FlowData>\n");
      }
   }
}
