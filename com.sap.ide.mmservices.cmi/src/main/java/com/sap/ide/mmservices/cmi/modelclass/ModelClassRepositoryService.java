/*
 * Computes, for each kind of edit to a model class or its members, the set of main development
 * objects it touches. Property, method and parameter edits all resolve to the objects of the
 * owning class's repository object, without all-language files, while adding a class resolves to
 * the model's repository object. Class deletion is the one case that splits its result into
 * objects to delete and objects to modify, and ModelClassDeletion walks the modify list to cut
 * links before deleting.
 */
package com.sap.ide.mmservices.cmi.modelclass;

import com.sap.ide.metamodel.webdynpro.base.Parameter;
import com.sap.ide.metamodel.webdynpro.base.Procedure;
import com.sap.ide.metamodel.webdynpro.model.Model;
import com.sap.ide.metamodel.webdynpro.model.ModelClass;
import com.sap.ide.metamodel.webdynpro.model.ModelClassMethod;
import com.sap.ide.metamodel.webdynpro.model.ModelClassProperty;
import com.sap.ide.mmservices.cmi.model.ModelRepositoryManager;
import com.sap.ide.mmservices.core.MDOChangeInfo;
import com.sap.ide.mmservices.core.MDOSet;

public class ModelClassRepositoryService
{
	/**
	 * The set is built from the class itself; the property modification and deletion variants
	 * build it from the property's metamodel instead.
	 */
	public static MDOSet getMDOsAffectedByPropertyCreation(ModelClass modelClass, String projectLocation)
	{
		MDOSet mdoSet = new MDOSet(modelClass);
		mdoSet.add(ModelClassRepositoryManager.getRepositoryObject(modelClass, projectLocation, false).getMDOs());
			
		return mdoSet;				
	}



	public static MDOSet getMDOsAffectedByPropertyModification(ModelClassProperty property, String projectLocation)
	{
		// Resolves through the property's owning class, so the result is the class's objects
		// without all-language files.
		MDOSet mdoSet = new MDOSet(property.getMetamodel());
		mdoSet.add(ModelClassRepositoryManager.getRepositoryObject(property, projectLocation, false).getMDOs());
			
		return mdoSet;				
	}



	public static MDOSet getMDOsAffectedByPropertyDeletion(ModelClassProperty property, String projectLocation)
	{
		MDOSet mdoSet = new MDOSet(property.getMetamodel());
		mdoSet.add(ModelClassRepositoryManager.getRepositoryObject(property, projectLocation, false).getMDOs());
			
		return mdoSet;				
	}
	
	
	
	public static MDOSet getMDOsAffectedByParameterCreation(ModelClassMethod method, String projectLocation)
	{
		// Resolves through the method's owning class via the method overload of
		// getRepositoryObject.
		MDOSet mdoSet = new MDOSet(method.getMetamodel());
		mdoSet.add(ModelClassRepositoryManager.getRepositoryObject(method, projectLocation, false).getMDOs());	
		return mdoSet;				
	}
	
	

	public static MDOSet getMDOsAffectedByParameterModification(Parameter parameter, String projectLocation)
	{
		// Two steps up the parent chain, from the parameter through its owner, must reach a
		// ModelClass, or the cast throws ClassCastException.
		ModelClass modelClass = (ModelClass) parameter.getParent().getParent();
		MDOSet mdoSet = new MDOSet(modelClass);
		mdoSet.add(ModelClassRepositoryManager.getRepositoryObject(modelClass, projectLocation, false).getMDOs());
			
		return mdoSet;				
	}
	
	
	
	public static MDOSet getMDOsAffectedByParameterDeletion(Parameter parameter, String projectLocation)
	{
		ModelClass modelClass = (ModelClass) parameter.getParent().getParent();
		MDOSet mdoSet = new MDOSet(modelClass);
		mdoSet.add(ModelClassRepositoryManager.getRepositoryObject(modelClass, projectLocation, false).getMDOs());
			
		return mdoSet;				
	}
	
	
	
