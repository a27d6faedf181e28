/*
 * Finds the Selena model Entity for a Web Dynpro or dictionary development object, then uses it to
 * open or close the Selena diagrams tied to that object. getEntityFromDevelopmentObject looks up
 * the model named after the object's metamodel. It builds a UniqueName from the object's type and
 * a subdomain string and asks the model for the matching entity. The close methods pass that
 * entity to closeSelenaDiagram, which disposes the diagram's view if one is open. The open methods
 * run a window-edit or data-view action on the entity. closeAllSelenaDiagrams and
 * openAllSelenaDiagrams apply these to a component and to each of its windows.
 */
package com.sap.ide.webdynpro.projectbrowser.services;

import com.sap.ide.metamodel.dictionary.datatype.DtDataType;
import com.sap.ide.metamodel.dictionary.datatype.DtGeneralStructure;
import com.sap.ide.metamodel.dictionary.datatype.DtSimpleType;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.MetamodelObject;
import com.sap.ide.metamodel.webdynpro.Application;
import com.sap.ide.metamodel.webdynpro.component.Component;
import com.sap.ide.metamodel.webdynpro.component.ComponentControllerUsage;
import com.sap.ide.metamodel.webdynpro.component.ComponentInterface;
import com.sap.ide.metamodel.webdynpro.component.ComponentInterfaceDefinition;
import com.sap.ide.metamodel.webdynpro.component.ComponentUsage;
import com.sap.ide.metamodel.webdynpro.component.MessagePool;
import com.sap.ide.metamodel.webdynpro.component.Window;
import com.sap.ide.metamodel.webdynpro.component.controller.Controller;
import com.sap.ide.metamodel.webdynpro.component.view.AbstractView;
import com.sap.ide.metamodel.webdynpro.component.view.InterfaceView;
import com.sap.ide.metamodel.webdynpro.component.view.View;
import com.sap.ide.metamodel.webdynpro.enums.ControllerTypeEnum;
import com.sap.ide.metamodel.webdynpro.model.ModelClass;
import com.sap.ide.webdynpro.projectbrowser.actions.PBEditWindowAction;
import com.sap.ide.webdynpro.projectbrowser.actions.PBOpenDataViewAction;
import com.sap.ide.webdynpro.tsmodel.application.provider.ComponentUsageConfigurationControllerNodeProvider;
import com.sap.ide.webdynpro.tsmodel.application.provider.ComponentUsageInterfaceControllerNodeProvider;
import com.sap.ide.webdynpro.tsmodel.application.provider.DataSourceManager;
import com.sap.ide.webdynpro.tsmodel.application.provider.Utils;
import com.tssap.selena.gde.internal.GdePlugin;
import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.elements.Entity;
import com.tssap.selena.model.elements.Model;
import com.tssap.selena.model.elements.ModelAccess;
import com.tssap.selena.model.elements.ReferenceCollection;
import com.tssap.selena.model.elements.UniqueName;

import java.util.HashMap;

/**
 * This class provides 2 services.<br />
 * 1. returns the <code>Entity</code> of the Selena model from a <code>DevelopmentObject</code>.<br />
 * 2. closes the corresponding Selena diagram of this <code>Entity</code>
 */
public class SelenaService {

