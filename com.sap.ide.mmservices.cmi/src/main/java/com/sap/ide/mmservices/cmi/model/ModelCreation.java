package com.sap.ide.mmservices.cmi.model;

import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.webdynpro.WebDynproRoot;
import com.sap.ide.metamodel.webdynpro.enums.CardinalityEnum;
import com.sap.ide.metamodel.webdynpro.framework.ModelType;
import com.sap.ide.metamodel.webdynpro.model.Model;
import com.sap.ide.metamodel.webdynpro.model.ModelClass;
import com.sap.ide.metamodel.webdynpro.model.ModelRelation;
import com.sap.ide.metamodel.webdynpro.model.ModelRelationRole;
import com.sap.ide.metamodel.webdynpro.model.ModelRelationRoleSetting;
import com.sap.ide.metamodel.webdynpro.model.ModelRelationSetting;
import com.sap.ide.mmservices.cmi.Messages;
import com.sap.ide.mmservices.core.MMServiceException;

/**
 * Utility for creating metamodel entities for the Model access. The Model and its entities (as {@link ModelClass}
 * and {@link ModelRelation} instances) are created and initialized by the methods in this class.
 */
public class ModelCreation {

    /**
     * Creates a Model with the given namespace, name and source path.
     * 
     * @param web
     *            {@link WebDynproRoot} object used as father of the newly created model.
     * @param namespace
     *            The namespace of the new model.
     * @param modelName
     *            The name of the new model.
     * @param path
     *            The full path to store the model.
     * @return The created {@link Model} instance.
     */
    public static Model createModel(WebDynproRoot web, String namespace, String modelName, SourcePathIdentifier path) {
        // Stays null unless createModel returns, so the delete in the catch block only runs if a
        // model was somehow assigned before the failure.
        Model model = null;
        try {
            model = web.createModel(namespace, modelName, path);
        } catch (CreateException e) {
            try {
                if (model != null) {
                    model.delete();
                }
            } catch (Exception ex) {
                // exception during cleanup
            }
            // A cleanup failure is swallowed so that this exception, carrying the original
            // CreateException, is what the caller sees.
            throw new MMServiceException(ModelCreation.class, "createModel", //$NON-NLS-1$
                    Messages.getString("CMIServices.ModelCreation.CreateModelFailed_XMSG") + namespace + '.' + modelName, e); //$NON-NLS-1$
        }

        return model;
    }

