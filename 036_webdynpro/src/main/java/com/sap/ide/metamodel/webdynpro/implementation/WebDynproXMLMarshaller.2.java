package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.common.implementation.CommonXMLMarshaller;
import com.sap.ide.metamodel.core.MainDevelopmentObjectState;
import com.sap.ide.metamodel.core.service.ReferenceManager;

/**
 * Writes WebDynpro metamodel states as indented XML into a caller's StringBuilder. Each serialize
 * method with withEnclosingElements false writes only the child content, so a subtype serializer
 * can reuse its parent's content inside its own element. Every pushIndent must be matched by a
 * popIndent in the same method, or all later lines are indented wrongly.
 */
public class WebDynproXMLMarshaller extends com.sap.ide.metamodel.common.implementation.CommonXMLMarshaller   {

   /**
    * Writes an Application. With enclosing elements it also writes the header comment, namespace
    * and metamodel attributes for a top-level document and raises the indent for the children. The
    * order of the child sections is fixed and should match what a reader expects.
    */
   private void serializeApplication(ApplicationState state, StringBuilder buf, boolean withEnclosingElements) {
      if(withEnclosingElements) {
         buf.append("<!-- MetaDataAPI generated on: Wednesday, September 16, 2015 8:23:06 PM CEST -->\n");
         indent(buf);
         buf.append("<Application");
         buf.append(" xmlns=\"http://xml.sap.com/2002/10/metamodel/webdynpro\"");
         buf.append(" xmlns:IDX=\"" + "urn:sap.com:WebDynpro.Application:3.0" + "\"");
         buf.append(" mmRelease=\"7.00\"");
         buf.append(" mmVersion=\"3.0\"");
         buf.append(" mmTimestamp=\"1442427786044\"");
         // Only a positive version is written; zero or a negative version leaves the attribute
         // out.
         int version = ((MainDevelopmentObjectState)state).getVersion();
         if(version > 0) {
            buf.append(" version=\"" + version + "\"");
         }
         if(state.hasHelpLink()) {
            buf.append(" helpLink=\"");
            escapeXML(buf, state.getHelpLink());
            buf.append("\"");
         }
         // Name, package and master language are appended without escaping, unlike helpLink, so
         // they are written as they stand.
         buf.append(" name=\"" + state.getName() + "\"");
         buf.append(" package=\"" + ((MainDevelopmentObjectState)state).getPackage() + "\"");
         buf.append(" masterLanguage=\"" + state.getMasterLanguage() + "\"");
         super.serializeCommonAttributes(state, buf);
         buf.append(">\n");
         pushIndent();
      }

      // Annotations and common content come before the Application-specific child sections.
      serializeMetamodelAnnotations(state, buf);
      serializeCommonDevelopmentObject(state, buf, false);


      if(state.hasApplicationProperty()) {
         indent(buf);
         buf.append("<Application.ApplicationProperties>\n");
         pushIndent();

         // The elements are cast unchecked; anything that is not an ApplicationPropertyState
         // throws ClassCastException partway through, leaving buf with unclosed elements.
         for (Object lApplicationProperty : state.getApplicationPropertiesCollection()) {
            serializeApplicationProperty((ApplicationPropertyState)lApplicationProperty, buf, true);
         }

         popIndent();
         indent(buf);
         buf.append("</Application.ApplicationProperties>\n");
      }


      if(state.getRootComponentConfiguration() != null) {
         LocalComponentConfigState lLocalComponentConfigState = state.getRootComponentConfiguration();
         indent(buf);
         buf.append("<Application.RootComponentConfiguration>\n");
         pushIndent();
         serializeLocalComponentConfig(lLocalComponentConfigState, buf, true);
         popIndent();
         indent(buf);
         buf.append("</Application.RootComponentConfiguration>\n");
      }


      if(state.getComponent() != null) {
         ReferenceManager.Reference lReference = state.getComponent();
         indent(buf);
         buf.append("<Application.Component>\n");
         pushIndent();
         indent(buf);
         buf.append("<Core.Reference");

         // Package, name and type are omitted only when the target is inside this same development
         // object (mMDOName, mMDOPackage, mMDOType) and is not itself a development object; a
         // reference to a main object always carries them. The type check uses != so it compares
         // identity, not equals.
         if(!lReference.getMDOName().equals(mMDOName) ||
               !lReference.getMDOPackage().equals(mMDOPackage) ||
               lReference.getMDOType() != mMDOType ||
               lReference.refersToMDO()
            )
         {
            buf.append(" package=\"" + lReference.getMDOPackage() + "\"");
            buf.append(" name=\"" + lReference.getMDOName() + "\"");
            buf.append(" type=\"" + lReference.getMDOType() + "\"");
         }


         // A path is written only for references below object level; a reference to a whole
         // development object is identified by package, name and type alone.
         if(!lReference.refersToMDO()) {
            buf.append(" path=\"" + lReference.getPath() + "\"");
         }
         buf.append("/>\n");
         popIndent();
         indent(buf);
         buf.append("</Application.Component>\n");
      }

      // Each entry is a reference written as an empty Core.Reference element; there is no nested
      // state to serialize.
      if(state.hasPropertyDefinitionSet()) {
         indent(buf);
         buf.append("<Application.PropertyDefinitionSets>\n");
         pushIndent();

         for (Object lObject : state.getPropertyDefinitionSetsCollection()) {
            ReferenceManager.Reference lReference = (ReferenceManager.Reference)lObject;
            indent(buf);
            buf.append("<Core.Reference");

            if(!lReference.getMDOName().equals(mMDOName) ||
                  !lReference.getMDOPackage().equals(mMDOPackage) ||
                  lReference.getMDOType() != mMDOType ||
                  lReference.refersToMDO()
               )
            {
               buf.append(" package=\"" + lReference.getMDOPackage() + "\"");
               buf.append(" name=\"" + lReference.getMDOName() + "\"");
               buf.append(" type=\"" + lReference.getMDOType() + "\"");
            }


            if(!lReference.refersToMDO()) {
               buf.append(" path=\"" + lReference.getPath() + "\"");
            }
            buf.append("/>\n");
         }

         popIndent();
         indent(buf);
         buf.append("</Application.PropertyDefinitionSets>\n");
      }


      if(state.getStartupPlug() != null) {
         ReferenceManager.Reference lReference = state.getStartupPlug();
         indent(buf);
         buf.append("<Application.StartupPlug>\n");
         pushIndent();
         indent(buf);
         buf.append("<Core.Reference");

         if(!lReference.getMDOName().equals(mMDOName) ||
               !lReference.getMDOPackage().equals(mMDOPackage) ||
               lReference.getMDOType() != mMDOType ||
               lReference.refersToMDO()
            )
         {
            buf.append(" package=\"" + lReference.getMDOPackage() + "\"");
            buf.append(" name=\"" + lReference.getMDOName() + "\"");
            buf.append(" type=\"" + lReference.getMDOType() + "\"");
         }


         if(!lReference.refersToMDO()) {
            buf.append(" path=\"" + lReference.getPath() + "\"");
         }
         buf.append("/>\n");
         popIndent();
         indent(buf);
         buf.append("</Application.StartupPlug>\n");
      }
      // Closes what the opening block opened, undoing its pushIndent.
      if(withEnclosingElements) {
         popIndent();
         indent(buf);
         buf.append("</Application>\n");
      }
   }

