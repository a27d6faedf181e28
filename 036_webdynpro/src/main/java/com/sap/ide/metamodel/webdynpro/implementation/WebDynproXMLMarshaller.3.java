package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.common.implementation.CommonXMLMarshaller;
import com.sap.ide.metamodel.core.service.ReferenceManager;

/**
 * Each serializeX method writes one model type as XML into the shared buffer, using the inherited
 * indent stack so that nested calls line up.
 */
public class WebDynproXMLMarshaller extends CommonXMLMarshaller
{
  
  /**
   * With pWithEnclosingElements false, only the child content is written. This lets a more
   * specific type's serializer reuse this body inside its own element.
   */
  private void serializeCalculatedAttributeProvider(
      CalculatedAttributeProviderState pState,
      StringBuilder pBuf, 
      boolean pWithEnclosingElements)
  {
    // Attributes are written in alphabetical order (bufferMode before name). Keep that order when
    // adding attributes so the output stays stable.
    if (pWithEnclosingElements) {
      indent(pBuf);
      pBuf.append("<CalculatedAttributeProvider");
      
      // Optional attributes appear only when their has...() flag is set, so unset values are left
      // out rather than written as defaults.
      if (pState.hasBufferMode())
          pBuf.append(" bufferMode=\"" + pState.getBufferMode() + "\"");
      
      pBuf.append(" name=\"");
      escapeXML(pBuf, pState.getName());
      pBuf.append("\"");
      // Common attributes come last, after the type's own attributes and just before the start tag
      // is closed.
      super.serializeCommonAttributes(pState, pBuf);
      pBuf.append(">\n");
      // Every pushIndent here is matched by the popIndent in the closing block below. Both are
      // guarded by the same flag, so they stay balanced.
      pushIndent();
    }
    
    // Inherited content is written before this type's own members. It is passed false because this
    // element already supplies the enclosing tag.
    serializeCommonDevelopmentObject(pState, pBuf, false);
    
    // A null member writes nothing, not even its wrapper element.
    if (pState.getAccessor() != null) {
        CalculatedAttributeMethodState lCalculatedAttributeMethodState = pState.getAccessor();
        indent(pBuf);
        pBuf.append("<CalculatedAttributeProvider.Accessor>\n");
        pushIndent();
        // The member is a full object, so it is written with its own enclosing element inside the
        // property wrapper.
        serializeCalculatedAttributeMethod(lCalculatedAttributeMethodState, pBuf, true);
        popIndent();
        indent(pBuf);
        pBuf.append("</CalculatedAttributeProvider.Accessor>\n");
    }
    
    
    // The same wrapper pattern is used for the mutator. Each wrapper nests one level deeper than
    // its parent.
    if (pState.getMutator() != null) {
        CalculatedAttributeMethodState lCalculatedAttributeMethodState = pState.getMutator();
        indent(pBuf);
        pBuf.append("<CalculatedAttributeProvider.Mutator>\n");
        pushIndent();
        serializeCalculatedAttributeMethod(lCalculatedAttributeMethodState, pBuf, true);
        popIndent();
        indent(pBuf);
        pBuf.append("</CalculatedAttributeProvider.Mutator>\n");
    }
    
    
    // References are written as an empty Core.Reference element inside the property wrapper, not
    // as a nested object.
    if (pState.getAttribute() != null) {
        ReferenceManager.Reference lReference = pState.getAttribute();
        indent(pBuf);
        pBuf.append("<CalculatedAttributeProvider.Attribute>\n");
        pushIndent();
        indent(pBuf);
                
        pBuf.append("<Core.Reference");
        // Package, name and type are written only when the target lies outside the object being
        // serialized, or when the reference points at a whole object. A reference inside the same
        // object therefore carries just a path. For example, a target with equal name and package,
        // the same type and refersToMDO false produces only path="...".
        if (   !lReference.getMDOName().equals(mMDOName)
            || !lReference.getMDOPackage().equals(mMDOPackage)
            || lReference.getMDOType() != mMDOType
            || lReference.refersToMDO()) {
          pBuf.append(" package=\"" + lReference.getMDOPackage() + "\"");
          pBuf.append(" name=\"" + lReference.getMDOName() + "\"");
          pBuf.append(" type=\"" + lReference.getMDOType() + "\"");
        }

        // A path is written only for references into an object's contents. A reference to a whole
        // object has package, name and type but no path.
        if (!lReference.refersToMDO()) {
          pBuf.append(" path=\"" + lReference.getPath() + "\"");
        }

        pBuf.append("/>\n");

        popIndent();
        indent(pBuf);
        pBuf.append("</CalculatedAttributeProvider.Attribute>\n");
    }
    
    
    // Closing mirrors the opening block: the indent is popped before the end tag so that it lines
    // up with the start tag.
    if (pWithEnclosingElements) {
      popIndent();
      indent(pBuf);
      pBuf.append("</CalculatedAttributeProvider>\n");
    }
  }

