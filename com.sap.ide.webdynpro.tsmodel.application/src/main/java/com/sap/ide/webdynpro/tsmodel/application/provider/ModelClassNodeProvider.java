/*
 * Lets the element tree list, create and delete the model classes of a model. Children and
 * creation hang off the "ModelClasses" structure node, whose unique name resolves to a Model.
 * Creation and deletion are handed to ServiceWithUI, and the permission checks to
 * MetamodelServices. A successful create is followed by commitChanges on the data source manager
 * before the new class's unique name is returned. Parent lookup goes the other way, from a class
 * to its owning model.
 */
package com.sap.ide.webdynpro.tsmodel.application.provider;

import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.webdynpro.model.Model;
import com.sap.ide.metamodel.webdynpro.model.ModelClass;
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

public class ModelClassNodeProvider extends GenericModelAware implements EntityExistenceProvider,
        ChildrenProvider, ParentProvider {

    /**
     * Creation is offered only if three gates pass: the parent is a "ModelClasses" node, the
     * requested metaclass is exactly "WDModelClass" (case-sensitive), and the parent's unique name
     * resolves to a Model. Only then does MetamodelServices make the final decision.
     */
    public boolean canCreateUniqueName(Entity parentEntity, String metaclass, Entity name) {

        if (!Utils.uniqueNameHasSubdomain(parentEntity, "ModelClasses")) {
            return false;
        }

        if (!metaclass.equals("WDModelClass")) {
            return false;
        }

        DevelopmentObject parentDevo = mDataSourceManager
                .getDevelopmentObject(((Element) parentEntity).getUniqueName());


        if (!(parentDevo instanceof Model)) {


            return false;
        }

        Model parentFolder = (Model) parentDevo;

        boolean result = MetamodelServices.canCreateModelClass(parentFolder);

        return result;
    }

    /**
     * Repeats neither the subdomain nor the metaclass check; only the parent resolving to a Model
     * matters here, and the name argument is not used.
     */
    public UniqueName createUniqueName(Entity parentEntity, String metaclass, Entity name) {


        ModelClass modelClass = null;



        DevelopmentObject parentDevo = mDataSourceManager
                .getDevelopmentObject(((Element) parentEntity).getUniqueName());


        if ((parentDevo instanceof Model)) {

            Model model = (Model) parentDevo;

            modelClass = ServiceWithUI.createModelClass(model);

            // A null result from the creation call returns null without committing. Only an
            // actually created class triggers commitChanges and gets a unique name with the
            // "ModelClass" subdomain.
            if (modelClass != null) {
                this.mDataSourceManager.commitChanges();

                return DataSourceManager.createUniqueName(modelClass, "ModelClass");
            }

            return null;
        } else {
            // A parent that is not a model is reported as an internal error, and null is returned.
            TsmodelWebDynproPlugin.internalError(getClass(), "createUniqueName",
                    "parent has wrong type", null, false);

            return null;
        }
    }

    public boolean exists(UniqueName unique_name) {
        return Utils.exists(this.mDataSourceManager, unique_name, "ModelClass");
    }



    public boolean isDeleteProviderApplicable(Element element) {
        if (!(element instanceof Entity)) {
            return false;
        }

        return exists(element.getUniqueName());
    }

    /**
     * Elements that do not resolve to a ModelClass can never be deleted; for real model classes,
     * MetamodelServices decides.
     */
    public boolean canDelete(Element element) {

        DevelopmentObject devo = this.mDataSourceManager.getDevelopmentObject(element
                .getUniqueName());

        if (!(devo instanceof ModelClass)) {
            return false;
        }
        ModelClass modelClass = (ModelClass) devo;

        boolean result = MetamodelServices.isModelClassDeletable(modelClass);

        return result;
    }

    /**
     * Returns silently when the element is not a ModelClass. No commitChanges call follows the
     * deletion in this method.
     */
    public void delete(Element element) {




        DevelopmentObject devo = this.mDataSourceManager.getDevelopmentObject(element
                .getUniqueName());

        if (!(devo instanceof ModelClass)) {

            return;
        }

        ModelClass modelClass = (ModelClass) devo;



        ServiceWithUI.deleteModelClass(modelClass);
    }

    public boolean isDeleted(Element element) {
        return !exists(element.getUniqueName());
    }


    public boolean isChildrenProviderApplicable(Entity parent) {
        return Utils.uniqueNameHasSubdomain(parent, "ModelClasses");
    }

    /**
     * The "ModelClasses" node's unique name resolves to the model itself. Each entry of
     * getModelClasses() becomes one unique name with the "ModelClass" subdomain, in array order,
     * so a model with three classes yields three children and an empty array yields an empty
     * enumeration. A non-model is reported as an internal error and gives null.
     */
    public UniqueNameEnumeration children(Entity parent) {


        DevelopmentObject devo = this.mDataSourceManager.getDevelopmentObject(((Element) parent)
                .getUniqueName());

        if (!(devo instanceof Model)) {
            TsmodelWebDynproPlugin.internalError(getClass(), "children",
                    "parent has wrong type: ", null, false);
            return null;
        }

        Model model = (Model) devo;

        ArrayList list = new ArrayList();


        ModelClass[] modelClasses = model.getModelClasses();

        for (int i = 0; i < modelClasses.length; i++) {
            ModelClass modelClass = modelClasses[i];

            UniqueName uname = DataSourceManager.createUniqueName(modelClass, "ModelClass");



            list.add(uname);
        }

        return (EnumerationConverter.toUniqueNameEnumeration(Collections.enumeration(list)));
    }


    /**
     * Returns the unique name of the Model itself, with the "Model" subdomain, not that of the
     * "ModelClasses" structure node. Names that fail exists(), or whose class has no parent, give
     * null.
     */
    public UniqueName getParentUniqueName(Element element) {


        if (exists(element.getUniqueName())) {

            DevelopmentObject devo = this.mDataSourceManager.getDevelopmentObject(element
                    .getUniqueName());

            if (devo == null) {
                return null;
            }

            ModelClass child = (ModelClass) devo;

            Model parent = (Model) child.getParent();


            if (parent != null) {
                UniqueName uname = DataSourceManager.createUniqueName(parent, "Model");



                return uname;
            }
        }

        return null;
    }

}
