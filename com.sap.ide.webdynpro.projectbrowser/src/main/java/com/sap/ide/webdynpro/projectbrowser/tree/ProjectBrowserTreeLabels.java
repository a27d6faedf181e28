/*
 * Supplies icons and labels for the project browser tree. getImage and getText apply the same
 * gate: the element must be an Entity whose Selena model is a project model, otherwise null is
 * returned. Projects and file or folder entities are handled first, the latter recognised through
 * the WDDataSourceManagement constants. WebDynpro entities then map by subdomain to fixed icons.
 * For Model, ModelClass and TargetRole, the development object is read from the project's
 * DataSourceManager to refine the icon. Unmatched WebDynpro subdomains fall back to the superclass
 * image. Labels prefer the $name property for WebDynpro entities.
 */
package com.sap.ide.webdynpro.projectbrowser.tree;

import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.webdynpro.model.ModelClass;
import com.sap.ide.metamodel.webdynpro.model.ModelRelationRole;
import com.sap.ide.webdynpro.checklayer.model.ModelHelper;
import com.sap.ide.webdynpro.service.core.MetamodelServices;
import com.sap.ide.webdynpro.tsmodel.application.provider.DataSourceManager;
import com.sap.ide.webdynpro.ui.image.WebDynproImage;
import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.elements.Entity;
import com.tssap.selena.model.elements.Model;
import com.tssap.selena.model.elements.PropertyMap;
import com.tssap.selena.model.elements.UniqueName;
import com.tssap.selena.model.extension.ui.treeviewer.DataModelTreeLabelProvider;
import com.tssap.selena.model.extension.util.SelenaElementUtil;
import com.tssap.util.ui.image.SapIdeUtilImages;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.swt.graphics.Image;

public class ProjectBrowserTreeLabels extends DataModelTreeLabelProvider {

	public ProjectBrowserTreeLabels() {
	}

