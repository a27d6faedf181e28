/*
 * Static helpers that link Web Dynpro metamodel development objects to the Selena model elements
 * and diagrams that stand for them. Unique names are matched by the "WebDynpro" domain plus a
 * subdomain naming the object kind, and getParent maps a viewset hierarchy node's parent onto such
 * a name. The diagram helpers all go through getDiagram, which finds an element's diagram
 * reference collection, and getEntity, which finds a development object's entity in its project's
 * model. The open, close, delete, store and path methods build on these two. The default-node
 * helpers read and write the default hierarchy node on the node's Window or, when there is none,
 * on its Placeholder.
 */
package com.sap.ide.webdynpro.tsmodel.application.provider;

import com.sap.ide.metamodel.core.plugin.DtrHelper;
import com.sap.ide.metamodel.core.plugin.MetamodelManager;
import com.sap.ide.metamodel.core.services.ServicesEclipse;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.MainDevelopmentObject;
import com.sap.ide.metamodel.general.MetamodelObject;
import com.sap.ide.metamodel.webdynpro.component.Component;
import com.sap.ide.metamodel.webdynpro.component.Window;
import com.sap.ide.metamodel.webdynpro.component.viewset.Placeholder;
import com.sap.ide.metamodel.webdynpro.component.viewset.ViewArea;
import com.sap.ide.metamodel.webdynpro.component.viewset.ViewContainerAssignment;
import com.sap.ide.metamodel.webdynpro.component.viewset.ViewsetHierarchyNode;
import com.sap.ide.webdynpro.tsmodel.application.plugin.TsmodelWebDynproPlugin;
import com.tssap.selena.gde.internal.GdePlugin;
import com.tssap.selena.model.elements.Container;
import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.elements.Entity;
import com.tssap.selena.model.elements.Model;
import com.tssap.selena.model.elements.ModelAccess;
import com.tssap.selena.model.elements.PropertyMap;
import com.tssap.selena.model.elements.ReferenceCollection;
import com.tssap.selena.model.elements.UniqueName;
import com.tssap.selena.model.view.View;
import com.tssap.selena.model.view.ViewAccess;
import com.tssap.selena.model.view.ViewManager;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;

/**
 * static utility methods
 */
public class Utils {
    
    /* start generated code */
    static Class utilsClass;
    
    
    /* end generated code */

    public static boolean exists(DataSourceManager dataSourceManager,
            UniqueName uniqueName, String subDomain) {
        // All three must hold: the domain is "WebDynpro", the subdomain matches, and the data
        // source manager reports the object exists. The string checks come first, so the manager
        // is only asked about names that match.
        return uniqueName.getDomain().equals("WebDynpro") &&
            uniqueName.getSubDomain().equals(subDomain) &&
            dataSourceManager.developmentObjectExists(uniqueName);
    }

    /**
     * Same name test as exists, but answered from the element's unique name alone, without asking
     * any data source manager.
     */
    public static boolean uniqueNameHasSubdomain(Element element, String subDomain) {
        UniqueName uniqueName = element.getUniqueName();
        return uniqueName.getDomain().equals("WebDynpro") &&
            uniqueName.getSubDomain().equals(subDomain);
    }

    /**
     * Returns null when the node cannot be found, or when its parent is none of Window, ViewArea
     * or ViewContainerAssignment. For example, a node whose parent is a ViewArea yields a unique
     * name with subdomain "ViewArea".
     */
    public static UniqueName getParent(DataSourceManager dataSourceManager,
            Element viewSetHierarchyNodeElement) {
        ViewsetHierarchyNode viewsetHierarchyNode = (ViewsetHierarchyNode)dataSourceManager.getDevelopmentObject(
                viewSetHierarchyNodeElement.getUniqueName());
        if (viewsetHierarchyNode == null) {
            return null;
        }
        DevelopmentObject parentNode = viewsetHierarchyNode.getParent();
        String subDomain = null;
        if (parentNode instanceof Window) {
            subDomain = "Window";
        }
        else if (parentNode instanceof ViewArea) {
            subDomain = "ViewArea";
        }
        else if (parentNode instanceof ViewContainerAssignment) {
            subDomain = "ViewContainerAssignment";
        }
        // A null parent also ends here, because instanceof is false for null.
        if (subDomain == null) {
            TsmodelWebDynproPlugin.internalError(
                    utilsClass == null? utilsClass = loadClass("com.sap.ide.webdynpro.tsmodel.application.provider.Utils") :
                        utilsClass, "getParent", "parent has wrong type", null, false);
            return null;
        }
        return dataSourceManager.createUniqueName(parentNode, subDomain);
    };
    