  /**
   * Caption writes its own attributes here. The inherited caption content is written by
   * serializeAbstractCaption without a second enclosing element.
   */
  private void serializeCaption(
      CaptionState pState,
      StringBuilder pBuf, 
      boolean pWithEnclosingElements)
  {
    if (pWithEnclosingElements) {
        indent(pBuf);
        
        pBuf.append("<Caption");
        
        // The attributes below also follow alphabetical order. The *_isDependent flags are written
        // as separate attributes next to the values they qualify.
        if (pState.hasEnabled())
          pBuf.append(" enabled=\"" + pState.getEnabled() + "\"");
        
        if (pState.hasImageFirst())
          pBuf.append(" imageFirst=\"" + pState.getImageFirst() + "\"");
        
        // Free-text values such as imageSource go through escapeXML. Boolean and numeric values
        // are appended directly.
        if (pState.hasImageSource()) {
            pBuf.append(" imageSource=\"");
            escapeXML(pBuf, pState.getImageSource());
            pBuf.append("\"");
        }
        
        if (pState.hasImageSource_isDependent())
          pBuf.append(" imageSource_isDependent=\"" + pState.getImageSource_isDependent() + "\"");
        
        pBuf.append(" name=\"");
        escapeXML(pBuf, pState.getName());
        pBuf.append("\"");
        
        if (pState.hasText_isDependent())
          pBuf.append(" text_isDependent=\"" + pState.getText_isDependent() + "\"");
        
        if (pState.hasTooltip_isDependent())
          pBuf.append(" tooltip_isDependent=\"" + pState.getTooltip_isDependent() + "\"");
        
        if (pState.hasVisible())
          pBuf.append(" visible=\"" + pState.getVisible() + "\"");
        super.serializeCommonAttributes(pState, pBuf);
        pBuf.append(">\n");
        pushIndent();
    }    
    
    serializeAbstractCaption(pState, pBuf, false);
    
    if (pWithEnclosingElements) {
        popIndent();
        indent(pBuf);
        pBuf.append("</Caption>\n");
    }
  } 
  
  /**
   * Category adds only description and name. The rest comes from the view element content.
   */
  private void serializeCategory(
      CategoryState pState,
      StringBuilder pBuf, 
      boolean pWithEnclosingElements)
  {
    if (pWithEnclosingElements) {
        indent(pBuf);
        
        pBuf.append("<Category");
        
        if (pState.hasDescription()) {
            pBuf.append(" description=\"");
            escapeXML(pBuf, pState.getDescription());
            pBuf.append("\"");
        }
        
        pBuf.append(" name=\"");
        escapeXML(pBuf, pState.getName());
        pBuf.append("\"");
        super.serializeCommonAttributes(pState, pBuf);
        pBuf.append(">\n");
        pushIndent();
    }    
    
    serializeViewElement(pState, pBuf, false);
    
    if (pWithEnclosingElements) {
        popIndent();
        indent(pBuf);
        pBuf.append("</Category>\n");
    }
  } 
  
  /**
   * CheckBox and CheckBoxGroup share the UI element body. Only the start-tag attributes differ.
   */
  private void serializeCheckBox(
      CheckBoxState pState,
      StringBuilder pBuf, 
      boolean pWithEnclosingElements)
  {

    if (pWithEnclosingElements) {
        indent(pBuf);
        
        pBuf.append("<CheckBox");
        
        if (pState.hasEnabled())
          pBuf.append(" enabled=\"" + pState.getEnabled() + "\"");
        
        pBuf.append(" name=\"");
        escapeXML(pBuf, pState.getName());
        pBuf.append("\"");
        
        if (pState.hasState())
          pBuf.append(" state=\"" + pState.getState() + "\"");
        
        if (pState.hasTooltip_isDependent())
          pBuf.append(" tooltip_isDependent=\"" + pState.getTooltip_isDependent() + "\"");
        
        if (pState.hasVisible())
          pBuf.append(" visible=\"" + pState.getVisible() + "\"");
        super.serializeCommonAttributes(pState, pBuf);
        pBuf.append(">\n");
        pushIndent();
    }    
    
    serializeUIElement(pState, pBuf, false);
    
    if (pWithEnclosingElements) {
        popIndent();
        indent(pBuf);
        pBuf.append("</CheckBox>\n");
    }
  } 
  
