package com.sap.ide.webdynpro.tsmodel.application.provider;

import com.sap.ide.metamodel.Metamodel;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.DevelopmentObjectEnum;
import com.sap.ide.metamodel.general.MetamodelObject;
import com.sap.ide.metamodel.general.metainfo.MetaClass;
import com.sap.ide.webdynpro.tsmodel.application.plugin.TsmodelWebDynproPlugin;
import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.elements.Entity;
import com.tssap.selena.model.elements.Model;
import com.tssap.selena.model.elements.UniqueName;
import com.tssap.selena.model.enum_.UniqueNameEnumeration;
import com.tssap.selena.model.extension.ChildrenProvider;
import com.tssap.selena.model.extension.EntityExistenceProvider;
import com.tssap.selena.model.extension.ParentProvider;
import com.tssap.selena.model.util.EnumerationConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * This is the base class for all structure nodes displaying DevelopmentObjects
 * of a given meta class.
 */
public class DevelopmentObjectStructureNodeProviderBase extends GenericModelAware implements EntityExistenceProvider, ChildrenProvider, ParentProvider
{
    protected String mSubDomain;
    protected DevelopmentObjectEnum mDevelopmentObjectClass;
    protected MetaClass mDevelopmentObjectMetaClass;
    protected String mDevelopmentObjectSubdomain;

    /**
     * This constructor is used by derived classes for the structure nodes.
     *
     * @param developmentObjectClass
     *  The DevelopmentObjectEnum for the DevelopmentObject class it can display.
     * @param developmentObjectSubdomain
     *  The part of the name of the UniqueName for the DevelopmentObjects which the
     *  node can display.
     * @param subDomain
     *  The part of the name of the UniqueName for the structure node.
     */
    public DevelopmentObjectStructureNodeProviderBase(DevelopmentObjectEnum developmentObjectClass, String developmentObjectSubdomain, String subDomain)
    {
        super();
        mDevelopmentObjectClass = developmentObjectClass;
        mDevelopmentObjectSubdomain = developmentObjectSubdomain;
        mSubDomain = subDomain;
    }

    public boolean canCreateUniqueName(Entity parent, String shapeType, Entity template)
    {
        return false;
    }

    public UniqueName createUniqueName(Entity parent, String shapeType, Entity template)
    {
        return null;
    }

    public boolean exists(UniqueName uniqueName)
    {
        // Either condition rejects early: only names in this domain and with this subdomain
        // fall through to the data-source lookup.
        if (!(uniqueName.getDomain().equals("WebDynpro"))
                || (!(uniqueName.getSubDomain().equals(mSubDomain))))
            return false;

        // Existence is decided only by whether the data source finds a development object for the
        // name.
        DevelopmentObject object = mDataSourceManager.findDevelopmentObject(uniqueName);
        return (object == null ? false : true);
    }

    public boolean isDeleteProviderApplicable(Element element)
    {
        // Non-entity elements are never handled for deletion.
        return (element instanceof Entity ? exists(element.getUniqueName()) : false);
    }

    public boolean canDelete(Element element)
    {
        // Deletion is never allowed through this provider, so delete below does nothing.
        return false;
    }

    public void delete(Element element)
    {
    }

    public boolean isDeleted(Element element)
    {
        // An element counts as deleted as soon as its development object can no longer be found.
        return (!exists(element.getUniqueName()));
    }

    public boolean isChildrenProviderApplicable(Entity parent)
    {
        return Utils.uniqueNameHasSubdomain(parent, mDevelopmentObjectSubdomain);
    }

    public UniqueNameEnumeration children(Entity parent)
    {
        // The parent must resolve to a development object whose metaclass matches the one resolved
        // in registered; otherwise an internal error is logged and null returned.
        DevelopmentObject developmentObject =
            mDataSourceManager.getDevelopmentObject(parent.getUniqueName());
        // mDevelopmentObjectMetaClass is null until registered has run, so this check fails for
        // every parent before registration.
        if (!(((MetamodelObject)developmentObject).getMetaClass().equals(mDevelopmentObjectMetaClass)))
        {
            TsmodelWebDynproPlugin.internalError(
                    getClass(),
                    "children",
                    "parent has wrong type " + developmentObject.getKey().toString(),
                    null,
                    false);
            return null;
        }
        // A matching parent always has exactly one child: the structure node for this subdomain.
        List children = new ArrayList();
        UniqueName uniqueName =
            createDevelopmentObjectStructureNodeUniqueName(mSubDomain, developmentObject);
        children.add(uniqueName);
        return EnumerationConverter.toUniqueNameEnumeration(
                Collections.enumeration(children));
    }

    /**
     * Creates an instance of a UniqeName which uniquely identifies the
     * structure node.
     *
     * @param subDomain
     *  The part of the name of the UniqueName
     * @param developmentObject
     *  The DevelopmentObject the structure node is associated with.
     *
     * @return
     *  The UniqueName
     */
    public static UniqueName createDevelopmentObjectStructureNodeUniqueName(String subDomain, DevelopmentObject developmentObject)
    {
        return DataSourceManager.createUniqueName(subDomain, developmentObject);
    }

    /**
     * Reverses children: maps a structure node back to the unique name of its owning development
     * object.
     */
    public UniqueName getParentUniqueName(Element child)
    {
        if (exists(child.getUniqueName()))
        {
            DevelopmentObject developmentObject =
                mDataSourceManager.getDevelopmentObject(child.getUniqueName());
            // Guards against a node whose object is of another class; the error message reads the
            // metaclass name, so this needs registered to have run first.
            if (!(((MetamodelObject)developmentObject).getMetaClass().equals(mDevelopmentObjectMetaClass)))
            {
                TsmodelWebDynproPlugin.internalError(
                        getClass(),
                        "getParentUniqueName",
                        "embedded object is no " + mDevelopmentObjectMetaClass.getName(),
                        null,
                        false);
                return null;
            }
            return DataSourceManager.createUniqueName(developmentObject, mDevelopmentObjectSubdomain);
        }
        return null;
    }

    public void registered(Model model)
    {
        super.registered(model);
        // The metaclass can only be resolved once the project name is known, which the superclass
        // sets in registered.
        mDevelopmentObjectMetaClass =
            Metamodel.getInstance(mProjectName).getMetaClass(mDevelopmentObjectClass);
    }
}
