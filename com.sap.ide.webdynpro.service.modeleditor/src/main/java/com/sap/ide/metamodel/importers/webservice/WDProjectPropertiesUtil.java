/*
 * Reads and edits the reference lists held in a project's properties. Each public method opens the
 * properties itself through ProjectPropertiesService, and the methods that change them first check
 * that the affected repository objects are writable. hasReference is the shared duplicate check:
 * it scans all five reference kinds, so an add is refused if the name is already referenced under
 * any kind. A new reference gets the smallest unused numeric name and only then receives the
 * requested library name. addWebServiceReferences ties this together by adding a fixed set of
 * library references and then a fixed set of service references.
 */
package com.sap.ide.metamodel.importers.webservice;

import com.sap.ide.metamodel.core.repository.MMRepositoryObject;
import com.sap.ide.metamodel.core.repository.RepositoryServices;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.DeleteException;
import com.sap.ide.metamodel.general.exception.MetamodelException;
import com.sap.ide.metamodel.webdynpro.project.LibraryReference;
import com.sap.ide.metamodel.webdynpro.project.ProjectProperties;
import com.sap.ide.webdynpro.archivebuilder.ArchiveBuilderPlugin;
import com.sap.ide.webdynpro.archivebuilder.projectproperties.ProjectPropertiesService;
import com.sap.ide.wsproxy.natures.WsProxyNature;

import org.eclipse.core.resources.IProject;

/**
 * All methods are static and share no fields; each call works on the properties object returned by
 * its own createProjectProperties call.
 */
public class WDProjectPropertiesUtil {

	/**
	 * Returns true at the first reference whose library name equals refName, checking interface,
	 * JCo, library, service and sharing references in that order; it returns false only when none
	 * of the five lists holds the name.
	 */
	public static boolean hasReference(ProjectProperties projProps, String refName){

		LibraryReference[] libRef;
		boolean lib_exists = false;
		
		
		libRef = projProps.getInterfaceReferences();
		for (int i=0; i<libRef.length; i++) {
			if (libRef[i].getLibraryName().equals(refName)) {
				lib_exists = true;
				return lib_exists;
			}
		}
		
		if (!lib_exists) {
			libRef = projProps.getJcoReferences();
			for (int i=0; i<libRef.length; i++) {
				if (libRef[i].getLibraryName().equals(refName)) {
					lib_exists = true;
					return lib_exists;
				}
			}		
		}		

		if (!lib_exists) {
			libRef = projProps.getLibraryReferences();
			for (int i=0; i<libRef.length; i++) {
				if (libRef[i].getLibraryName().equals(refName)) {
					lib_exists = true;
					return lib_exists;
				}
			}
		} 		

		if (!lib_exists) {
			libRef = projProps.getServiceReferences();
			for (int i=0; i<libRef.length; i++) {
				if (libRef[i].getLibraryName().equals(refName)) {
					lib_exists = true;
					return lib_exists;
				}
			}
		}
		
		
		if (!lib_exists) {
			libRef = projProps.getSharingReferences();
			for (int i=0; i<libRef.length; i++) {
				if (libRef[i].getLibraryName().equals(refName)) {
					lib_exists = true;
					return lib_exists;
				}
			}
		} 		
		
		
		
		return lib_exists;
		
		
		
		
		
	}

	public static boolean addLibraryReference(IProject project, String libRefName){
		// open project properties
		ProjectProperties projProps = ProjectPropertiesService.createProjectProperties(project);
		// These are the repository objects that a change to the properties would touch; if the
		// writeability check fails, the method returns false before anything is modified.
		MMRepositoryObject[] reposObjects = ProjectPropertiesService.getRepositoryObjectsAffectedByProjectPropertiesModification(projProps);

		if(!RepositoryServices.checkWriteability(reposObjects))
			return false; // cannot modify project properties

		
		// The duplicate check covers all five kinds, so a name already present as, for example, a
		// sharing reference is not added again as a library reference.
		if (hasReference(projProps, libRefName)) {
			// reference already exists
			return false;
		}

		// get unique name for new library reference
		int i = 0;
		String uniqueRefName = null;
		// Finds the smallest non-negative integer not yet used as a library reference name. For
		// example, with references named "0" and "1" the loop stops at i = 2, and the new
		// reference is named "2".
		while (projProps.hasLibraryReference(new Integer(i).toString())){
			i++;
		} 
		uniqueRefName = new Integer(i).toString();

		// create reference
		LibraryReference libref = null; 
		try {
			// The reference is created under the numeric name. On CreateException the error is
			// reported through internalError and false is returned before any library name is set.
			libref = projProps.createLibraryReference(uniqueRefName);
		} catch (CreateException e) {
			ArchiveBuilderPlugin.internalError(WDProjectPropertiesUtil.class, "addLibraryReference(IProject, String)", ((MetamodelException) e).getMessage(), e, true);
			return false;
		}

		// modify it
		libref.setLibraryName(libRefName);

		// true means a reference was created and given libRefName as its library name.
		return true;

	}
	
	/**
	 * Unlike hasReference, this looks only at library references, and it needs no writeability
	 * check because nothing is changed.
	 */
	public static boolean hasLibraryReference(IProject project, String libRefName){
		// open project properties
		ProjectProperties projProps = ProjectPropertiesService.createProjectProperties(project);
		
		LibraryReference[] libRef;
		boolean lib_exists = false;
		
		libRef = projProps.getLibraryReferences();
		for (int i=0; i<libRef.length; i++) {
			if (libRef[i].getLibraryName().equals(libRefName)) {
				lib_exists = true;
				return lib_exists;
			}
		}
		return lib_exists;
		
	}
	
