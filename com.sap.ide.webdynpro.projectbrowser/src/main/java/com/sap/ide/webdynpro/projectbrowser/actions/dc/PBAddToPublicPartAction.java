/*
 * Adds the selected Web Dynpro component, model or component interface definition as an entity to
 * its project's IPPModel and saves that model back to its file. isAvailable filters elements by
 * their unique-name subdomain and records the element, and isEnabled requires a project with
 * component nature. run looks up the element's development object through the project's
 * DataSourceManager, builds a ComponentFactory entity from it, adds the entity, writes the model
 * through a PublicPartFileOutputProvider and then refreshes the project's TS model. IPPModel
 * instances are cached per project path between calls, and every isAvailable call empties that
 * cache.
 */
package com.sap.ide.webdynpro.projectbrowser.actions.dc;

import com.sap.ide.eclipse.component.dcmetadata.model.IPPModel;
import com.sap.ide.eclipse.component.dcmetadata.model.PublicPartFileOutputProvider;
import com.sap.ide.eclipse.component.provider.actions.dcmetadata.ModifyPublicPartAction;
import com.sap.ide.metamodel.core.actions.contextmenu.ActionCategories;
import com.sap.ide.metamodel.core.plugin.MetamodelManager;
import com.sap.ide.metamodel.core.services.ServicesEclipse;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.MainDevelopmentObject;
import com.sap.ide.metamodel.general.MetamodelObject;
import com.sap.ide.webdynpro.projectbrowser.ProjectBrowserPlugin;
import com.sap.ide.webdynpro.projectbrowser.services.ServicesProjectBrowser;
import com.sap.ide.webdynpro.projectbrowser.services.TextPool;
import com.sap.ide.webdynpro.tsmodel.application.provider.DataSourceManager;
import com.sap.tc.complib.ComponentFactory;
import com.sap.tc.complib.Entity;
import com.tssap.selena.model.elements.Element;
import com.tssap.util.action.Category;
import com.tssap.util.action.ICategory;

import java.util.HashMap;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;

public class PBAddToPublicPartAction extends ModifyPublicPartAction {
	/**
	 * Display texts come from the plugin's TextPool by fixed index, and the info text reuses the
	 * name.
	 */
	private static final TextPool mText = TextPool.getInstance();
    private static final String NAME = mText.getText(127);
    private static final String INFO = NAME;
    private static final String DESCRIPTION = mText.getText(218);

    /**
     * The last element given to the constructor or to isAvailable; getCategory uses it only to
     * pick the category image.
     */
    private Element mElement = null;
    
    /**
     * Maps a project's full path to its IPPModel. getPPModel reads and fills it and clearPPModels
     * empties it; both are synchronized because they share this map.
     */
    private HashMap mPPModels = new HashMap();

    public PBAddToPublicPartAction(Element e) {
        this.mElement = e;
    }

    public ICategory getCategory() {
        return Category.createDisplayableCategory(
            ActionCategories.getMainMetamodelCategory(), DESCRIPTION, NAME, INFO, ServicesProjectBrowser.getImage(mElement));
    }

    /**
     * The action is available only for components, models and component interface definitions.
     * Clears the cached PPModel objects.
     */
    public boolean isAvailable(Element e) {
        if (e == null) {
            return false; 
        }
        
        // The element is remembered before the subdomain test, so getCategory shows this element's
        // image even when the action turns out to be unavailable.
        mElement = e;
        
        // Each availability check drops the cached models, so the next run fetches the project's
        // model from the superclass again.
        clearPPModels();
        
        String subDomain = e.getUniqueName().getSubDomain();
        if (!(subDomain.equals("Component") || subDomain.equals("Model") || subDomain.equals("ComponentInterfaceDefinition"))) {
            return false;
        }

        return true;
    }

    public boolean isEnabled(Element e) {
        // The element's model is cast to Element and its unique name is taken as the project name;
        // run and getDCProject use the same lookup.
        String projectName = ((Element) e.getModel()).getUniqueName().getName();
        return ServicesEclipse.projectHasComponentNature(projectName);
    }