	/**
	 * Returns the Entity of the development object
	 * @param developmentObject this <code>DevelopmentObject</code>
	 * @return entity the entity of the development object
	 */
	public static Entity getEntityFromDevelopmentObject(DevelopmentObject developmentObject) {
		
		// A null object yields null before any model access.
		if(developmentObject == null)
			return null;
								
		UniqueName entityUIN = null;
		// The object is cast to MetamodelObject, and its metamodel's name is taken as the project
		// name, which then names the Selena model to search.
		String projectName = ((MetamodelObject)developmentObject).getMetamodel().getName();		
		UniqueName modelUIN = ModelAccess.createModelUniqueName(projectName);
		// The model is fetched before the type checks, even when the object's type turns out to be
		// unsupported.
		Model model = ModelAccess.getModel(modelUIN);
			
		//get entity
		if(developmentObject instanceof Controller) {
			Controller controller = (Controller)developmentObject;
			// For a view controller, only a concrete View produces a name; any other AbstractView
			// leaves entityUIN unset.
			if(controller.getType().equals(ControllerTypeEnum.VIEW)) {
				AbstractView aView = controller.getView();
				if (aView instanceof View) {
					View view = (View) aView;
					entityUIN = DataSourceManager.createUniqueName(view, "View");
				}
			}
			else if(controller.getType().equals(ControllerTypeEnum.CUSTOM)) {
				entityUIN = DataSourceManager.createUniqueName(controller, "CustomController");
			}			
			else if(controller.getType().equals(ControllerTypeEnum.COMPONENT)) {
				entityUIN = DataSourceManager.createUniqueName(controller, "ComponentController");
			}			
			else if(controller.getType().equals(ControllerTypeEnum.COMPONENT_CONFIGURATION)) {
				// Configuration controllers are named by their parent. Under a
				// ComponentInterfaceDefinition the subdomain is "CIDConfigurationController";
				// under a ComponentInterface it is "ConfigurationController".
				DevelopmentObject parentObject = ((DevelopmentObject)controller).getParent();
				if(parentObject instanceof ComponentInterfaceDefinition) {
					ComponentInterfaceDefinition parentCompInt = (ComponentInterfaceDefinition)parentObject;
					entityUIN = DataSourceManager.createUniqueName(controller, "CIDConfigurationController");
				}
				else if(parentObject instanceof ComponentInterface) {
					ComponentInterface parentCompInt = (ComponentInterface)parentObject;
					entityUIN = DataSourceManager.createUniqueName(controller, "ConfigurationController");
				} 				
			}	
			else if(controller.getType().equals(ControllerTypeEnum.COMPONENT_INTERFACE)) {
				// Interface controllers follow the same parent rule: "CIDInterfaceController"
				// under a definition, "InterfaceController" under a component interface.
				DevelopmentObject parentObject = ((DevelopmentObject)controller).getParent();
				if(parentObject instanceof ComponentInterfaceDefinition) {
					entityUIN = DataSourceManager.createUniqueName(controller, "CIDInterfaceController");
				}
				else if(parentObject instanceof ComponentInterface) {
					entityUIN = DataSourceManager.createUniqueName(controller, "InterfaceController");
				}
			}					
			else if(controller.getType().equals(ControllerTypeEnum.INTERFACE_VIEW)) {
				// The name is built from the interface view itself, not from its controller, and
				// the subdomain again depends on whether the view's parent is a definition or a
				// component interface.
				AbstractView aView = controller.getView();
				if (aView instanceof InterfaceView) {
					InterfaceView interfaceView = (InterfaceView) aView;
					DevelopmentObject parentObject = ((DevelopmentObject)interfaceView).getParent();
					if(parentObject instanceof ComponentInterfaceDefinition)
						entityUIN = DataSourceManager.createUniqueName(interfaceView, "InterfaceViewDefinition");
					else if(parentObject instanceof ComponentInterface)
						entityUIN = DataSourceManager.createUniqueName(interfaceView, "InterfaceView");	
				}
			}	
		} else if(developmentObject instanceof ComponentControllerUsage) {
			// A controller usage is resolved through the used component interface. The used
			// controller's type only selects between the interface's configuration controller and
			// its interface controller, which then feeds the usage-specific name builder.
			ComponentControllerUsage componentControllerUsage = (ComponentControllerUsage)developmentObject;
			ComponentUsage componentUsage = componentControllerUsage.getComponentUsage();
			ComponentInterface usedComponentInterface = componentUsage.getUsedComponent();
			Controller usedController = componentControllerUsage.getUsedComponentController();
			if(usedController.getType().equals(ControllerTypeEnum.COMPONENT_CONFIGURATION)) {
				Controller usedCfgController = usedComponentInterface.getConfigurationController();
				entityUIN = ComponentUsageConfigurationControllerNodeProvider.createComponentUsageConfigurationControllerUniqueName(componentUsage,usedCfgController);
			} else if(usedController.getType().equals(ControllerTypeEnum.COMPONENT_INTERFACE)) {
				Controller interfaceController = usedComponentInterface.getInterfaceController();
				entityUIN = ComponentUsageInterfaceControllerNodeProvider.createComponentUsageInterfaceControllerUniqueName(componentUsage,interfaceController);
			}
		}		
		else if(developmentObject instanceof Application) {
			Application application = (Application)developmentObject;
			entityUIN = DataSourceManager.createUniqueName(application, "Application");
		}
		else if(developmentObject instanceof ModelClass) {
			ModelClass modelClass = (ModelClass)developmentObject;
			entityUIN = DataSourceManager.createUniqueName(modelClass, "ModelClass");
		}
		else if(developmentObject instanceof MessagePool) {
			MessagePool messagePool = (MessagePool)developmentObject;
			entityUIN = DataSourceManager.createUniqueName(messagePool, "MessagePool");
		}
		else if(developmentObject instanceof Component) {
			Component component = (Component)developmentObject;
			entityUIN = DataSourceManager.createUniqueName(component, "Component");
		}
		else if(developmentObject instanceof Window) {
			Window window = (Window)developmentObject;
			entityUIN = DataSourceManager.createUniqueName(window, "Window");
		}
		else if(developmentObject instanceof DtSimpleType) {
            DtSimpleType st = (DtSimpleType) developmentObject;
            String logDicName = null;
            // A data type without a logical dictionary is looked up under the fixed name "Local
            // Dictionary"; otherwise it uses the logical dictionary's name.
            if(((DtDataType) st).hasLogicalDictionary()){
                logDicName = ((MetamodelObject) ((DtDataType) st).getLogicalDictionary()).getName();
            } else {
                logDicName = "Local Dictionary";
            }
            // Dictionary types use the dictionary provider's DataSourceManager, whose
            // createUniqueName also takes the dictionary name as a third argument.
            entityUIN = com.sap.dictionary.tools.tsmodel.dictionary.provider.DataSourceManager.createUniqueName(st, 
                "SimpleType", logDicName);
		} 
		else if(developmentObject instanceof DtGeneralStructure) {		    
            DtGeneralStructure dtStructure = (DtGeneralStructure) developmentObject;
            String logDicName = null;
            if(((DtDataType) dtStructure).hasLogicalDictionary()){
                logDicName = ((MetamodelObject) ((DtDataType) dtStructure).getLogicalDictionary()).getName();
            } else {
                logDicName = "Local Dictionary";
            }
            entityUIN = com.sap.dictionary.tools.tsmodel.dictionary.provider.DataSourceManager.createUniqueName(dtStructure, 
                "Structure", logDicName);
		} else {
			// Any other object type returns null here, without a lookup in the model.
			return null;
		}
		// Returns whatever entity the model holds under the built name.
		return model.findEntity(entityUIN);
	}

