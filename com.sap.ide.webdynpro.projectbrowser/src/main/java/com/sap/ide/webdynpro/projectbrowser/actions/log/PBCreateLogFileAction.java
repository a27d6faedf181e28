/*
 * Creates META-INF/log-configuration.xml in a project from a template and opens it in an editor.
 * The action is offered only for elements whose unique-name subdomain is project. It is enabled
 * only while that file does not yet exist in the element's Eclipse project. run then calls the
 * public static copyTemplate and openEditor helpers in that order, because openEditor does nothing
 * unless the file is present.
 */
package com.sap.ide.webdynpro.projectbrowser.actions.log;

import com.sap.ide.eclipse.j2ee.model.ui.J2EEModelLabelProvider;
import com.sap.ide.metamodel.core.actions.contextmenu.ActionCategories;
import com.sap.ide.webdynpro.projectbrowser.ProjectBrowserPlugin;
import com.sap.ide.webdynpro.projectbrowser.services.ServicesProjectBrowser;
import com.sap.ide.webdynpro.projectbrowser.services.TextPool;
import com.tssap.j2ee.model.ext.ModelPlugin;
import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.elements.Entity;
import com.tssap.selena.model.extension.action.IElementSingleAction;
import com.tssap.util.action.Category;
import com.tssap.util.action.ICategory;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.ide.IDE;

public class PBCreateLogFileAction implements IElementSingleAction {
    private static final TextPool mText = TextPool.getInstance();
    
    /**
     * This project-relative path is used both for the existence test and as the template name
     * handed to ModelPlugin.copyTemplate.
     */
    private static final String FILENAME = "META-INF/log-configuration.xml";
    private static final String NAME = mText.getText(136);
    private static final String INFO = NAME;
    private static final Image IMAGE = J2EEModelLabelProvider.IMG_SAPLOG_DD;
    private static final String DESCRIPTION = mText.getText(231);
    /**
     * Built once at class load from the texts and the log image, and returned by every getCategory
     * call.
     */
    private static final ICategory CATEGORY =
            Category.createDisplayableCategory(
                ActionCategories.getMainBuildCategory(),DESCRIPTION, NAME, INFO, IMAGE);

    public ICategory getCategory() {
        return CATEGORY;
    }

    public boolean isAvailable(Element e) {
        if (e == null) {
            return false;
        }

        String subDomain = e.getUniqueName().getSubDomain();
        if (subDomain.equals("project")) {
            return true;
        }

        return false;
    }

    public boolean isEnabled(Element e) {
        IProject project = ServicesProjectBrowser.getEclipseProject(e);
        if (project == null) {
            return false;
        }
        // A null file handle leaves the action enabled; otherwise the action is enabled only while
        // the file is absent, so it is greyed out once the configuration exists.
        IFile file = project.getProject().getFile(FILENAME);
        return (file == null ? true : !file.exists());
    }

    public void run(Element e) {
        // Only Entity elements are handled; for any other element, run does nothing.
        if (!(e instanceof Entity
                && e != null)) {
            return;
        }

        IProject project = ServicesProjectBrowser.getEclipseProject(e);

        copyTemplate(project, FILENAME);
        openEditor(project, FILENAME);
    }

    public static void copyTemplate(IProject project, String filename) {
        IFile file = project.getProject().getFile(filename);
        // The same string serves as the template name and as the target path inside the project.
        ModelPlugin.copyTemplate(filename, file, false);
    }
    
    public static void openEditor(IProject project, String filename) {
        // Uses the active window and page, so this must be called while a workbench window is
        // active.
        IWorkbench wb = PlatformUI.getWorkbench();
        IWorkbenchWindow win = wb.getActiveWorkbenchWindow();
        IWorkbenchPage page = win.getActivePage();
       
        IFile file = project.getProject().getFile(filename);
        // Returns quietly when the file is missing, for example when the template copy did not
        // create it.
        if (!file.exists()) {
            return;
        }
        
        try {
        IDE.openEditor( page, file );
        }catch (PartInitException ex ) {
            // An editor failure is logged with this class and method name and is not rethrown.
            ProjectBrowserPlugin.internalError(pbCreateLogFileActionClass != null ? pbCreateLogFileActionClass : (pbCreateLogFileActionClass = loadClass("com.sap.ide.webdynpro.projectbrowser.actions.log.PBCreateLogFileAction")),"openEditor","Could not open editor",ex,false);
        }
    }
    
    static Class pbCreateLogFileActionClass;

    /**
     * Resolves a class by name for the cached static field above, rethrowing
     * ClassNotFoundException as the unchecked NoClassDefFoundError.
     */
    static Class loadClass(String className) {
      try {
        return Class.forName(className);
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }

    }
}
