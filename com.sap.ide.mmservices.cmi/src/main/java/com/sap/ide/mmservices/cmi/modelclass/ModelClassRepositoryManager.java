/*
 * Builds the repository object for a model class, labelled Model Class and keyed by the class's
 * qualified name, with the class added as its main development object. The property and method
 * overloads cast their owning class to ModelClass and delegate, so a member resolves to the same
 * repository object as its class. The metamodel comes from the class's root.
 */
package com.sap.ide.mmservices.cmi.modelclass;

import com.sap.ide.metamodel.Metamodel;
import com.sap.ide.metamodel.webdynpro.model.ModelClass;
import com.sap.ide.metamodel.webdynpro.model.ModelClassMethod;
import com.sap.ide.metamodel.webdynpro.model.ModelClassProperty;
import com.sap.ide.mmservices.core.repository.MMRepositoryObject;

public class ModelClassRepositoryManager
{
	public static MMRepositoryObject getRepositoryObject (ModelClass modelClass, String projectLocation, boolean includesAllLanguageFiles)
	{
		Metamodel metamodel = modelClass.getRoot().getMetamodel();
		
		MMRepositoryObject repositoryObject = new MMRepositoryObject(metamodel, projectLocation, "Model Class", modelClass.getQualifiedName(), includesAllLanguageFiles);						
		repositoryObject.addMDO(modelClass);
				
		return repositoryObject;
	}



	public static MMRepositoryObject getRepositoryObject (ModelClassProperty modelClassProperty, String projectLocation, boolean includesAllLanguageFiles)
	{
		// getAppClass must return a ModelClass, or the cast throws ClassCastException.
		return getRepositoryObject((ModelClass) modelClassProperty.getAppClass(), projectLocation, includesAllLanguageFiles);
	}



	public static MMRepositoryObject getRepositoryObject (ModelClassMethod modelClassMethod, String projectLocation, boolean includesAllLanguageFiles)
	{
		return getRepositoryObject((ModelClass) modelClassMethod.getAppClass(), projectLocation, includesAllLanguageFiles);
	}									
}
