package com.sap.ide.webdynpro.generation.dependency;

import com.sap.ide.generationfwk.naming.NamingServiceBase;
import com.sap.ide.metamodel.webdynpro.component.Component;
import com.sap.ide.metamodel.webdynpro.component.ComponentInterface;
import com.sap.ide.metamodel.webdynpro.component.ComponentInterfaceDefinition;
import com.sap.ide.metamodel.webdynpro.component.ComponentInterfaceImplementation;
import com.sap.ide.metamodel.webdynpro.component.LocalComponentInterface;
import com.sap.ide.metamodel.webdynpro.component.controller.Controller;
import com.sap.ide.metamodel.webdynpro.component.view.AbstractView;
import com.sap.ide.metamodel.webdynpro.enums.ControllerTypeEnum;
import com.sap.ide.mmservices.wd.componentinterface.ComponentInterfaceService;
import com.sap.ide.webdynpro.generation.runtime.services.IControllerDependency;

/**
 * Controller dependency to generate correct controller API properties.
 */
public class ControllerDependency implements IControllerDependency{
	private ControllerDependency mControllerDependency = null;
	private Controller mController = null;
	private String mTargetPath = "";
	
	/**
	 * Constructor.
	 * 
	 * @param targetPath
	 *            Generation target path.
	 * @param controller
	 *            {@link Controller}.
	 */
	public ControllerDependency(String targetPath, Controller controller){
		setTargetPath(targetPath);
		setController(controller);
	}
	
	/**
	 * Set current {@link Controller}.
	 * 
	 * @param controller
	 *            {@link Controller}.
	 */
	private void setController(Controller controller){
		mController = controller;
	}
	
	/**
	 * Get current {@link Controller}.
	 * 
	 * @return {@link Controller}.
	 */
	public Controller getController(){
		return mController;
	}
	
	/**
	 * Set generation target path.
	 * 
	 * @param targetPath
	 *            Generation target path.
	 */
	private void setTargetPath(String targetPath){
		mTargetPath = targetPath;
	}

	/**
	 * Get the generation target path.
	 * 
	 * @return Generation target path.
	 */
	private String getTargetPath(){
		return mTargetPath;
	}
	
	/**
	 * Get associated {@link ControllerDependency}.
	 * 
	 * @return {@link ControllerDependency}.
	 */
	private ControllerDependency getControllerDependency(){
		return mControllerDependency;
	}
	
	/**
	 * Set associated {@link ControllerDependency}.
	 * 
	 * @param controllerDependency
	 *            {@link ControllerDependency}.
	 */
	private void setControllerDependency(ControllerDependency controllerDependency){
		mControllerDependency = controllerDependency;
	}
	
	/**
	 * Check if a controller is public to generate the controller API
	 * (interface + implementation).
	 * 
	 * @return <code>true</code> if the API should be generated else
	 *         <code>false</code>.
	 */
	public boolean isControllerPublicInterfaceGeneration(){
		// View controllers never get a public API. Interface and configuration controllers get one
		// only under a ComponentInterfaceImplementation. Under a definition or a local interface
		// they get none, and with any other parent the method falls through to true. All remaining
		// types return true.
		if(getController().getType().equals(ControllerTypeEnum.VIEW)){
			return false;
			
		} else if(getController().getType().equals(ControllerTypeEnum.COMPONENT_CONFIGURATION)
			   || getController().getType().equals(ControllerTypeEnum.COMPONENT_INTERFACE)){
			if(getController().getParent() instanceof ComponentInterfaceImplementation){
				return true;
				
			} else if(getController().getParent() instanceof ComponentInterfaceDefinition){
				return false;
				
			} else if(getController().getParent() instanceof LocalComponentInterface){
				return false;
			}
		}
		
		return true;
	}
	
	/**
	 * Check if a controller is editable to generate the editable controller
	 * (implementation class).
	 * 
	 * @return <code>true</code> if the class should be generated else
	 *         <code>false</code>.
	 */
	public boolean isControllerEditableGeneration(){
		// Interface and configuration controllers are editable only under a
		// ComponentInterfaceImplementation and are not editable under any other parent. Every
		// other controller type is always editable.
		if(!getController().getType().equals(ControllerTypeEnum.COMPONENT_INTERFACE)
		&& !getController().getType().equals(ControllerTypeEnum.COMPONENT_CONFIGURATION)){
			return true;
			
		} else if(getController().getParent() instanceof ComponentInterfaceImplementation){
			return true;
			
		} else if(getController().getParent() instanceof ComponentInterfaceDefinition){
			return false;
		}
		
		return false;
	}
	
	/**
	 * Check if a controller is an interface or configuration controller to
	 * generate the external interface API (interface + implementation).
	 * 
	 * @return <code>true</code> if the API should be generated else
	 *         <code>false</code>.
	 */
	public boolean isControllerExternalInterfaceGeneration(){
		// Decided by controller type alone; the parent plays no part.
		if(getController().getType().equals(ControllerTypeEnum.COMPONENT_INTERFACE)
		|| getController().getType().equals(ControllerTypeEnum.COMPONENT_CONFIGURATION)){
			return true;
		}
		
		return false;
	}
	
