/*
 * Supplies the tree model with custom-controller entities that sit below a component's
 * "CustomControllers" structure node. It creates them through the UI service, deletes them, lists
 * them from the component's controllers and maps each one back to its parent structure node.
 * Existence is checked with Utils.exists for the "CustomController" kind, which is also the kind
 * used when building child and new names, so names it hands out are recognised again. Create and
 * delete both store the owning component's diagram first, then commit through mDataSourceManager
 * and save all project metadata.
 */
package com.sap.ide.webdynpro.tsmodel.application.provider;

import com.sap.ide.metamodel.core.plugin.MetamodelManager;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.webdynpro.component.Component;
import com.sap.ide.metamodel.webdynpro.component.controller.Controller;
import com.sap.ide.metamodel.webdynpro.enums.ControllerTypeEnum;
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

/**
 * Node provider for custom controllers below the "CustomControllers" structure node of a
 * component.
 */
public class CustomControllerNodeProvider extends GenericModelAware implements EntityExistenceProvider, ChildrenProvider,
        ParentProvider {

    /**
     * Both conditions must hold: the parent must carry the "CustomControllers" subdomain and the
     * requested type must be exactly "WDCustomController".
     */
    public boolean canCreateUniqueName(Entity parent, String typeName, Entity template) {
        return Utils.uniqueNameHasSubdomain(parent, "CustomControllers") && typeName.equals("WDCustomController");
    }

    public UniqueName createUniqueName(Entity parent, String typeName, Entity hint) {

        UniqueName parentUniqueName = ((Element)parent).getUniqueName();
        // The parent's unique name is expected to resolve to a Component; the cast assumes
        // canCreateUniqueName accepted this parent.
        Component application = 
            (Component)mDataSourceManager.getDevelopmentObject(parentUniqueName);

        // The diagram is stored before the controller is created.
        Utils.storeDiagram(application);

        Controller controller = 
            ServiceWithUI.createController(application);
        
        if (controller != null) {
            // Changes are committed and all metadata for the project is saved, and only when a
            // controller was actually created.
            mDataSourceManager.commitChanges();
            MetamodelManager.saveAllMetaData(mProjectName);
            
            // The "CustomController" kind here matches the one exists() checks, so the new name is
            // immediately found and deletable.
            return DataSourceManager.createUniqueName(controller, "CustomController"); 
        } else {
            return null;
        }        
    }

    /**
     * Decides applicability for deletion, deletion state and parent lookup, since those methods
     * all call this check first.
     */
    public boolean exists(UniqueName uniqueName) {
        return Utils.exists(mDataSourceManager, uniqueName, "CustomController");
    }

    public boolean isDeleteProviderApplicable(Element element) {
        if (element instanceof Entity) {
            UniqueName uniqueName = element.getUniqueName();
            return (exists(uniqueName));
        }
        return false;
    }
    
    /**
     * Always true; whether deletion applies at all is decided by isDeleteProviderApplicable.
     */
    public boolean canDelete(Element element) {
        return true;
    }

    public void delete(Element element) {
        UniqueName uniqueName = element.getUniqueName();
        
        // The lookup may yield null, which is handled below instead of failing on the cast target.
        Controller controller  = (Controller)
            mDataSourceManager.getDevelopmentObject(uniqueName);

        if (controller != null) {
            // The diagram of the owning component is stored before the controller is removed.
            Utils.storeDiagram((Component) ((DevelopmentObject) controller).getParent());
            ServiceWithUI.deleteController(controller);
          
            // Metadata is saved only when a controller was found and deleted.
            MetamodelManager.saveAllMetaData(mProjectName);
        } else {
             // A controller that cannot be found is reported, and the commit below still runs.
             TsmodelWebDynproPlugin.internalError(this.getClass(), "delete",
                 "controller == null", null, false);
        }

        // The commit runs on both branches, so a missing controller still commits any pending
        // changes.
        mDataSourceManager.commitChanges();
    }

    public boolean isDeleted(Element element) {
        return !exists(element.getUniqueName());
    }
    public boolean isChildrenProviderApplicable(Entity entity) {
        return Utils.uniqueNameHasSubdomain(entity, "CustomControllers");
    }
    public UniqueNameEnumeration children(Entity entity) {
        UniqueName parentUniqueName = ((Element)entity).getUniqueName();
        Component application = 
            (Component)mDataSourceManager.getDevelopmentObject(parentUniqueName);
        ArrayList childList = new ArrayList();
        // For example, if getControllers returns three controllers and one of them is CUSTOM, the
        // resulting enumeration has one element.
        Controller[] controllers = 
            application.getControllers();
        for (int i = 0; i < controllers.length; i++) {
            // A component holds controllers of several types; only CUSTOM ones are listed here.
            if (controllers[i].getType().equals(ControllerTypeEnum.CUSTOM)) {
                UniqueName uniqueName  = 
                    DataSourceManager.createUniqueName(controllers[i], "CustomController");
                childList.add(uniqueName);
            }
        }

        return EnumerationConverter.toUniqueNameEnumeration(Collections.enumeration(childList));
    }

    public UniqueName getParentUniqueName(Element element) {
        UniqueName uniqueName = element.getUniqueName();

        // Guards the lookup, so unknown names yield null rather than a failed lookup.
        if (!exists(uniqueName)) {
            return null;
        }

        Controller controller =
            (Controller) mDataSourceManager.getDevelopmentObject(uniqueName);
        
        if (controller==null) {
            return null;    
        }
 
        // The controller's parent is cast to Component; a null parent means no structure node can
        // be named, so null is returned.
        Component parent = (Component) ((DevelopmentObject)controller).getParent();
        if (parent == null) {
            return null;
        }
        
        // The parent is the component's "CustomControllers" structure node.
        return CustomControllersNodeProvider.createUniqueName(parent);
    }
}