   /**
    * An application event has no content of its own; it is written only as the content of an
    * event, and withEnclosingElements is not used.
    */
   private void serializeApplicationEvent(ApplicationEventState state, StringBuilder buf, boolean withEnclosingElements) {
      serializeEvent(state, buf, false);
   }

   /**
    * Writes an ApplicationProperty; name is always written and escaped, value only when present.
    */
   private void serializeApplicationProperty(ApplicationPropertyState state, StringBuilder buf, boolean withEnclosingElements) {
      if(withEnclosingElements) {
         indent(buf);
         buf.append("<ApplicationProperty");
         buf.append(" name=\"");
         escapeXML(buf, state.getName());
         buf.append("\"");
         if(state.hasValue()) {
            buf.append(" value=\"");
            escapeXML(buf, state.getValue());
            buf.append("\"");
         }
         super.serializeCommonAttributes(state, buf);
         buf.append(">\n");
         pushIndent();
      }

      serializeCommonDevelopmentObject(state, buf, false);

      if(state.getPropertyDefinition() != null) {
         ReferenceManager.Reference lReference = state.getPropertyDefinition();
         indent(buf);
         buf.append("<ApplicationProperty.PropertyDefinition>\n");
         pushIndent();
         indent(buf);
         buf.append("<Core.Reference");

         if(!lReference.getMDOName().equals(mMDOName) ||
               !lReference.getMDOPackage().equals(mMDOPackage) ||
               lReference.getMDOType() != mMDOType ||
               lReference.refersToMDO()
            )
         {
            buf.append(" package=\"" + lReference.getMDOPackage() + "\"");
            buf.append(" name=\"" + lReference.getMDOName() + "\"");
            buf.append(" type=\"" + lReference.getMDOType() + "\"");
         }


         if(!lReference.refersToMDO()) {
            buf.append(" path=\"" + lReference.getPath() + "\"");
         }
         buf.append("/>\n");
         popIndent();
         indent(buf);
         buf.append("</ApplicationProperty.PropertyDefinition>\n");
      }
      if(withEnclosingElements) {
         popIndent();
         indent(buf);
         buf.append("</ApplicationProperty>\n");
      }
   }

