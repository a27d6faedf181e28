/*
 * Shows each model that a model depends on as its own node under the "ModelModelUsages" structure
 * node. A usage's unique name is built from the using model, with the used model carried in its
 * location. exists(), delete() and the property provider decode it back that way, the latter two
 * through getModelUsage. Creation is refused. Deletion removes the dependency through
 * ServiceWithUI and then commits the changes.
 */
package com.sap.ide.webdynpro.tsmodel.application.provider;

import com.sap.ide.metamodel.webdynpro.model.Model;
import com.sap.ide.webdynpro.service.modeleditor.ServiceWithUI;
import com.sap.ide.webdynpro.tsmodel.application.plugin.TsmodelWebDynproPlugin;
import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.elements.Entity;
import com.tssap.selena.model.elements.UniqueName;
import com.tssap.selena.model.enum_.UniqueNameEnumeration;
import com.tssap.selena.model.extension.ChildrenProvider;
import com.tssap.selena.model.extension.EntityExistenceProvider;
import com.tssap.selena.model.extension.ParentProvider;
import com.tssap.selena.model.util.EnumerationConverter;

import java.util.ArrayList;
import java.util.Collections;

public class ModelModelUsageNodeProvider extends GenericModelAware implements
        EntityExistenceProvider, ChildrenProvider, ParentProvider {

    public boolean canCreateUniqueName(Entity parentEntity, String metaclass, Entity name) {
        return false;
    }

    public UniqueName createUniqueName(Entity parentEntity, String metaclass, Entity name) {
        return null;
    }

    /**
     * Both domain and subdomain must match before any lookup; any other unique name is simply not
     * a usage.
     */
    public boolean exists(UniqueName unique_name) {
        if (unique_name.getDomain().equals("WebDynpro")
                && unique_name.getSubDomain().equals("ModelModelUsage")) {
            return modelUsageExists(unique_name);
        }

        return false;
    }

    // The unique name identifies the using model; its location holds the key of the used model.
    private boolean modelUsageExists(UniqueName unique_name) {
        Model usingModel = (Model) mDataSourceManager.findDevelopmentObject(unique_name);
        if (usingModel == null) {
            return false;
        }

        Model model = (Model) mDataSourceManager.findDevelopmentObject(unique_name
                .getLocation());
        if (model == null) {
            return false;
        }

        // A usage exists only if both models are found and the using model still lists the used
        // one. A removed dependency therefore makes the node vanish even while both models remain.
        return usingModel.hasUsedModel(model);
    }



    public boolean isDeleteProviderApplicable(Element element) {
        if (!(element instanceof Entity)) {
            return false;
        }

        return exists(element.getUniqueName());
    }

    public boolean canDelete(Element element) {
        return true;
    }

    /**
     * If the name cannot be decoded, getModelUsage has already reported the failure, and the call
     * ends without any change.
     */
    public void delete(Element element) {
        ModelModelUsage modelUsage = getModelUsage(mDataSourceManager, element);

        if (modelUsage == null) {
            return;
        }

        ServiceWithUI.removeUsedModel(modelUsage.getUsingModel(), modelUsage.getModel());

        // Reached only after a decoded usage was removed; the early return above skips the commit.
        mDataSourceManager.commitChanges();
    }

    public boolean isDeleted(Element element) {
        return !exists(element.getUniqueName());
    }

    public boolean isChildrenProviderApplicable(Entity parent) {
        return Utils.uniqueNameHasSubdomain(parent, "ModelModelUsages");
    }

    /**
     * The structure node's unique name resolves to the using model itself. Each entry from
     * getUsedModels() becomes one usage name, in array order, so a model using two others yields
     * two children.
     */
    public UniqueNameEnumeration children(Entity entity) {
        Model usingModel = (Model) mDataSourceManager.getDevelopmentObject(entity
                .getUniqueName());

        ArrayList list = new ArrayList();

        Model[] models = usingModel.getUsedModels();

        for (int i = 0; i < models.length; i++) {
            UniqueName uname = createModelUsageUniqueName(usingModel, models[i]);

            list.add(uname);
        }

        return (EnumerationConverter.toUniqueNameEnumeration(Collections.enumeration(list)));
    }

    /**
     * The usage's own unique name resolves to the using model. The parent returned is that model's
     * "ModelModelUsages" structure node, not the model.
     */
    public UniqueName getParentUniqueName(Element element) {

        if (exists(element.getUniqueName())) {

            Model usingModel = (Model) mDataSourceManager.getDevelopmentObject(element
                    .getUniqueName());

            if (usingModel != null) {
                return ModelModelUsagesNodeProvider.createUniqueName(usingModel);
            }
        }

        return null;
    }

    /**
     * The used model is passed as the third argument; readers in this class take the used model's
     * key from the resulting name's location.
     */
    public static UniqueName createModelUsageUniqueName(Model usingModel, Model usedModel) {
        UniqueName uname = DataSourceManager.createUniqueName(usingModel,
                "ModelModelUsage", usedModel);

        return uname;
    }

    /**
     * Static, so the property provider can decode a usage without an instance. A failure at either
     * lookup is logged as an internal error, with the last flag true unlike the false used
     * elsewhere in these providers, and gives null.
     */
    public static ModelModelUsage getModelUsage(DataSourceManager data_source_manager,
            Element entity) {
        Model usingModel = (Model) data_source_manager.findDevelopmentObject(entity.getUniqueName());
        if (usingModel == null) {
            TsmodelWebDynproPlugin.internalError(ModelModelUsageNodeProvider.class,
                    "getModelUsage", "usingModel == null", null, true);
            return null;
        }

        String modelKey = entity.getUniqueName().getLocation();
        Model model = (Model) data_source_manager.findDevelopmentObject(modelKey);
        if (model == null) {
            TsmodelWebDynproPlugin.internalError(ModelModelUsageNodeProvider.class,
                    "getModelUsage", "model == null", null, true);
            return null;
        }

        return new ModelModelUsage(usingModel, model);
    }

}
