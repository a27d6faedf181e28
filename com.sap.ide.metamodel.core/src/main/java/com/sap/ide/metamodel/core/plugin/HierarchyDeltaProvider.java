package com.sap.ide.metamodel.core.plugin;

import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.elements.Model;
import com.tssap.selena.model.elements.ModelDeltaNode;
import com.tssap.selena.model.extension.DeltaTreeProvider;
import com.tssap.selena.model.extension.ModelAware;
import com.tssap.selena.model.util.delta.DefaultModelDeltaNode;
import com.tssap.selena.model.util.delta.RootModelDeltaNode;

import java.util.HashMap;

/**
 * One provider per project, found by project name through a static map that is filled in
 * registered and emptied in unregistered.
 */
public class HierarchyDeltaProvider implements ModelAware, DeltaTreeProvider {

	private static HashMap mInstanceMap = new HashMap();
	private String mProjectName;
	private Model mModel;
	private RootModelDeltaNode mRootUpdateNode;
	
	/**
	 * @see ModelAware#registered
	 */
	public void registered(Model model) {
		mModel = model;
		mProjectName = ((Element) model).getUniqueName().getName();
		// A second model with the same project name replaces the earlier entry in the map.
		mInstanceMap.put(mProjectName, this);
		mRootUpdateNode = new RootModelDeltaNode(mModel);
	}

	/**
	 * @see ModelAware#unregistered
	 */
	public void unregistered(Model model) {
		// Unregistering twice, or before registered, does nothing.
		if ((mModel == null) || (model == null)) return;
		if (model != mModel) {
			MetamodelCoreEclipsePlugin.internalError(getClass(),"unregisterd","model != mModel",null,false);
			return;
		}
		mInstanceMap.remove(mProjectName);
		mModel = null;
		mProjectName = null;
	}

	/**
	 * gets the dirty nodes and resets it for the next delta.
	 */
	public ModelDeltaNode getModelChanges() {
		ModelDeltaNode updateNode = mRootUpdateNode;
		// The swap hands the caller the collected changes and starts a fresh root, so each change
		// goes into exactly one delta.
		mRootUpdateNode = new RootModelDeltaNode(mModel);
		return updateNode;
	}
	
	/**
	 * marks all nodes of this model as totally dirty
	 * so that they will be totally changed in the next delta
	 */
	public void totalUpdate() {
		MetamodelCoreEclipsePlugin.logMessage("HierarchyDeltaProvider: totalUpdate for project: " 
							   + ((Element) mModel).getUniqueName().getName());
		((DefaultModelDeltaNode) mRootUpdateNode).makeTotallyChanged();
	}

	/**
	 * get the HierarchyDeltaProvider for this project name
	 * @param projectName
	 */
	public static HierarchyDeltaProvider getHierarchyDeltaProvider(String projectName) {
		// Returns null when no model is registered for the name.
		return (HierarchyDeltaProvider) mInstanceMap.get(projectName);
	}

}