   /**
    * Writes an ApplicationPropertyDefinition. Optional attributes appear only when set, so an
    * unset isMandatory is absent rather than written as false.
    */
   private void serializeApplicationPropertyDefinition(ApplicationPropertyDefinitionState state, StringBuilder buf, boolean withEnclosingElements) {
      if(withEnclosingElements) {
         indent(buf);
         buf.append("<ApplicationPropertyDefinition");
         if(state.hasAlias()) {
            buf.append(" alias=\"");
            escapeXML(buf, state.getAlias());
            buf.append("\"");
         }
         if(state.hasDefaultValue()) {
            buf.append(" defaultValue=\"");
            escapeXML(buf, state.getDefaultValue());
            buf.append("\"");
         }
         if(state.hasIsMandatory()) {
            buf.append(" isMandatory=\"" + state.getIsMandatory() + "\"");
         }
         buf.append(" name=\"");
         escapeXML(buf, state.getName());
         buf.append("\"");
         if(state.hasQualifiedName()) {
            buf.append(" qualifiedName=\"");
            escapeXML(buf, state.getQualifiedName());
            buf.append("\"");
         }
         super.serializeCommonAttributes(state, buf);
         buf.append(">\n");
         pushIndent();
      }

      serializeCommonDevelopmentObject(state, buf, false);

      if(state.getType() != null) {
         ReferenceManager.Reference lReference = state.getType();
         indent(buf);
         buf.append("<ApplicationPropertyDefinition.Type>\n");
         // Any model name other than "WebDynpro" makes this a Core.ForeignReference with a
         // modelName attribute, and a foreign reference always writes package, name and type even
         // when they match the current object. getModelName() must not be null here, or equals
         // throws.
         boolean isForeign = !lReference.getModelName().equals("WebDynpro");
         if(isForeign) {
            pushIndent();
            indent(buf);
            buf.append("<Core.ForeignReference").append(" modelName=\"").append(lReference.getModelName()).append("\"");
         }
         else {
            pushIndent();
            indent(buf);
            buf.append("<Core.Reference");
         }

         // isForeign comes first so a foreign type never drops its package, name and type, since
         // the current-object fields only describe WebDynpro objects.
         if(isForeign ||
               !lReference.getMDOName().equals(mMDOName) ||
               !lReference.getMDOPackage().equals(mMDOPackage) ||
               lReference.getMDOType() != mMDOType ||
               lReference.refersToMDO()
            )
         {
            buf.append(" package=\"" + lReference.getMDOPackage() + "\"");
            buf.append(" name=\"" + lReference.getMDOName() + "\"");
            buf.append(" type=\"" + lReference.getMDOType() + "\"");
         }


         if(!lReference.refersToMDO()) {
            buf.append(" path=\"" + lReference.getPath() + "\"");
         }
         buf.append("/>\n");
         popIndent();
         indent(buf);
         buf.append("</ApplicationPropertyDefinition.Type>\n");
      }
      if(withEnclosingElements) {
         popIndent();
         indent(buf);
         buf.append("</ApplicationPropertyDefinition>\n");
      }
   }