    public void run(Element e) {

        String objectName = "";
        String objectPackage = "";

        String projectName = ((Element) e.getModel()).getUniqueName().getName();
        DataSourceManager manager = DataSourceManager.getDataSourceManager(projectName);
        DevelopmentObject dob = manager.getDevelopmentObject(e.getUniqueName());
        // Elements that the DataSourceManager cannot map to a development object are ignored
        // without any message.
        if (dob == null) {
            return;
        }	    

        IProject project = getDCProject(e);
        if (project == null) {
            return;
        }
        IPPModel pp = getPPModel(project);
        if (pp == null) {
            return;
        }

        Entity newDTPart = ComponentFactory.createEntity();                
        objectName = ((MetamodelObject) dob).getName();

        // Only main development objects carry a package; for all others the package stays empty.
        // For example, package a.b.c becomes a/b/c.
        if (dob.isMDO()) {
            objectPackage = ((MainDevelopmentObject) dob).getPackage();
            objectPackage = objectPackage.replace('.', '/');
        }

        IPPModel.EntityType entityType = null;
        String modelSubType = null;
        
        // The subdomain is tested again against the same three names that isAvailable accepts, and
        // the match decides the entity type.
        String subDomain = e.getUniqueName().getSubDomain();
        if (subDomain.equals("Component")) {
            entityType = IPPModel.EntityType.WEB_DYNPRO_COMPONENT;
        } else if (subDomain.equals("Model")) {
            entityType = IPPModel.EntityType.COMMON_MODEL;
        } else if (subDomain.equals("ComponentInterfaceDefinition")) {
            entityType = IPPModel.EntityType.WEB_DYNPRO_COMPONENT_INTERFACE_DEFINITION;
        }

        String type = entityType.toString();
        // The first listed subtype is used. If the type lists none, the method returns before
        // anything is added or written.
        if (entityType.getSubTyps().length > 0) {
            modelSubType = entityType.getSubTyps()[0].toString();
        } else {
            return;
        }


        // Name, caption and description all receive the object name.
        newDTPart.setName(objectName);
        newDTPart.setCaption(objectName);
        newDTPart.setDescription(objectName);
        newDTPart.setPackageName(objectPackage);
        newDTPart.setType(type);
        newDTPart.setSubType(modelSubType);

        pp.addEntity(newDTPart);

        IFile file = this.getPPFile(project, pp);
        PublicPartFileOutputProvider outputProvider = new PublicPartFileOutputProvider(file);

        // A write failure is logged and not rethrown, so the TS model refresh below still runs.
        try {
            pp.writeModelTo(outputProvider);
        } catch (Exception ex) {
            System.out.println("Exception in writeModelTo");
            ProjectBrowserPlugin.internalError(this.getClass(), "run",
                "Exception ocurred writing Model to output provider", ex, false);
        }

        MetamodelManager mmManager = MetamodelManager.getMetamodelManager(project.getName());

        mmManager.refreshTSModel();
    }


    /**
     * Returns the workspace handle for the project named by the element's model. Eclipse returns
     * such a handle whether or not the project exists, and existence is not checked here.
     */
    public IProject getDCProject(Element element) {
        String projectName = ((Element) element.getModel()).getUniqueName().getName();

        IWorkspace ws = ResourcesPlugin.getWorkspace();
        IWorkspaceRoot root = ws.getRoot();

        IProject project = root.getProject(projectName);

        return project;
    }

    /**
     * Cache the PPModel objects in order to avoid the re-allocation if not needed
     */
    private synchronized IPPModel getPPModel(IProject aProject) {
    	// The cache is keyed by the project's full workspace path. A null from the superclass is
    	// stored too, but the lookup treats null as missing, so the next call asks the superclass
    	// again.
    	IPPModel aPPModel = (IPPModel) mPPModels.get(aProject.getFullPath());
    	if ( aPPModel == null) {
    		aPPModel = super.getPPModel(aProject, null);
    		mPPModels.put(aProject.getFullPath(), aPPModel);    		
    	}
    	return aPPModel;
    }
    
    /**
     * Clears the cached PPModel objects.
     */
    private synchronized void clearPPModels() {
    	mPPModels.clear();
    }
}