    /**
     * The owner is the node's window when it has one, and its placeholder otherwise. Setting
     * writes only when the default differs. Clearing writes null only when this node is the
     * current default, so clearing a node that is not the default leaves the other default in
     * place.
     */
    public static void setAsDefaultNode(ViewsetHierarchyNode viewsetHierarchyNode,
            boolean asDefault) {
        if (viewsetHierarchyNode.getWindow() != null) {
            Window window = viewsetHierarchyNode.getWindow();
            if (asDefault) {
                if (window.getDefaultViewsetHierarchyRootNode() != viewsetHierarchyNode) {
                    window.setDefaultViewsetHierarchyRootNode(viewsetHierarchyNode);
                }
            }
            else {
                if (window.getDefaultViewsetHierarchyRootNode() == viewsetHierarchyNode) {
                    window.setDefaultViewsetHierarchyRootNode(null);
                }
            }
        }
        else {
            Placeholder placeholder = viewsetHierarchyNode.getPlaceholder();
            if (asDefault) {
                if (placeholder.getDefaultNode() != viewsetHierarchyNode) {
                    placeholder.setDefaultNode(viewsetHierarchyNode);
                }
            }
            else {
                if (placeholder.getDefaultNode() == viewsetHierarchyNode) {
                    placeholder.setDefaultNode(null);
                }
            }
        }
    }

    /**
     * Uses the same owner choice as setAsDefaultNode and compares by identity, not equality.
     */
    public static boolean isDefaultNode(ViewsetHierarchyNode viewsetHierarchyNode) {
        if (viewsetHierarchyNode.getWindow() != null) {
            Window window = viewsetHierarchyNode.getWindow();
            return (window.getDefaultViewsetHierarchyRootNode() == viewsetHierarchyNode);
        }
        else {
            Placeholder placeholder = viewsetHierarchyNode.getPlaceholder();
            return (placeholder.getDefaultNode() == viewsetHierarchyNode);
        }
    }

    /**
     * Takes the MDO's path relative to the project, drops the last segment (the file itself) and
     * strips any device prefix from the string. For example, a relative path "a/b/X" gives "a/b".
     */
    public static String getDiagramFolder(String projectName, MainDevelopmentObject mdo) {
        IPath path = ServicesEclipse.getRelativePath(projectName, mdo.getAbsolutePath());
        String string = path.removeLastSegments(1).toString();
        String device = path.getDevice();
        if (device != null) {
            string = string.substring(device.length());
        }
        return string;
    }

    /**
     * Resolves the MDO to its model element through the project's data source manager and model,
     * then reads the "$file" property of that element's diagram. It returns null for any MDO that
     * is neither a Component nor a Window, and whenever a link in this chain is missing.
     */
    public static IPath getDiagramFilePath(MainDevelopmentObject mdo) {
        if (!(mdo instanceof Component) && !(mdo instanceof Window) ) {
            return null;
        }
        // Window is tested first, so anything that is not a Window gets the "Component" subdomain;
        // only Components reach that branch.
        String subDomain = mdo instanceof Window ? "Window" : "Component";
        String projectName = mdo.getRoot().getMetamodel().getName();
        DataSourceManager dataSourceManager = DataSourceManager.getDataSourceManager(projectName);
        if (dataSourceManager == null) {
            return null;
        }
        UniqueName uniqueName = dataSourceManager.createUniqueName((DevelopmentObject)mdo, subDomain);
        Model model = ModelAccess.getModel(ModelAccess.createModelUniqueName(projectName));
        if (model == null) {
            return null;
        }
        Element element = model.findElement(uniqueName);
        if (element == null) {
            return null;
        }
        ReferenceCollection referenceCollection = getDiagram(element);
        if (referenceCollection == null) {
            return null;
        }
        String sFile = referenceCollection.getPropertyValue("$file");
        if (sFile != null) {
            return new Path(sFile);
        }
        return null;
    }

    public static void deleteDiagram(MainDevelopmentObject mdo) {
        if (!(mdo instanceof Component) && !(mdo instanceof Window) ) {
            return;
        }
        // The open diagram view is closed before its file is removed.
        if (mdo instanceof Window) {
            closeWindowDiagram((Window)mdo);
        }
        else {
            closeComponentDiagram((Component)mdo);
        }
        
        IPath diagramPath = getDiagramFilePath(mdo);
        String projectName = ((DevelopmentObject)mdo).getRoot().getMetamodel().getName();
        IProject iProject = ResourcesPlugin.getWorkspace().getRoot().getProject(projectName);
        // getDiagramFilePath may return null, in which case there is no diagram file to delete.
        if (diagramPath == null) {
            return;
        }
        IFile diagramFile = iProject.getFile(diagramPath);
        if (!diagramFile.exists()) {
            return;
        }
        // The single file is wrapped in a list for DtrHelper.deleteFiles, and NullProgressMonitor
        // means no progress is reported.
        List list = new ArrayList();
        list.add(diagramFile);
        DtrHelper.deleteFiles(iProject, list, new NullProgressMonitor());
    }

