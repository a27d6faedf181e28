/*
 * Provides the "ModelModelUsages" structure node under a model, but only for models that
 * MetamodelServices reports as supporting model dependencies.
 */
package com.sap.ide.webdynpro.tsmodel.application.provider;

import com.sap.ide.metamodel.webdynpro.WebDynproDevelopmentObjectEnum;
import com.sap.ide.metamodel.webdynpro.model.Model;
import com.sap.ide.webdynpro.service.core.MetamodelServices;
import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.elements.Entity;
import com.tssap.selena.model.elements.UniqueName;

public class ModelModelUsagesNodeProvider extends DevelopmentObjectStructureNodeProviderBase {
    public ModelModelUsagesNodeProvider() {
        super(WebDynproDevelopmentObjectEnum.MODEL, "Model", "ModelModelUsages");
    }

    public static UniqueName createUniqueName(Model model) {
        return createDevelopmentObjectStructureNodeUniqueName("ModelModelUsages", model);
    }

    /**
     * The base-class check runs first, so the parent's unique name is resolved only once it is
     * known to be applicable. A model without dependency support then gets no usage children from
     * this node.
     */
    public boolean isChildrenProviderApplicable(Entity parent) {
        boolean is_applicable = super.isChildrenProviderApplicable(parent);
        if (!is_applicable)
        {
            return false;
        }
        
        Model model = (Model) mDataSourceManager.getDevelopmentObject(((Element) parent).getUniqueName());

        return MetamodelServices.supportsModelDependencies(model);
    }
}
