/*
 * Checks the archives of a Web Dynpro Java project, as a project-browser action built on
 * AbstractCheckProjectArchivesAction. doArchiveChecks passes the project to
 * WDGenerationServicesEclipse.checkProjectArchives with both flags set to true. isAvailable offers
 * the action only for project entities whose workspace project is open and has the Web Dynpro
 * nature.
 */
package com.sap.ide.webdynpro.projectbrowser.actions.check;

import com.sap.ide.metamodel.core.actions.contextmenu.AbstractCheckProjectArchivesAction;
import com.sap.ide.metamodel.core.services.ServicesEclipse;
import com.sap.ide.webdynpro.generation.eclipse.WDGenerationServicesEclipse;
import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.elements.Entity;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;

/**
 * Action for checking all WebDynpro archives of a WebDynpro Java project.
 * @see AbstractCheckProjectArchivesAction
 * 
 */
public class PBCheckWDProjectAction extends AbstractCheckProjectArchivesAction
{

    /**
     * Constructs a new <code>PBCheckWDProjectAction</code>.
     */
    public PBCheckWDProjectAction() {
        super();
    }
    
    /**
     * @see com.sap.ide.metamodel.core.actions.contextmenu.AbstractCheckProjectArchivesAction#doArchiveChecks(IProject)
     */
    public void doArchiveChecks(IProject project) {
      // The named locals show what the two boolean arguments mean; both checks are forced on.
      boolean forcePerdAndPackageCheck = true;
      boolean reportPerdError = true;
        WDGenerationServicesEclipse.checkProjectArchives(project, 
                                                         forcePerdAndPackageCheck, 
                                                         reportPerdError);
    }
    
    /**
     * @return true when the action is active for the given selenaElement
     */
    public boolean isAvailable(Element selenaElement) {  
        if (selenaElement == null) {
            return false;
        }
        if (!(selenaElement instanceof com.tssap.selena.model.elements.Entity)) {
            return false;
        }
        String subDomain = selenaElement.getUniqueName().getSubDomain();
        // The subdomain must match "project" exactly, case included.
        if (! (subDomain.equals("project"))) {
            return false;
        }
        String projectName = selenaElement.getModel().getUniqueName().getName();
        // A null or empty model name skips the workspace checks below, and the method still
        // returns true.
        if (projectName != null && projectName.length() > 0) {
            IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(projectName);
            // The project must exist as a handle, be open and have the Web Dynpro nature; failing
            // any one of these hides the action.
            if (project == null || !project.isOpen() || 
                  (!ServicesEclipse.projectHasWebDynproNature(projectName))) {
                return false;
            }
            
        }
        return true;

    }
}
