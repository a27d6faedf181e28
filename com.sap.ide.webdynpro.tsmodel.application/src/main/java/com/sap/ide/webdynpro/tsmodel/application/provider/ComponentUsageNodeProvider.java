/*
 * Exposes each Web Dynpro component usage as a tree node under its component's ComponentUsages
 * structure node, and lets the tree create and delete usages. Node names are mapped to metamodel
 * objects through the inherited mDataSourceManager. children turns a component's usages into
 * ComponentUsage names, and getParentUniqueName maps a usage back to its ComponentUsages node.
 * exists gates both deletion and the parent lookup. Creating and deleting both store the owning
 * component's diagram first, then call ServiceWithUI, then commit the data source.
 */
package com.sap.ide.webdynpro.tsmodel.application.provider;

import com.sap.ide.metamodel.webdynpro.component.Component;
import com.sap.ide.metamodel.webdynpro.component.ComponentUsage;
import com.sap.ide.webdynpro.service.controllereditor.ServiceWithUI;
import com.sap.ide.webdynpro.service.core.MetamodelServices;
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

public class ComponentUsageNodeProvider extends GenericModelAware implements EntityExistenceProvider, ChildrenProvider,
        ParentProvider {

    public ComponentUsageNodeProvider() {
        super();
    }

    /**
     * Creation is offered only when the target is a ComponentUsages node and the requested type is
     * WDComponentUsage; createUniqueName relies on this check having passed.
     */
    public boolean canCreateUniqueName(Entity parent, String typeName, Entity hint) {
        return Utils.uniqueNameHasSubdomain(parent, "ComponentUsages") && typeName.equals("WDComponentUsage");
    }

    public UniqueName createUniqueName(Entity parent, String typeName, Entity hint) {
        ComponentUsage newComponentUsage = null;

        // The parent is a ComponentUsages structure node, whose name resolves to the owning
        // component itself, so the cast to Component holds for parents accepted by
        // canCreateUniqueName.
        UniqueName parentUniqueName = ((Element)parent).getUniqueName();
        Component application = 
            (Component)mDataSourceManager.getDevelopmentObject(parentUniqueName);
        Utils.storeDiagram(application);

        newComponentUsage = ServiceWithUI.createComponentUsage(application);
        
        // A null result means no usage was created, so nothing is committed and null is returned
        // to the caller.
        if (newComponentUsage != null) {
            mDataSourceManager.commitChanges();

            // Changes are committed only on success, before the new usage's name is built and
            // handed back.
            return DataSourceManager.createUniqueName(newComponentUsage, "ComponentUsage");
        }
        
        return null;
    }

    public boolean exists(UniqueName uniqueName) {
        return Utils.exists(mDataSourceManager, uniqueName, "ComponentUsage");
    }
    /**
     * Only entities whose name still resolves to a usage are offered to this delete provider;
     * canDelete then accepts every one of them.
     */
    public boolean isDeleteProviderApplicable(Element element) {
        if (element instanceof Entity) {
            UniqueName uniqueName = element.getUniqueName();
            return (exists(uniqueName));
        }
        return false;
    }
    
    public boolean canDelete(Element element) {
        return true;
    }

    public void delete(Element element) {
        UniqueName uniqueName = element.getUniqueName();
        ComponentUsage componentUsage  = (ComponentUsage)
            mDataSourceManager.getDevelopmentObject(uniqueName);

        // The diagram of the component that owns the usage is stored before the usage is removed,
        // in the same order as createUniqueName, and the change is committed afterwards.
        Utils.storeDiagram(
            componentUsage.getUsingComponent());
        ServiceWithUI.deleteComponentUsage(componentUsage);
        mDataSourceManager.commitChanges();
    }

    public boolean isDeleted(Element element) {
        return !exists(element.getUniqueName());
    }

    public boolean isChildrenProviderApplicable(Entity entity) {
        return Utils.uniqueNameHasSubdomain(entity, "ComponentUsages");
    }

    /**
     * Produces one ComponentUsage name per usage in the component's array, in array order; a
     * component with no usages yields an empty enumeration.
     */
    public UniqueNameEnumeration children(Entity entity) {
        UniqueName parentUniqueName = ((Element)entity).getUniqueName();
        Component application = 
            (Component)mDataSourceManager.getDevelopmentObject(parentUniqueName);

        ArrayList childList = new ArrayList();
        
        ComponentUsage[] componentUsages = application.getComponentUsages();
        for (int i = 0 ; i < componentUsages.length ; i++) {
            UniqueName uniqueName = 
                DataSourceManager.createUniqueName(componentUsages[i], "ComponentUsage");
            childList.add(uniqueName);
        }

        return EnumerationConverter.toUniqueNameEnumeration(Collections.enumeration(childList));        
    }

    public UniqueName getParentUniqueName(Element element) {
        UniqueName uniqueName = element.getUniqueName();
        
        // Unknown names have no parent, and exists is checked first so getDevelopmentObject is
        // only asked about a name known to resolve.
        if (!exists(uniqueName)) {
            return null;
        }

        ComponentUsage componentUsage  = (ComponentUsage)
            mDataSourceManager.getDevelopmentObject(uniqueName);
        //not found? fallback to safety but we shouldn't get here because of action of exists check before :
        if (componentUsage == null) {
            return null;
        }

        // The parent is the component's ComponentUsages node, not the component itself, which
        // matches where children places usages; a usage with no owning component yields null.
        Component parent = MetamodelServices.getComponent(componentUsage);
        if (parent == null) {
            return null;
        }

        return ComponentUsagesNodeProvider.createUniqueName(parent);
    }

}
