/*
 * Adds, checks and deletes library, JCo and sharing references in a project's properties, matched
 * by library name. Every method first calls ProjectPropertiesService.getProjectProperties, which
 * may create the properties or show an error message, and returns false when that gives null. The
 * add methods refuse a name already present in any reference kind and require the properties'
 * repository object to be writable. They then create a reference under the lowest free numeric key
 * and set its library name. The delete methods check writeability before searching, remove only
 * the first match, and report whether one was found.
 */
package com.sap.ide.webdynpro.service.core.projectproperties;

import com.sap.ide.metamodel.core.repository.MMRepositoryObject;
import com.sap.ide.metamodel.core.repository.RepositoryServices;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.DeleteException;
import com.sap.ide.metamodel.webdynpro.project.LibraryReference;
import com.sap.ide.metamodel.webdynpro.project.ProjectProperties;
import com.sap.ide.webdynpro.service.core.ServiceCorePlugin;

import org.eclipse.core.resources.IProject;

/**
 * Helper class for adding, checking and deleting references in the project properties of a project.
 *
 */
public class WDProjectPropertiesUtil {

	/**
	 * Returns false when the name is already referenced in any kind or the properties are not
	 * writable or cannot be obtained.
	 */
	public static boolean addLibraryReference(IProject project, String name) {
		ProjectProperties properties = ProjectPropertiesService.getProjectProperties(project);
		if (properties == null) return false;
		// The duplicate check spans all five reference kinds. For example, a name already used by
		// a JCo reference also blocks adding it as a library reference.
		if(ProjectPropertiesService.hasReference(properties, name)) {
			return false;
		} else {
            MMRepositoryObject []repoObjectsToBeChecked = 
			    ProjectPropertiesService.getRepositoryObjectsAffectedByProjectPropertiesModification(properties);
            // Writeability is checked before any change, so a read-only repository object leaves
            // the properties untouched and the method returns false.
            if (! RepositoryServices.checkWriteability(repoObjectsToBeChecked)) {
                return false;
            }
			int i = 0;
			// The loop picks the smallest unused key counting up from "0". With keys "0" and "1"
			// taken it stops at 2 and creates "2". If only "1" exists, it creates "0".
			while(properties.hasLibraryReference(new Integer(i).toString())) {
				i++;
			}
			LibraryReference reference = null;
			try {
			    reference = properties.createLibraryReference(new Integer(i).toString());
			} catch(CreateException e) {
			    // If creation fails, the error is reported and false is returned, so the name is
			    // never set.
			    ServiceCorePlugin.internalError(WDProjectPropertiesUtil.class, "addLibraryReference(IProject, String)",
			            e.getMessage(), e, true);
			    return false;
			}
			reference.setLibraryName(name);
			return true;
		}
    }	

    /**
     * Only library references are searched, unlike ProjectPropertiesService.hasReference, which
     * looks at every kind.
     */
    public static boolean hasLibraryReference(IProject project, String name) {
		boolean exists = false;
        ProjectProperties properties = ProjectPropertiesService.getProjectProperties(project);
        if (properties == null) return false;
		LibraryReference [] references = properties.getLibraryReferences();
		for(int i = 0; i < references.length; i++) {
			if(references[i].getLibraryName().equals(name)) {
				exists = true;
				break;
			}
		}
		return exists;
	}
	
    public static boolean deleteLibraryReference(IProject project, String name) {
        ProjectProperties properties = ProjectPropertiesService.getProjectProperties(project);
        if (properties == null) return false;
        MMRepositoryObject []repoObjectsToBeChecked = 
		    ProjectPropertiesService.getRepositoryObjectsAffectedByProjectPropertiesModification(properties);
        // Writeability is checked even when the name is not referenced at all, so a read-only
        // object answers false without a search.
        if (! RepositoryServices.checkWriteability(repoObjectsToBeChecked)) {
            return false;
        }
        boolean found = false;
        LibraryReference [] references = properties.getLibraryReferences();
        for(int i = 0; i < references.length; i++) {
            // Only the first matching reference is deleted. Any later ones with the same name
            // stay.
            if(references[i].getLibraryName().equals(name)) {
                try {
                    references[i].delete();
                } catch(DeleteException e) {
                    ServiceCorePlugin.internalError(WDProjectPropertiesUtil.class, "deleteLibraryReference(IProject, String)",
                            e.getMessage(), e, true);
                    return false;
                }
		        found = true;
                break;
            }
        }
		return found;
	}    
        
