/*
 * Finds the UI5 library artifacts in a project's source folder through the Eclipse workspace API:
 * .control, .type and .library files. It returns them as IFile lists, or as EMF Resources taken
 * from UI5MetamodelCache or loaded through a given LibraryResourceFactoryImpl. A dotted library
 * name or a slash-separated package is mapped to nested folder handles under the folder from
 * UI5ProjectStructure.getSourceFolder. Recursive walkers then collect files by extension. Most
 * lookups log failures through ErrorLoggingService and return null, false or an empty result
 * instead of throwing. The class holds no state, and further helpers open .library files in the
 * library editor.
 */
package com.sap.ide.ui5.services.common;

import com.sap.ide.ui5.common.logging.ErrorLoggingService;
import com.sap.ide.ui5.ctrl.metamodel.library.Library;
import com.sap.ide.ui5.ctrl.metamodel.library.util.LibraryResourceFactoryImpl;
import com.sap.ide.ui5.services.UI5ServicesPlugin;
import com.sap.ide.ui5.services.mm.UI5MetamodelCache;
import com.sap.ide.ui5.services.project.UI5ProjectStructure;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.part.FileEditorInput;

public class LibraryServices {	
	
	/**
	 * This method return all the controls of parent library as EMF Resource
	 */
	public List<Resource> getControlsAsEMFResource(IProject project, String parentLibrary){
		// If the control lookup logged a CoreException and returned null, an empty list is
		// returned, as in the folder overload
		// below.
		List<IFile> controls = getControlsAsEFSFile(project, parentLibrary);
		List<Resource> emfResources = new ArrayList<Resource>();
		if(controls == null) return emfResources;
		for (Iterator iterator = controls.iterator(); iterator.hasNext();) {
			IFile iFile = (IFile) iterator.next();
			// Each element is whatever the cache returns for that file, added even if it is null,
			// so the result keeps the walk order of getControlFiles.
			Resource res = this.getControlAsEMFResource(iFile);
			emfResources.add(res);
		}
		return emfResources;
	}
	/**
	 * Takes the library folder directly instead of resolving it from a project and a dotted name;
	 * a failed lookup likewise gives an empty list.
	 */
	public List<Resource> getControlsAsEMFResource(IFolder libraryFolder){
		List<IFile> controls = getControlsAsEFSFile(libraryFolder);
		List<Resource> emfResources = new ArrayList<Resource>();
		if(controls != null){
			for (Iterator iterator = controls.iterator(); iterator.hasNext();) {
				IFile iFile = (IFile) iterator.next();
				Resource res = this.getControlAsEMFResource(iFile);
				emfResources.add(res);
			}
			return emfResources;
		}else
			return emfResources;
	}
	
	/**
	 * Same pattern as the control overload, but over .type files found by getSimpleTypeFiles.
	 */
	public List<Resource> getSimpleTypesAsEMFResource(IFolder libraryFolder){
		List<IFile> simpleTypes = getSimpleTypesAsEFSFile(libraryFolder);
		List<Resource> emfResources = new ArrayList<Resource>();
		if(simpleTypes != null){

			for(Iterator<IFile> i=simpleTypes.iterator(); i.hasNext();){
				IFile type = i.next();
				Resource stResource = this.getSimpleTypeAsEMFResource(type);
				emfResources.add(stResource);
			}

			return emfResources;

		} else {

			return emfResources;

		}
	}

	/*
		Returns the cached EMF Resource for a .control file
	*/
	private Resource getControlAsEMFResource(IFile controlAsFile) {
		Resource control = null;
		// Both private helpers only delegate to UI5MetamodelCache; they differ only in name.
		control = UI5MetamodelCache.INSTANCE.getEMFResourceForEFS(controlAsFile);
		return control;
	}
	private Resource getSimpleTypeAsEMFResource(IFile simpleTypeAsFile) {
		Resource simpleType = null;
		simpleType = UI5MetamodelCache.INSTANCE.getEMFResourceForEFS(simpleTypeAsFile);
		return simpleType;
	}
	
