/*
 * Static helpers that delete a model class, a method, a parameter or a property. Each one does
 * nothing when given null and rethrows a DeleteException as an MMServiceException. Deleting a
 * class first removes its links from other classes, using the affected objects listed by
 * ModelClassRepositoryService, then deletes relations in which the class plays a source role, and
 * only then deletes the class itself. Only deleteModelClass uses its projectLocation argument.
 */
package com.sap.ide.mmservices.cmi.modelclass;

import com.sap.ide.metamodel.general.MainDevelopmentObject;
import com.sap.ide.metamodel.general.exception.DeleteException;
import com.sap.ide.metamodel.webdynpro.base.Parameter;
import com.sap.ide.metamodel.webdynpro.model.ModelClass;
import com.sap.ide.metamodel.webdynpro.model.ModelClassMethod;
import com.sap.ide.metamodel.webdynpro.model.ModelClassProperty;
import com.sap.ide.metamodel.webdynpro.model.ModelRelation;
import com.sap.ide.metamodel.webdynpro.model.ModelRelationRole;
import com.sap.ide.mmservices.cmi.Messages;
import com.sap.ide.mmservices.cmi.model.ModelDeletion;
import com.sap.ide.mmservices.core.MDOChangeInfo;
import com.sap.ide.mmservices.core.MMServiceException;

public class ModelClassDeletion
{
	public static void deleteModelClass(ModelClass modelClass, String projectLocation)
	{
		if (modelClass != null)
		{
			MDOChangeInfo mdoChangeInfo = ModelClassRepositoryService.getMDOsAffectedByModelClassDeletion(modelClass, projectLocation);
			// The modify list holds the model's objects and the classes that implement or extend
			// the deleted one.
			MainDevelopmentObject[] mdos = mdoChangeInfo.getMDOsToModify().getMDOs();
			
			for (int i = 0; i < mdos.length; i++)
			{
				// Only entries that are model classes are changed; other objects in the list are
				// skipped.
				if (mdos[i] instanceof ModelClass)
				{
					ModelClass mc = (ModelClass) mdos[i];
					// The deleted class's kind decides the action: an interface is removed from
					// each class's interface list, otherwise each class's superclass is set to
					// null.
					if (modelClass.getIsInterface())
					{
						mc.removeInterface(modelClass);
					}
					else
					{
						mc.setSuperClass(null);
					}					
				}
			}
			
			// Source roles are fetched with false as the flag; each role's relation, when present,
			// is deleted before the class goes.
			ModelRelationRole[] sourceRoles = ModelClassService.getSourceRoles(modelClass, false);
			for (int i = 0; i < sourceRoles.length; i++)
			{
				ModelRelation relation = sourceRoles[i].getModelRelation();
				if (relation != null)
				{
					ModelDeletion.deleteModelRelation(relation);
				}
			}
			
			try
			{
				// Runs last, after references from other classes and the source-role relations
				// have been removed.
				modelClass.delete();
			}
			catch (DeleteException e)
			{
				throw new MMServiceException(ModelClassDeletion.class, "deleteModelClass", Messages.getString("CMIServices.ModelClassDeletion.DeleteModelClassFailed_XMSG") + modelClass.getName(), e);
			}
		}
	}
	
	
	
	/**
	 * Deletes the method alone, with no lookup of affected objects; null is ignored.
	 */
	public static void deleteMethod(ModelClassMethod method, String projectLocation)
	{
		if (method != null)
		{
			try
			{
				method.delete();
			}
			catch (DeleteException e)
			{
				throw new MMServiceException(ModelClassDeletion.class, "deleteMethod", Messages.getString("CMIServices.ModelClassDeletion.DeleteMethodFailed_XMSG") + method.getName(), e);
			}
		}
	}
	
	

	public static void deleteParameter(Parameter parameter, String projectLocation)
	{
		if (parameter != null)
		{
			try
			{
				parameter.delete();
			}
			catch (DeleteException e)
			{
				throw new MMServiceException(ModelClassDeletion.class, "deleteMethod", Messages.getString("CMIServices.ModelClassDeletion.DeleteMethodFailed_XMSG") + parameter.getName(), e);
			}
		}
	}
	
	

	public static void deleteProperty(ModelClassProperty property, String projectLocation)
	{
		if (property != null)
		{
			try
			{
				property.delete();
			}
			catch (DeleteException e)
			{
				throw new MMServiceException(ModelClassDeletion.class, "deleteMethod", Messages.getString("CMIServices.ModelClassDeletion.DeleteMethodFailed_XMSG") + property.getName(), e);
			}
		}
	}
}