   /**
    * Writes a top-level ApplicationPropertyDefinitionSet; the header follows the same pattern as
    * serializeApplication but has no helpLink.
    */
   private void serializeApplicationPropertyDefinitionSet(ApplicationPropertyDefinitionSetState state, StringBuilder buf, boolean withEnclosingElements) {
      if(withEnclosingElements) {
         buf.append("<!-- MetaDataAPI generated on: Wednesday, September 16, 2015 8:23:06 PM CEST -->\n");
         indent(buf);
         buf.append("<ApplicationPropertyDefinitionSet");
         buf.append(" xmlns=\"http://xml.sap.com/2002/10/metamodel/webdynpro\"");
         buf.append(" xmlns:IDX=\"" + "urn:sap.com:WebDynpro.ApplicationPropertyDefinitionSet:3.0" + "\"");
         buf.append(" mmRelease=\"7.00\"");
         buf.append(" mmVersion=\"3.0\"");
         buf.append(" mmTimestamp=\"1442427786044\"");
         int version = ((MainDevelopmentObjectState)state).getVersion();
         if(version > 0) {
            buf.append(" version=\"" + version + "\"");
         }
         buf.append(" name=\"" + state.getName() + "\"");
         buf.append(" package=\"" + ((MainDevelopmentObjectState)state).getPackage() + "\"");
         buf.append(" masterLanguage=\"" + state.getMasterLanguage() + "\"");
         super.serializeCommonAttributes(state, buf);
         buf.append(">\n");
         pushIndent();
      }

      serializeMetamodelAnnotations(state, buf);
      serializeCommonDevelopmentObject(state, buf, false);


      if(state.hasPropertyDefinition()) {
         indent(buf);
         buf.append("<ApplicationPropertyDefinitionSet.PropertyDefinitions>\n");
         pushIndent();

         for (Object lApplicationPropertyDefinition : state.getPropertyDefinitionsCollection()) {
            serializeApplicationPropertyDefinition((ApplicationPropertyDefinitionState)lApplicationPropertyDefinition, buf, true);
         }

         popIndent();
         indent(buf);
         buf.append("</ApplicationPropertyDefinitionSet.PropertyDefinitions>\n");
      }
      if(withEnclosingElements) {
         popIndent();
         indent(buf);
         buf.append("</ApplicationPropertyDefinitionSet>\n");
      }
   }

   /**
    * Writes a BackendOperation; it has no children beyond the common development object content.
    */
   private void serializeBackendOperation(BackendOperationState state, StringBuilder buf, boolean withEnclosingElements) {
      if(withEnclosingElements) {
         indent(buf);
         buf.append("<BackendOperation");
         buf.append(" name=\"");
         escapeXML(buf, state.getName());
         buf.append("\"");
         if(state.hasOperationName()) {
            buf.append(" operationName=\"");
            escapeXML(buf, state.getOperationName());
            buf.append("\"");
         }
         if(state.hasType()) {
            buf.append(" type=\"" + state.getType() + "\"");
         }
         super.serializeCommonAttributes(state, buf);
         buf.append(">\n");
         pushIndent();
      }

      serializeCommonDevelopmentObject(state, buf, false);
      if(withEnclosingElements) {
         popIndent();
         indent(buf);
         buf.append("</BackendOperation>\n");
      }
   }

   /**
    * Writes a BackendResource and its used operations, each as a full BackendOperation element.
    */
   private void serializeBackendResource(BackendResourceState state, StringBuilder buf, boolean withEnclosingElements) {
      if(withEnclosingElements) {
         indent(buf);
         buf.append("<BackendResource");
         if(state.hasEntityName()) {
            buf.append(" entityName=\"");
            escapeXML(buf, state.getEntityName());
            buf.append("\"");
         }
         buf.append(" name=\"");
         escapeXML(buf, state.getName());
         buf.append("\"");
         if(state.hasNameSpace()) {
            buf.append(" nameSpace=\"");
            escapeXML(buf, state.getNameSpace());
            buf.append("\"");
         }
         if(state.hasNodeName()) {
            buf.append(" nodeName=\"");
            escapeXML(buf, state.getNodeName());
            buf.append("\"");
         }
         if(state.hasType()) {
            buf.append(" type=\"" + state.getType() + "\"");
         }
         super.serializeCommonAttributes(state, buf);
         buf.append(">\n");
         pushIndent();
      }

      serializeCommonDevelopmentObject(state, buf, false);


      if(state.hasUsedOperation()) {
         indent(buf);
         buf.append("<BackendResource.UsedOperations>\n");
         pushIndent();

         for (Object lBackendOperation : state.getUsedOperationsCollection()) {
            serializeBackendOperation((BackendOperationState)lBackendOperation, buf, true);
         }

         popIndent();
         indent(buf);
         buf.append("</BackendResource.UsedOperations>\n");
      }
      if(withEnclosingElements) {
         popIndent();
         indent(buf);
         buf.append("</BackendResource>\n");
      }
   }

