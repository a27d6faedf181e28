/*
 * Static helpers that add, look up and delete library and JCo references by name on a project's
 * properties. Each call loads the properties through ProjectPropertiesService and returns false if
 * there are none. The add and delete helpers also return false, changing nothing, when the
 * affected repository objects fail the writeability check. Adding rejects names that
 * ProjectPropertiesService.hasReference already finds, then stores the name under the lowest
 * unused numeric key.
 */
package com.sap.ide.webdynpro.archivebuilder.projectproperties;

import com.sap.ide.metamodel.core.repository.MMRepositoryObject;
import com.sap.ide.metamodel.core.repository.RepositoryServices;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.DeleteException;
import com.sap.ide.metamodel.webdynpro.project.LibraryReference;
import com.sap.ide.metamodel.webdynpro.project.ProjectProperties;
import com.sap.ide.webdynpro.archivebuilder.ArchiveBuilderPlugin;

import org.eclipse.core.resources.IProject;

public class WDProjectPropertiesUtil {

	/**
	 * 
	 * @pre	the project must be writeable
	 * @post	the library reference "name" was added to the
	 * 			project properties of "project"
	 * @returns <code>true</code> if the library reference was added
	 * 			<code>false</code> otherwise
	 */
	public static boolean addLibraryReference(IProject project, String name) {
		
		
		// No properties for the project means false and no change.
		ProjectProperties prop = ProjectPropertiesService.createProjectProperties(project);
		if (prop == null) return false;

		MMRepositoryObject projectProperties[] = ProjectPropertiesService.getRepositoryObjectsAffectedByProjectPropertiesModification(prop);
		if (!RepositoryServices.checkWriteability(projectProperties)) {
			return false;
		}
		
		// A name that hasReference already finds is not added a second time. This case also
		// returns false, so a caller cannot tell a duplicate from a read-only project.
		if (ProjectPropertiesService.hasReference(prop, name)) {
			return false;
		}
		
		// first unused reference key
		int i = 0;
		// Example: if keys "0", "1" and "3" are in use, the loop stops at i = 2, so gaps left by
		// deletions are filled first.
		while (prop.hasLibraryReference(new Integer(i).toString())) {
			i++;
		}
		
		LibraryReference elem = null;
		try {
			// A CreateException is logged and reported as false; in that case no reference is
			// created.
			elem = prop.createLibraryReference(new Integer(i).toString());
		}
		catch(CreateException e) {
			ArchiveBuilderPlugin.internalError(WDProjectPropertiesUtil.class, "addLibraryReference(IProject, String)", e.getMessage(), e, true);	
			return false;
		}
		elem.setLibraryName(name);
		return true;
		
	}

	
	/**
	 * Case-sensitive exact match against library references only, stopping at the first hit. There
	 * is no writeability check, and the result is false when the project has no properties.
	 */
	public static boolean hasLibraryReference(IProject project, String name) {
		boolean ret = false;
		ProjectProperties prop = ProjectPropertiesService.createProjectProperties(project);
		if (prop == null) return false;
		LibraryReference[] libs = prop.getLibraryReferences();
		for (int i = 0; i < libs.length; i++) {
			if (libs[i].getLibraryName().equals(name)) {
				ret = true;
				break;
			}
		}
		return ret;
	}
	
	
	/**
	 * Deletes only the first library reference whose name matches, then stops. Returns true only
	 * when that delete succeeds. It returns false if the properties are missing, the objects fail
	 * the writeability check, no name matches, or the delete throws.
	 */
	public static boolean deleteLibraryReference(IProject project, String name) {
		boolean ret = false;
		ProjectProperties prop = ProjectPropertiesService.createProjectProperties(project);
		if (prop == null) return false;
		MMRepositoryObject projectProperties[] = ProjectPropertiesService.getRepositoryObjectsAffectedByProjectPropertiesModification(prop);

		if (!RepositoryServices.checkWriteability(projectProperties)) {
			return false;
		}
		
		LibraryReference[] libs = prop.getLibraryReferences();
		for (int i = 0; i < libs.length; i++) {
			if (libs[i].getLibraryName().equals(name)) {
				try {
					libs[i].delete();
					ret = true;
				}
				catch(DeleteException e) {
					ArchiveBuilderPlugin.internalError(WDProjectPropertiesUtil.class, "deleteLibraryReference(IProject, String)", e.getMessage(), e, true);	
					return false;
				}
				break;
			}
		}		
		return ret;
	}
	
	/**
	 * Same steps as addLibraryReference, but the free key is searched with hasJcoReference. JCo
	 * keys are therefore numbered separately from library keys.
	 */
	public static boolean addJcoReference(IProject project, String name) {
		
		ProjectProperties prop = ProjectPropertiesService.createProjectProperties(project);
		if (prop == null) return false;

		MMRepositoryObject projectProperties[] = ProjectPropertiesService.getRepositoryObjectsAffectedByProjectPropertiesModification(prop);
		if (!RepositoryServices.checkWriteability(projectProperties)) {
			return false;
		}
		
		if (ProjectPropertiesService.hasReference(prop, name)) {
			return false;
		}
		
		// first unused reference key
		int i = 0;
		while (prop.hasJcoReference(new Integer(i).toString())) {
			i++;
		}
		
		LibraryReference elem = null;
		try {
			elem = prop.createJcoReference(new Integer(i).toString());
		}
		catch(CreateException e) {
			ArchiveBuilderPlugin.internalError(WDProjectPropertiesUtil.class, "addJcoReference(IProject, String)", e.getMessage(), e, true);	
			return false;
		}
		elem.setLibraryName(name);
		return true;
	}

	/**
	 * JCo counterpart of hasLibraryReference: exact, case-sensitive match, with false when the
	 * project has no properties.
	 */
	public static boolean hasJcoReference(IProject project, String name) {
		boolean ret = false;
		ProjectProperties prop = ProjectPropertiesService.createProjectProperties(project);
		if (prop == null) return false;
		LibraryReference[] libs = prop.getJcoReferences();
		for (int i = 0; i < libs.length; i++) {
			if (libs[i].getLibraryName().equals(name)) {
				ret = true;
				break;
			}
		}
		return ret;
	}


	/**
	 * JCo counterpart of deleteLibraryReference: removes only the first matching JCo reference and
	 * returns false in the same cases.
	 */
	public static boolean deleteJcoReference(IProject project, String name) {
		boolean ret = false;
		ProjectProperties prop = ProjectPropertiesService.createProjectProperties(project);
		if (prop == null) return false;
		MMRepositoryObject projectProperties[] = ProjectPropertiesService.getRepositoryObjectsAffectedByProjectPropertiesModification(prop);

		if (!RepositoryServices.checkWriteability(projectProperties)) {
			return false;
		}
		
		LibraryReference[] libs = prop.getJcoReferences();
		for (int i = 0; i < libs.length; i++) {
			if (libs[i].getLibraryName().equals(name)) {
				try {
					libs[i].delete();
					ret = true;
				}
				catch(DeleteException e) {
					ArchiveBuilderPlugin.internalError(WDProjectPropertiesUtil.class, "deleteJcoReference(IProject, String)", e.getMessage(), e, true);	
					return false;
				}
				break;
			}
		}		
		return ret;
	}
}
