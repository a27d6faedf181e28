/*
 * Keeps the model, its project name and the project's DataSourceManager for provider subclasses.
 * registered fills all three, and unregistered, when given the same model, drops the project's
 * manager and clears all fields.
 */
package com.sap.ide.webdynpro.tsmodel.application.provider;

import com.sap.ide.webdynpro.tsmodel.application.plugin.TsmodelWebDynproPlugin;
import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.elements.Model;
import com.tssap.selena.model.extension.ModelAware;

/**
 * Class gets DataSourceManager instance. As a base class for all extension
 * providers
 */

public class GenericModelAware implements ModelAware {

	DataSourceManager mDataSourceManager;

	String mProjectName;

	Model mModel;

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.tssap.selena.model.extension.ModelAware#registered(com.tssap.selena.model.elements.Model)
	 */
	public void registered(Model model) {
		mModel = model;
		// The model is cast to Element, and its unique name serves as the project name that keys
		// the DataSourceManager.
		mProjectName = ((Element) model).getUniqueName().getName();
		// Get the DataSourceManager
		mDataSourceManager = DataSourceManager.getDataSourceManager(mProjectName);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.tssap.selena.model.extension.ModelAware#unregistered(com.tssap.selena.model.elements.Model)
	 */
	public void unregistered(Model model) {
		// Does nothing if the provider was never registered or if the model is null.
		if (mModel == null || model == null) {
			return;
		}
		// A different model is logged as an internal error and the current state is left
		// untouched.
		if (model != mModel) {
			TsmodelWebDynproPlugin.internalError(getClass(), "unregisterd", "model != mModel", null, false);
			return;
		}
		// The manager is removed by project name before the fields are cleared, so mProjectName is
		// still set at this point.
		DataSourceManager.removeDataSourceManager(mProjectName);
		mModel = null;
		mProjectName = null;
		mDataSourceManager = null;
	}
}
