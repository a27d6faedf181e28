/*
 * Context-menu action that opens a component usage in the editor offered by ServiceWithUI.
 * isAvailable accepts a selection only if each element is an Entity with subdomain ComponentUsage,
 * and isEnabled returns the same answer. run(Element[]) stores each element in mElement and calls
 * the private run(), whose workspace runnable works on the selected entity itself, not its parent.
 * The runnable looks that entity up as a development object through the project's
 * DataSourceManager and passes it to editComponentUsage. The failures it detects are logged
 * through ProjectBrowserPlugin.internalError.
 */
package com.sap.ide.webdynpro.projectbrowser.actions;

import com.sap.ide.metamodel.core.actions.contextmenu.ActionCategories;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.webdynpro.component.ComponentUsage;
import com.sap.ide.webdynpro.projectbrowser.ProjectBrowserPlugin;
import com.sap.ide.webdynpro.projectbrowser.services.TextPool;
import com.sap.ide.webdynpro.service.controllereditor.ServiceWithUI;
import com.sap.ide.webdynpro.service.core.CoreTextPool;
import com.sap.ide.webdynpro.tsmodel.application.provider.DataSourceManager;
import com.sap.ide.webdynpro.ui.image.WebDynproImage;
import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.elements.Entity;
import com.tssap.selena.model.extension.action.IElementMultiAction;
import com.tssap.util.action.Category;
import com.tssap.util.action.ICategory;
import com.tssap.util.ui.image.SapIdeUtilImages;

import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceRunnable;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.swt.graphics.Image;

/**
 * Opens a ComponentUsage in the ControllerEditor
 */
public class PBEditComponentUsageAction implements IElementMultiAction {

    /**
     * Text pools read once at class load to build the labels below.
     */
    private static final TextPool mText = TextPool.getInstance();
    private static final CoreTextPool mCText = CoreTextPool.getInstance();
    
    /**
     * Core text passed as an argument when DESCRIPTION is fetched.
     */
    private static final String COMPONENT_USAGE = mCText.getText(129);
    private static final String NAME = mText.getText(116);
    private static final String INFO = NAME;
    private static final String DESCRIPTION = mText.getText(209, COMPONENT_USAGE);
    private static final Image IMAGE = SapIdeUtilImages.getSapImage(WebDynproImage.ICON_COMPONENT_USAGE);    
    private static final ICategory CATEGORY =
        Category.createDisplayableCategory(
            ActionCategories.getMainMetamodelCategory(),
            DESCRIPTION,
            NAME,
            INFO,
            IMAGE);
    
    /**
     * Package-visible current element; run(Element[]) sets it before each call of the private
     * run(), whose runnable reads it.
     */
    Element mElement = null;
 
    public ICategory getCategory() {
         return CATEGORY;
    }

    /**
     * Stops at the first element that is not an Entity or has a different subdomain; null or empty
     * selections give false.
     */
    public boolean isAvailable(Element[] selection) {
        if (selection == null  ||  selection.length == 0) {
            return false;
        }
        for (int i = 0; i < selection.length; i++) {
            if (!(selection[i] instanceof Entity)) {
                return false;
            }
        	String subdomain = selection[i].getUniqueName().getSubDomain();
        	if (!subdomain.equals("ComponentUsage"))
        		return false;
        }
        return true;
    }

    public boolean isEnabled(Element[] selection) {
        // Enablement adds no test of its own.
        return isAvailable(selection);
    }

    /**
     * A null selection is ignored; each element is processed in array order in its own workspace
     * operation.
     */
    public void run(Element[] selection) {
        if (selection == null) {
            return;
        }
        for (int i = 0; i < selection.length; i++) {
            mElement = selection[i];
            run();
        }
    }
    
    /** Runs the action for the current element inside a workspace runnable. */
    private void run() {
        IWorkspaceRunnable runnable = new IWorkspaceRunnable() {
            public void run(IProgressMonitor monitor) throws CoreException {
                if  (mElement instanceof Entity) {
                    Entity entity = (Entity) mElement;
                    // The selected entity itself is the lookup key, and its own model supplies the
                    // project name.
                    Entity componentUsageEntity = entity;
                    if (componentUsageEntity == null) {
                        return;
                    }
                    Element model = (Element) entity.getModel();
                    String projectName = model.getUniqueName().getName();
                
                    // get data source manager for project
               		DataSourceManager dataSourceManager = DataSourceManager.getDataSourceManager(projectName);
                	DevelopmentObject developmentObject = dataSourceManager.getDevelopmentObject(componentUsageEntity.getUniqueName());
                	// No development object exists for the entity's unique name, so log and stop
                	// for this element.
                	if (developmentObject == null) {
        		        ProjectBrowserPlugin.internalError(this.getClass(), "runInternal","developmentObject == null",null,false);
        		        return;
                    }
                	if (developmentObject instanceof ComponentUsage) {
                        try {
        	                // Throwable is caught so that an editor failure is logged and does not
        	                // leave the workspace operation.
        	                ServiceWithUI.editComponentUsage((ComponentUsage)developmentObject);
                        }
                        catch (Throwable e) {
                		        ProjectBrowserPlugin.internalError(this.getClass(), "runInternal","Exception occured",e,false);
                	   }
                	} else {
                		// A development object of another kind is logged with its string form.
                		ProjectBrowserPlugin.internalError(this.getClass(), "run","object is not a ComponentUsage: " + developmentObject.toString(),null,false);
                    }
                }
            }
        };
        
        try {
        // run the above defined task in a workspace runable (see 'runnable')
        	IWorkspace workspace = ResourcesPlugin.getWorkspace();
        	// IWorkspace.run returns only after the runnable has finished; no progress monitor is
        	// given, and a CoreException is logged below.
        	workspace.run(runnable, null);
        
        } catch (CoreException ex) {
            ProjectBrowserPlugin.internalError(this.getClass(), "run","run failed",ex,false);
        }
        
    }
}