    /**
     * Creates a new {@link ModelRelation} and associated {@link ModelRelationRole}s.
     * 
     * @param name
     *            The name of the relation to create.
     * @param sourceRoleName
     *            The source role name.
     * @param sourceModelClass
     *            The source {@link ModelClass}.
     * @param sourceCardinality
     *            The source cardinality.
     * @param sourceNavigable
     *            The source navigable property.
     * @param sourceAggregate
     *            The source aggregate property.
     * @param targetRoleName
     *            The target role name.
     * @param targetModelClass
     *            The target {@link ModelClass}.
     * @param targetCardinality
     *            The target cardinality.
     * @param targetNavigable
     *            The target navigable property.
     * @param targetAggregate
     *            The target aggregate property.
     * @return The created {@link ModelRelation}.
     */
    public static ModelRelation createModelRelation(String name, String sourceRoleName, ModelClass sourceModelClass, CardinalityEnum sourceCardinality, boolean sourceNavigable, boolean sourceAggregate, String targetRoleName, ModelClass targetModelClass, CardinalityEnum targetCardinality, boolean targetNavigable, boolean targetAggregate) {

        // Kept outside the try so the catch block can delete a partly built relation.
        ModelRelation modelRelation = null;
        try {
            // disable auto notify while the relation is being built
            sourceModelClass.getRoot().disableAutoNotify();

            // The relation always lives in the source class's model, even when the target class
            // belongs to another model.
            modelRelation = sourceModelClass.getModel().createModelRelation(name);

            // The source role is created first, so it is roles[0]; ModelRelationInfo relies on
            // that order when the source and target classes are the same.
            ModelRelationRole sourceModelRelationRole = modelRelation.createModelRelationRole(sourceRoleName);
            ModelRelationRole targetModelRelationRole = modelRelation.createModelRelationRole(targetRoleName);

            // set entities for source role
            sourceModelRelationRole.setModelClass(sourceModelClass);
            sourceModelRelationRole.setCardinality(sourceCardinality);
            sourceModelRelationRole.setNavigable(sourceNavigable);
            sourceModelRelationRole.setAggregate(sourceAggregate);

            // set entities for target role
            targetModelRelationRole.setModelClass(targetModelClass);
            targetModelRelationRole.setCardinality(targetCardinality);
            targetModelRelationRole.setNavigable(targetNavigable);
            targetModelRelationRole.setAggregate(targetAggregate);

            // A null model type means no "isLocal" settings are created, and the relation is still
            // returned.
            ModelType modelType = sourceModelClass.getModel().getModelType();

            // set model relation setting
            if (modelType != null && modelType.hasModelRelationSettingDefinition("isLocal")) { //$NON-NLS-1$
                ModelRelationSetting setting = modelRelation.createSetting("isLocal"); //$NON-NLS-1$
                // The definition is looked up again through the source model rather than reusing
                // modelType; both refer to the same object.
                setting.setSettingDefinition(sourceModelClass.getModel().getModelType().getModelRelationSettingDefinition("isLocal")); //$NON-NLS-1$
                setting.setValue("true");//$NON-NLS-1$
            }
            // set model relation role setting for source and target roles
            if (modelType != null && modelType.hasModelRelationRoleSettingDefinition("isLocal")) { //$NON-NLS-1$
                ModelRelationRoleSetting sourceSetting = sourceModelRelationRole.createSetting("isLocal"); //$NON-NLS-1$
                sourceSetting.setSettingDefinition(sourceModelClass.getModel().getModelType().getModelRelationRoleSettingDefinition("isLocal")); //$NON-NLS-1$
                sourceSetting.setValue("true");//$NON-NLS-1$

                ModelRelationRoleSetting targetSetting = targetModelRelationRole.createSetting("isLocal"); //$NON-NLS-1$
                // The target role's definition comes from the target class's model type, which may
                // differ from the source's; the source's is used when the target model has none.
                ModelType targetModelType = targetModelClass.getModel().getModelType();
                targetSetting.setSettingDefinition((targetModelType != null ? targetModelType : modelType).getModelRelationRoleSettingDefinition("isLocal")); //$NON-NLS-1$
                targetSetting.setValue("true");//$NON-NLS-1$
            }
        } catch (CreateException e) {
            try {
                if (modelRelation != null) {
                    // Deleting the relation on failure also drops any roles and settings already
                    // created, so no half-built relation remains.
                    modelRelation.delete();
                }
            } catch (Exception ex) {
                // exception during cleanup
            }
            // Only CreateException is handled; other runtime failures still reach the finally
            // block and re-enable notification.
            throw new MMServiceException(ModelCreation.class, "createModelRelation", //$NON-NLS-1$
                    Messages.getString("CMIServices.ModelCreation.CreateModelRelationFailed_XMSG", name) + sourceModelClass, e); //$NON-NLS-1$
        } finally {
            // restore auto notify
            sourceModelClass.getRoot().enableAutoNotify();

        }

        return modelRelation;
    }

    /**
     * Creates the usage of another model, i.e. usedModel is added to the used models of modifiedModel unless it is
     * already used.
     * 
     * @param modifiedModel
     *            the model to which the usage will be created
     * @param usedModel
     *            the model used by modifiedModel.
     */
    public static void createModelUsage(Model modifiedModel, Model usedModel) {
        // Keeps the usage list free of duplicates, so calling this twice has the same effect as
        // calling it once.
        if (!modifiedModel.hasUsedModel(usedModel)) {
            modifiedModel.addUsedModel(usedModel);
        }
    }

}
