/*
 * Wraps the creation of a model class in a service object. The static factory stores the model,
 * name, package, source path and the interface and abstract flags in final fields, and doExecute
 * does the creation later. The steps match ModelClassCreation.createModelClass: notification on
 * the model root is off during creation and restored in finally, the flags are applied, and an
 * isLocal setting with value true is added when the model type defines one.
 */
package com.sap.ide.mmservices.cmi.modelclass;

import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.webdynpro.framework.ModelType;
import com.sap.ide.metamodel.webdynpro.model.Model;
import com.sap.ide.metamodel.webdynpro.model.ModelClass;
import com.sap.ide.metamodel.webdynpro.model.ModelClassSetting;
import com.sap.ide.mmservices.cmi.Messages;
import com.sap.ide.mmservices.core.AbstractMMService;
import com.sap.ide.mmservices.core.MMServiceException;

public class ModelClassCreationService extends AbstractMMService
{
	/**
	 * Set by doExecute once the model creates the class; null until then.
	 */
	private ModelClass mNewModelClass;

	private final Model mModel;
	private final String mModelClassName;
	private final String mModelClassPackage;
	private final SourcePathIdentifier mSourcePathIdentifier;
	private final boolean mIsInterface;
	private final boolean mIsAbstract;

	/**
	 * Private, so instances come only from the static factory. The model's metamodel is handed to
	 * the base service.
	 */
	private ModelClassCreationService(Model model, String modelClassName, String modelClassPackage, SourcePathIdentifier sourcePathIdentifier, boolean isInterface, boolean isAbstract)
	{
		super(model.getMetamodel());
		mModel = model;
		mModelClassName = modelClassName;
		mModelClassPackage = modelClassPackage;
		mSourcePathIdentifier = sourcePathIdentifier;
		mIsInterface = isInterface;
		mIsAbstract = isAbstract;
	}
	
	protected void doExecute()
	{
		try
		{
			mModel.getRoot().disableAutoNotify();

			mNewModelClass = mModel.createModelClass(mModelClassPackage, mModelClassName, mSourcePathIdentifier);
			
			mNewModelClass.setIsAbstract(mIsAbstract);
			mNewModelClass.setIsInterface(mIsInterface);
			
			// Takes the type straight from the stored model rather than going back through the new
			// class.
			ModelType modelType = mModel.getModelType();
			if (modelType != null)
			{				
				if (modelType.hasModelClassSettingDefinition("isLocal"))
				{
					ModelClassSetting setting = mNewModelClass.createSetting("isLocal");
					setting.setSettingDefinition(modelType.getModelClassSettingDefinition("isLocal"));
					setting.setValue("true");
				}
			}			
		}
		catch (CreateException e)
		{
			// Message is the localized text followed by the class name, with the CreateException
			// kept as cause.
			throw new MMServiceException(ModelClassCreation.class, "createModelClass", Messages.getString("CMIServices.ModelClassCreationService.CreateModelClassFailed_XMSG") + mModelClassName, e);
		}
		finally
		{
			mModel.getRoot().enableAutoNotify();
		}
	}

	/**
	 * Only captures the arguments; no class exists until doExecute runs.
	 */
	public static ModelClassCreationService createModelClassCreationService(Model model, String modelClassName, String modelClassPackage, SourcePathIdentifier sourcePathIdentifier, boolean isInterface, boolean isAbstract)
    {
    	return new ModelClassCreationService(model, modelClassName, modelClassPackage, sourcePathIdentifier, isInterface, isAbstract);
    }
}
