/*
 * Supplies the tree nodes for Web Dynpro models. It lets new models be created only below the
 * "Models" folder node, creating them through the model editor service. It lists the Web Dynpro
 * root's models as that folder's children and reports whether a model exists and what its parent
 * is. It also deletes models. Most operations resolve unique names through the inherited
 * mDataSourceManager, and each change to the metadata is followed by commitChanges. Model nodes
 * use the subdomain "Model", while their parent folder uses "Models".
 */
package com.sap.ide.webdynpro.tsmodel.application.provider;

import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.exception.LoadException;
import com.sap.ide.metamodel.webdynpro.model.Model;
import com.sap.ide.webdynpro.service.core.MetamodelServices;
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
import java.util.List;

public class ModelNodeProvider extends GenericModelAware implements EntityExistenceProvider, ChildrenProvider, ParentProvider
{
    //
    // EntityProviderBase
    //
    public boolean canCreateUniqueName(Entity parent, String kind, Entity templateEntity)
    {
        // Only a parent whose unique name has the "Models" subdomain can receive new nodes, and
        // only of kind "WDModel"; every other parent yields false.
        if (Utils.uniqueNameHasSubdomain(parent, "Models"))
        {
            return kind.equals("WDModel");
        }

        return false;
    }

    public UniqueName createUniqueName(Entity parent, String kind, Entity templateEntity)
    {
        // A null result means no model was created, so no commit happens and the caller gets a
        // null unique name.
        Model model = ServiceWithUI.createModel (mDataSourceManager.getWebDynproRoot(), mDataSourceManager.getDictionaryRoot());
        if (model != null)
        {
            // Changes are committed before the unique name is returned, so the new model is stored
            // by the time the tree asks about it.
            mDataSourceManager.commitChanges();
            return DataSourceManager.createUniqueName (model, "Model");
        }
        return null;
    }

    public boolean exists(UniqueName uniqueName)
    {
        // Existence is checked with the same "Model" subdomain that children and createUniqueName
        // use for model names.
        return Utils.exists (mDataSourceManager, uniqueName, "Model");
    }

    
    //
    // ChildrenProvider
    //
    public boolean isChildrenProviderApplicable(Entity parent)
    {
        return Utils.uniqueNameHasSubdomain(parent, "Models");
    }
    
    public UniqueNameEnumeration children(Entity parent)
    {
        List list = new ArrayList();

        UniqueName parentUniqueName = parent.getUniqueName();
        String topNodeName = parentUniqueName.getName();

        Model models[];
        try
        {
            // If loading the models throws LoadException, the error is logged and null is returned
            // rather than an empty enumeration.
            models = mDataSourceManager.getWebDynproRoot().getModels();

            for (int i = 0, n = models.length ; i < n ; ++i)
            {
                // hide models embedded in an archive
                if (models[i].originatesInArchive())
                    continue;

                // Each listed model gets a name with subdomain "Model", which
                // ModelPropertyProvider recognises as applicable.
                UniqueName uniqueName = DataSourceManager.createUniqueName(models[i], "Model");
                list.add(uniqueName);
            }
        }
        catch (LoadException ex)
        {
            TsmodelWebDynproPlugin.internalError (getClass(), "children", "LoadException", ex, false);
            return null;
        }

        return EnumerationConverter.toUniqueNameEnumeration(Collections.enumeration(list));
    }

    
    //
    // DeleteProvider
    //
    public boolean isDeleteProviderApplicable(Element element)
    {
        // Only Entity elements qualify, and only while the model they name still exists.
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
        // The instanceof test covers both a failed lookup (null) and an object that is not a
        // model; either way the element is reported as not deletable.
        DevelopmentObject obj = mDataSourceManager.getDevelopmentObject(element.getUniqueName());
        if (!(obj instanceof Model))
        {
            return false;
        }
        Model model = (Model)obj;

        return MetamodelServices.isModelDeletable(model);
    }

    public void delete(Element element)
    {
        // Unlike canDelete, this cast has no type check; a null lookup is logged as an internal
        // error and nothing is deleted or committed.
        Model model = (Model)mDataSourceManager.getDevelopmentObject(element.getUniqueName());
        if (model != null)
        {
            ServiceWithUI.deleteModel(model);
            mDataSourceManager.commitChanges();
        }
        else
        {
            TsmodelWebDynproPlugin.internalError (getClass(), "delete", "Model is not existing", null /*exception*/, false);
        }
    }

    public boolean isDeleted(Element element)
    {
        // Negates exists, so it turns true as soon as the model can no longer be found.
        return !exists(element.getUniqueName()); 
    }
    
    
    //
    // ParentProvider
    //
    public UniqueName getParentUniqueName (Element element)
    {
        if (exists(element.getUniqueName()))
        {
            // Every existing model has the single "Models" structure node as its parent; names
            // that do not exist get null.
            return StructureNodeProviderBase.createUniqueName("Models");
        }
        return null;
    }
}
