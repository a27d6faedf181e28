/*
 * Static entry point for project-properties operations used by the tab and the model. Five of its
 * six methods forward to the same-named methods of the core ProjectPropertiesService, so callers
 * here need only this package's class. getOldProjectPropertiesName is the one computed locally,
 * from the project's component nature.
 */
package com.sap.ide.webdynpro.archivebuilder.projectproperties;

import com.sap.ide.metamodel.core.repository.MMRepositoryObject;
import com.sap.ide.metamodel.core.services.ServicesEclipse;
import com.sap.ide.metamodel.webdynpro.WebDynproRoot;
import com.sap.ide.metamodel.webdynpro.project.ProjectProperties;
import com.tssap.dii.component.IDCProject;

import org.eclipse.core.resources.IProject;

public class ProjectPropertiesService {
    
    public static ProjectProperties createProjectProperties(IProject project) {
        // Forwards to the core service's getProjectProperties; the name differs but the arguments
        // pass through unchanged.
        return com.sap.ide.webdynpro.service.core.projectproperties.ProjectPropertiesService.getProjectProperties(project);
    }
    
    public static String getOldProjectPropertiesName(IProject project) {
        String propertiesName = null;
        
        // A project with the component nature takes its name from its component project's DC name;
        // any other project uses its own project name.
        if (ServicesEclipse.projectHasComponentNature(project.getName())) { // NCM
            IDCProject NCMProject = ServicesEclipse.getComponentProject(project.getName());
            propertiesName = NCMProject.getDCName();   
        } else { // DCB
            propertiesName = project.getName();
        }
        return propertiesName;
    }

    public static String getProjectPropertiesName(IProject project) {
        return com.sap.ide.webdynpro.service.core.projectproperties.ProjectPropertiesService.getProjectPropertiesName(project);
    }
    
    public static MMRepositoryObject[] getRepositoryObjectsAffectedByProjectPropertiesCreation(WebDynproRoot root) {
        return com.sap.ide.webdynpro.service.core.projectproperties.ProjectPropertiesService.getRepositoryObjectsAffectedByProjectPropertiesCreation(root);
    }
    
    /**
     * The tab calls this before each Add or Delete to get the objects whose writability is
     * checked.
     */
    public static MMRepositoryObject[] getRepositoryObjectsAffectedByProjectPropertiesModification(ProjectProperties projectProperties) {
        return com.sap.ide.webdynpro.service.core.projectproperties.ProjectPropertiesService.getRepositoryObjectsAffectedByProjectPropertiesModification(projectProperties);
    }
    
    public static MMRepositoryObject[] getRepositoryObjectsAffectedByProjectPropertiesDeletion(ProjectProperties projectProperties) {
        return com.sap.ide.webdynpro.service.core.projectproperties.ProjectPropertiesService.getRepositoryObjectsAffectedByProjectPropertiesDeletion(projectProperties);
    }
    
    public static boolean hasReference(ProjectProperties properties, String referenceName) {    
        return com.sap.ide.webdynpro.service.core.projectproperties.ProjectPropertiesService.hasReference(properties, referenceName);
    }
    

}
