/*
 * Exposes an interface-controller node under each component usage, with names in domain WebDynpro
 * and subdomain ComponentUsageInterfaceController. The whole unique name resolves to the usage,
 * and its location resolves to the controller. A node exists only when both resolve and the
 * controller is the very one the usage's used component reports. children builds these names for
 * usage parents, getParentUniqueName maps them back, and the static lookup serves the property
 * provider. Creation and deletion are refused.
 */
package com.sap.ide.webdynpro.tsmodel.application.provider;

import com.sap.ide.metamodel.webdynpro.component.ComponentInterface;
import com.sap.ide.metamodel.webdynpro.component.ComponentUsage;
import com.sap.ide.metamodel.webdynpro.component.controller.Controller;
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

public class ComponentUsageInterfaceControllerNodeProvider extends GenericModelAware implements
        EntityExistenceProvider, ChildrenProvider, ParentProvider {
    /**
     * Node creation is not supported; createUniqueName likewise returns null.
     */
    public boolean canCreateUniqueName(Entity parent, String shapeType, Entity template) {
        return false;
    }

    public UniqueName createUniqueName(Entity parent, String shapeType, Entity template) {
        return null;
    }

    /**
         * Answer whether UniqueName uniqueName exists in the domain
         * corresponding to the receiver.
         *
         * @param uniqueName
         * @return boolean
         */
    public boolean exists(UniqueName uniqueName) {
        // The domain and subdomain are checked before any lookup, so foreign names are rejected
        // without touching the data source.
        if (!uniqueName.getDomain().equals("WebDynpro")
                || !uniqueName.getSubDomain().equals("ComponentUsageInterfaceController"))
            return false;
        return componentUsageInterfaceControllerExists(uniqueName);
    }

    private boolean componentUsageInterfaceControllerExists(UniqueName uniqueName) {
        ComponentUsage componentUsage = (ComponentUsage) mDataSourceManager.findDevelopmentObject(uniqueName);
        if (componentUsage == null)
            return false;

        // interface controller
        Controller interfaceController = (Controller) mDataSourceManager.findDevelopmentObject(uniqueName.getLocation());
        if (interfaceController == null)
            return false;

        // check if component usage is correct
        ComponentInterface componentInterface = componentUsage.getUsedComponent();
        if (componentInterface == null)
            return false;

        // Identity comparison: a controller that resolves but is not the exact object reported by
        // the used component makes the node absent.
        return (componentInterface.getInterfaceController() == interfaceController);
    }

    /**
         * True if the element is an existing entity handled by the receiver.
     */
    public boolean isDeleteProviderApplicable(Element element) {
        // Claims deletion handling only for existing entities of this kind; canDelete still
        // refuses every one of them.
        if (element instanceof Entity)
            return exists(element.getUniqueName());
        return false;
    }

    /**
     * Answer whether element can be deleted.
     *
     * @param element
     * @return boolean
     */
    public boolean canDelete(Element element) {
        return false;
    }

    /**
         * Deletion is not supported; does nothing.
     *
     * @param element
     */
    public void delete(Element element) {
    }

    /**
         * Answer whether element has been deleted.
     *
     * @param element
     * @return boolean
     */
    public boolean isDeleted(Element element) {
        // The negation of exists, so unrecognised or stale names count as deleted.
        return !exists(element.getUniqueName());
    }

    /**
     * Claims parents in the ComponentUsage subdomain, the same subdomain getParentUniqueName gives
     * back, so usage nodes and their interface-controller children link both ways.
     */
    public boolean isChildrenProviderApplicable(Entity parent) {
        return Utils.uniqueNameHasSubdomain(parent, "ComponentUsage");
    }

    /**
     * Yields an empty enumeration when the usage has no used component or that component has no
     * interface controller; otherwise it yields exactly one name pairing the usage with that
     * controller.
     */
    public UniqueNameEnumeration children(Entity parent) {
        ComponentUsage componentUsage = (ComponentUsage) mDataSourceManager.getDevelopmentObject(parent.getUniqueName());
        List uniqueNames = new ArrayList();

        ComponentInterface componentInterface = componentUsage.getUsedComponent();
        if (componentInterface != null) {
            Controller interfaceController = componentInterface.getInterfaceController();
            if (interfaceController != null) {
                UniqueName uniqueName = createComponentUsageInterfaceControllerUniqueName(componentUsage, interfaceController);
                uniqueNames.add(uniqueName);
            }
        }
        return EnumerationConverter.toUniqueNameEnumeration(Collections.enumeration(uniqueNames));
    }

    /**
         * Return the name of the parent in the tree containing the given element,
     * based on its unique name
     *
     * @param child
     * @return UniqueName
     */
    public UniqueName getParentUniqueName(Element child) {
        // Only names that pass exists get a parent, and that parent is their own usage named under
        // the ComponentUsage subdomain.
        if (exists(child.getUniqueName())) {
            ComponentUsage componentUsage = (ComponentUsage) mDataSourceManager.getDevelopmentObject(child.getUniqueName());
            if (componentUsage != null)
                return DataSourceManager.createUniqueName(componentUsage, "ComponentUsage");
        }
        return null;
    }

    /**
     * exists and getComponentUsageInterfaceController read names built here back: the usage from
     * the whole name, the controller from its location.
     */
    public static UniqueName createComponentUsageInterfaceControllerUniqueName(ComponentUsage componentUsage, Controller interfaceController) {
        return DataSourceManager.createUniqueName(componentUsage, "ComponentUsageInterfaceController", interfaceController);
    }

    /**
     * Resolves the usage and the interface controller for the property provider. Each failure is
     * reported through the plugin's internal error hook and answered with null. The check that the
     * controller belongs to the used component is not repeated here.
     */
    public static ComponentUsageInterfaceController getComponentUsageInterfaceController(DataSourceManager dataSourceManager,
        Element componentUsageInterfaceControllerEntity) {
        // component usage
        ComponentUsage componentUsage = (ComponentUsage) dataSourceManager.findDevelopmentObject(componentUsageInterfaceControllerEntity.getUniqueName());
        if (componentUsage == null) {
            TsmodelWebDynproPlugin.internalError(ComponentUsageInterfaceControllerNodeProvider.class,
                "getComponentUsageInterfaceController", "componentUsage == null", null, true);
            return null;
        }

        // interface controller
        String interfaceControllerKey = componentUsageInterfaceControllerEntity.getUniqueName().getLocation();
        Controller interfaceController = (Controller) dataSourceManager.findDevelopmentObject(interfaceControllerKey);
        if (interfaceController == null) {
            TsmodelWebDynproPlugin.internalError(ComponentUsageInterfaceControllerNodeProvider.class,
                "getComponentUsageInterfaceController", "interfaceController == null", null, true);
            return null;
        }

        return new ComponentUsageInterfaceController(componentUsage, interfaceController);
    }

}
