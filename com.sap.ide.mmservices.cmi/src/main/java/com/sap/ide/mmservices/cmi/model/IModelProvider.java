package com.sap.ide.mmservices.cmi.model;

import com.sap.ide.metamodel.webdynpro.model.Model;

/**
 * Access to models.
 */
public interface IModelProvider {
	/**
	 * Returns all models.
	 * 
	 * @return All models.
	 */
	public Model[] getModels();
}