	/**************************************************************************************************************************
	* 				EFS Services regarding File type resources   (.control and .library)										  *
	**************************************************************************************************************************/
	/*
		This returns all the controls of library as EFS files
	*/
	public List<IFile> getControlsAsEFSFile(IProject project, String library){
		// The dotted name becomes nested folder handles, for example "sap.ui.commons" resolves to
		// src/sap/ui/commons. If that folder does not exist, members() throws a CoreException,
		// which the overload below logs before returning null.
		final IFolder srcFolder = UI5ProjectStructure.getSourceFolder(project);
		final IFolder libraryFolder = getLibraryFolder(srcFolder, library);
		return getControlsAsEFSFile(libraryFolder);
	}
	/**
	 * Returns null, not an empty list, when the walk fails, so callers must check for null.
	 */
	public List<IFile> getControlsAsEFSFile(IFolder libraryFolder){
		List<IFile> controls = null;
		try {
			controls = getControlFiles(libraryFolder);
		} catch (CoreException e) {
			ErrorLoggingService.logError(LibraryServices.class, "getControlsAsEFSFile", e.getMessage(), e, UI5ServicesPlugin.getDefault());
		}
		return controls;
	}
	public List<IFile> getSimpleTypesAsEFSFile(IFolder libraryFolder){
		List<IFile> simpleTypes = null;
		try {
			simpleTypes = getSimpleTypeFiles(libraryFolder);
		} catch (CoreException e) {
			ErrorLoggingService.logError(LibraryServices.class, "getSimpleTypesAsEFSFile", e.getMessage(), e, UI5ServicesPlugin.getDefault());
		}
		return simpleTypes;
	}
	/**
	 * Walks depth-first: the files of a subfolder are inserted where that folder appears in
	 * members() order. The match is exact and case-sensitive, and a file with no extension gives
	 * null, which never equals "control".
	 */
	private List<IFile> getControlFiles(IFolder folder) throws CoreException{
		List<IFile> controlFiles = new ArrayList<IFile>();
		IResource[] resources = folder.members();
		for(int i=0; i<resources.length; ++i){
			IResource res = resources[i];
			if(res instanceof IFolder){
				List<IFile> files = getControlFiles((IFolder)res);
				controlFiles.addAll(files);
			}
			else if(res instanceof IFile){
				IFile file = (IFile)res;
				String extension = file.getFileExtension();
				if("control".equals(extension)){
					controlFiles.add((IFile)res);
				}
			}
		}
		return controlFiles;
	}
	
	/**
	 * Same walk as getControlFiles, keeping only files whose extension is exactly "type".
	 */
	private List<IFile> getSimpleTypeFiles(IFolder folder) throws CoreException{
		List<IFile> simpleTypeFiles = new ArrayList<IFile>();
		IResource[] resources = folder.members();
		for(int i=0; i<resources.length; ++i){
			IResource res = resources[i];
			if(res instanceof IFolder){
				List<IFile> files = getSimpleTypeFiles((IFolder)res);
				simpleTypeFiles.addAll(files);
			}
			else if(res instanceof IFile){
				IFile file = (IFile)res;
				String extension = file.getFileExtension();
				if("type".equals(extension)){
					simpleTypeFiles.add((IFile)res);
				}
			}
		}
		return simpleTypeFiles;
	}

	private IFolder getLibraryFolder(IFolder srcFolder, String library) {
		IFolder root = srcFolder;
		// Splits on a literal dot. Only folder handles are built here; nothing checks that any
		// segment exists.
		String[] subFoldersName = library.split("\\.");
		for(int i=0; i<subFoldersName.length; ++i){
			String subFolderName = subFoldersName[i];
			IFolder subFolder = root.getFolder(subFolderName);
			root = subFolder;
		}
		return root;
	}
	/**
	 * Public overload with the arguments reversed; it resolves the source folder first.
	 */
	public IFolder getLibraryFolder(String libraryName, IProject prj) {
		IFolder srcFolder = UI5ProjectStructure.getSourceFolder(prj);
		return getLibraryFolder(srcFolder, libraryName);
	}
	
	/**************************************************************************************************************************
	* 					EMF Types Services																					  *
	**************************************************************************************************************************/
	/*
		This returns a library for given IFile.
		IFile might be a nonexistent resource!
	*/
	public Resource getLibraryAsEMFResource(IFile fileLibrary, LibraryResourceFactoryImpl factory){
		String path = fileLibrary.getFullPath().toOSString();
		// Builds a platform:/resource URI from the full workspace path with encoding enabled, so
		// the file does not need to exist on disk.
		URI uri = URI.createPlatformResourceURI(path, true);
		Resource library = null;
		try {
			// If createResource throws, null is returned. If only load throws, the created but
			// unloaded Resource is returned. Both cases are logged.
			library = factory.createResource(uri);
			library.load(new HashMap());
		} catch (Exception ex) {
			ErrorLoggingService.logError(LibraryServices.class, "getLibraryAsEMFResource", ex.getMessage(), ex, UI5ServicesPlugin.getDefault());
		} 
		return library;
	}

	/*
		This returns a Control for given IFile.
		IFile might be a nonexistent resource!
	 */
	public Resource getControlAsEMFResource(IFile fileControl2, LibraryResourceFactoryImpl factory){
		// Same steps as getLibraryAsEMFResource, applied to a .control file.
		String path = fileControl2.getFullPath().toOSString();
		URI uri = URI.createPlatformResourceURI(path, true);
		Resource control = null;
		try {
			control = factory.createResource(uri);
			control.load(new HashMap());
		} catch (Exception ex) {
			ErrorLoggingService.logError(LibraryServices.class, "getControlAsEMFResource", ex.getMessage(), ex, UI5ServicesPlugin.getDefault());
		}
		return control;
	}
	
	
	
