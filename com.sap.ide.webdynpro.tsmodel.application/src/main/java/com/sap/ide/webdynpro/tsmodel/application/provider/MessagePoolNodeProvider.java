/*
 * Exposes the message pool of a component as a single read-only node in the element tree.
 * Existence checks go through Utils with the "MessagePool" subdomain. children() turns a
 * component's unique name into at most one child unique name, and getParentUniqueName() walks back
 * from the pool to its owning component. Creation is always refused, so a node only appears when
 * the component already holds a pool.
 */
package com.sap.ide.webdynpro.tsmodel.application.provider;

import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.webdynpro.component.Component;
import com.sap.ide.metamodel.webdynpro.component.MessagePool;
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

public class MessagePoolNodeProvider extends GenericModelAware implements EntityExistenceProvider,
        ChildrenProvider, ParentProvider {

    /**
     * Always false, so the tree never offers to create a message pool under any parent.
     */
    public boolean canCreateUniqueName(Entity parentEntity, String metaclass, Entity name) {
        return false;
    }

    public UniqueName createUniqueName(Entity parentEntity, String metaclass, Entity name) {
        return null;
    }

    public boolean exists(UniqueName unique_name) {
        return Utils.exists(this.mDataSourceManager, unique_name, "MessagePool");
    }

    /**
     * Only entities take part in deletion, and only those whose unique name still resolves to an
     * existing message pool; plain elements drop out at the instanceof test.
     */
    public boolean isDeleteProviderApplicable(Element element) {
        if (!(element instanceof Entity)) {
            return false;
        }
        return exists(element.getUniqueName());
    }

    public boolean canDelete(Element element) {
        return true;
    }

    public void delete(Element element) {
    }

    /**
     * Deletion state is derived from existence, so an element counts as deleted as soon as
     * exists() no longer finds its pool.
     */
    public boolean isDeleted(Element element) {
        return !exists(element.getUniqueName());
    }

    public boolean isChildrenProviderApplicable(Entity parent) {
        return Utils.uniqueNameHasSubdomain(parent, "Component");
    }

    /**
     * Resolves the parent's unique name to a development object. Anything other than a component
     * is reported as an internal error and yields null rather than an empty enumeration. A
     * component without a pool gives an empty enumeration, and one with a pool gives exactly one
     * unique name built with the "MessagePool" subdomain.
     */
    public UniqueNameEnumeration children(Entity parent) {
        DevelopmentObject devo = mDataSourceManager.getDevelopmentObject(((Element) parent)
                .getUniqueName());
        if (!(devo instanceof Component)) {
            TsmodelWebDynproPlugin.internalError(getClass(), "children",
                    "parent has wrong type: ", null, false);
            return null;
        }

        Component component = (Component) devo;

        ArrayList list = new ArrayList();

        MessagePool messagePool = component.getMessagePool();
        if (messagePool != null) {
            UniqueName uname = DataSourceManager.createUniqueName(messagePool, "MessagePool");
            list.add(uname);
        }

        return (EnumerationConverter.toUniqueNameEnumeration(Collections.enumeration(list)));
    }

    /**
     * Only names that pass exists() are resolved. The pool's parent is turned into a unique name
     * with the "Component" subdomain, and a missing pool or parent gives null.
     */
    public UniqueName getParentUniqueName(Element element) {
        if (exists(element.getUniqueName())) {
            MessagePool devo = (MessagePool) mDataSourceManager.getDevelopmentObject(element
                    .getUniqueName());
            if (devo == null) {
                return null;
            }
            Component parent = (Component) devo.getParent();
            if (parent != null) {
                return DataSourceManager.createUniqueName(parent, "Component");
            }
        }
        return null;
    }
}