	/**
	 * Close the Selena diagram properly.
	 * @param entity the entity in which the diagram is associated with
	 * @return true if succeeded, false otherwise
	 */
	public static boolean closeSelenaDiagram(Entity entity) {
		// A null entity, for example from an unsupported object, reports false without touching
		// the diagram plugin.
		if(entity == null)
			return false;			
		// The diagram of the entity is looked up as a ReferenceCollection, and the plugin is asked
		// for the view currently showing it.
		ReferenceCollection referenceCollection = Utils.getDiagram(entity);
		com.tssap.selena.model.view.View view = GdePlugin.getDefault().getView(referenceCollection); 
		// A null view means no diagram is open, so the method reports false. Otherwise the view is
		// disposed and the method reports true.
		if(view != null) {
			view.dispose();
			return true;
		}
		return false;		
	}

	/**
	 * 
	 * @param component the component which opened all the diagrams
	 * @return a Map which contain the closed <code>Window</code> entities for Navigation Modeler,
	 * the closed <code>DevelopmentObject</code> for the Data Modeler and status of the close as <code>Boolean</code>
	 */
	public static HashMap closeAllSelenaDiagrams(Component component) {
		// Keys are the component and each of its windows; values are Boolean close results.
		HashMap map = new HashMap();
		//close Data Modeler and add status into return map
		Boolean closedDataModeler = closeDataModeler(component);			
		// The component's own entry holds the Data Modeler result.
		map.put(component, closedDataModeler);
		//close Windows of the component's NavigationModeler
		Window[] windows = component.getWindows();
		// Each window's entry holds its Navigation Modeler result. A window with no open diagram
		// maps to false rather than being left out.
		for(int i = 0; i < windows.length; i++) {
			Boolean closedNavModeler = closeNavigationModeler(windows[i]);
			map.put(windows[i], closedNavModeler);
		}
		return map;
	}
	
	/**	 
	 * @see SelenaService.closeSelenaDiagram(Entity)
	 */
	public static Boolean closeDataModeler(Component component) {
		// Resolves the component's entity, which may be null, and wraps the boolean close result
		// of closeSelenaDiagram.
		Entity componentEntity = SelenaService.getEntityFromDevelopmentObject(component);
		return new Boolean(SelenaService.closeSelenaDiagram(componentEntity));
	}
	
	/**	 
	 * @see SelenaService.closeSelenaDiagram(Entity)
	 */
	public static Boolean closeNavigationModeler(Window window) {
		Entity windowEntity = SelenaService.getEntityFromDevelopmentObject(window);
		return new Boolean(SelenaService.closeSelenaDiagram(windowEntity));
	}
	
	/**	 
	 * Opens the navigation modeler for a window.
	 */
	public static void openNavigationModeler(Window window) {
		Entity windowEntity = SelenaService.getEntityFromDevelopmentObject(window);
		// The entity is passed in a one-element array to the window-edit action, even if the
		// lookup returned null.
		new PBEditWindowAction().run(new Element[]{windowEntity});
	}		
		
	/**	 		
	 * Opens the data modeler for a component
	 */
	public static void openDataModeler(Component component) {
		Entity componentEntity = SelenaService.getEntityFromDevelopmentObject(component);
		// Same pattern as openNavigationModeler, but runs the data-view action on the component's
		// entity.
		new PBOpenDataViewAction().run(new Element[]{componentEntity});
	}		

	/**	 		
	 * @see SelenaService.openNavigationModeler of every window
	 * @see SelenaService.openDataModeler
	 */
	public static void openAllSelenaDiagrams(Component component) {
		// The component's Data Modeler is opened first, then one Navigation Modeler for each
		// window, in the order getWindows returns them.
		SelenaService.openDataModeler(component);
		Window[] windows = component.getWindows();
		for(int i = 0; i < windows.length; i++) {
			SelenaService.openNavigationModeler(windows[i]);
		}
	}
}
