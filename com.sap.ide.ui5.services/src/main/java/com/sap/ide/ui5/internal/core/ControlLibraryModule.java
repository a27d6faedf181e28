package com.sap.ide.ui5.internal.core;

import com.sap.ide.ui5.common.logging.ErrorLoggingService;
import com.sap.ide.ui5.core.IControlLibraryModule;
import com.sap.ide.ui5.core.ILibrary;
import com.sap.ide.ui5.core.IUILibraryProject;
import com.sap.ide.ui5.services.UI5ServicesPlugin;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;

/**
 * Represents the IControlLibraryModule of a UI library project and loads the <code>Library</code>
 * found beneath its source folder.
 */
public class ControlLibraryModule implements IControlLibraryModule {

	private final List<IControlLibraryModule> mReferencesModules;
	private ILibrary mLibrary;
	private final IFolder mSourceFolder;
	private final IUILibraryProject mUILibraryProject;

	public ControlLibraryModule(IUILibraryProject uiLibraryProject,
			IFolder sourceFolder) {
		this.mUILibraryProject = uiLibraryProject;
		this.mSourceFolder = sourceFolder;
		this.mReferencesModules = new ArrayList<>();
		// The library is found while constructing, so getLibrary() reflects the folder contents at
		// that time.
		initLibraries();
	}

	/**
	 * Used to initialise the libraries beneath the 'source' folder.
	 */
	private void initLibraries() {
		IResource[] members;
		try {
			if (mSourceFolder.exists()) {

				members = mSourceFolder.members();

				// Each .library file found overwrites the library, so the last one visited wins.
				findLibraryFolder(members);

			}
		} catch (CoreException e) {
			ErrorLoggingService.logError(getClass(), "initLibraries",
					e.getLocalizedMessage(), e,
					UI5ServicesPlugin.getDefault());
		}

	}

	/**
	 * Helper method to drill and identify the .library file out of a source
	 * folder branch.
	 * 
	 * @param members
	 *            resources to search recursively.
	 * @throws CoreException
	 */
	private void findLibraryFolder(IResource[] members) throws CoreException {

		for (int i = 0; i < members.length; i++) {
			IResource child = members[i];
			if (child instanceof IFolder) {
				try {
					IResource[] subFolders;
					subFolders = ((IFolder) child).members();
					if (subFolders.length > 0) {
						// Recursion goes depth first; empty folders are skipped.
						findLibraryFolder(subFolders);
					}
				} catch (CoreException e) {
					throw e;
				}
			} else if (child instanceof IFile) {

				/**
				 * Once the library definition is identified, the context of the
				 * source code in relation to the path from src/main/uilib is
				 * saved, which gets you the library package.
				 */
				String fileExtension = members[i].getFileExtension();

				if ("library".equals(fileExtension)) {
					// The library folder is the parent of the .library file.
					IFolder libraryFolder = (IFolder) members[i].getParent();

					mLibrary = new Library(this, libraryFolder,
							getLibraryPackage((IFolder) members[i].getParent()));
				}
			}
		}

	}

	/**
	 * Helper method to get the library package in context of the project
	 * src/main/uilib folder.
	 * 
	 * @param folder
	 *            folder of the library.
	 * @return the library package of the folder, else the first one found.
	 */
	private String getLibraryPackage(IFolder folder) {
		// Packages are computed from src/main/uilib; the one matching the folder passed in is chosen.
		StringBuffer libPackage = new StringBuffer();
		ArrayList<String> libPackages = new ArrayList<String>();

		// get src folders for the project.
		IProject project = mUILibraryProject.getProject();
		IFolder fileResource = project
				.getFolder("src/main/uilib");

		IResource[] fChildren = getChildFolders(fileResource);

		// The buffer and list are shared across recursion and collect every package found.
		libPackages = findLibraryPackageFromResource(fChildren, libPackage,
				libPackages);

		StringBuffer folderPackage = new StringBuffer();
		for (String segment : folder.getFullPath()
				.makeRelativeTo(fileResource.getFullPath()).segments()) {
			folderPackage.append(segment).append(".");
		}
		if (libPackages.contains(folderPackage.toString())) {
			return folderPackage.toString();
		}

		// Throws if no .library file lies under src/main/uilib, or if its members cannot be read.
		return libPackages.get(0);
	}

	/**
	 * Iterate through the child files and folders, and each time a folder is
	 * encountered append its name to the libPackage String; when a library
	 * file is found the collected package is added to the list.
	 */
	private ArrayList<String> findLibraryPackageFromResource(
			IResource[] fChildren, StringBuffer libPackage,
			ArrayList<String> libPackages) {
		for (int i = 0; i < fChildren.length; i++) {
			if (fChildren[i] instanceof IFolder) {
				IFolder currFolder = (IFolder) fChildren[i];
				IResource[] cMembers = getChildFolders(currFolder);
				int length = libPackage.length();
				// Each folder name is appended with a trailing dot, so "sap/m" yields "sap.m."
				// with the dot kept.
				libPackage.append(currFolder.getName());
				libPackage.append(".");
				// A null result from an unreadable folder stops descent there.
				if (cMembers != null && cMembers.length > 0) {
					findLibraryPackageFromResource(cMembers, libPackage,
							libPackages);
				}
				libPackage.setLength(length);

			} else if (fChildren[i] instanceof IFile) {
				/**
				 * once the library file is returned the libPackage string has
				 * the respective package and is added to the list.
				 */
				IFile fileObj = (IFile) fChildren[i];
				// Here the extension comparison ignores case, unlike the search in
				// findLibraryFolder.
				if ("library".equalsIgnoreCase(fileObj.getFileExtension())) {
					libPackages.add(libPackage.toString());
					// Only the local reference is replaced; the caller's buffer is trimmed back
					// by the caller after the recursion.
					libPackage = new StringBuffer();
				}
			}
		}

		return libPackages;
	}

	/**
	 * Helper method to utilise the IFolder members method, in-lined for a
	 * non-invasive core error handling. Returns null if the members cannot
	 * be read.
	 */
	private IResource[] getChildFolders(IFolder mFolder) {
		IResource[] cMembers = null;
		try {
			// On failure the error is logged and null is returned, so callers must handle null.
			cMembers = mFolder.members();
		} catch (CoreException e) {
			ErrorLoggingService.logError(getClass(),
					"getChildFoldersFromLibraryPackage", e.getLocalizedMessage(),
					e, UI5ServicesPlugin.getDefault());
		}
		return cMembers;
	}

	@Override
	public ILibrary getLibrary() {
		return mLibrary;
	}

	/**
	 * Not supported for a project based library module.
	 */
	@Override
	public IPath getJarPath() {
		// A project module has no jar.
		return null;
	}

	@Override
	public IUILibraryProject getUILibraryProject() {
		return mUILibraryProject;
	}

	@Override
	public boolean isSourceAJar() {
		return false;
	}

	@Override
	public boolean isSourceAProject() {
		return true;
	}

	public IControlLibraryModule[] getReferencesModules() {
		return mReferencesModules
				.toArray(new IControlLibraryModule[mReferencesModules.size()]);
	}

}
