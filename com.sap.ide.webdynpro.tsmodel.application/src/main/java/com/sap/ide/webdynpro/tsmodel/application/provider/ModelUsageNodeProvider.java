/*
 * A model usage has no object of its own. Its unique name is built from the component with the
 * "ModelUsage" subdomain and carries the used model's key as its location. Lookups therefore
 * resolve the component from the whole name and the model from the location. New usages either
 * come from a freshly created model added to the component or from models returned by the
 * controller editor service. Deletion also goes through that service, and changes are persisted
 * afterwards. The static getModelUsage is shared with ModelUsagePropertyProvider.
 */
package com.sap.ide.webdynpro.tsmodel.application.provider;

import com.sap.ide.metamodel.core.plugin.MetamodelManager;
import com.sap.ide.metamodel.core.repository.MMRepositoryObject;
import com.sap.ide.metamodel.core.repository.RepositoryServices;
import com.sap.ide.metamodel.webdynpro.component.Component;
import com.sap.ide.metamodel.webdynpro.model.Model;
import com.sap.ide.mmservices.wd.general.repos.ComponentRepositoryManager;
import com.sap.ide.webdynpro.service.controllereditor.ServiceWithUI;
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
import java.util.List;

// Provides the model usages of a component, shown below its model usages folder.
public class ModelUsageNodeProvider extends GenericModelAware implements EntityExistenceProvider, ChildrenProvider, ParentProvider
{
    //
    // EntityProviderBase
    //
    public boolean canCreateUniqueName(Entity parent, String kind, Entity templateEntity)
    {
        if (Utils.uniqueNameHasSubdomain(parent, "ModelUsages"))
        {
            // Both a single usage and the usages folder kind may be created below a "ModelUsages"
            // parent; anything else yields false.
            return kind.equals("WDModelUsage") || kind.equals("WDModelUsages");
        }

        return false;
    }

    public UniqueName createUniqueName (
        final Entity parent,
        final String unique_domain,
        final Entity model_element)
    {
        // Stays null when nothing was added, for example when model creation fails or no models
        // are returned.
        UniqueName result = null;

        // The parent is the usages folder, whose unique name resolves to the owning component.
        Component component =
            (Component) mDataSourceManager.getDevelopmentObject(parent.getUniqueName());

        // The component's diagram is stored before the component is modified; delete does the
        // same.
        Utils.storeDiagram(component);

        // Kind "WDModelUsages" creates a brand-new model and adds it to the component; any other
        // kind adds models through createModelUsages.
        if ("WDModelUsages".equals(unique_domain))
        {
            Model addedModel = createAndAddModel(component);

            if (addedModel != null)
            {
                result = createModelUsageUniqueName (component, addedModel);

                // This branch persists through saveAllMetaData for the whole project instead of
                // commitChanges.
                MetamodelManager.saveAllMetaData(this.mProjectName);
            }
        }
        else
        {
            // Several models may come back, but only the first one's node is returned; if models A
            // and B are added, the name for A is the result.
            Model[] addedModels = ServiceWithUI.createModelUsages(component);

            if ((addedModels != null) && (addedModels.length > 0))
            {
                mDataSourceManager.commitChanges();

                result = createModelUsageUniqueName (component, addedModels[0]);
            }
        }
        return result;
    }

    public boolean exists(UniqueName uniqueName)
    {
        // Both the "WebDynpro" domain and the "ModelUsage" subdomain must match; otherwise the
        // result is false with no lookup.
        if (uniqueName.getDomain().equals("WebDynpro") && uniqueName.getSubDomain().equals("ModelUsage"))
        {
            return modelUsageExists(uniqueName);
        }
        return false;
    }

    private boolean modelUsageExists (UniqueName uniqueName)
    {
        // The component comes from the whole unique name and the model from its location. If
        // either is missing the result is false; otherwise the usage exists only while the
        // component still lists the model.
        Component component = (Component)
            mDataSourceManager.findDevelopmentObject(uniqueName);
        if (component == null)
        {
            return false;
        }

        Model model = (Model)
            mDataSourceManager.findDevelopmentObject(uniqueName.getLocation());
        if (model == null)
        {
            return false;
        }
        return component.hasUsedModel(model);
    }


    //
    // DeleteProvider
    //
    public boolean isDeleteProviderApplicable(Element element)
    {
        if (element instanceof Entity)
        {
            return exists(element.getUniqueName());
        }
        else
        {
            return false;
        }
    }