	/**
	 * Unlike addLibraryReference, a CreateException from createJcoReference is not caught here; it
	 * goes to the caller.
	 */
	public static boolean addJcoReference(IProject project, String name) throws CreateException {
		ProjectProperties properties = ProjectPropertiesService.getProjectProperties(project);
		if (properties == null) return false;
		if(ProjectPropertiesService.hasReference(properties, name)) {
			return false;
		} else {
            MMRepositoryObject []repoObjectsToBeChecked = 
			    ProjectPropertiesService.getRepositoryObjectsAffectedByProjectPropertiesModification(properties);
            if (! RepositoryServices.checkWriteability(repoObjectsToBeChecked)) {
                return false;
            }
			int i = 0;
			// Keys are chosen the same way as for library references, but from the JCo references'
			// key space.
			while(properties.hasJcoReference(new Integer(i).toString())) {
				i++;
			}
			LibraryReference reference = properties.createJcoReference(new Integer(i).toString()); 
			reference.setLibraryName(name);
			return true;
		}
    }	

    public static boolean hasJcoReference(IProject project, String name) {
		boolean exists = false;
        ProjectProperties properties = ProjectPropertiesService.getProjectProperties(project);
        if (properties == null) return false;
		LibraryReference [] references = properties.getJcoReferences();
		for(int i = 0; i < references.length; i++) {
			// JCo references may lack a library name, so null names are skipped rather than
			// compared.
			if(references[i].getLibraryName() != null && references[i].getLibraryName().equals(name)) {
				exists = true;
				break;
			}
		}
		return exists;
	}

    public static boolean deleteJcoReference(IProject project, String name) {
        ProjectProperties properties = ProjectPropertiesService.getProjectProperties(project);
        if (properties == null) return false;
        MMRepositoryObject []repoObjectsToBeChecked = 
		    ProjectPropertiesService.getRepositoryObjectsAffectedByProjectPropertiesModification(properties);
        if (! RepositoryServices.checkWriteability(repoObjectsToBeChecked)) {
            return false;
        }
        boolean found = false;
        LibraryReference [] references = properties.getJcoReferences();
        for(int i = 0; i < references.length; i++) {
            // The null guard matches hasJcoReference, so a nameless JCo reference is never deleted
            // by name.
            if(references[i].getLibraryName() != null && references[i].getLibraryName().equals(name)) {
                try {
                    references[i].delete();
                } catch(DeleteException e) {
                    ServiceCorePlugin.internalError(WDProjectPropertiesUtil.class, "deleteJcoReference(IProject, String)",
                            e.getMessage(), e, true);
                    return false;
                }
		        found = true;
                break;
            }
        }
		return found;
	}
            
	/**
	 * As with JCo references, a CreateException from createSharingReference goes to the caller
	 * instead of being reported.
	 */
	public static boolean addSharingReference(IProject project, String name) throws CreateException {
		ProjectProperties properties = ProjectPropertiesService.getProjectProperties(project);
		if (properties == null) return false;
		if(ProjectPropertiesService.hasReference(properties, name)) {
			return false;
		} else {
            MMRepositoryObject []repoObjectsToBeChecked = 
			    ProjectPropertiesService.getRepositoryObjectsAffectedByProjectPropertiesModification(properties);
            if (! RepositoryServices.checkWriteability(repoObjectsToBeChecked)) {
                return false;
            }
			int i = 0;
			while(properties.hasSharingReference(new Integer(i).toString())) {
				i++;
			}
			LibraryReference reference = properties.createSharingReference(new Integer(i).toString());
			reference.setLibraryName(name);
			return true;
		}
    }	

    /**
     * Only sharing references are searched. A name held by another kind gives false here, even
     * though addSharingReference would refuse it.
     */
    public static boolean hasSharingReference(IProject project, String name) {
		boolean exists = false;
        ProjectProperties properties = ProjectPropertiesService.getProjectProperties(project);
        if (properties == null) return false;
		LibraryReference [] references = properties.getSharingReferences();
		for(int i = 0; i < references.length; i++) {
			if(references[i].getLibraryName().equals(name)) {
				exists = true;
				break;
			}
		}
		return exists;
	}
	
    public static boolean deleteSharingReference(IProject project, String name) {
        ProjectProperties properties = ProjectPropertiesService.getProjectProperties(project);
        if (properties == null) return false;
        MMRepositoryObject []repoObjectsToBeChecked = 
		    ProjectPropertiesService.getRepositoryObjectsAffectedByProjectPropertiesModification(properties);
        if (! RepositoryServices.checkWriteability(repoObjectsToBeChecked)) {
            return false;
        }
        boolean found = false;
        LibraryReference [] references = properties.getSharingReferences();
        for(int i = 0; i < references.length; i++) {
            // The first sharing reference with this name is deleted. If deletion fails, the error
            // is reported and false is returned.
            if(references[i].getLibraryName().equals(name)) {
                try {
                    references[i].delete();
                } catch(DeleteException e) {
                    ServiceCorePlugin.internalError(WDProjectPropertiesUtil.class, "deleteSharingReference(IProject, String)",
                            e.getMessage(), e, true);
                    return false;
                }
		        found = true;
                break;
            }
        }
		return found;
	}

}