	public Image getImage(Object element) {
		
		// Non-entity elements get no image, matching getText, which also returns null for them.
		if (!(element instanceof Entity)) {
			return null;
		}
		Entity entity = (Entity)element;
		
		// determine, in which project the Entity is
		Model tsModel = ((Element) entity).getModel();
		
		// Entities with no model, or whose model is not a project model, get no icon, so only
		// project contents are decorated.
		if (tsModel == null) {
			return null;
		}
		
		if (!SelenaElementUtil.isProjectModelUniqueName(((Element) tsModel).getUniqueName())) {
			return null;
		}
		
		UniqueName entityUIN = ((Element)entity).getUniqueName();
		// project element
		if (SelenaElementUtil.isProjectModelUniqueName(entityUIN)) {
			// An entity that is itself the project gets the workbench project icon before any
			// domain checks.
			return  SapIdeUtilImages.getWorkbenchImage("IMG_OBJ_PROJECT");
		}
		
		// check, if it is a filefolder element
		if ((entityUIN.getDomain().equals(WDDataSourceManagement.DOMAIN_STRING)) && (entityUIN.getSubDomain().equals(WDDataSourceManagement.SUBDOMAIN_STRING))){
			
			// File and folder entities hold their workspace resource in this object property. A
			// folder gets the folder icon and a file gets the Java file icon whatever its
			// extension. If the property holds neither, control reaches the domain check below,
			// which fails for the DataModel domain and returns null.
			Object dataSource = ((Element)entity).getObjectPropertyValue(WDDataSourceManagement.OBJECT_PROPERTY_NAME__DATA_SOURCE);
			if (dataSource instanceof IFolder) {
				return SapIdeUtilImages.getSapImage(WebDynproImage.ICON_FILE_FOLDER);
			}

			else if (dataSource instanceof IFile) {
				return SapIdeUtilImages.getSapImage(WebDynproImage.ICON_JAVA_FILE);			
			}
		}
		
		// From here on only the WebDynpro domain gets icons; EcattWebDynpro entities get none
		// here, although getText still names them.
		if (!entityUIN.getDomain().equals("WebDynpro")){
			return null;
		}
		
		String subdomain = entityUIN.getSubDomain();
		
		if (subdomain == null){
			return null;
		}
		
		// The project name from the model's unique name finds that project's DataSourceManager,
		// which only the Model, ModelClass and TargetRole branches consult.
		String projectName = ((Element)((Element) entity).getModel()).getUniqueName().getName(); 
		DataSourceManager dataSourceManager = DataSourceManager.getDataSourceManager(projectName);
								
		// Each branch returns at once, so only the first matching subdomain counts.
		if (subdomain.equals("CustomControllers")) { 
			return SapIdeUtilImages.getSapImage(WebDynproImage.ICON_CUSTOMCONTROLLERS_NODE);
			
		} else if (subdomain.equals("WebDynpro")) {  
			return SapIdeUtilImages.getSapImage(WebDynproImage.ICON_WEBDYNPRO);
    		
		} else if (subdomain.equals("Applications")) { 
			return SapIdeUtilImages.getSapImage(WebDynproImage.ICON_APPLICATIONS_NODE);
    
		} else if (subdomain.equals("Windows")) { 
			return SapIdeUtilImages.getSapImage(WebDynproImage.ICON_WINDOWS_NODE);
			
		} else if (subdomain.equals("Views")) { 
			return SapIdeUtilImages.getSapImage(WebDynproImage.ICON_VIEWS_NODE);
    		
		} else if (subdomain.equals("Models")) {  
			return SapIdeUtilImages.getSapImage(WebDynproImage.ICON_MODELS_NODE);
    		
		} else if (subdomain.equals("ModelClasses")) { 
			return SapIdeUtilImages.getSapImage(WebDynproImage.ICON_MODEL_CLASSES_NODE);
		
		} else if (subdomain.equals("InterfaceViews") || 
			subdomain.equals("InterfaceViewDefinitions")) { 
			// Interface views and their definitions share one node icon; the singular
			// InterfaceView and InterfaceViewDefinition below likewise share one icon.
			return SapIdeUtilImages.getSapImage(WebDynproImage.ICON_INTERFACE_VIEWS_NODE);
    		
		} else if (subdomain.equals("Components")) {  
			return SapIdeUtilImages.getSapImage(WebDynproImage.ICON_COMPONENTS_NODE);
			
		} else if (subdomain.equals("ComponentInterfaceDefinitions")) {  
			return SapIdeUtilImages.getSapImage(WebDynproImage.ICON_COMPONENT_INTERFACE_DEFINITIONS_NODE);
    		
		} else if (subdomain.equals("ComponentUsages")) { 
			return SapIdeUtilImages.getSapImage(WebDynproImage.ICON_COMPONENT_USAGES_NODE);
		
		} else if (subdomain.equals("MessagePool")) {
			return SapIdeUtilImages.getSapImage(WebDynproImage.ICON_MESSAGE_EDITOR);
			
    	} else if (subdomain.equals("Application")) {
				return SapIdeUtilImages.getSapImage(WebDynproImage.ICON_APPLICATION);
   		
    	} else if (subdomain.equals("Component")) {  
			return SapIdeUtilImages.getSapImage(WebDynproImage.ICON_COMPONENT);
    		
    	} else if (subdomain.equals("ComponentInterface")) {  
			return SapIdeUtilImages.getSapImage(WebDynproImage.ICON_COMPONENT_INTERFACE);
    		
    	} else if (subdomain.equals("ComponentController")) {
			return SapIdeUtilImages.getSapImage(WebDynproImage.ICON_COMPONENT_CONTROLLER);
    	
    	} else if (subdomain.equals("CustomController")) {
			return SapIdeUtilImages.getSapImage(WebDynproImage.ICON_CUSTOM_CONTROLLER);
						
		} else if (subdomain.equals("InboundPlugUsage")) { 
			return SapIdeUtilImages.getSapImage(WebDynproImage.ICON_INBOUND_PLUG);
		
		} else if (subdomain.equals("InterfaceView")) {  
			return SapIdeUtilImages.getSapImage(WebDynproImage.ICON_INTERFACE_VIEW);

		} else if (subdomain.equals("InterfaceViewDefinition")) {  
			return SapIdeUtilImages.getSapImage(WebDynproImage.ICON_INTERFACE_VIEW);

		} else if (subdomain.equals("NavigationLink")) { 
			return SapIdeUtilImages.getSapImage(WebDynproImage.ICON_LINK);

		} else if (subdomain.equals("ComponentInterfaceDefinition")) {  
			return SapIdeUtilImages.getSapImage(WebDynproImage.ICON_COMPONENT_INTERFACE_DEFINITION);
				
		} else if (subdomain.equals("ComponentUsage")) {  
			return SapIdeUtilImages.getSapImage(WebDynproImage.ICON_COMPONENT_USAGE);
			
		} else if (subdomain.equals("Model")) {  

			// If the lookup yields nothing or a non-model object, no branch returns here and the
			// method ends at the superclass image.
			DevelopmentObject developmentObject = dataSourceManager.getDevelopmentObject(entityUIN);
						
			if (developmentObject instanceof com.sap.ide.metamodel.webdynpro.model.Model) {
				
				com.sap.ide.metamodel.webdynpro.model.Model model = (com.sap.ide.metamodel.webdynpro.model.Model)developmentObject;
				
				// The checks run in order, so a model reporting both an RFC adapter type and the
				// generic type gets the RFC icon. Generic models and models of no recognised type
				// share ICON_MODEL.
				if (MetamodelServices.hasModelTypeRfcAdapter(model) || MetamodelServices.hasModelTypeDynamicRfcAdapter(model)) {
					return SapIdeUtilImages.getSapImage(WebDynproImage.ICON_MODEL_RFC);
				} else if (MetamodelServices.hasModelTypeGenericModel(model)){		
					return SapIdeUtilImages.getSapImage(WebDynproImage.ICON_MODEL);
				} else if (MetamodelServices.hasModelTypeReverseEngenereed(model)) {
							return SapIdeUtilImages.getSapImage(WebDynproImage.ICON_MODEL_REVERSE);			
				} else {
						return SapIdeUtilImages.getSapImage(WebDynproImage.ICON_MODEL);								
				}				
			}
			
    	} else if (subdomain.equals("ModelClass")) {  
    		
			DevelopmentObject developmentObject = dataSourceManager.getDevelopmentObject(entityUIN);
				
			if (developmentObject instanceof ModelClass) {

				ModelClass modelClass = (ModelClass)developmentObject;
				
				// Executable is tested first, so an executable class that is also abstract or an
				// interface still shows the executable icon. Interface in turn wins over abstract.
				if (MetamodelServices.isModelClassExecutable(modelClass)){
					return SapIdeUtilImages.getSapImage(WebDynproImage.ICON_MODEL_CLASS_EXECUTABLE);
		    	} else 		
		    	if(modelClass.getIsInterface()){
		    		return SapIdeUtilImages.getSapImage(WebDynproImage.ICON_MODEL_INTERFACE);		    		 
		    	} else 
		    	if(modelClass.getIsAbstract()){
		    		return SapIdeUtilImages.getSapImage(WebDynproImage.ICON_MODEL_CLASS_ABSTRACT);
		    	} else {
		    		return SapIdeUtilImages.getSapImage(WebDynproImage.ICON_MODEL_CLASS);
		    	}				
			}

    	} else if (subdomain.equals("TargetRole")) {
    		
      		DevelopmentObject developmentObject = dataSourceManager.getDevelopmentObject(entityUIN);
			
     	    // A bidirectional relation gets the two-way icon and any other the one-way icon; a
     	    // missing or different development object falls through to the superclass.
     	    if(developmentObject instanceof ModelRelationRole) {
     			ModelRelationRole relationRole = (ModelRelationRole)developmentObject;

     			if (ModelHelper.isRelationBidirectional(relationRole) == true){
     				return SapIdeUtilImages.getSapImage(WebDynproImage.ICON_MODEL_RELATION_IN_OUT);
     			}	else {	
     				return SapIdeUtilImages.getSapImage(WebDynproImage.ICON_MODEL_RELATION_OUT);  		
     			}
	  
     		}

    	} else if (subdomain.equals("OutboundPlugUsage")) {  
			return SapIdeUtilImages.getSapImage(WebDynproImage.ICON_OUTBOUND_PLUG);
    		
		} else if (subdomain.equals("View")) {  
			return SapIdeUtilImages.getSapImage(WebDynproImage.ICON_VIEW);
    	} else if (subdomain.equals("ViewArea")) {  
			return SapIdeUtilImages.getSapImage(WebDynproImage.ICON_VIEW_AREA);
		  
		} else if (subdomain.equals("ViewContainerAssignment")) {  
			return SapIdeUtilImages.getSapImage(WebDynproImage.ICON_VIEW_CONTAINER);
			
		} else if (subdomain.equals("ViewUsage")) {  
			return SapIdeUtilImages.getSapImage(WebDynproImage.ICON_VIEW);
    		
		} else if (subdomain.equals("Viewset")) {  
			return SapIdeUtilImages.getSapImage(WebDynproImage.ICON_VIEW_SET);
			
		} else if (subdomain.equals("Window")) {  
			return SapIdeUtilImages.getSapImage(WebDynproImage.ICON_WINDOW);
			
		} else if (subdomain.equals("ModelUsages") ||
				subdomain.equals("CIDModelUsages") ||
				subdomain.equals("ModelModelUsages")) {  
			// The three usage variants share one node icon, and their singular forms below share
			// one usage icon.
			return SapIdeUtilImages.getSapImage(WebDynproImage.ICON_MODEL_USAGES_NODE);
		} else if (subdomain.equals("ModelUsage") ||
			subdomain.equals("CIDModelUsage") ||
			subdomain.equals("ModelModelUsage")) {  
			return SapIdeUtilImages.getSapImage(WebDynproImage.ICON_MODEL_USAGE);
		} else if ((subdomain.equals("CIDInterfaceController")) || 
			(subdomain.equals("InterfaceController")) || 
			subdomain.equals("ComponentUsageInterfaceController")) {
			// Interface controllers in all three variants share one icon, as do the three
			// configuration controller variants below.
			return SapIdeUtilImages.getSapImage(WebDynproImage.ICON_COMPONENT_INTERFACE_CONTROLLER);
		} else if (subdomain.equals("ConfigurationController") ||
			subdomain.equals("CIDConfigurationController") ||
			subdomain.equals("ComponentUsageConfigurationController")) {
			return SapIdeUtilImages.getSapImage(WebDynproImage.ICON_COMPONENT_CONFIGURATION_CONTROLLER);
		} else if (subdomain.equals("ImplementedInterfaces")) {
			return SapIdeUtilImages.getSapImage(WebDynproImage.ICON_IMPLEMENTED_INTERFACES_NODE);
		} else if (subdomain.equals("ImplementedInterface")) {
			return SapIdeUtilImages.getSapImage(WebDynproImage.ICON_IMPLEMENTED_INTERFACE);
		} else if (subdomain.equals("LogConfiguration")){ 
			return SapIdeUtilImages.getSapImage(WebDynproImage.LOG_FORMATTER);
		} else if (subdomain.equals("DataLink")) {
			return SapIdeUtilImages.getSapImage(WebDynproImage.ICON_DATA_LINK);
		}

		// Unmatched WebDynpro subdomains take the superclass image. So do Model, ModelClass and
		// TargetRole entities whose development object had an unexpected type.
		return super.getImage(element);
	}
	
