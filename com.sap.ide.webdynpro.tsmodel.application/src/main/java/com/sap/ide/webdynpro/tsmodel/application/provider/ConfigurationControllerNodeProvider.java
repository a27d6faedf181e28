/*
 * Shows the configuration controller of a component interface implementation as a node below that
 * interface. children fetches the controller from the implementation and names it in the
 * ConfigurationController subdomain. getParentUniqueName walks from the controller to its parent
 * object and names that in the ComponentInterface subdomain. The node can be neither created nor
 * deleted here, and isChildrenProviderApplicable reports false.
 */
package com.sap.ide.webdynpro.tsmodel.application.provider;

import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.webdynpro.component.ComponentInterfaceImplementation;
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

public class ConfigurationControllerNodeProvider extends GenericModelAware implements EntityExistenceProvider,
        ChildrenProvider, ParentProvider {

    public ConfigurationControllerNodeProvider() {
        super();
    }

    /**
     * Creation is never offered, and createUniqueName only returns null.
     */
    public boolean canCreateUniqueName(Entity parent, String typeName, Entity template) {
        return false;
    }

    public UniqueName createUniqueName(Entity parent, String typeName, Entity hint) {
        return null;
    }

    public boolean exists(UniqueName uniqueName) {
        return Utils.exists(mDataSourceManager, uniqueName, "ConfigurationController");
    }

    /**
     * Existing controller nodes reach delete handling, where canDelete refuses them and delete
     * does nothing.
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

    public boolean isChildrenProviderApplicable(Entity entity) {
        return false;
    }

    public UniqueNameEnumeration children(Entity entity) {
        UniqueName parentUniqueName = ((Element)entity).getUniqueName();
        DevelopmentObject developmentObject = 
            mDataSourceManager.getDevelopmentObject(parentUniqueName);
            
        // The parent must resolve to a ComponentInterfaceImplementation; anything else is logged
        // as an internal error and gives null.
        if (! (developmentObject instanceof ComponentInterfaceImplementation)) {
            TsmodelWebDynproPlugin.internalError(this.getClass(), "children",
                            "parent has wrong type: ", null, false);
        
            return null;
        }
        
        ComponentInterfaceImplementation component =
            (ComponentInterfaceImplementation) developmentObject;
        
        ArrayList childList = new ArrayList();
        Controller controller = 
            component.getConfigurationController();
            
        // There is at most one child, and an implementation without a configuration controller
        // yields an empty enumeration.
        if (controller != null) {
            UniqueName uniqueName = DataSourceManager.createUniqueName((DevelopmentObject)controller, "ConfigurationController");
            childList.add(uniqueName);
        }

        return EnumerationConverter.toUniqueNameEnumeration(Collections.enumeration(childList));
    }

    public UniqueName getParentUniqueName(Element element) {
        
        UniqueName uniqueName = element.getUniqueName();
        
        // Unknown names have no parent, and the lookup below runs only after exists has confirmed
        // the name.
        if (!exists(uniqueName)) {
            return null;
        }

        DevelopmentObject developmentObject  = 
                    mDataSourceManager.getDevelopmentObject(uniqueName);
                    
        Controller controller = (Controller) developmentObject;
        //not found? fallback to safety but we shouldn't get here because of action of exists check before :
        if (controller == null) {
            return null;
        }

        // The controller's parent object is cast to ComponentInterfaceImplementation and named in
        // the ComponentInterface subdomain, the reverse of children; a controller with no parent
        // gives null.
        ComponentInterfaceImplementation parent = (ComponentInterfaceImplementation) ((DevelopmentObject)controller).getParent();
        if (parent != null) {
            return DataSourceManager.createUniqueName(parent, "ComponentInterface");
        }
        
        return null;
    }
}
