/*
 * Shared base for nodes that sit directly below a Web Dynpro component and group one kind of
 * child, such as ComponentUsages. Each subclass fixes a subdomain. A node's unique name is the
 * component's own development object tagged with that subdomain, so exists, children and
 * getParentUniqueName all resolve back to a Component. These nodes cannot be created or deleted
 * through this provider.
 */
package com.sap.ide.webdynpro.tsmodel.application.provider;

import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.webdynpro.component.Component;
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

public class ComponentsStructureNodeProviderBase extends GenericModelAware implements EntityExistenceProvider, ChildrenProvider,
        ParentProvider {

    /**
     * Subdomain that marks this kind of structure node; it is set once in the constructor.
     */
    protected String mSubDomain;
    /**
     * Metaclass string passed in by the subclass and stored alongside the subdomain.
     */
    protected String mMetaClass;

    public ComponentsStructureNodeProviderBase(String subDomain, String metaClass) {
        super();

        mSubDomain = subDomain;
        mMetaClass = metaClass;
    }

    public boolean canCreateUniqueName(Entity parent, String typeName, Entity hint) {
        return false;
    }

    public UniqueName createUniqueName(Entity parent, String typeName, Entity hint) {
        return null;
    }

    public boolean exists(UniqueName uniqueName) {
        // A name counts only when its domain is WebDynpro and its subdomain is this provider's;
        // findDevelopmentObject must then find a component for it.
        if (!(uniqueName.getDomain().equals("WebDynpro") && (uniqueName.getSubDomain().equals(mSubDomain))))
            return false;
        Component find = (Component) mDataSourceManager.findDevelopmentObject(uniqueName);
        return (find != null);
    }

    /**
     * Existing nodes are offered to delete handling, but canDelete refuses them and delete does
     * nothing.
     */
    public boolean isDeleteProviderApplicable(Element element) {
        if (element instanceof Entity) {
            UniqueName uniqueName = element.getUniqueName();
            return (exists(uniqueName));
        }
        return false;
    }

    public boolean canDelete(Element element) {
        return false;
    }

    public void delete(Element element) {
        return;
    }

    public boolean isDeleted(Element element) {
        return !exists(element.getUniqueName());
    }

    /**
     * Applies to component nodes, and each component gets exactly one child: this provider's
     * structure node.
     */
    public boolean isChildrenProviderApplicable(Entity entity) {
        return Utils.uniqueNameHasSubdomain(entity, "Component");
    }

    public UniqueNameEnumeration children(Entity entity) {
        UniqueName parentUniqueName = ((Element) entity).getUniqueName();
        DevelopmentObject developmentObject = mDataSourceManager.getDevelopmentObject(parentUniqueName);
        // A parent that is not a component is reported as an internal error and yields null rather
        // than an enumeration.
        if (!(developmentObject instanceof Component)) {
            TsmodelWebDynproPlugin.internalError(getClass(), "children", "parent has wrong type", null, false);
            return null;
        }
        Component component = (Component) developmentObject;
        ArrayList childList = new ArrayList();
        UniqueName uniqueName = createComponentStructureNodeUniqueName(mSubDomain, component);
        childList.add(uniqueName);
        return EnumerationConverter.toUniqueNameEnumeration(Collections.enumeration(childList));
    }

    /**
     * Static so that other providers, such as ComponentUsagesNodeProvider, can build the same name
     * without an instance.
     */
    public static UniqueName createComponentStructureNodeUniqueName(String subdomain, final Component parent) {
        return DataSourceManager.createUniqueName(subdomain, parent);
    }

    public UniqueName getParentUniqueName(Element element) {
        UniqueName uniqueName = element.getUniqueName();
        // The structure node's name resolves to the component itself, so the parent name is
        // rebuilt from that object with the Component subdomain; for example, the ComponentUsages
        // node of component C gets C's Component name as its parent.
        if (exists(uniqueName)) {
            DevelopmentObject child = mDataSourceManager.getDevelopmentObject(uniqueName);
            if (!(child instanceof Component)) {
                TsmodelWebDynproPlugin.internalError(getClass(), "getParentUniqueName",
                    "embedded object is no Component", null, false);
                return null;
            }
            return DataSourceManager.createUniqueName(child, "Component");
        }
        return null;
    }
}
