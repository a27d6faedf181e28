package com.sap.ide.webservices.tsmodel.generic.provider.base;

import com.tssap.selena.model.elements.Model;
import com.tssap.selena.model.extension.ModelAware;

/**
 * Base of the web-service tree providers: knows the model it is registered with.
 */
public class RegisteredProvider implements ModelAware {

	private Model mModel;

	public void registered(Model model) {
		mModel = model;
	}

	public void unregistered(Model model) {
		// Only the model that is stored is cleared, compared by identity; unregistering from
		// another model keeps it.
		if (model == mModel) {
			mModel = null;
		}
	}

	public Model getModel() {
		return mModel;
	}
}