	/**************************************************************************************************************************
	* 					EFS Services regarding .library files																  *
	**************************************************************************************************************************/
	/*
		This returns all the libraries in source folder as an array EFS files
	*/
	public IFile[] getLibrariesAsEFSResource(IProject prj){
		// Returns null only when the walk throws a CoreException. A missing source folder gives an
		// empty array, because the recursive walker returns an empty list for folders that do not
		// exist.
		IFolder srcFolder = UI5ProjectStructure.getSourceFolder(prj);
		List<IFile> libraries = null;
		IFile[] result = null;
		try {
			libraries = getLibrariesAsEFSResource(srcFolder);
			if(libraries!=null){
				result = libraries.toArray(new IFile[libraries.size()]);
			}
		} catch (CoreException e) {
			ErrorLoggingService.logError(LibraryServices.class, "getLibrariesAsEFSResource", e.getMessage(), e, UI5ServicesPlugin.getDefault());
		}
		return result;
	}
	
	private List<IFile> getLibrariesAsEFSResource(IFolder folder) throws CoreException{
		List<IFile> controlFiles = new ArrayList<IFile>();
		// The existence check runs at every level of the recursion, so members() is only called on
		// existing folders.
		if(!folder.exists()) return controlFiles;
		
		IResource[] resources = folder.members();
		for(int i=0; i<resources.length; ++i){
			IResource res = resources[i];
			if(res instanceof IFolder){
				List<IFile> files = getLibrariesAsEFSResource((IFolder)res);
				controlFiles.addAll(files);
			}
			else if(res instanceof IFile){
				IFile file = (IFile)res;
				String extension = file.getFileExtension();
				if("library".equals(extension)){
					controlFiles.add((IFile)res);
				}
			}
		}
		return controlFiles;
	}
	/*
		Returns a file name for .library by given library name 
	*/
	public static String getLibFileName(String libraryName) {
		// String.valueOf turns a null name into "null.library"; for example, "commons" becomes
		// "commons.library".
		return new StringBuilder(String.valueOf(libraryName)).append(".library").toString();
	}
	
	/**************************************************************************************************************************
	* 					Editor services																						  *
	**************************************************************************************************************************/
	public static IEditorPart openLibraryEditor(IProject project, String libraryName, String libraryPackage){
		final IFolder srcFolder = UI5ProjectStructure.getSourceFolder(project);
		IFile libFile = getLibraryFile(srcFolder, libraryName, libraryPackage);
		return openLibraryEditor(libFile);
	}
	public static IEditorPart openLibraryEditor(IFile libFile){
		FileEditorInput fileEditorInput = new FileEditorInput(libFile);
		IEditorPart editor = null;
		try {
			// getActiveWorkbenchWindow returns null when called off the UI thread. In that case no
			// editor opens and null is returned.
			IWorkbenchWindow activeWorkbenchWindow = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
			if (activeWorkbenchWindow != null)
				editor = activeWorkbenchWindow.getActivePage().openEditor(fileEditorInput, "com.sap.ide.ui5.ctrl.librarymodeler");
		} catch (PartInitException e) {
			ErrorLoggingService.logError(LibraryServices.class, "openLibraryEditor", e.getMessage(), e, UI5ServicesPlugin.getDefault());
		}
		return editor;
	}
	private static IFile getLibraryFile(IFolder srcFolder, String libName, String libPackage) {
		String fileName = getLibFileName(libName);
		String[] subFoldersName = null; 
		IFolder libFolder = srcFolder; //the initial value is source folder
		// Unlike getLibraryFolder, this package uses "/" as separator. For example, package
		// "sap/ui/commons" with name "commons" resolves to src/sap/ui/commons/commons.library; a
		// package without "/" is a single folder.
		if (libPackage.contains("/")){
			Pattern p = Pattern.compile("/");
			subFoldersName = p.split(libPackage);
		} else {
			subFoldersName = new String[]{libPackage};
		}
		
		for(int i=0; i<subFoldersName.length; ++i){
			String subFolderName = subFoldersName[i];
			IFolder subFolder = libFolder.getFolder(subFolderName);
			libFolder = subFolder;
		}
		
		
		return libFolder.getFile(fileName);
	}
	
	public static boolean isLibraryFolder(IFolder folder){
		IFolder srcFolder = UI5ProjectStructure.getSourceFolder(folder.getProject());
		// Only direct children of the source folder qualify, and only the folder's immediate files
		// are checked, not its subfolders.
		if(!srcFolder.equals(folder.getParent())) return false;
		
		try {
			IResource[] members = folder.members();
			for(int i=0; i<members.length; ++i){
				if(members[i] instanceof IFile){
					String extension = members[i].getFileExtension();
					if("library".equals(extension))
						return true;
				}
			}
		} catch (Exception e) {
			ErrorLoggingService.logError(LibraryServices.class, "isLibraryFolder", e.getLocalizedMessage(), e, UI5ServicesPlugin.getDefault());
		}
		return false;
	}
	public String getLibraryPackage(IProject libProject){
		IFile[] libFiles = this.getLibrariesAsEFSResource(libProject);
		// Requires the project to contain at least one .library file; the first one in walk order
		// supplies the package name through its cached EMF Library.
		Library library = UI5MetamodelCache.INSTANCE.getEMFLibraryForEFSLibrary(libFiles[0]);
		return library.getName();		
	}
}
