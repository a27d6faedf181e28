/*
 * Static helpers that create a model class, a method on a class, a parameter on a method, or a
 * property on a class, and return the new element. Each helper turns off automatic change
 * notification on the element's root before its first change and turns it back on in a finally
 * block, so notification is restored even when creation throws. A CreateException is rethrown as
 * an MMServiceException whose message is a localized text plus the affected names, with the
 * original exception kept as cause. When the model's type defines an isLocal setting for that kind
 * of element, the new class, method or property gets that setting with the value true; parameters
 * never get one.
 */
package com.sap.ide.mmservices.cmi.modelclass;

import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.webdynpro.base.Parameter;
import com.sap.ide.metamodel.webdynpro.enums.VisibilityEnum;
import com.sap.ide.metamodel.webdynpro.framework.ModelType;
import com.sap.ide.metamodel.webdynpro.model.Model;
import com.sap.ide.metamodel.webdynpro.model.ModelClass;
import com.sap.ide.metamodel.webdynpro.model.ModelClassMethod;
import com.sap.ide.metamodel.webdynpro.model.ModelClassMethodSetting;
import com.sap.ide.metamodel.webdynpro.model.ModelClassProperty;
import com.sap.ide.metamodel.webdynpro.model.ModelClassPropertySetting;
import com.sap.ide.metamodel.webdynpro.model.ModelClassSetting;
import com.sap.ide.mmservices.cmi.Messages;
import com.sap.ide.mmservices.core.MMServiceException;
import com.sap.ide.mmservices.wdbase.types.CompoundType;
import com.sap.ide.mmservices.wdbase.types.TypeService;

public class ModelClassCreation
{
	/**
	 * Creates the class in the given package under the given source path, then applies the
	 * abstract and interface flags before any setting is added.
	 */
	public static ModelClass createModelClass(Model model, String modelClassName, String modelClassPackage, SourcePathIdentifier sourcePathIdentifier, boolean isInterface, boolean isAbstract)
	{
		ModelClass modelClass = null;
		try
		{
			// Turned off before the first change; the finally block turns it back on whether
			// creation succeeds or throws.
			model.getRoot().disableAutoNotify();

			modelClass = model.createModelClass(modelClassPackage, modelClassName, sourcePathIdentifier);
			
			modelClass.setIsAbstract(isAbstract);
			modelClass.setIsInterface(isInterface);
			
			// A model without a type skips the isLocal step, and the class is returned without
			// settings.
			ModelType modelType = modelClass.getModel().getModelType();
			if (modelType != null)
			{				
				if (modelType.hasModelClassSettingDefinition("isLocal"))
				{
					ModelClassSetting setting = modelClass.createSetting("isLocal");
					// Links the new setting to the type's isLocal definition for model classes and
					// then stores the string true as its value.
					setting.setSettingDefinition(model.getModelType().getModelClassSettingDefinition("isLocal"));
					setting.setValue("true");
				}
			}			
		}
		catch (CreateException e)
		{
			// The message is the localized text followed directly by the class name, with no
			// separator added here.
			throw new MMServiceException(ModelClassCreation.class, "createModelClass", Messages.getString("CMIServices.ModelClassCreation.CreateModelClassFailed_XMSG") + modelClassName, e);
		}
		finally
		{
			model.getRoot().enableAutoNotify();
		}
		
		return modelClass;
	}
	
	

	/**
	 * Creates a method on the class, sets its visibility, and sets its return type through
	 * TypeService. The returned method carries an isLocal setting only if the model type defines
	 * one for methods.
	 */
	public static ModelClassMethod createMethod(ModelClass modelClass, String name, VisibilityEnum visibility, CompoundType returnType)
	{
		ModelClassMethod method = null;
		try
		{
			modelClass.getRoot().disableAutoNotify();
			
			method = modelClass.createMethod(name);
			method.setVisibility(visibility);
			TypeService.setType(method, returnType);
			
			ModelType modelType = modelClass.getModel().getModelType();
			if (modelType != null)
			{
				if (modelType.hasModelClassMethodSettingDefinition("isLocal"))
				{
					ModelClassMethodSetting modelSetting = method.createSetting("isLocal");
					modelSetting.setSettingDefinition(modelClass.getModel().getModelType().getModelClassMethodSettingDefinition("isLocal"));
					modelSetting.setValue("true");
				}
			}			
		}
		catch (CreateException e)
		{
			// Here the method name is passed as a message argument, and the owning class name is
			// appended after the text.
			throw new MMServiceException(ModelClassCreation.class, "createMethod", Messages.getString("CMIServices.ModelClassCreation.CreateMethodFailed_XMSG", name) + modelClass.getName(), e);
		}
		finally
		{
			modelClass.getRoot().enableAutoNotify();
		}
		
		return method;
	}
	
	
	
	/**
	 * Adds a typed parameter to the method. Unlike the other helpers it never checks the model
	 * type, so no isLocal setting is added; notification is toggled on the method's root.
	 */
	public static Parameter createParameter(ModelClassMethod method, String name, CompoundType type)
	{
		Parameter parameter = null;
		try
		{
			method.getRoot().disableAutoNotify();
			
			parameter = method.createParameter(name);
			TypeService.setType(parameter, type);
		}
		catch (CreateException e)
		{
			// The parameter name and method name fill the message arguments, and the name of the
			// method's parent is appended.
			throw new MMServiceException(ModelClassCreation.class, "createParameter", Messages.getString("CMIServices.ModelClassCreation.CreateParameterFailed_XMSG", new String[] { name, method.getName() }) + method.getParent().getName(), e);
		}
		finally
		{
			method.getRoot().enableAutoNotify();
		}
		
		return parameter;
	}
	
	
	
	/**
	 * Creates a property, sets its type, visibility and read-only flag, and marks it isLocal when
	 * the model type defines a property setting with that name.
	 */
	public static ModelClassProperty createProperty(ModelClass modelClass, String name, CompoundType type, VisibilityEnum visibility, boolean readOnly)
	{
		ModelClassProperty property = null;
		try
		{
			modelClass.getRoot().disableAutoNotify();
			
			property = modelClass.createProperty(name);
			TypeService.setType(property, type);
			property.setVisibility(visibility);
			property.setReadonly(readOnly);
			
			ModelType modelType = modelClass.getModel().getModelType();
			if (modelType != null)
			{
				if (modelType.hasModelClassPropertySettingDefinition("isLocal"))
				{
					ModelClassPropertySetting modelSetting = property.createSetting("isLocal");
					modelSetting.setSettingDefinition(modelClass.getModel().getModelType().getModelClassPropertySettingDefinition("isLocal"));
					// Same pattern as for classes and methods, but with the definition taken from
					// the property settings of the model type.
					modelSetting.setValue("true");
				}
			}			
		}
		catch (CreateException e)
		{
			throw new MMServiceException(ModelClassCreation.class, "createProperty", Messages.getString("CMIServices.ModelClassCreation.CreatePropertyFailed_XMSG", name) + modelClass.getName(), e);
		}
		finally
		{
			modelClass.getRoot().enableAutoNotify();
		}
		
		return property;
	}
}