   /**
    * Writes BusinessGraphics. The customizing and demo data texts come before the UI element
    * content, and category and series come after it.
    */
   private void serializeBusinessGraphics(BusinessGraphicsState state, StringBuilder buf, boolean withEnclosingElements) {
      if(withEnclosingElements) {
         indent(buf);
         buf.append("<BusinessGraphics");
         if(state.hasBackgroundColor()) {
            buf.append(" backgroundColor=\"");
            escapeXML(buf, state.getBackgroundColor());
            buf.append("\"");
         }
         if(state.hasChartType()) {
            buf.append(" chartType=\"" + state.getChartType() + "\"");
         }
         if(state.hasCustomizing()) {
            buf.append(" customizing=\"");
            escapeXML(buf, state.getCustomizing());
            buf.append("\"");
         }
         if(state.hasDimension()) {
            buf.append(" dimension=\"" + state.getDimension() + "\"");
         }
         if(state.hasEnabled()) {
            buf.append(" enabled=\"" + state.getEnabled() + "\"");
         }
         if(state.hasFontFamily()) {
            buf.append(" fontFamily=\"");
            escapeXML(buf, state.getFontFamily());
            buf.append("\"");
         }
         if(state.hasHeight()) {
            buf.append(" height=\"" + state.getHeight() + "\"");
         }
         if(state.hasIgsUrl()) {
            buf.append(" igsUrl=\"");
            escapeXML(buf, state.getIgsUrl());
            buf.append("\"");
         }
         buf.append(" name=\"");
         escapeXML(buf, state.getName());
         buf.append("\"");
         if(state.hasTooltip_isDependent()) {
            buf.append(" tooltip_isDependent=\"" + state.getTooltip_isDependent() + "\"");
         }
         if(state.hasTransparentColor()) {
            buf.append(" transparentColor=\"");
            escapeXML(buf, state.getTransparentColor());
            buf.append("\"");
         }
         if(state.hasVisible()) {
            buf.append(" visible=\"" + state.getVisible() + "\"");
         }
         if(state.hasWidth()) {
            buf.append(" width=\"" + state.getWidth() + "\"");
         }
         super.serializeCommonAttributes(state, buf);
         buf.append(">\n");
         pushIndent();
      }

      // The XML text is stored as element text, not as an attribute, so it may contain markup.
      if(state.hasCustomizingXML()) {
         indent(buf);
         buf.append("<BusinessGraphics.CustomizingXML>\n");
         pushIndent();
         indent(buf);
         buf.append("<Core.Text>");
         String lText = state.getCustomizingXML();
         // CDATA is used only when the text holds no "]]>", since that sequence would end the
         // section early and break the document; such text is escaped instead. Either way, empty
         // text still writes an empty Core.Text element.
         if(lText.indexOf("]]>") == -1) {
            buf.append("<![CDATA[").append(lText).append("]]>");
         }
         else {
            escapeXML(buf, lText);
         }
         buf.append("</Core.Text>\n");
         popIndent();
         indent(buf);
         buf.append("</BusinessGraphics.CustomizingXML>\n");
      }

      if(state.hasDemodataXML()) {
         indent(buf);
         buf.append("<BusinessGraphics.DemodataXML>\n");
         pushIndent();
         indent(buf);
         buf.append("<Core.Text>");
         String lText = state.getDemodataXML();
         // Same rule as the customizing text: a "]]>" inside the text forces escaping because it
         // cannot appear inside a CDATA section.
         if(lText.indexOf("]]>") == -1) {
            buf.append("<![CDATA[").append(lText).append("]]>");
         }
         else {
            escapeXML(buf, lText);
         }
         buf.append("</Core.Text>\n");
         popIndent();
         indent(buf);
         buf.append("</BusinessGraphics.DemodataXML>\n");
      }

      serializeUIElement(state, buf, false);


      if(state.getCategory() != null) {
         CategoryState lCategoryState = state.getCategory();
         indent(buf);
         buf.append("<BusinessGraphics.Category>\n");
         pushIndent();
         serializeCategory(lCategoryState, buf, true);
         popIndent();
         indent(buf);
         buf.append("</BusinessGraphics.Category>\n");
      }


      if(state.hasSeries()) {
         indent(buf);
         buf.append("<BusinessGraphics.SeriesList>\n");
         pushIndent();

         for (Object lSeries : state.getSeriesListCollection()) {
            // The exact class is compared, not instanceof, so a subclass of either series state
            // matches neither branch and is silently left out of the SeriesList.
            if(lSeries.getClass() == SeriesState.class) {
               serializeSeries((SeriesState)lSeries, buf, true);
            }
            else {
               if(lSeries.getClass() == SimpleSeriesState.class) {
                  serializeSimpleSeries((SimpleSeriesState)lSeries, buf, true);
               }
            }
         }

         popIndent();
         indent(buf);
         buf.append("</BusinessGraphics.SeriesList>\n");
      }
      if(withEnclosingElements) {
         popIndent();
         indent(buf);
         buf.append("</BusinessGraphics>\n");
      }
   }

