/*
 * Serves tree nodes in the "ImplementedInterface" subdomain of the WebDynpro domain, each standing
 * for one interface definition that a component interface implementation implements. The full
 * unique name of such a node resolves through the data source manager to the implementation, while
 * the name's location is the key of the interface definition. exists checks both objects and the
 * link between them, children builds one name per implemented interface, getParentUniqueName maps
 * back to the "ImplementedInterfaces" grouping node, and delete removes the usage and commits.
 * getImplementedInterface is also used by the property provider to resolve both halves.
 */
package com.sap.ide.webdynpro.tsmodel.application.provider;

import com.sap.ide.metamodel.webdynpro.component.ComponentInterfaceDefinition;
import com.sap.ide.metamodel.webdynpro.component.ComponentInterfaceImplementation;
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

public class ImplementedInterfaceNodeProvider
    extends GenericModelAware
    implements EntityExistenceProvider, ChildrenProvider, ParentProvider {

    /**
     * Creating new names is not supported, so this returns false and createUniqueName returns
     * null.
     */
    public boolean canCreateUniqueName(Entity parent, String subdomain, Entity template) {
        return false;
    }

    public UniqueName createUniqueName(Entity parent, String subdomain, Entity template) {
        return null;
    }

    public boolean exists(UniqueName uniqueName) {
        // Names outside the WebDynpro domain or this subdomain are rejected before any lookup; for
        // example, the plural grouping subdomain "ImplementedInterfaces" gives false.
        if (!uniqueName.getDomain().equals("WebDynpro") || !uniqueName.getSubDomain().equals("ImplementedInterface"))
            return false;

        return implementedInterfaceExists(uniqueName);
    }

    private boolean implementedInterfaceExists(UniqueName uniqueName) {

        // The full unique name is looked up as the implementation; a null result means the node
        // does not exist.
        ComponentInterfaceImplementation componentInterfaceImplementation = (ComponentInterfaceImplementation) this
                .mDataSourceManager.findDevelopmentObject(uniqueName);
        if (componentInterfaceImplementation == null)
            return false;

        // The name's location is used as the key of the interface definition.
        ComponentInterfaceDefinition componentInterfaceDefinition = (ComponentInterfaceDefinition) this.mDataSourceManager
                .findDevelopmentObject(uniqueName.getLocation());
        if (componentInterfaceDefinition == null)
            return false;

        // Both objects can exist while the implementation no longer implements that definition, so
        // the answer comes from this link check.
        boolean retval = componentInterfaceImplementation.hasImplementedInterface(componentInterfaceDefinition);

        return retval;
    }

    public boolean isDeleteProviderApplicable(Element element) {
        // Elements that are not entities are never handled by this delete provider.
        if (element instanceof Entity)
            return this.exists(element.getUniqueName());
        return false;
    }

    public boolean canDelete(Element element) {
        // Any element may be deleted; whether this provider applies is decided by
        // isDeleteProviderApplicable.
        return true;
    }

    public void delete(Element implementedInterfaceEntity) {
        ImplementedInterface implementedInterface = getImplementedInterface(this.mDataSourceManager,
                implementedInterfaceEntity);

        // If either half cannot be resolved, getImplementedInterface has already reported an
        // internal error, and nothing is removed or committed.
        if (implementedInterface == null)
            return;

        ServiceWithUI.deleteComponentInterfaceDefinitionUsage(implementedInterface
                .getComponentInterfaceImplementation(), implementedInterface.getComponentInterfaceDefinition());
        this.mDataSourceManager.commitChanges();
    }

    public boolean isDeleted(Element element) {
        // An element counts as deleted as soon as the domain, lookup or link checks in exists
        // fail.
        return !exists(element.getUniqueName());
    }

    public boolean isChildrenProviderApplicable(Entity parent) {
        // Applies to parents whose unique name has the grouping subdomain "ImplementedInterfaces".
        return Utils.uniqueNameHasSubdomain(parent, "ImplementedInterfaces");
    }

    /**
     * Returns the unique names of the interfaces implemented by the component interface implementation
     * behind the given entity.
     */
    public UniqueNameEnumeration children(Entity entity) {

        // The parent's unique name must resolve to an implementation, because the result is
        // dereferenced directly in the next steps.
        ComponentInterfaceImplementation componentInterfaceImplementation = (ComponentInterfaceImplementation) this.mDataSourceManager
                .getDevelopmentObject(((Element) entity).getUniqueName());
        ArrayList uniqueNames = new ArrayList();

        ComponentInterfaceDefinition[] implementedInterfaces = componentInterfaceImplementation
                .getImplementedInterfaces();
        // Yields one child per implemented interface in array order; for example, two interfaces
        // give two names that share the implementation and differ only in the definition. An empty
        // array gives an empty enumeration.
        for (int i = 0; i < implementedInterfaces.length; ++i) {
            UniqueName uName = createImplementedInterfaceUniqueName(componentInterfaceImplementation,
                    implementedInterfaces[i]);
            uniqueNames.add(uName);
        }
        return EnumerationConverter.toUniqueNameEnumeration(Collections.enumeration(uniqueNames));
    }

    /**
     * Returns the unique name of the "ImplementedInterfaces" node that contains the given element,
     * or <code>null</code> if the element does not exist.
     */
    public UniqueName getParentUniqueName(Element element) {
        UniqueName parentUniqueName = null;
        // Elements that do not pass exists get null as their parent.
        if (exists(element.getUniqueName())) {

            ComponentInterfaceImplementation componentInterfaceImplementation = (ComponentInterfaceImplementation) this.mDataSourceManager
                    .getDevelopmentObject(element.getUniqueName());
            if (componentInterfaceImplementation == null)
                return null;

            // The element's own name resolves to the implementation, so its parent is that
            // implementation's "ImplementedInterfaces" grouping node.
            parentUniqueName = ImplementedInterfacesNodeProvider.createUniqueName(componentInterfaceImplementation);
        }
        return parentUniqueName;
    }

    public static UniqueName createImplementedInterfaceUniqueName(
            ComponentInterfaceImplementation componentInterfaceImplementation,
            ComponentInterfaceDefinition componentInterfaceDefinition) {
        // exists and getImplementedInterface read the definition back from the location of a name
        // built here.
        return DataSourceManager.createUniqueName(componentInterfaceImplementation,
            "ImplementedInterface", componentInterfaceDefinition);
    }

    public static ImplementedInterface getImplementedInterface(DataSourceManager dataSourceManager,
            Element implementedInterfaceEntity) {

        ComponentInterfaceImplementation componentInterfaceImplementation = (ComponentInterfaceImplementation) dataSourceManager
                .findDevelopmentObject(implementedInterfaceEntity.getUniqueName());

        if (componentInterfaceImplementation == null) {
            // Reports an internal error naming this class and method; the class object is looked
            // up by name the first time and then reused from the static field.
            TsmodelWebDynproPlugin.internalError(ImplementedInterfaceNodeProvider.implementedInterfaceNodeProviderClass == null ? (ImplementedInterfaceNodeProvider.implementedInterfaceNodeProviderClass = loadClass("com.sap.ide.webdynpro.tsmodel.application.provider.ImplementedInterfaceNodeProvider"))
                    : ImplementedInterfaceNodeProvider.implementedInterfaceNodeProviderClass, "getImplementedInterface",
                "componentInterfaceImplementation == null", null, true);
            return null;
        }

        // The location part of the entity's name is the key of the interface definition.
        String componentInterfaceDefinitionKey = implementedInterfaceEntity.getUniqueName().getLocation();

        ComponentInterfaceDefinition componentInterfaceDefinition = (ComponentInterfaceDefinition) dataSourceManager.findDevelopmentObject(componentInterfaceDefinitionKey);
        if (componentInterfaceDefinition == null) {
            TsmodelWebDynproPlugin.internalError(ImplementedInterfaceNodeProvider.implementedInterfaceNodeProviderClass == null ? (ImplementedInterfaceNodeProvider.implementedInterfaceNodeProviderClass = loadClass("com.sap.ide.webdynpro.tsmodel.application.provider.ImplementedInterfaceNodeProvider"))
                    : ImplementedInterfaceNodeProvider.implementedInterfaceNodeProviderClass, "getImplementedInterface",
                "componentInterfaceDefinition == null", null, true);
            return null;
        }

        return new ImplementedInterface(componentInterfaceImplementation,
                componentInterfaceDefinition);
    }

    // Lazily resolved class reference used for error reporting.
    static Class  implementedInterfaceNodeProviderClass;

    /**
     * Turns the checked ClassNotFoundException into a NoClassDefFoundError with the same message,
     * so callers need no try block.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