	public String getText(Object element) {
		
		// if it is an DEC Object and it belongs to a project show it.
		
		if (!(element instanceof Entity)) {
			// As in getImage, non-entities, entities outside a project model and entities of
			// unhandled domains get null text.
			return null;
		}
		
		Entity entity = (Entity)element;
		
		UniqueName entityUIN = ((Element)entity).getUniqueName();
		String name = entityUIN.getName();

		// The "$name" property, when present, is preferred over the unique-name name for WebDynpro
		// nodes.
		String nameProperty = ((PropertyMap)entity).getPropertyValue("$name");
			
		// determine, in which project the Entity is
		Model selenaModel = ((Element) entity).getModel(); 
		
		if (selenaModel == null) {
			return null;
		}
		
		if (!SelenaElementUtil.isProjectModelUniqueName(((Element) selenaModel).getUniqueName())) {
			return null;
		}
		
		// project element
		if (SelenaElementUtil.isProjectModelUniqueName(entityUIN)) {
			// Projects and file or folder entities show the plain unique-name name, ignoring any
			// $name property.
			return  name;
		}
		
		// filefolder element
		if ((entityUIN.getDomain().equals(WDDataSourceManagement.DOMAIN_STRING)) && (entityUIN.getSubDomain().equals(WDDataSourceManagement.SUBDOMAIN_STRING))){
			return  name;
		}

		if (entityUIN.getDomain().equals("WebDynpro")) {
			
			// Example: a WebDynpro entity named X with $name Y shows Y, and without $name shows X.
			// If both are null, control falls through, the EcattWebDynpro check fails and null is
			// returned.
			if (nameProperty != null) {
			    return nameProperty;
			}
			else {			
				if (name != null){
					return name;
				}			
			}		 
		}
				
		if (entityUIN.getDomain().equals("EcattWebDynpro")){
			// EcattWebDynpro entities always show the unique-name name, even if it is null.
			return name;
		}
		
		return null;
	}
}