   /**
    * Writes a Button; its content is the shared abstract button content. Width is escaped as text,
    * while the other optional values are appended as they stand.
    */
   private void serializeButton(ButtonState state, StringBuilder buf, boolean withEnclosingElements) {
      if(withEnclosingElements) {
         indent(buf);
         buf.append("<Button");
         if(state.hasDesign()) {
            buf.append(" design=\"" + state.getDesign() + "\"");
         }
         if(state.hasEnabled()) {
            buf.append(" enabled=\"" + state.getEnabled() + "\"");
         }
         if(state.hasImageFirst()) {
            buf.append(" imageFirst=\"" + state.getImageFirst() + "\"");
         }
         if(state.hasImageSource()) {
            buf.append(" imageSource=\"");
            escapeXML(buf, state.getImageSource());
            buf.append("\"");
         }
         if(state.hasImageSource_isDependent()) {
            buf.append(" imageSource_isDependent=\"" + state.getImageSource_isDependent() + "\"");
         }
         buf.append(" name=\"");
         escapeXML(buf, state.getName());
         buf.append("\"");
         if(state.hasSize()) {
            buf.append(" size=\"" + state.getSize() + "\"");
         }
         if(state.hasText_isDependent()) {
            buf.append(" text_isDependent=\"" + state.getText_isDependent() + "\"");
         }
         if(state.hasTooltip_isDependent()) {
            buf.append(" tooltip_isDependent=\"" + state.getTooltip_isDependent() + "\"");
         }
         if(state.hasVisible()) {
            buf.append(" visible=\"" + state.getVisible() + "\"");
         }
         if(state.hasWidth()) {
            buf.append(" width=\"");
            escapeXML(buf, state.getWidth());
            buf.append("\"");
         }
         super.serializeCommonAttributes(state, buf);
         buf.append(">\n");
         pushIndent();
      }

      serializeAbstractButton(state, buf, false);
      if(withEnclosingElements) {
         popIndent();
         indent(buf);
         buf.append("</Button>\n");
      }
   }

   /**
    * Writes a CalculatedAttributeMethod; the body is the shared procedure content.
    */
   private void serializeCalculatedAttributeMethod(CalculatedAttributeMethodState state, StringBuilder buf, boolean withEnclosingElements) {
      if(withEnclosingElements) {
         indent(buf);
         buf.append("<CalculatedAttributeMethod");
         buf.append(" name=\"");
         escapeXML(buf, state.getName());
         buf.append("\"");
         if(state.hasVisibility()) {
            buf.append(" visibility=\"" + state.getVisibility() + "\"");
         }
         super.serializeCommonAttributes(state, buf);
         buf.append(">\n");
         pushIndent();
      }

      serializeProcedure(state, buf, false);
      if(withEnclosingElements) {
         popIndent();
         indent(buf);
         buf.append("</CalculatedAttributeMethod>\n");
      }
   }
}