	/**
	 * Same scan as hasLibraryReference, but over service references only.
	 */
	public static boolean hasServiceReference(IProject project, String libRefName){
		// open project properties
		ProjectProperties projProps = ProjectPropertiesService.createProjectProperties(project);
		
		LibraryReference[] libRef;
		boolean lib_exists = false;
		
		libRef = projProps.getServiceReferences();
		for (int i=0; i<libRef.length; i++) {
			if (libRef[i].getLibraryName().equals(libRefName)) {
				lib_exists = true;
				return lib_exists;
			}
		}
		return lib_exists;
		
	}
	
	
	/**
	 * Deletes only the first library reference whose library name matches, then stops. Returns
	 * false when the properties are not writable, when no reference matches, or when delete throws
	 * DeleteException, which is reported through internalError.
	 */
	public static boolean deleteLibraryReference(IProject project, String libRefName){
		// open project properties
		ProjectProperties projProps = ProjectPropertiesService.createProjectProperties(project);
		MMRepositoryObject[] reposObjects = ProjectPropertiesService.getRepositoryObjectsAffectedByProjectPropertiesModification(projProps);

		if(!RepositoryServices.checkWriteability(reposObjects))
			return false; // cannot modify project properties

		
		boolean lib_deleted = false;
		
		LibraryReference[] libRef = projProps.getLibraryReferences();
		for (int i=0; i<libRef.length; i++){ 
			if (libRef[i].getLibraryName().equals(libRefName)) { // delete only if library does exist
				try {
					((DevelopmentObject)libRef[i]).delete();
					lib_deleted = true;
				} catch (DeleteException e) {
					ArchiveBuilderPlugin.internalError(WDProjectPropertiesUtil.class, "deleteLibraryReference(IProject, String)", ((MetamodelException) e).getMessage(), e, true);
					return false;
				}

				break;
			}
		}
		return lib_deleted;
		
	}
	
	/**
	 * Same flow as deleteLibraryReference, applied to service references.
	 */
	public static boolean deleteServiceReference(IProject project, String libRefName){
		// open project properties
		ProjectProperties projProps = ProjectPropertiesService.createProjectProperties(project);

		MMRepositoryObject[] reposObjects = ProjectPropertiesService.getRepositoryObjectsAffectedByProjectPropertiesModification(projProps);

		if(!RepositoryServices.checkWriteability(reposObjects))
			return false; // cannot modify project properties

		
		boolean lib_deleted = false;
		
		LibraryReference[] libRef = projProps.getServiceReferences();
		for (int i=0; i<libRef.length; i++){ 
			if (libRef[i].getLibraryName().equals(libRefName)) { // delete only if service does exist
				try {
					((DevelopmentObject)libRef[i]).delete();
					lib_deleted = true;
				} catch (DeleteException e) {
					ArchiveBuilderPlugin.internalError(WDProjectPropertiesUtil.class, "deleteServiceReference(IProject, String)", ((MetamodelException) e).getMessage(), e, true);
					return false;
				}

				break;
			}
		}
		return lib_deleted;
		
	}
	
	
	/**
	 * Same flow as addLibraryReference, but the numeric name is probed among service reference
	 * names and a service reference is created; the duplicate check still spans all five kinds.
	 */
	public static boolean addServiceReference(IProject project, String refName){
		// open project properties
		ProjectProperties projProps = ProjectPropertiesService.createProjectProperties(project);
		
		MMRepositoryObject[] reposObjects = ProjectPropertiesService.getRepositoryObjectsAffectedByProjectPropertiesModification(projProps);
		
		if(!RepositoryServices.checkWriteability(reposObjects))
			return false; // cannot modify project properties
		
		
		if (hasReference(projProps, refName)) {
			// reference already exists
			return false;
		}

		// get unique name for new service reference
		int i = 0;
		String uniqueRefName = null;
		// With no service references yet, the loop exits at once and the new reference is named
		// "0".
		while (projProps.hasServiceReference(new Integer(i).toString())){
			i++;
		} 
		uniqueRefName = new Integer(i).toString();

		// create reference
		LibraryReference libref = null; 
		try {
			libref = projProps.createServiceReference(uniqueRefName);
		} catch (CreateException e) {
			ArchiveBuilderPlugin.internalError(WDProjectPropertiesUtil.class, "addServiceReference(IProject, String)", ((MetamodelException) e).getMessage(), e, true);
			return false;
		}

		// modify it
		libref.setLibraryName(refName);

		return true;

	}

	public static void addWebServiceLibrariesToClassPath(IProject project){
		
		// Delegates entirely to WsProxyNature.addWebServiceLibraries; no project properties are
		// opened here.
		WsProxyNature.addWebServiceLibraries(project);

	}

	/**
	 * The return values of the add calls are ignored. A name that is already referenced,
	 * unwritable properties or a failed creation therefore only skips that one name, and the
	 * remaining names are still tried.
	 */
	public static void addWebServiceReferences(IProject project){

		String[] librefs =

			{"IAIKSecurity",
				"mail",
				"activation",
				"jnet",
				"jsse"

			};
			
		String[] servicerefs =

				{"webservices",
					"tc/sec/wssec/service"

				};
					
		
		
		
		// Library references are added before service references, and each add reopens the project
		// properties on its own.
		for (int i=0; i<librefs.length; i++) {
			addLibraryReference(project, librefs[i]);
		}
		
		for (int i=0; i<servicerefs.length; i++) {
			addServiceReference(project, servicerefs[i]);
		}		
		

	}
	
}