    public boolean canDelete(Element element)
    {
        // Deletion is always allowed once isDeleteProviderApplicable has accepted the element.
        return true;
    }

    public void delete(Element element)
    {
        // getModelUsage logs and returns null if the component or model is missing, and then
        // nothing is deleted.
        ModelUsage modelUsage = getModelUsage(mDataSourceManager, element);
        if (modelUsage == null)
        {
            return;
        }
        Component component = modelUsage.getComponent();

        Utils.storeDiagram(component);
        
        ServiceWithUI.deleteModelUsage (component, modelUsage.getModel());

        // Deletion is committed straight away.
        mDataSourceManager.commitChanges();
    }

    public boolean isDeleted(Element element)
    {
        return !exists(element.getUniqueName());
    }


    //
    // ChildrenProvider
    //
    public boolean isChildrenProviderApplicable (Entity parent)
    {
        return Utils.uniqueNameHasSubdomain (parent, "ModelUsages");
    }

    public UniqueNameEnumeration children (Entity parent)
    {
        Component component =
            (Component) mDataSourceManager.getDevelopmentObject(parent.getUniqueName());

        List list = new ArrayList();

        // Every model the component uses becomes a child in getUsedModels order; unlike the models
        // list, archive models are not filtered out.
        Model[] models = component.getUsedModels();
        for (int i = 0 ; i < models.length ; ++i)
        {
            UniqueName uniqueName = createModelUsageUniqueName (component, models[i]);
            list.add (uniqueName);
        }

        return EnumerationConverter.toUniqueNameEnumeration(Collections.enumeration(list));
    }


    //
    // ParentProvider
    //
    public UniqueName getParentUniqueName (Element element)
    {
        if (exists(element.getUniqueName()))
        {
            // The parent folder name is derived from the component that the same unique name
            // resolves to.
            Component component =
                (Component) mDataSourceManager.getDevelopmentObject(element.getUniqueName());
            if (component != null)
            {
                return ModelUsagesNodeProvider.createUniqueName(component);
            }
        }
        return null;
    }


    //
    // Static Helpers
    //
    static public UniqueName createModelUsageUniqueName (Component component, Model model)
    {
        // The model is passed so that it becomes the name's location, which getModelUsage and
        // modelUsageExists read back.
        return DataSourceManager.createUniqueName (component, "ModelUsage", model);
    }

    static public ModelUsage getModelUsage (DataSourceManager dsm, Element element)
    {
        Component component = (Component)
            dsm.findDevelopmentObject(element.getUniqueName());
        if (component == null)
        {
            TsmodelWebDynproPlugin.internalError (
                ModelUsageNodeProvider.class, "getModelUsage", "component == null", null /*exception*/, true);
            return null;
        }

        // the location of the unique name is the key of the used model
        String packageAndName = element.getUniqueName().getLocation();
        // A missing model is logged and gives null just like a missing component, so callers only
        // see complete pairs.
        Model model = (Model) dsm.findDevelopmentObject(packageAndName);
        if (model == null)
        {
            TsmodelWebDynproPlugin.internalError (
                ModelUsageNodeProvider.class, "getModelUsage", "model == null", null /*exception*/, true);
            return null;
        }
        return new ModelUsage(component, model);
    }
    
    
    //
    // Creation Helper Methods
    //
    private Model createAndAddModel (Component component)
    {
        // The component's repository object must be writable; if the check fails, null is returned
        // and no model is created.
        MMRepositoryObject[] readonlyChecks = new MMRepositoryObject[1];
        readonlyChecks[0] = MMRepositoryObject.valueOf(ComponentRepositoryManager.getRepositoryObject (component, MMRepositoryObject.getProjectLocation(component), false));

        if (!RepositoryServices.checkWriteability(readonlyChecks))
        {
            return null;
        }

        // Fully qualified because the imported ServiceWithUI is the controller editor one, which
        // has the same simple name.
        Model model = com.sap.ide.webdynpro.service.modeleditor.ServiceWithUI.createModel (mDataSourceManager.getWebDynproRoot(), mDataSourceManager.getDictionaryRoot());

        // The hasUsedModel guard keeps the component from listing the same model twice.
        if ((model != null) && !component.hasUsedModel (model))
        {
            component.addUsedModel (model);
        }

        return model;
    }
}
