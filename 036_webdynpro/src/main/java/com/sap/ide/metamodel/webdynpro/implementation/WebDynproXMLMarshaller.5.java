package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.common.implementation.CommonXMLMarshaller;
import com.sap.ide.metamodel.core.MainDevelopmentObjectState;
import com.sap.ide.metamodel.core.service.ReferenceManager;

import java.util.Collection;
import java.util.Iterator;

/**
 * Writes Web Dynpro metamodel objects as indented XML into a StringBuilder. Each serializeX method
 * can emit its own enclosing element, or only its child content so that a subtype's method can
 * nest it inside the subtype's element. Indentation is a shared level that moves with pushIndent
 * and popIndent. Every push must be matched by a pop, or all later lines are indented wrongly.
 */
public class WebDynproXMLMarshaller extends CommonXMLMarshaller {

   /**
    * Writes only the child elements shared by component interface definitions and implementations.
    * The caller must already have opened the enclosing element and pushed the indent. Each list
    * element is written only when its has... test is true, so an empty list produces no wrapper
    * element.
    */
   private void serializeComponentInterface(ComponentInterfaceState state,
                                            StringBuilder buf,
                                            boolean withEnclosingElements) {

           // The flag is false so the common development object content is written inside the
           // element opened by the caller, with no element of its own.
           serializeCommonDevelopmentObject(state, buf, false);
           if (state.hasController()) {
               indent(buf);
               buf.append("<ComponentInterface.Controllers>\n");
               pushIndent();
                   // Controller references always write package, name and type, even when they
                   // point into the current object, and never write a path. They do not use the
                   // local-reference shortening applied to the other lists.
                   Collection collection = state.getControllersCollection();
                   for (Iterator it = collection.iterator(); it.hasNext();) {
                   ReferenceManager.Reference lReference = (ReferenceManager.Reference) it.next();
                   indent(buf);
                   buf.append("<Core.Reference");
                   buf.append(" package=\"").append(lReference.getMDOPackage()).append("\"");
                   buf.append(" name=\"").append(lReference.getMDOName()).append("\"");
                   buf.append(" type=\"").append(lReference.getMDOType()).append("\"");
                   buf.append("/>\n");
               }
               popIndent();
               indent(buf);
               buf.append("</ComponentInterface.Controllers>\n");
           }
           if (state.hasInterfaceView()) {
               indent(buf);
               buf.append("<ComponentInterface.InterfaceViews>\n");
               pushIndent();
                   // Same form as the controllers: full package, name and type, never a path.
                   Collection collection = state.getInterfaceViewsCollection();
                   for (Iterator it = collection.iterator(); it.hasNext();) {
                   ReferenceManager.Reference lReference = (ReferenceManager.Reference) it.next();
                   indent(buf);
                   buf.append("<Core.Reference");
                   buf.append(" package=\"").append(lReference.getMDOPackage()).append("\"");
                   buf.append(" name=\"").append(lReference.getMDOName()).append("\"");
                   buf.append(" type=\"").append(lReference.getMDOType()).append("\"");
                   buf.append("/>\n");
               }
               popIndent();
               indent(buf);
               buf.append("</ComponentInterface.InterfaceViews>\n");
           }
           // A single optional reference. When it is null, the whole ConfigurationController
           // element is left out rather than written empty.
           if (state.getConfigurationController() != null) {
               ReferenceManager.Reference lReference = state.getConfigurationController();
               indent(buf);
               buf.append("<ComponentInterface.ConfigurationController>\n");
               pushIndent();
               indent(buf);
               buf.append("<Core.Reference");
               // Package, name and type are written unless the reference points into the object
               // being marshalled (same mMDOName, mMDOPackage and mMDOType) and is a path
               // reference. Such a local reference is written with only its path. A reference to a
               // whole object always carries package, name and type and never a path. A path
               // reference into another object gets all four attributes. Type is compared with ==,
               // not equals.
               if ((!lReference.getMDOName().equals(mMDOName)) || (!lReference.getMDOPackage().equals(mMDOPackage)) || (!(lReference.getMDOType() == mMDOType)) || lReference.refersToMDO()) {
                   buf.append(" package=\"" + lReference.getMDOPackage() + "\"");
                   buf.append(" name=\"" + lReference.getMDOName() + "\"");
                   buf.append(" type=\"" + lReference.getMDOType() + "\"");
               }
               // A path is needed only when the reference targets an element inside an object
               // rather than the object itself.
               if (!lReference.refersToMDO()) {
                   buf.append(" path=\"" + lReference.getPath() + "\"");
               }
               buf.append("/>\n");
               popIndent();
               indent(buf);
               buf.append("</ComponentInterface.ConfigurationController>\n");
           }
           if (state.hasExtendedInterface()) {
               indent(buf);
               buf.append("<ComponentInterface.ExtendedInterfaces>\n");
               pushIndent();
                   Collection collection = state.getExtendedInterfacesCollection();
                   for (Iterator it = collection.iterator(); it.hasNext();) {
                   ReferenceManager.Reference lReference = (ReferenceManager.Reference) it.next();
                   indent(buf);
                   buf.append("<Core.Reference");
                   if ((!lReference.getMDOName().equals(mMDOName)) || (!lReference.getMDOPackage().equals(mMDOPackage)) || (!(lReference.getMDOType() == mMDOType)) || lReference.refersToMDO()) {
                       buf.append(" package=\"" + lReference.getMDOPackage() + "\"");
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
               buf.append("</ComponentInterface.ExtendedInterfaces>\n");
           }
           if (state.getInterfaceController() != null) {
               ReferenceManager.Reference lReference = state.getInterfaceController();
               indent(buf);
               buf.append("<ComponentInterface.InterfaceController>\n");
               pushIndent();
               indent(buf);
               buf.append("<Core.Reference");
               if ((!lReference.getMDOName().equals(mMDOName)) || (!lReference.getMDOPackage().equals(mMDOPackage)) || (!(lReference.getMDOType() == mMDOType)) || lReference.refersToMDO()) {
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
               buf.append("</ComponentInterface.InterfaceController>\n");
           }
   }

      /**
       * With withEnclosingElements true, this writes the root element with namespaces and
       * metamodel release attributes, then the content, then the closing tag. With false, only the
       * content is written, at the caller's current indent.
       */
      private void serializeComponentInterfaceDefinition(ComponentInterfaceDefinitionState state, StringBuilder buf, boolean withEnclosingElements) {
          if (withEnclosingElements) {
      buf.append("<!-- MetaDataAPI generated on: Wednesday, September 16, 2015 8:23:06 PM CEST -->\n");
      indent(buf);
              buf.append("<ComponentInterfaceDefinition");
              buf.append(" xmlns=\"http://xml.sap.com/2002/10/metamodel/webdynpro\"");
              buf.append(" xmlns:IDX=\"urn:sap.com:WebDynpro.ComponentInterfaceDefinition:3.0\"");
              buf.append(" mmRelease=\"7.00\"");
              buf.append(" mmVersion=\"3.0\"");
              buf.append(" mmTimestamp=\"1442427786044\"");
              // A version of 0 or below is treated as unset, and the attribute is omitted.
              int version = ((MainDevelopmentObjectState) state).getVersion();
              if (version > 0) {
                  buf.append(" version=\"" + version + "\"");
              }
              if (state.hasLightweightImplementable()) {
                  buf.append(" lightweightImplementable=\"" + state.getLightweightImplementable() + "\"");
              }
              if (state.hasMinimumImplementorFeatureVersion()) {
                  buf.append(" minimumImplementorFeatureVersion=\"" + state.getMinimumImplementorFeatureVersion() + "\"");
              }
              buf.append(" name=\"" + state.getName() + "\"");
              if (state.hasNativeInheritance()) {
                  buf.append(" nativeInheritance=\"" + state.getNativeInheritance() + "\"");
              }
              // Package and name come from the state itself. References later compare against
              // mMDOName and mMDOPackage to decide whether to shorten local references.
              buf.append(" package=\"" + ((MainDevelopmentObjectState) state).getPackage() + "\"");
              buf.append(" masterLanguage=\"" + state.getMasterLanguage() + "\"");
              // Common attributes must be appended before the closing '>' of the start tag, or
              // they would end up as text content.
              super.serializeCommonAttributes(state,buf);
              buf.append(">\n");
              // This push is undone by the pop in the closing block. Both are guarded by the same
              // flag, so the indent stays balanced.
              pushIndent();
          }
          {

              // Annotations come first, then the inherited component interface content, then the
              // definition's own used models. Readers may rely on this child order.
              serializeMetamodelAnnotations(state, buf);
              serializeComponentInterface(state, buf, false);
              // The UsedModels wrapper appears only when at least one model is used, so readers
              // must treat a missing element as an empty list.
              if (state.hasUsedModel()) {
                  indent(buf);
                  buf.append("<ComponentInterfaceDefinition.UsedModels>\n");
                  pushIndent();
                      Collection collection = state.getUsedModelsCollection();
                      for (Iterator it = collection.iterator(); it.hasNext();) {
                      ReferenceManager.Reference lReference = (ReferenceManager.Reference) it.next();
                      indent(buf);
                      buf.append("<Core.Reference");
                      if ((!lReference.getMDOName().equals(mMDOName)) || (!lReference.getMDOPackage().equals(mMDOPackage)) || (!(lReference.getMDOType() == mMDOType)) || lReference.refersToMDO()) {
                          buf.append(" package=\"" + lReference.getMDOPackage() + "\"");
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
                  buf.append("</ComponentInterfaceDefinition.UsedModels>\n");
              }
          }
          // Must mirror the opening block exactly. Skipping the pop while the push ran, or the
          // reverse, would shift every following line's indent.
          if (withEnclosingElements) {
              popIndent();
              indent(buf);
              buf.append("</ComponentInterfaceDefinition>\n");
          }
      }

      /**
       * Same layout as the definition, but without the lightweight and feature-version attributes,
       * and with Parent and ImplementedInterfaces as its own children.
       */
      private void serializeComponentInterfaceImplementation(ComponentInterfaceImplementationState state, StringBuilder buf, boolean withEnclosingElements) {
          if (withEnclosingElements) {
      buf.append("<!-- MetaDataAPI generated on: Wednesday, September 16, 2015 8:23:06 PM CEST -->\n");
      indent(buf);
              buf.append("<ComponentInterfaceImplementation");
              buf.append(" xmlns=\"http://xml.sap.com/2002/10/metamodel/webdynpro\"");
              buf.append(" xmlns:IDX=\"urn:sap.com:WebDynpro.ComponentInterfaceImplementation:3.0\"");
              buf.append(" mmRelease=\"7.00\"");
              buf.append(" mmVersion=\"3.0\"");
              buf.append(" mmTimestamp=\"1442427786044\"");
              int version = ((MainDevelopmentObjectState) state).getVersion();
              if (version > 0) {
                  buf.append(" version=\"" + version + "\"");
              }
              buf.append(" name=\"" + state.getName() + "\"");
              if (state.hasNativeInheritance()) {
                  buf.append(" nativeInheritance=\"" + state.getNativeInheritance() + "\"");
              }
              buf.append(" package=\"" + ((MainDevelopmentObjectState) state).getPackage() + "\"");
              buf.append(" masterLanguage=\"" + state.getMasterLanguage() + "\"");
              super.serializeCommonAttributes(state,buf);
              buf.append(">\n");
              pushIndent();
          }
          {

              serializeMetamodelAnnotations(state, buf);
              serializeComponentInterface(state, buf, false);
              // The parent is optional. When it is null, no Parent element is written.
              if (state.getParent() != null) {
                  ReferenceManager.Reference lReference = state.getParent();
                  indent(buf);
                  buf.append("<ComponentInterfaceImplementation.Parent>\n");
                  pushIndent();
                  indent(buf);
                  buf.append("<Core.Reference");
                  // The parent reference always writes package, name and type, even when it points
                  // into the current object. Only the path depends on refersToMDO.
                  buf.append(" package=\"").append(lReference.getMDOPackage()).append("\"");
                  buf.append(" name=\"").append(lReference.getMDOName()).append("\"");
                  buf.append(" type=\"").append(lReference.getMDOType()).append("\"");
                  if (!lReference.refersToMDO())
                      buf.append(" path=\"").append(lReference.getPath()).append("\"");
                  buf.append("/>\n");
                  popIndent();
                  indent(buf);
                  buf.append("</ComponentInterfaceImplementation.Parent>\n");
              }
              // Same rule: the ImplementedInterfaces wrapper is omitted when the list is empty.
              if (state.hasImplementedInterface()) {
                  indent(buf);
                  buf.append("<ComponentInterfaceImplementation.ImplementedInterfaces>\n");
                  pushIndent();
                      Collection collection = state.getImplementedInterfacesCollection();
                      for (Iterator it = collection.iterator(); it.hasNext();) {
                      ReferenceManager.Reference lReference = (ReferenceManager.Reference) it.next();
                      indent(buf);
                      buf.append("<Core.Reference");
                      if ((!lReference.getMDOName().equals(mMDOName)) || (!lReference.getMDOPackage().equals(mMDOPackage)) || (!(lReference.getMDOType() == mMDOType)) || lReference.refersToMDO()) {
                          buf.append(" package=\"" + lReference.getMDOPackage() + "\"");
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
                  buf.append("</ComponentInterfaceImplementation.ImplementedInterfaces>\n");
              }
          }
          if (withEnclosingElements) {
              popIndent();
              indent(buf);
              buf.append("</ComponentInterfaceImplementation>\n");
          }
      }

   /**
    * A usage's name passes through escapeXML, so quotes and angle brackets in it cannot break the
    * attribute. Values written by plain concatenation are not escaped.
    */
   private void serializeComponentUsage(ComponentUsageState state,
                                        StringBuilder buf,
                                        boolean withEnclosingElements) {
           if (withEnclosingElements) {
               indent(buf);
               buf.append("<ComponentUsage");
               if (state.hasLifecycleControl()) {
                   buf.append(" lifecycleControl=\"" + state.getLifecycleControl() + "\"");
               }
               buf.append(" name=\"");
               // escapeXML appends straight into buf, so the opening quote must be appended before
               // this call and the closing quote after it.
               escapeXML(buf, state.getName());
               buf.append("\"");
               if (state.hasOverrideImplementation()) {
                   buf.append(" overrideImplementation=\"" + state.getOverrideImplementation() + "\"");
               }
               super.serializeCommonAttributes(state,buf);
               buf.append(">\n");
               pushIndent();
           }
           {

               // The abstract usage content is written first, without its own element, inside this
               // ComponentUsage element.
               serializeAbstractComponentUsage(state, buf, false);
               if (state.hasComponentControllerUsage()) {
                   indent(buf);
                   buf.append("<ComponentUsage.ComponentControllerUsages>\n");
                   pushIndent();
                       Collection collection = state.getComponentControllerUsagesCollection();
                       for (Iterator it = collection.iterator(); it.hasNext();) {
                       ComponentControllerUsageState lState = (ComponentControllerUsageState)it.next();
                       // Each nested controller usage is written with its own enclosing element
                       // (true), unlike the inherited content above.
                       serializeComponentControllerUsage(lState, buf, true);
                   }
                   popIndent();
                   indent(buf);
                   buf.append("</ComponentUsage.ComponentControllerUsages>\n");
               }
           }
           if (withEnclosingElements) {
               popIndent();
               indent(buf);
               buf.append("</ComponentUsage>\n");
           }
   }

   /**
    * Same structure as ComponentUsage. Cardinality is written only when set, and members are
    * written as references.
    */
   private void serializeComponentUsageGroup(ComponentUsageGroupState state,
                                        StringBuilder buf,
                                        boolean withEnclosingElements) {
           if (withEnclosingElements) {
               indent(buf);
               buf.append("<ComponentUsageGroup");
               if (state.hasCardinality()) {
                   buf.append(" cardinality=\"" + state.getCardinality() + "\"");
               }
               buf.append(" name=\"");
               escapeXML(buf, state.getName());
               buf.append("\"");
               super.serializeCommonAttributes(state,buf);
               buf.append(">\n");
               pushIndent();
           }
           {

               serializeAbstractComponentUsage(state, buf, false);
               if (state.hasMember()) {
                   indent(buf);
                   buf.append("<ComponentUsageGroup.Members>\n");
                   pushIndent();
                       Collection collection = state.getMembersCollection();
                       for (Iterator it = collection.iterator(); it.hasNext();) {
                       ReferenceManager.Reference lReference = (ReferenceManager.Reference) it.next();
                       indent(buf);
                       buf.append("<Core.Reference");
                       if ((!lReference.getMDOName().equals(mMDOName)) || (!lReference.getMDOPackage().equals(mMDOPackage)) || (!(lReference.getMDOType() == mMDOType)) || lReference.refersToMDO()) {
                           buf.append(" package=\"" + lReference.getMDOPackage() + "\"");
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
                   buf.append("</ComponentUsageGroup.Members>\n");
               }
           }
           if (withEnclosingElements) {
               popIndent();
               indent(buf);
               buf.append("</ComponentUsageGroup>\n");
           }
   }

   /**
    * Aggregated objects are nested in full, with each object's own element. Associations below
    * store only references.
    */
   private void serializeConfigAggregation(ConfigAggregationState state,
                                        StringBuilder buf,
                                        boolean withEnclosingElements) {
           if (withEnclosingElements) {
               indent(buf);
               buf.append("<ConfigAggregation");
               buf.append(" name=\"");
               escapeXML(buf, state.getName());
               buf.append("\"");
               super.serializeCommonAttributes(state,buf);
               buf.append(">\n");
               pushIndent();
           }
           {

               // The relation content is written before the aggregation's own children.
               serializeConfigRelation(state, buf, false);
               if (state.hasAggregatedConfigObject()) {
                   indent(buf);
                   buf.append("<ConfigAggregation.AggregatedConfigObjects>\n");
                   pushIndent();
                       Collection collection = state.getAggregatedConfigObjectsCollection();
                       for (Iterator it = collection.iterator(); it.hasNext();) {
                       LocalConfigObjectState lState = (LocalConfigObjectState)it.next();
                       // true makes every local config object open and close its own element
                       // inside the wrapper.
                       serializeLocalConfigObject(lState, buf, true);
                   }
                   popIndent();
                   indent(buf);
                   buf.append("</ConfigAggregation.AggregatedConfigObjects>\n");
               }
           }
           if (withEnclosingElements) {
               popIndent();
               indent(buf);
               buf.append("</ConfigAggregation>\n");
           }
   }

   /**
    * Associated objects are written as references, not as nested objects, so the referenced
    * objects are written elsewhere.
    */
   private void serializeConfigAssociation(ConfigAssociationState state,
                                        StringBuilder buf,
                                        boolean withEnclosingElements) {
           if (withEnclosingElements) {
               indent(buf);
               buf.append("<ConfigAssociation");
               buf.append(" name=\"");
               escapeXML(buf, state.getName());
               buf.append("\"");
               super.serializeCommonAttributes(state,buf);
               buf.append(">\n");
               pushIndent();
           }
           {

               serializeConfigRelation(state, buf, false);
               if (state.hasAssociatedConfigObject()) {
                   indent(buf);
                   buf.append("<ConfigAssociation.AssociatedConfigObjects>\n");
                   pushIndent();
                       Collection collection = state.getAssociatedConfigObjectsCollection();
                       for (Iterator it = collection.iterator(); it.hasNext();) {
                       ReferenceManager.Reference lReference = (ReferenceManager.Reference) it.next();
                       indent(buf);
                       buf.append("<Core.Reference");
                       if ((!lReference.getMDOName().equals(mMDOName)) || (!lReference.getMDOPackage().equals(mMDOPackage)) || (!(lReference.getMDOType() == mMDOType)) || lReference.refersToMDO()) {
                           buf.append(" package=\"" + lReference.getMDOPackage() + "\"");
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
                   buf.append("</ConfigAssociation.AssociatedConfigObjects>\n");
               }
           }
           if (withEnclosingElements) {
               popIndent();
               indent(buf);
               buf.append("</ConfigAssociation>\n");
           }
   }

   /**
    * This always writes only content, with no element of its own. The caller opens and closes the
    * ConfigProperty element.
    */
   private void serializeConfigProperty(ConfigPropertyState state,
                                        StringBuilder buf,
                                        boolean withEnclosingElements) {
           {

               serializeCommonDevelopmentObject(state, buf, false);
               // Optional reference. When it is null, nothing is written for it.
               if (state.getConfigModelProperty() != null) {
                   ReferenceManager.Reference lReference = state.getConfigModelProperty();
                   indent(buf);
                   buf.append("<ConfigProperty.ConfigModelProperty>\n");
                   pushIndent();
                   indent(buf);
                   buf.append("<Core.Reference");
                   if ((!lReference.getMDOName().equals(mMDOName)) || (!lReference.getMDOPackage().equals(mMDOPackage)) || (!(lReference.getMDOType() == mMDOType)) || lReference.refersToMDO()) {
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
                   buf.append("</ConfigProperty.ConfigModelProperty>\n");
               }
           }
   }

   /**
    * Shared base content for aggregations and associations. It writes no element of its own, so
    * each subtype wraps it.
    */
   private void serializeConfigRelation(ConfigRelationState state,
                                        StringBuilder buf,
                                        boolean withEnclosingElements) {
           {

               serializeCommonDevelopmentObject(state, buf, false);
               // When no target role is set, the element is omitted entirely.
               if (state.getConfigModelTargetRole() != null) {
                   ReferenceManager.Reference lReference = state.getConfigModelTargetRole();
                   indent(buf);
                   buf.append("<ConfigRelation.ConfigModelTargetRole>\n");
                   pushIndent();
                   indent(buf);
                   buf.append("<Core.Reference");
                   if ((!lReference.getMDOName().equals(mMDOName)) || (!lReference.getMDOPackage().equals(mMDOPackage)) || (!(lReference.getMDOType() == mMDOType)) || lReference.refersToMDO()) {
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
                   buf.append("</ConfigRelation.ConfigModelTargetRole>\n");
               }
           }
   }

}
