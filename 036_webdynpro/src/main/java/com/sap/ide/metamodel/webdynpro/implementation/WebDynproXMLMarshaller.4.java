package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.common.implementation.CommonXMLMarshaller;
import com.sap.ide.metamodel.core.MainDevelopmentObjectState;
import com.sap.ide.metamodel.core.service.ReferenceManager;

import java.util.Iterator;

/**
 * Serializes Web Dynpro metamodel states into XML text appended to a caller's StringBuilder;
 * indentation is tracked by inherited indent state, so every pushIndent must be matched by a
 * popIndent or later output is misaligned.
 */
public class WebDynproXMLMarshaller extends CommonXMLMarshaller {

  /**
   * Writes a Component; when withEnclosingElements is false only the child elements are written,
   * so the caller must supply the opening and closing Component tags and their attributes.
   */
  private void serializeComponent(ComponentState state, StringBuilder buf, boolean withEnclosingElements) {
    if (withEnclosingElements) {
      // The header comment and the mmTimestamp attribute are fixed text, so every serialized
      // component carries the same values no matter when it is written.
      buf.append("<!-- MetaDataAPI generated on: Wednesday, September 16, 2015 8:23:06 PM CEST -->\n");
      indent(buf);
      buf.append("<Component");
      buf.append(" xmlns=\"http://xml.sap.com/2002/10/metamodel/webdynpro\"");
      buf.append(" xmlns:IDX=\"urn:sap.com:WebDynpro.Component:3.0\"");
      buf.append(" mmRelease=\"7.00\"");
      buf.append(" mmVersion=\"3.0\"");
      buf.append(" mmTimestamp=\"1442427786044\"");
      
      //version is only serialized as attribute if it is > 0
      int version = ((MainDevelopmentObjectState) state).getVersion();
      if (version > 0) {
        buf.append(" version=\"" + version + "\"");
      }
      // Name, package and masterLanguage are appended without escapeXML, unlike the name in
      // serializeComponentControllerUsage, so the values are written exactly as returned.
      buf.append(" name=\"" + state.getName() + "\"");
      buf.append(" package=\"" + ((MainDevelopmentObjectState) state).getPackage() + "\"");
      buf.append(" masterLanguage=\"" + state.getMasterLanguage() + "\"");
      
      // Common attributes must go before the closing ">" of the start tag; moving this call after
      // it would emit them as text content.
      super.serializeCommonAttributes(state, buf);
      
      buf.append(">\n");
      // Balanced by the popIndent under the closing withEnclosingElements block; both branches
      // test the same flag so the indent depth returns to its starting level.
      pushIndent();
    }
    
    // Annotations and common development object data come first, before every Component.* child
    // element; the child elements then follow in a fixed order that the output keeps on every
    // call.
    serializeMetamodelAnnotations(state,buf);
    serializeCommonDevelopmentObject(state, buf, false);
    if ( state.getAccessibilityInfo() != null ) {
      AccessibilityInfoState lAccessibilityInfoState = state.getAccessibilityInfo();
      indent(buf);
      buf.append("<Component.AccessibilityInfo>\n");
      pushIndent();
      serializeAccessibilityInfo(lAccessibilityInfoState,buf,true);
      popIndent();
      indent(buf);
      buf.append("</Component.AccessibilityInfo>\n");
    }	
    if ( state.getComponentInterface() != null ) {
      ReferenceManager.Reference lReference = state.getComponentInterface();
      indent(buf);
      buf.append("<Component.ComponentInterface>\n");
      pushIndent();
      indent(buf);
      // Plain references write package, name and type unconditionally, unlike the controller
      // references below, which may leave them out.
      buf.append("<Core.Reference").append(" package=\"").append(lReference.getMDOPackage()).append("\"").append(" name=\"").append(lReference.getMDOName()).append("\"").append(" type=\"").append(lReference.getMDOType()).append("\"").append("/>\n");
      popIndent();
      indent(buf);
      buf.append("</Component.ComponentInterface>\n");
    }	
    // Each collection section is written only when its has... check is true, so an empty
    // collection produces no wrapper element rather than an empty one.
    if ( state.hasComponentUsageGroup() ) {
      indent(buf);
      buf.append("<Component.ComponentUsageGroups>\n");
      pushIndent();
      for ( Iterator it = state.getComponentUsageGroupsCollection().iterator(); it.hasNext(); ) {
        ComponentUsageGroupState lComponentUsageGroupState = (ComponentUsageGroupState) it.next();
        serializeComponentUsageGroup(lComponentUsageGroupState,buf,true);
      }
      popIndent();
      indent(buf);
      buf.append("</Component.ComponentUsageGroups>\n");
    }	
    if ( state.hasComponentUsage() ) {
      indent(buf);
      buf.append("<Component.ComponentUsages>\n");
      pushIndent();
      for ( Iterator it = state.getComponentUsagesCollection().iterator(); it.hasNext(); ) {
        ComponentUsageState lComponentUsageState = (ComponentUsageState) it.next();
        serializeComponentUsage(lComponentUsageState,buf,true);
      }
      popIndent();
      indent(buf);
      buf.append("</Component.ComponentUsages>\n");
    }	
    if ( state.hasController() ) {
      indent(buf);
      buf.append("<Component.Controllers>\n");
      pushIndent();
      for ( Iterator it = state.getControllersCollection().iterator(); it.hasNext(); ) {
        ReferenceManager.Reference lReference = (ReferenceManager.Reference) it.next();
        indent(buf);
        // Each view, window or controller entry is written as a self-closing Core.Reference; the
        // iterator items must be ReferenceManager.Reference or the cast fails.
        buf.append("<Core.Reference").append(" package=\"").append(lReference.getMDOPackage()).append("\"").append(" name=\"").append(lReference.getMDOName()).append("\"").append(" type=\"").append(lReference.getMDOType()).append("\"").append("/>\n");
      }
      popIndent();
      indent(buf);
      buf.append("</Component.Controllers>\n");
    }	
    if ( state.getEmptyView() != null ) {
      EmptyViewState lEmptyViewState = state.getEmptyView();
      indent(buf);
      buf.append("<Component.EmptyView>\n");
      pushIndent();
      serializeEmptyView(lEmptyViewState,buf,true);
      popIndent();
      indent(buf);
      buf.append("</Component.EmptyView>\n");
    }	
    if ( state.getLocalInterface() != null ) {
      ReferenceManager.Reference lReference = state.getLocalInterface();
      indent(buf);
      buf.append("<Component.LocalInterface>\n");
      pushIndent();
      indent(buf);
      buf.append("<Core.Reference").append(" package=\"").append(lReference.getMDOPackage()).append("\"").append(" name=\"").append(lReference.getMDOName()).append("\"").append(" type=\"").append(lReference.getMDOType()).append("\"").append("/>\n");
      popIndent();
      indent(buf);
      buf.append("</Component.LocalInterface>\n");
    }	
    if ( state.getMessagePool() != null ) {
      ReferenceManager.Reference lReference = state.getMessagePool();
      indent(buf);
      buf.append("<Component.MessagePool>\n");
      pushIndent();
      indent(buf);
      buf.append("<Core.Reference").append(" package=\"").append(lReference.getMDOPackage()).append("\"").append(" name=\"").append(lReference.getMDOName()).append("\"").append(" type=\"").append(lReference.getMDOType()).append("\"").append("/>\n");
      popIndent();
      indent(buf);
      buf.append("</Component.MessagePool>\n");
    }	
    if ( state.hasUsedBackendResource() ) {
      indent(buf);
      buf.append("<Component.UsedBackendResources>\n");
      pushIndent();
      for ( Iterator it = state.getUsedBackendResourcesCollection().iterator(); it.hasNext(); ) {
        BackendResourceState lBackendResourceState = (BackendResourceState) it.next();
        serializeBackendResource(lBackendResourceState,buf,true);
      }
      popIndent();
      indent(buf);
      buf.append("</Component.UsedBackendResources>\n");
    }	
    if ( state.hasView() ) {
      indent(buf);
      buf.append("<Component.Views>\n");
      pushIndent();
      for ( Iterator it = state.getViewsCollection().iterator(); it.hasNext(); ) {
        ReferenceManager.Reference lReference = (ReferenceManager.Reference) it.next();
        indent(buf);
        buf.append("<Core.Reference").append(" package=\"").append(lReference.getMDOPackage()).append("\"").append(" name=\"").append(lReference.getMDOName()).append("\"").append(" type=\"").append(lReference.getMDOType()).append("\"").append("/>\n");
      }
      popIndent();
      indent(buf);
      buf.append("</Component.Views>\n");
    }	
    if ( state.hasWindow() ) {
      indent(buf);
      buf.append("<Component.Windows>\n");
      pushIndent();
      for ( Iterator it = state.getWindowsCollection().iterator(); it.hasNext(); ) {
        ReferenceManager.Reference lReference = (ReferenceManager.Reference) it.next();
        indent(buf);
        buf.append("<Core.Reference").append(" package=\"").append(lReference.getMDOPackage()).append("\"").append(" name=\"").append(lReference.getMDOName()).append("\"").append(" type=\"").append(lReference.getMDOType()).append("\"").append("/>\n");
      }
      popIndent();
      indent(buf);
      buf.append("</Component.Windows>\n");
    }	
    if ( state.getComponentController() != null ) {
      ReferenceManager.Reference lReference = state.getComponentController();
      indent(buf);
      buf.append("<Component.ComponentController>\n");
      pushIndent();
      indent(buf);
      buf.append("<Core.Reference");
      // package and name and type is not serialized, if the reference is considered to 
      // be the current state itself
      if (!lReference.getMDOName().equals(mMDOName) ||
          !lReference.getMDOPackage().equals(mMDOPackage) ||
          (lReference.getMDOType() != mMDOType) ||
          lReference.refersToMDO()) {
        buf.append(" package=\"" + lReference.getMDOPackage() + "\"");
        buf.append(" name=\"" + lReference.getMDOName() + "\"");
        buf.append(" type=\"" + lReference.getMDOType() + "\"");
      }
      // A reference to a main development object has no path attribute; any other reference always
      // writes its path, whether or not the triple was written.
      if (!lReference.refersToMDO())
        buf.append(" path=\"" + lReference.getPath() + "\"");
      buf.append("/>\n");
      popIndent();
      indent(buf);
      buf.append("</Component.ComponentController>\n");
    }	
    if ( state.getConfigurationController() != null ) {
      ReferenceManager.Reference lReference = state.getConfigurationController();
      indent(buf);
      buf.append("<Component.ConfigurationController>\n");
      pushIndent();
      indent(buf);
      buf.append("<Core.Reference");
      // package and name and type is not serialized, if the reference is considered to 
      // be the current state itself
      if (!lReference.getMDOName().equals(mMDOName) ||
          !lReference.getMDOPackage().equals(mMDOPackage) ||
          (lReference.getMDOType() != mMDOType) ||
          lReference.refersToMDO()) {
        buf.append(" package=\"" + lReference.getMDOPackage() + "\"");
        buf.append(" name=\"" + lReference.getMDOName() + "\"");
        buf.append(" type=\"" + lReference.getMDOType() + "\"");
      }
      if (!lReference.refersToMDO())
        buf.append(" path=\"" + lReference.getPath() + "\"");
      buf.append("/>\n");
      popIndent();
      indent(buf);
      buf.append("</Component.ConfigurationController>\n");
    }	
    // Implemented interfaces, used models and UIE libraries use the same rule as the controller
    // references: the triple is left out only when the reference matches the current object and
    // does not point to a main object.
    if ( state.hasImplementedInterface() ) {
      indent(buf);
      buf.append("<Component.ImplementedInterfaces>\n");
      pushIndent();
      for ( Iterator it = state.getImplementedInterfacesCollection().iterator(); it.hasNext(); ) {
        ReferenceManager.Reference lReference = (ReferenceManager.Reference) it.next();
        indent(buf);
        buf.append("<Core.Reference");
        // package and name and type is not serialized, if the reference is considered to 
        // be the current state itself
        if (!lReference.getMDOName().equals(mMDOName) ||
            !lReference.getMDOPackage().equals(mMDOPackage) ||
            (lReference.getMDOType() != mMDOType) ||
            lReference.refersToMDO()) {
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
      buf.append("</Component.ImplementedInterfaces>\n");
    }	
    if ( state.hasUsedModel() ) {
      indent(buf);
      buf.append("<Component.UsedModels>\n");
      pushIndent();
      for ( Iterator it = state.getUsedModelsCollection().iterator(); it.hasNext(); ) {
        ReferenceManager.Reference lReference = (ReferenceManager.Reference) it.next();
        indent(buf);
        buf.append("<Core.Reference");
        // package and name and type is not serialized, if the reference is considered to 
        // be the current state itself
        if (!lReference.getMDOName().equals(mMDOName) ||
            !lReference.getMDOPackage().equals(mMDOPackage) ||
            (lReference.getMDOType() != mMDOType) ||
            lReference.refersToMDO()) {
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
      buf.append("</Component.UsedModels>\n");
    }	
    if ( state.hasUsedUIELibrary() ) {
      indent(buf);
      buf.append("<Component.UsedUIELibraries>\n");
      pushIndent();
      for ( Iterator it = state.getUsedUIELibrariesCollection().iterator(); it.hasNext(); ) {
        ReferenceManager.Reference lReference = (ReferenceManager.Reference) it.next();
        indent(buf);
        buf.append("<Core.Reference");
        // package and name and type is not serialized, if the reference is considered to 
        // be the current state itself
        if (!lReference.getMDOName().equals(mMDOName) ||
            !lReference.getMDOPackage().equals(mMDOPackage) ||
            (lReference.getMDOType() != mMDOType) ||
            lReference.refersToMDO()) {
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
      buf.append("</Component.UsedUIELibraries>\n");
    }	
    
    // Closes the Component element and reverses the pushIndent done when it was opened.
    if (withEnclosingElements) {
      popIndent();
      indent(buf);
      buf.append("</Component>\n");
    }
  }

  /**
   * Unlike the other methods, this one never writes enclosing ComponentConfiguration tags;
   * withEnclosingElements is ignored, so the caller always supplies them.
   */
  private void serializeComponentConfiguration(ComponentConfigurationState state, StringBuilder buf, boolean withEnclosingElements) {
    serializeCommonDevelopmentObject(state, buf, false);
    if ( state.getAccessibilityInfo() != null ) {
      AccessibilityInfoState lAccessibilityInfoState = state.getAccessibilityInfo();
      indent(buf);
      buf.append("<ComponentConfiguration.AccessibilityInfo>\n");
      pushIndent();
      serializeAccessibilityInfo(lAccessibilityInfoState,buf,true);
      popIndent();
      indent(buf);
      buf.append("</ComponentConfiguration.AccessibilityInfo>\n");
    }	
    if ( state.hasCompUsgConfigurationMapping() ) {
      indent(buf);
      buf.append("<ComponentConfiguration.CompUsgConfigurationMappings>\n");
      pushIndent();
      for ( Iterator it = state.getCompUsgConfigurationMappingsCollection().iterator(); it.hasNext(); ) {
        CompUsgConfigurationMappingState lCompUsgConfigurationMappingState = (CompUsgConfigurationMappingState) it.next();
        serializeCompUsgConfigurationMapping(lCompUsgConfigurationMappingState,buf,true);
      }
      popIndent();
      indent(buf);
      buf.append("</ComponentConfiguration.CompUsgConfigurationMappings>\n");
    }	
    if ( state.hasCompUsgConfiguration() ) {
      indent(buf);
      buf.append("<ComponentConfiguration.CompUsgConfigurations>\n");
      pushIndent();
      for ( Iterator it = state.getCompUsgConfigurationsCollection().iterator(); it.hasNext(); ) {
        CompUsgConfigurationState lCompUsgConfigurationState = (CompUsgConfigurationState) it.next();
        serializeCompUsgConfiguration(lCompUsgConfigurationState,buf,true);
      }
      popIndent();
      indent(buf);
      buf.append("</ComponentConfiguration.CompUsgConfigurations>\n");
    }	
    if ( state.hasConfigurationObjectReference() ) {
      indent(buf);
      buf.append("<ComponentConfiguration.ConfigurationObjectReferences>\n");
      pushIndent();
      for ( Iterator it = state.getConfigurationObjectReferencesCollection().iterator(); it.hasNext(); ) {
        // Dispatch compares exact runtime classes, so a subclass of one of the three reference
        // state types matches none of the branches and is skipped without output or error.
        Object lEntry = (Object)it.next();
        if ( lEntry.getClass() == ForeignConfigObjReferenceState.class ) {
          ForeignConfigObjReferenceState lForeignConfigObjReferenceState = (ForeignConfigObjReferenceState) lEntry;
          serializeForeignConfigObjReference(lForeignConfigObjReferenceState,buf,true);
        } else if ( lEntry.getClass() == LocalConfigObjReferenceState.class ) {
          LocalConfigObjReferenceState lLocalConfigObjReferenceState = (LocalConfigObjReferenceState) lEntry;
          serializeLocalConfigObjReference(lLocalConfigObjReferenceState,buf,true);
        } else if ( lEntry.getClass() == MainConfigObjReferenceState.class ) {
          MainConfigObjReferenceState lMainConfigObjReferenceState = (MainConfigObjReferenceState) lEntry;
          serializeMainConfigObjReference(lMainConfigObjReferenceState,buf,true);
        }
      }
      popIndent();
      indent(buf);
      buf.append("</ComponentConfiguration.ConfigurationObjectReferences>\n");
    }	
    if ( state.hasUsedBackendResource() ) {
      indent(buf);
      buf.append("<ComponentConfiguration.UsedBackendResources>\n");
      pushIndent();
      for ( Iterator it = state.getUsedBackendResourcesCollection().iterator(); it.hasNext(); ) {
        BackendResourceState lBackendResourceState = (BackendResourceState) it.next();
        serializeBackendResource(lBackendResourceState,buf,true);
      }
      popIndent();
      indent(buf);
      buf.append("</ComponentConfiguration.UsedBackendResources>\n");
    }	
    if ( state.getComponent() != null ) {
      ReferenceManager.Reference lReference = state.getComponent();
      indent(buf);
      buf.append("<ComponentConfiguration.Component>\n");
      pushIndent();
      indent(buf);
      buf.append("<Core.Reference");
      // package and name and type is not serialized, if the reference is considered to 
      // be the current state itself
      if (!lReference.getMDOName().equals(mMDOName) ||
          !lReference.getMDOPackage().equals(mMDOPackage) ||
          (lReference.getMDOType() != mMDOType) ||
          lReference.refersToMDO()) {
        buf.append(" package=\"" + lReference.getMDOPackage() + "\"");
        buf.append(" name=\"" + lReference.getMDOName() + "\"");
        buf.append(" type=\"" + lReference.getMDOType() + "\"");
      }
      if (!lReference.refersToMDO())
        buf.append(" path=\"" + lReference.getPath() + "\"");
      buf.append("/>\n");
      popIndent();
      indent(buf);
      buf.append("</ComponentConfiguration.Component>\n");
    }	
    
  }

  /**
   * Writes a ComponentControllerUsage; with withEnclosingElements false only the child elements
   * are written, and the indent depth is left unchanged.
   */
  private void serializeComponentControllerUsage(ComponentControllerUsageState state, StringBuilder buf, boolean withEnclosingElements) {
    if (withEnclosingElements) {
      indent(buf);
      buf.append("<ComponentControllerUsage");
      buf.append(" name=\"");
      // The name is passed through escapeXML so that markup characters in it do not break the
      // attribute.
      escapeXML(buf, state.getName());
      buf.append("\"");
      super.serializeCommonAttributes(state, buf);
      buf.append(">\n");
      pushIndent();
    }
    serializeCommonDevelopmentObject(state, buf, false);
    if ( state.hasOutgoingControllerUsage() ) {
      indent(buf);
      buf.append("<ComponentControllerUsage.OutgoingControllerUsages>\n");
      pushIndent();
      for ( Iterator it = state.getOutgoingControllerUsagesCollection().iterator(); it.hasNext(); ) {
        ControllerUsageState lControllerUsageState = (ControllerUsageState) it.next();
        serializeControllerUsage(lControllerUsageState,buf,true);
      }
      popIndent();
      indent(buf);
      buf.append("</ComponentControllerUsage.OutgoingControllerUsages>\n");
    }	
    if ( state.getUsedComponentController() != null ) {
      ReferenceManager.Reference lReference = state.getUsedComponentController();
      indent(buf);
      buf.append("<ComponentControllerUsage.UsedComponentController>\n");
      pushIndent();
      indent(buf);
      buf.append("<Core.Reference");
      // package and name and type is not serialized, if the reference is considered to 
      // be the current state itself
      if (!lReference.getMDOName().equals(mMDOName) ||
          !lReference.getMDOPackage().equals(mMDOPackage) ||
          (lReference.getMDOType() != mMDOType) ||
          lReference.refersToMDO()) {
        buf.append(" package=\"" + lReference.getMDOPackage() + "\"");
        buf.append(" name=\"" + lReference.getMDOName() + "\"");
        buf.append(" type=\"" + lReference.getMDOType() + "\"");
      }
      if (!lReference.refersToMDO())
        buf.append(" path=\"" + lReference.getPath() + "\"");
      buf.append("/>\n");
      popIndent();
      indent(buf);
      buf.append("</ComponentControllerUsage.UsedComponentController>\n");
    }	
    if (withEnclosingElements) {
      popIndent();
      indent(buf);
      buf.append("</ComponentControllerUsage>\n");
    }
  }

}