  private void serializeCheckBoxGroup(
      CheckBoxGroupState pState,
      StringBuilder pBuf, 
      boolean pWithEnclosingElements)
  {

    if (pWithEnclosingElements) {
        indent(pBuf);
        
        pBuf.append("<CheckBoxGroup");
        
        // colCount is appended as is, while width is escaped because it is text.
        if (pState.hasColCount())
          pBuf.append(" colCount=\"" + pState.getColCount() + "\"");
        
        if (pState.hasEnabled())
          pBuf.append(" enabled=\"" + pState.getEnabled() + "\"");
        
        pBuf.append(" name=\"");
        escapeXML(pBuf, pState.getName());
        pBuf.append("\"");
        
        if (pState.hasState())
          pBuf.append(" state=\"" + pState.getState() + "\"");
        
        if (pState.hasTooltip_isDependent())
          pBuf.append(" tooltip_isDependent=\"" + pState.getTooltip_isDependent() + "\"");
        
        if (pState.hasVisible())
          pBuf.append(" visible=\"" + pState.getVisible() + "\"");
        
        if (pState.hasWidth()) {
            pBuf.append(" width=\"");
            escapeXML(pBuf, pState.getWidth());
            pBuf.append("\"");
        }
        super.serializeCommonAttributes(pState, pBuf);
        pBuf.append(">\n");
        pushIndent();
    }    
    
    serializeUIElement(pState, pBuf, false);
    
    if (pWithEnclosingElements) {
        popIndent();
        indent(pBuf);
        pBuf.append("</CheckBoxGroup>\n");
    }
  } 
  
  /**
   * Children are written in a fixed order: development object content, then the local
   * configuration, then the component usage reference, then the main configuration reference.
   */
  private void serializeCompUsgConfiguration(
      CompUsgConfigurationState pState,
      StringBuilder pBuf, 
      boolean pWithEnclosingElements)
  {
    if (pWithEnclosingElements) {
        indent(pBuf);
        pBuf.append("<CompUsgConfiguration");
        pBuf.append(" name=\"");
        escapeXML(pBuf, pState.getName());
        pBuf.append("\"");
        super.serializeCommonAttributes(pState, pBuf);
        pBuf.append(">\n");
        pushIndent();
    }

    serializeCommonDevelopmentObject(pState, pBuf, false);
    
    // The local configuration is owned by this object and serialized in full. The other two
    // members are references only.
    if (pState.getLocalComponentConfiguration() != null) {
        LocalComponentConfigState lLocalComponentConfigState = pState.getLocalComponentConfiguration();
        indent(pBuf);
        pBuf.append("<CompUsgConfiguration.LocalComponentConfiguration>\n");
        pushIndent();
        serializeLocalComponentConfig(lLocalComponentConfigState, pBuf, true);
        popIndent();
        indent(pBuf);
        pBuf.append("</CompUsgConfiguration.LocalComponentConfiguration>\n");
    }
    
    
    if (pState.getComponentUsage() != null) {
        ReferenceManager.Reference lReference = pState.getComponentUsage();
        indent(pBuf);
        pBuf.append("<CompUsgConfiguration.ComponentUsage>\n");
        pushIndent();
        indent(pBuf);
                
        pBuf.append("<Core.Reference");
        // Same rule as for every reference: full target coordinates only when they differ from the
        // current object or when the whole object is meant, and a path only for references inside
        // an object.
        if (   !lReference.getMDOName().equals(mMDOName)
            || !lReference.getMDOPackage().equals(mMDOPackage)
            || lReference.getMDOType() != mMDOType
            || lReference.refersToMDO()) {
          pBuf.append(" package=\"" + lReference.getMDOPackage() + "\"");
          pBuf.append(" name=\"" + lReference.getMDOName() + "\"");
          pBuf.append(" type=\"" + lReference.getMDOType() + "\"");
        }

        if (!lReference.refersToMDO()) {
          pBuf.append(" path=\"" + lReference.getPath() + "\"");
        }

        pBuf.append("/>\n");

        popIndent();
        indent(pBuf);
        pBuf.append("</CompUsgConfiguration.ComponentUsage>\n");
    }
    
    
    if (pState.getMainComponentConfiguration() != null) {
        ReferenceManager.Reference lReference = pState.getMainComponentConfiguration();
        indent(pBuf);
        pBuf.append("<CompUsgConfiguration.MainComponentConfiguration>\n");
        pushIndent();
        indent(pBuf);
                
        pBuf.append("<Core.Reference");
        if (   !lReference.getMDOName().equals(mMDOName)
            || !lReference.getMDOPackage().equals(mMDOPackage)
            || lReference.getMDOType() != mMDOType
            || lReference.refersToMDO()) {
          pBuf.append(" package=\"" + lReference.getMDOPackage() + "\"");
          pBuf.append(" name=\"" + lReference.getMDOName() + "\"");
          pBuf.append(" type=\"" + lReference.getMDOType() + "\"");
        }

        if (!lReference.refersToMDO()) {
          pBuf.append(" path=\"" + lReference.getPath() + "\"");
        }

        pBuf.append("/>\n");

        popIndent();
        indent(pBuf);
        pBuf.append("</CompUsgConfiguration.MainComponentConfiguration>\n");
    }

    if (pWithEnclosingElements) {
        popIndent();
        indent(pBuf);
        pBuf.append("</CompUsgConfiguration>\n");
    }
    
  }