    /**
     * Does nothing when the element has no diagram.
     */
    public static void openDiagram(Element element) {
        ReferenceCollection referenceCollection = getDiagram(element);
        if (referenceCollection != null) {
            GdePlugin.openDiagram(referenceCollection, true);
        }
    }
    
    /**
     * Looks up the view manager for the element's model and disposes the first view whose
     * reference collection is this diagram, compared by identity, then stops. If there is no
     * diagram or no model, nothing is closed.
     */
    public static void closeDiagram(Element element) {
        ReferenceCollection referenceCollection = getDiagram(element);
        if (referenceCollection == null) {
            return;
        }
        Model model = element.getModel();
        if (model == null) {
            return;
        }
        ViewManager viewManager = ViewAccess.getViewManager(model.getUniqueName());
        Enumeration views = viewManager.views();
        while (views.hasMoreElements()) {
            View view = (View)views.nextElement();
            if (view.getReferenceCollection() == referenceCollection ) {
                view.dispose();
                break;
            }
        }
    }


    /**
     * Finds the window's entity under subdomain "Window"; if there is no model or no entity,
     * nothing opens.
     */
    public static void openWindowDiagram(Window window) {
        Entity windowEntity = getEntity(window, "Window");
        if (windowEntity != null) { 
            openDiagram(windowEntity);
        }
    }

    public static void closeWindowDiagram(Window window) {
        Entity windowEntity = getEntity(window, "Window");
        if (windowEntity != null) { 
            closeDiagram(windowEntity);
        }
    }

    /**
     * Finds the component's entity under subdomain "Component" and closes its diagram, if it has
     * one.
     */
    public static void closeComponentDiagram(Component component) {
        Entity componentEntity = getEntity(component, "Component");
        if (componentEntity != null) { 
            closeDiagram(componentEntity);
        }
    }

    /**
     * Builds the unique name from the object and subdomain and takes the model named after the
     * object's metamodel project. It returns null when no such model is available.
     */
    public static Entity getEntity(DevelopmentObject developmentObject, String subdomain) {
        UniqueName uniqueName = DataSourceManager.createUniqueName(developmentObject, subdomain);
        String projectName = developmentObject.getRoot().getMetamodel().getName();
        UniqueName modelUIN = ModelAccess.createModelUniqueName(projectName);
        Model model = ModelAccess.getModel(modelUIN);
        if (model == null) {
            return null;
        }
        return model.findEntity(uniqueName);
    }
    
    /**
     * A ReferenceCollection counts as its own diagram. Any other element points to its diagram
     * through the "DiagramUIN" property, which is resolved in the element's own model. A null
     * element or a missing property gives null.
     */
    public static ReferenceCollection getDiagram(Element element) {
        if (element == null) {
            return null;
        }
        if ( element instanceof ReferenceCollection ) {
            return (ReferenceCollection) element;
        }
        String diagramUIN = element.getPropertyValue("DiagramUIN");
        if (diagramUIN != null) {
            UniqueName diagramUniqueName = ModelAccess.createUniqueName(diagramUIN);
            Model model = element.getModel();
            return model.findReferenceCollection(diagramUniqueName);
        }
        else {
            return null;
        }
    }
    
    /**
     * @param mdo MDO whose diagram file is registered as a stored file
     */
    public static void storeDiagram(MainDevelopmentObject mdo) {
        // Only Windows and Components are handled here; any other MDO is ignored.
        if (!(mdo instanceof Window) && !(mdo instanceof Component) ) {
            return;
        }
        IPath diagramPath = getDiagramFilePath(mdo);
        String projectName = ((DevelopmentObject)mdo).getRoot().getMetamodel().getName();
        MetamodelManager metamodelManager = MetamodelManager.getMetamodelManager(projectName);
        // Registers the diagram path with the project's stored files manager for this MDO.
        metamodelManager.getStoredFilesManager().addStoredFile(mdo, diagramPath);
    }
    
    /**
     * The entity must be a Container, because of the cast. The returned collections are discarded,
     * since only the side effect of the call is needed.
     */
    public static void forceDiagramFileCreation(Entity entity) {
        // requesting the child reference collections makes the diagram file get created
        ((Container)entity).childReferenceCollections();
    }

    /* start generated code */
    
    
    static Class loadClass(String name) {
        // Looks up a class by name. A ClassNotFoundException is rethrown as NoClassDefFoundError,
        // an unchecked Error, so callers have no checked exception to handle.
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
    
    /* end generated code */
}
