/*
 * Binds each data-link provider to one model. registered stores the model, takes the project name
 * from the model's unique name and looks up that project's DataLinkSourceManager. unregistered
 * clears all three and removes the manager for the project. Subclasses read the protected fields,
 * which stay null until registration.
 */
package com.sap.ide.webdynpro.tsmodel.application.provider.datalink;

import com.sap.ide.webdynpro.tsmodel.application.plugin.TsmodelWebDynproPlugin;
import com.sap.ide.webdynpro.tsmodel.application.provider.GenericModelAware;
import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.elements.Model;

public class DataLinkModelAware extends GenericModelAware {

	protected DataLinkSourceManager mDataSourceManager;
	protected String mProjectName;
	protected Model mModel;
		
	public void registered(Model model) {
		super.registered(model);
	
		mModel = model;
		// Get the project name from the model
		mProjectName = ((Element) mModel).getUniqueName().getName();
		mDataSourceManager = DataLinkSourceManager.getDataSourceManager(mProjectName);
	}

	public void unregistered(Model model) {
		// If either model is null, nothing is cleared and the base class is not notified.
		if ( mModel != null && model != null) {
			if (model != mModel) {
				// Unregistering with a different model is reported as an internal error and leaves
				// the current registration untouched.
				TsmodelWebDynproPlugin.internalError(this.getClass(), "unregistered", "model != mModel", null, false);
				return;
			}
				
			// remove the DataSourceManager from the list
			DataLinkSourceManager.removeDataSourceManager(mProjectName);
			mModel = null;
			mProjectName = null;
			mDataSourceManager = null;
			super.unregistered(model);
		}
	}
	
	public Model getModel()
	{
		return mModel;
	}
}
