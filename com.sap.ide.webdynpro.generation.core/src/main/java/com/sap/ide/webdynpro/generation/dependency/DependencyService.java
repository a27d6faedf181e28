package com.sap.ide.webdynpro.generation.dependency;

import com.sap.ide.metamodel.webdynpro.component.controller.Controller;
import com.sap.ide.metamodel.webdynpro.model.Model;
import com.sap.ide.webdynpro.generation.runtime.services.IDependencyService;

import java.util.HashMap;
import java.util.Map;

/**
 * Dependency service to create and cache the {@link ControllerDependency}
 * of each {@link Controller}.
 */
public class DependencyService implements IDependencyService{
	private String mTargetPath = "";
	/**
	 * Keyed by Controller, so each controller gets one dependency and lookups rely on the
	 * Controller's equals and hashCode.
	 */
	private Map mControllerDependencies = new HashMap();
	
	/**
	 * Constructor.
	 * 
	 * @param targetPath
	 *            Generation target path.
	 */
	public DependencyService(String targetPath){
		setTargetPath(targetPath);
	}
	
	/**
	 * Get an {@link ControllerDependency} from a {@link Controller}.
	 * 
	 * @param controller
	 *            {@link Controller} to get an associated
	 *            {@link ControllerDependency}.
	 * @return {@link ControllerDependency}.
	 */
	public final ControllerDependency getControllerDependencies(Controller controller){
		ControllerDependency lControllerDependency;
		
		// Repeated calls with the same controller return the same cached instance. A null
		// controller is cached too, because HashMap accepts a null key.
		if(mControllerDependencies.containsKey(controller)){
			return (ControllerDependency) mControllerDependencies.get(controller);
			
		} else {
			lControllerDependency = new ControllerDependency(getTargetPath(), controller);
			
			// register dependencies
			mControllerDependencies.put(controller, lControllerDependency);
			
			return lControllerDependency;
		}
	}
	
	/**
	 * Get the {@link ModelDependency} of a {@link Model}.
	 */
	public final ModelDependency getModelDependencies(Model model){
		return ModelDependency.newInstance(getTargetPath(), model);
	}
	
	/**
	 * Set the target path.
	 * 
	 * @param targetPath
	 *            Target path.
	 */
	private void setTargetPath(String targetPath){
		// A null path is stored as "" so that created dependencies never receive a null target
		// path.
		if(targetPath == null){
			mTargetPath = "";
		} else {
			mTargetPath = targetPath;
		}
	}

	/**
	 * Get the target path used to create the dependencies.
	 * 
	 * @return Target path.
	 */
	private String getTargetPath(){
		return mTargetPath;
	}
}