	/**
	 * Check if an interface controller is private (implementation) to
	 * generate the interface (internal API).
	 * 
	 * @return <code>true</code> if the interface should be generated else
	 *         <code>false</code>.
	 */
	public boolean isControllerPrivateInterfaceGeneration(){
		// Non-interface types always return true. Interface and configuration controllers return
		// true only under a ComponentInterfaceImplementation, and false for any other parent.
		if(getController().getType().equals(ControllerTypeEnum.COMPONENT_INTERFACE)
		|| getController().getType().equals(ControllerTypeEnum.COMPONENT_CONFIGURATION)){
			if(getController().getParent() instanceof ComponentInterfaceImplementation){
				return true;
				
			} else if(getController().getParent() instanceof ComponentInterfaceDefinition){
				return false;
			}
		} else {
			return true;
		}
		
		return false;
	}
	
	/**
	 * Check if an interface controller is implementation to publish.
	 * 
	 * @return <code>true</code> if the publish statements should be generated
	 *         else <code>false</code>.
	 */
	public boolean isControllerPublishPublicPartGeneration(){
		// Unlike the other checks, a LocalComponentInterface parent also leads to publishing here.
		// Every non-interface type returns false.
		if(getController().getType().equals(ControllerTypeEnum.COMPONENT_INTERFACE)
		|| getController().getType().equals(ControllerTypeEnum.COMPONENT_CONFIGURATION)){
			if(getController().getParent() instanceof ComponentInterfaceImplementation){
				return true;
				
			} else if(getController().getParent() instanceof LocalComponentInterface){
				return true;
				
			} else if(getController().getParent() instanceof ComponentInterfaceDefinition){
				return false;
			}
		} else {
			return false;
		}
		
		return false;
	}
	
	/**
	 * Check if the whole source file of a controller should be generated.
	 * 
	 * @return <code>true</code> if the source code file should be generated
	 *         else <code>false</code>.
	 */
	public boolean isControllerGeneratedGeneration(){
		// Same outcome as the private interface check: other types return true, while interface
		// and configuration controllers return true only under a ComponentInterfaceImplementation.
		if(getController().getType().equals(ControllerTypeEnum.COMPONENT_INTERFACE)
		|| getController().getType().equals(ControllerTypeEnum.COMPONENT_CONFIGURATION)){
			if(getController().getParent() instanceof ComponentInterfaceImplementation){
				return true;
				
			} else if(getController().getParent() instanceof ComponentInterfaceDefinition){
				return false;
			}
		} else {
			return true;
		}
		
		return false;
	}
	
	/**
	 * Get a {@link Controller} from a file with editable controller source
	 * code.
	 * 
	 * @param packageName
	 *            Package of the controller.
	 * @param fileName
	 *            File name of the controller.
	 * @param fileExtension
	 *            File extension of the controller file.
	 * @param components
	 *            {@link Component}s to search.
	 * @return The main {@link Controller} or <code>null</code>.
	 */
	public static Controller getControllerFromControllerEditableFile(String packageName, String fileName, String fileExtension, Component[] components){
		// Each component is searched in this order: main controller, interface controller, view
		// controller of an interface view, then configuration controller. The first match, taking
		// components in array order, is returned. A null component array, an empty or null file
		// name, or an extension other than "java" gives null. A null package is treated as "".
		ComponentInterface lComponentInterface;
		Controller lController;
		AbstractView lView;
		
		if(components == null){
			return null;
		}
		
		if(fileName == null || fileName.length() == 0){
			return null;
		}
		
		if(packageName == null){
			packageName = "";
		}
		
		if(fileExtension == null || !"java".equals(fileExtension)){
			return null;
		}
		
		// controller names start with an upper case character
		fileName = NamingServiceBase.translateFirstSignToUpperCase(fileName);

		for(int i = 0; i < components.length; i++){			
			// main controller
			if(components[i].hasController(packageName, fileName)){
				return components[i].getController(packageName, fileName);
			}

			lComponentInterface = ComponentInterfaceService.getComponentInterface(components[i]);
			if(lComponentInterface != null){
				// interface controller
				if(lComponentInterface.hasInterfaceController()){
					lController = lComponentInterface.getInterfaceController();
					if(lController.getPackage().equals(packageName)
					&& lController.getName().equals(fileName)){
						
						return lController;
					}
				}
				
				// view of an interface controller
				if(lComponentInterface.hasInterfaceView(packageName, fileName)){
					lView = lComponentInterface.getInterfaceView(packageName, fileName);
					
					// An interface view without a view controller does not end the search; the
					// configuration controller is still checked.
					if(lView.hasViewController()){
						return lView.getViewController();
					}
				}
				
				// configuration controller
				if(lComponentInterface.hasConfigurationController()){
					lController = lComponentInterface.getConfigurationController();
					if(lController.getPackage().equals(packageName)
					&& lController.getName().equals(fileName)){
						
						return lController;
					}
				}
			}
		}
		
		return null;
	}
}