	public static MDOSet getMDOsAffectedByMethodCreation(ModelClass modelClass, String projectLocation)
	{
		MDOSet mdoSet = new MDOSet(modelClass);
		mdoSet.add(ModelClassRepositoryManager.getRepositoryObject(modelClass, projectLocation, false).getMDOs());
			
		return mdoSet;				
	}



	public static MDOSet getMDOsAffectedByMethodModification(Procedure procedure, String projectLocation)
	{
		// The procedure's direct parent must be a ModelClass; any other owner fails the cast.
		ModelClass modelClass = (ModelClass)procedure.getParent();
		
		MDOSet mdoSet = new MDOSet(modelClass);
		mdoSet.add(ModelClassRepositoryManager.getRepositoryObject(modelClass, projectLocation, false).getMDOs());
			
		return mdoSet;				
	}



	public static MDOSet getMDOsAffectedByMethodDeletion(Procedure procedure, String projectLocation)
	{
		ModelClass modelClass = (ModelClass)procedure.getParent();
		
		MDOSet mdoSet = new MDOSet(modelClass);
		mdoSet.add(ModelClassRepositoryManager.getRepositoryObject(modelClass, projectLocation, false).getMDOs());
			
		return mdoSet;				
	}




	public static MDOChangeInfo getMDOsAffectedByModelClassDeletion(ModelClass modelClass, String projectLocation)
	{
		// One change info collects both lists, built from the metamodel of the class being
		// removed.
		MDOChangeInfo mdoChangeInfo = new MDOChangeInfo(modelClass.getMetamodel());
		Model model = modelClass.getModel();
		mdoChangeInfo.getMDOsToModify().add(ModelRepositoryManager.getRepositoryObject(model, projectLocation, false).getMDOs());
		// true here, so the class's files in every language are marked for deletion, while every
		// modify entry uses false.
		mdoChangeInfo.getMDOsToDelete().add(ModelClassRepositoryManager.getRepositoryObject(modelClass, projectLocation, true).getMDOs());
		
		ModelClass[] modelClasses = model.getModelClasses();
		// Dependents are found in one pass over this model's classes: implementers when the
		// deleted class is an interface, direct subclasses otherwise. Classes in other models are
		// not checked.
		if (modelClass.getIsInterface())
		{
			for (int i = 0; i < modelClasses.length; i++)
			{
				if (modelClasses[i].hasInterface(modelClass)) 
				{
					mdoChangeInfo.getMDOsToModify().add(ModelClassRepositoryManager.getRepositoryObject(modelClasses[i], projectLocation, false).getMDOs());
				}
			}
		}
		else
		{
			for (int i = 0; i < modelClasses.length; i++)
			{
				// hasSuperClass is checked first, and only classes whose direct superclass equals
				// the deleted class are added; deeper descendants are not.
				if (modelClasses[i].hasSuperClass() && modelClass.equals(modelClasses[i].getSuperClass())) 
				{
					mdoChangeInfo.getMDOsToModify().add(ModelClassRepositoryManager.getRepositoryObject(modelClasses[i], projectLocation, false).getMDOs());
				}
			}
			
		}
		
		return mdoChangeInfo;				
	}




	/**
	 * Takes only the model, because the class does not yet exist; the model's repository objects
	 * are returned.
	 */
	public static MDOSet getMDOsAffectedByModelClassCreation(Model model, String projectLocation)
	{
		MDOSet mdoSet = new MDOSet(model);
		mdoSet.add(ModelRepositoryManager.getRepositoryObject(model, projectLocation, false).getMDOs());
			
		return mdoSet;				
	}



	public static MDOSet getMDOsAffectedByModelClassModification(ModelClass modelClass, String projectLocation)
	{
		// Same result as for property creation: the class's objects without all-language files.
		MDOSet mdoSet = new MDOSet(modelClass);
		mdoSet.add(ModelClassRepositoryManager.getRepositoryObject(modelClass, projectLocation, false).getMDOs());
			
		return mdoSet;				
	}
}