  /**
   * Source and target are both references. Either may be null, in which case its wrapper element
   * is left out.
   */
  private void serializeCompUsgConfigurationMapping(
      CompUsgConfigurationMappingState pState,
      StringBuilder pBuf, 
      boolean pWithEnclosingElements)
  {
    if (pWithEnclosingElements) {
        indent(pBuf);
        pBuf.append("<CompUsgConfigurationMapping");
        pBuf.append(" name=\"");
        escapeXML(pBuf, pState.getName());
        pBuf.append("\"");
        super.serializeCommonAttributes(pState, pBuf);
        pBuf.append(">\n");
        pushIndent();
    }
    
    serializeCommonDevelopmentObject(pState, pBuf, false);
    // Source is always written before target when both are present.
    if (pState.getSource() != null) {
        ReferenceManager.Reference lReference = pState.getSource();
        indent(pBuf);
        pBuf.append("<CompUsgConfigurationMapping.Source>\n");
        pushIndent();
        indent(pBuf);
                
        pBuf.append("<Core.Reference");
        if (   !lReference.getMDOName().equals(mMDOName)
            || !lReference.getMDOPackage().equals(mMDOPackage)
            || lReference.getMDOType() != mMDOType
            || lReference.refersToMDO()) {
          pBuf.append(" package=\"" + lReference.getMDOPackage() + "\"");
          pBuf.append(" name=\"" + lReference.getMDOName() + "\"");
          pBuf.append(" type=\"" + lReference.getMDOType() + "\"");
        }

        if (!lReference.refersToMDO()) {
          pBuf.append(" path=\"" + lReference.getPath() + "\"");
        }

        pBuf.append("/>\n");

        popIndent();
        indent(pBuf);
        pBuf.append("</CompUsgConfigurationMapping.Source>\n");
    }
    
    
    if (pState.getTarget() != null) {
        ReferenceManager.Reference lReference = pState.getTarget();
        indent(pBuf);
        pBuf.append("<CompUsgConfigurationMapping.Target>\n");
        pushIndent();
        indent(pBuf);
                
        pBuf.append("<Core.Reference");
        if (   !lReference.getMDOName().equals(mMDOName)
            || !lReference.getMDOPackage().equals(mMDOPackage)
            || lReference.getMDOType() != mMDOType
            || lReference.refersToMDO()) {
          pBuf.append(" package=\"" + lReference.getMDOPackage() + "\"");
          pBuf.append(" name=\"" + lReference.getMDOName() + "\"");
          pBuf.append(" type=\"" + lReference.getMDOType() + "\"");
        }

        if (!lReference.refersToMDO()) {
          pBuf.append(" path=\"" + lReference.getPath() + "\"");
        }

        pBuf.append("/>\n");

        popIndent();
        indent(pBuf);
        pBuf.append("</CompUsgConfigurationMapping.Target>\n");
    }
    
    
    if (pWithEnclosingElements) {
        popIndent();
        indent(pBuf);
        pBuf.append("</CompUsgConfigurationMapping>\n");
    }
    
  }
  
}
