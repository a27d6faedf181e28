/*
 * Models a UI library as a workspace folder and builds its controls, simple types and themes on
 * demand by scanning that folder. The constructor stores the folder, module and package and then
 * looks for the *.library file once. The control, type and theme queries rescan the workspace on
 * every call and return new wrapper objects each time. Controls and types come from recursive
 * searches for .control and .type files, and themes come from the direct subfolders of themes.
 * Resource errors are logged and become empty results, and the name checks report clashes as an
 * IStatus instead of throwing.
 */
package com.sap.ide.ui5.internal.core;

import com.sap.ide.ui5.common.logging.ErrorLoggingService;
import com.sap.ide.ui5.core.IControl;
import com.sap.ide.ui5.core.IControlLibraryModule;
import com.sap.ide.ui5.core.ILibrary;
import com.sap.ide.ui5.core.IStyle;
import com.sap.ide.ui5.core.ITheme;
import com.sap.ide.ui5.core.IType;
import com.sap.ide.ui5.ctrl.metamodel.library.util.LibraryResourceFactoryImpl;
import com.sap.ide.ui5.ctrl.metamodel.library.util.LibraryResourceImpl;
import com.sap.ide.ui5.services.Messages;
import com.sap.ide.ui5.services.UI5ServicesPlugin;
import com.sap.ide.ui5.services.common.LibraryServices;
import com.sap.ide.ui5.services.project.UI5ProjectStructure;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;

public class Library implements ILibrary {

	/**
	 * Plug-in identifier placed in every Status that the contains checks return.
	 */
	private static final String PLUGIN_ID = "com.sap.ide.ui5.services"; //$NON-NLS-1$

	private final IFolder mLibraryFolder;
	private final IControlLibraryModule mControlLibraryModule;
	/**
	 * Set only by initLibraryFile, and stays null when the folder has no .library file or cannot
	 * be listed.
	 */
	private IFile mLibraryFile;
	private String mLibPackage = null;

	public Library(
			IControlLibraryModule controlLibraryModule,
			IFolder libraryFolder, String libPackage) {
		this.mControlLibraryModule = controlLibraryModule;
		this.mLibraryFolder = libraryFolder;
		this.mLibPackage = libPackage;
		// Runs after the fields are assigned because the lookup reads mLibraryFolder.
		this.initLibraryFile();
	}

	/**
	 * <p>Identifies and registers the library file (*.library) beneath this library's root folder.</p>
	 */
	private void initLibraryFile() {
		try {
			// Only direct children of the library folder are examined; subfolders are not searched
			// for a .library file.
			IResource[] members = mLibraryFolder.members();
			for (int i = 0; i < members.length; i++) {
				if (members[i] instanceof IFile) {
					IFile file = (IFile) members[i];
					// The loop does not stop at the first match, so if several .library files
					// exist, the last one returned by members() is kept.
					if ("library".equals(members[i].getFileExtension())) { //$NON-NLS-1$
						mLibraryFile = file;
					}
				}
			}
		} catch (CoreException e) {
			// On failure the library is still constructed, with no library file, so getLibraryFile
			// and getName return null.
			ErrorLoggingService.logError(getClass(), "initLibraryFile()", e.getLocalizedMessage(), e, UI5ServicesPlugin.getDefault());
		}
	}
	
	public IControlLibraryModule getControlLibraryModule() {
		return mControlLibraryModule;
	}

	@Override
	public IControl[] getControls() {
		if (mLibraryFolder == null)
			return new IControl[0];
		List<IControl> controls = new ArrayList<IControl>();
		{
			try {
				// The search is recursive, so a .control file anywhere below the library folder
				// counts, including inside themes or other nested folders.
				List<IFile> controlFiles = getControlFiles(mLibraryFolder);
				for (IFile iFile : controlFiles) {
					// Each call creates new Control objects rather than reusing earlier ones.
					Control control = new Control(this, iFile);
					controls.add(control);
				}
			} catch (CoreException e) {
				ErrorLoggingService.logError(getClass(), "getControls", e.getLocalizedMessage(), e, UI5ServicesPlugin.getDefault());
			}
		}
		// If any folder in the tree cannot be listed, getControlFiles throws before anything is
		// added, so the result is empty rather than partial.
		return controls.toArray(new IControl[controls.size()]);
	}

	/**
	 * @return always <code>null</code>
	 * @see ILibrary#getELibrary()
	 */
	@Override
	public com.sap.ide.ui5.ctrl.metamodel.library.Library getELibrary() {
		return null;
	}

	@Override
	public IFolder getFolder() {
		return mLibraryFolder;
	}

	@Override
	public String getLibPackage() {
		return this.mLibPackage;
	}

	@Override
	public ITheme[] getThemes() {
		if (mLibraryFolder == null)
			return new ITheme[0];
		List<ITheme> themes = new ArrayList<ITheme>();
		{
			// The helper logs its own errors and returns an empty array when themes cannot be
			// listed, so no try block is needed here.
			IFolder[] themeFolders = getThemes(mLibraryFolder);
			for (int i = 0; i < themeFolders.length; i++) {
				ITheme theme = new Theme(this, themeFolders[i]);
				themes.add(theme);
			}
		}
		return themes.toArray(new ITheme[themes.size()]);
	}

	@Override
	public IType[] getTypes() {
		if (mLibraryFolder == null) {
			return new IType[0];
		}
		List<IType> types = new ArrayList<IType>();
		{
			try {
				// Same recursive search as for controls, but it collects files with the extension
				// type.
				List<IFile> controlFiles = getSimpleTypeFiles(mLibraryFolder);
				for (IFile iFile : controlFiles) {
					IType control = new Type(this, iFile);
					types.add(control);
				}
			} catch (CoreException e) {
				ErrorLoggingService.logError(getClass(), "getTypes", e.getLocalizedMessage(), e, UI5ServicesPlugin.getDefault()); //$NON-NLS-1$
			}
		}
		return types.toArray(new IType[types.size()]);
	}

	/**
	 * @return the library file or <code>null</code> if none exists
	 */
	@Override
	public IFile getLibraryFile() {
		return this.mLibraryFile;
	}

	public boolean isLibraryFolder(IFolder folder) {

		// library has to be beneath sources folder

		final IFolder sourceFolder = UI5ProjectStructure.getSourceFolder(folder.getProject());
		// Only direct children of the project's source folder qualify; for example, src/lib passes
		// this check, while src/a/lib returns false without being listed.
		if (!sourceFolder.equals(folder.getParent())) {
			return false;
		}

		// library folder == contains a file with extension 'library'
		try {
			IResource[] members = folder.members();
			for (int i = 0; i < members.length; i++) {
				if (members[i] instanceof IFile) {
					String fileExtension = members[i].getFileExtension();
					if ("library".equals(fileExtension)) //$NON-NLS-1$
						return true;
				}
			}
		} catch (Exception e) {
			// Any exception, not only CoreException, is logged and leads to false.
			ErrorLoggingService.logError(getClass(), "isLibraryFolder", e.getLocalizedMessage(), e, UI5ServicesPlugin.getDefault()); //$NON-NLS-1$
		}
		return false;
	}

	// *************************
	// *** Helper methods ***
	// *************************

	private IFolder[] getThemes(IFolder libraryFolder) {
		ArrayList<IFolder> themesFolders = new ArrayList<IFolder>();
		// getFolder only creates a handle; if themes does not exist, members() throws
		// CoreException, which is logged, and an empty array is returned.
		IFolder themeFolder = libraryFolder.getFolder("themes"); //$NON-NLS-1$
		try {
			IResource[] members = themeFolder.members();
			for (int i = 0; i < members.length; i++) {
				// Each direct child folder of themes is one theme; files there are ignored and
				// nested folders are not descended into.
				if (members[i] instanceof IFolder)
					themesFolders.add((IFolder) members[i]);
			}

		} catch (CoreException e) {
			ErrorLoggingService.logError(getClass(), "getThemes", e.getLocalizedMessage(), e, UI5ServicesPlugin.getDefault()); //$NON-NLS-1$
		}
		return themesFolders.toArray(new IFolder[themesFolders.size()]);
	}

	/**
	 * Returns a {@link List} of {@link IFile}s with extension <code>control</code> in this and any sub-folder.
	 * 
	 * @param libraryFolder a folder
	 * @return a <code>List</code> of <code>control</code> files
	 * @throws CoreException
	 */
	private List<IFile> getControlFiles(IFolder libraryFolder) throws CoreException {
		final List<IFile> controlFiles = new ArrayList<IFile>();
		final IResource[] members = libraryFolder.members();
		for (int i = 0; i < members.length; i++) {
			/*
			 * Use recursion to support sub-folders
			 */
			final IResource resourceMember = members[i];
			// The search is depth-first, so files from a subfolder appear in the list at that
			// subfolder's place among its siblings.
			if (resourceMember instanceof IFolder) {
				final List<IFile> controlsInChildFolder = getControlFiles((IFolder) resourceMember);
				controlFiles.addAll(controlsInChildFolder);
			} else if (resourceMember instanceof IFile) {
				final IFile fileMember = (IFile) resourceMember;
				// The extension comparison is case-sensitive, so a file such as Button.CONTROL is
				// not collected.
				if ("control".equals(fileMember.getFileExtension())) //$NON-NLS-1$
					controlFiles.add(fileMember);
			}
		}
		return controlFiles;
	}

	/**
	 * Returns a {@link List} of {@link IFile}s with extension <code>type</code> in this and any sub-folder.
	 * 
	 * @param libraryFolder a folder
	 * @return a <code>List</code> of <code>type</code> files
	 * @throws CoreException
	 */
	private List<IFile> getSimpleTypeFiles(IFolder libraryFolder) throws CoreException {
		final List<IFile> simpleTypeFiles = new ArrayList<IFile>();
		final IResource[] members = libraryFolder.members();
		for (int i = 0; i < members.length; i++) {
			/*
			 * Use recursion to support sub-folders
			 */
			final IResource resourceMember = members[i];
			if (resourceMember instanceof IFolder) {
				final List<IFile> simpleTypesInChildFolder = getSimpleTypeFiles((IFolder) resourceMember);
				simpleTypeFiles.addAll(simpleTypesInChildFolder);
			} else if (resourceMember instanceof IFile) {
				final IFile fileMember = (IFile) resourceMember;
				if ("type".equals(fileMember.getFileExtension())) //$NON-NLS-1$
					simpleTypeFiles.add(fileMember);
			}
		}
		return simpleTypeFiles;
	}

	@Override
	public ILibrary getLibrary() {
		// A library is its own library, matching what getLibrary returns for its entities.
		return this;
	}

	@Override
	public IControl[] getControls(IFolder folder) {
		List<IControl> controls = new ArrayList<IControl>();
		{
			try {
				// The given folder is searched recursively as passed; unlike getTypes(IFolder),
				// there is no fallback to the library folder.
				List<IFile> controlFiles = getControlFiles(folder);
				for (IFile iFile : controlFiles) {
					Control control = new Control(this, iFile);
					controls.add(control);
				}
			} catch (CoreException e) {
				ErrorLoggingService.logError(getClass(), "getControls", e.getLocalizedMessage(), e, UI5ServicesPlugin.getDefault());
			}
		}
		return controls.toArray(new IControl[controls.size()]);
	}

	@Override
	public IType[] getTypes(IFolder folder) {
		List<IType> types = new ArrayList<IType>();
		{
			try {
				// A null folder means the whole library folder is searched.
				List<IFile> controlFiles = getSimpleTypeFiles(folder != null ? folder : mLibraryFolder);
				for (IFile iFile : controlFiles) {
					IType control = new Type(this, iFile);
					types.add(control);
				}
			} catch (CoreException e) {
				ErrorLoggingService.logError(getClass(), "getTypes", e.getLocalizedMessage(), e, UI5ServicesPlugin.getDefault()); //$NON-NLS-1$
			}
		}
		return types.toArray(new IType[types.size()]);
	}

	@Override
	public IControlLibraryModule getUILibraryModule() {
		// Returns the same module as getControlLibraryModule.
		return mControlLibraryModule;
	}

	@Override
	public String getName() {
		String libFileName = null;
		if (mLibraryFile != null) {
			com.sap.ide.ui5.ctrl.metamodel.library.Library mLibrary = null;
			// The library file is loaded again through LibraryServices on every call; the parsed
			// name is not cached.
			Resource mLibraryAsEMFResource = (new LibraryServices()).getLibraryAsEMFResource(mLibraryFile,
					new LibraryResourceFactoryImpl());
			if (mLibraryAsEMFResource instanceof LibraryResourceImpl) {
				LibraryResourceImpl mLibraryResourceEMF = (LibraryResourceImpl) mLibraryAsEMFResource;
				EList<EObject> contents = mLibraryResourceEMF.getContents();
				if (contents.size() > 0) {
					EObject object = contents.get(0);
					// The name is taken only when the first root object is a metamodel Library; an
					// empty resource, another root type or a missing library file yields null.
					if (object instanceof com.sap.ide.ui5.ctrl.metamodel.library.Library) {
						mLibrary = (com.sap.ide.ui5.ctrl.metamodel.library.Library) object;
						libFileName = mLibrary.getName();
					}
				}
			}
		}
		return libFileName;
	}

	@Override
	public ITheme getDefaultTheme() {
		// Returns the first theme, in getThemes order, whose isDefault is true (for Theme, the
		// folder named base), or null if there is none.
		ITheme[] themes = getThemes();
		for (ITheme theme : themes) {
			if (theme.isDefault())
				return theme;
		}
		return null;
	}
	
	@Override
	public ITheme getThemeByName(String name) {
		ITheme[] themes = getThemes();
		for (ITheme theme : themes) {
			// The match is case-sensitive and exact; with no match, including a null name, the
			// result is null.
			if (theme.getName().equals(name))
				return theme;
		}
		return null;
	}
	
	@Override
	public boolean hasNoThemes() {
		// Rescans the themes folder, so the answer reflects the folder's current contents.
		if(getThemes().length == 0)
			return true;
		return false;
	}

	@Override
	public List<IStyle> getStylesForTheme(ITheme selectedTheme) {
		// Arrays.asList returns a fixed-size list backed by the array, so add or remove on the
		// result throws UnsupportedOperationException.
		return Arrays.asList(selectedTheme.getStyles());
	}
	
	@Override
	public IStatus containsControl(String controlName) {
		return containsArtefact(controlName, 
				Messages.getString("UI5ServicePlugin.Library.ControlAlreadyExists_XMSG"), 
				Messages.getString("UI5ServicePlugin.Library.ControlAlreadyExistsWithDifferentCase_XMSG"));
	}
	
	@Override
	public IStatus containsElement(String elementName) {
		return containsArtefact(elementName, 
				Messages.getString("UI5ServicePlugin.NewElementWizardPage.ElementAlreadyExists_XMSG"), 
				Messages.getString("UI5ServicePlugin.NewElementWizardPage.ElementAlreadyExistsWithDifferentCase_XMSG"));
	}
	
	protected IStatus containsArtefact(String artefactName, String existsMessage, String existsWithDifferentCaseMessage) {
		// Only controls are compared, so containsElement also checks the new name against control
		// names.
		final IControl[] controls = getControls();
		for (int i = 0; i < controls.length; i++) {
			IControl iControl = controls[i];
			// The first control that matches in either way decides the message; for example, with
			// controls Button then button and the input button, the first control already matches
			// ignoring case and returns the different-case error.
			if (iControl.getName().equals(artefactName))
				return new Status(IStatus.ERROR, PLUGIN_ID, existsMessage);
			if (iControl.getName().equalsIgnoreCase(artefactName))
				return new Status(IStatus.ERROR, PLUGIN_ID, existsWithDifferentCaseMessage);
		}
		// No clash yields an OK status with a null message.
		return new Status(IStatus.OK, PLUGIN_ID, null);
	}
	
	@Override
	public IStatus containsSimpleType(String simpleTypeName) {
		// Uses the same two-stage check as containsArtefact, applied to the library's simple types
		// and their own messages.
		final IType[] simpleTypes = getTypes();
		for (int i = 0; i < simpleTypes.length; i++) {
			IType iSimpleType = simpleTypes[i];
			if (iSimpleType.getName().equals(simpleTypeName))
				return new Status(IStatus.ERROR, PLUGIN_ID, Messages.getString("UI5ServicePlugin.NewSimpleTypeWizardPage.SimpleTypeAlreadyExists_XMSG"));
			if (iSimpleType.getName().equalsIgnoreCase(simpleTypeName))
				return new Status(IStatus.ERROR, PLUGIN_ID, Messages.getString("UI5ServicePlugin.NewSimpleTypeWizardPage.SimpleTypeAlreadyExistsWithDifferentCase_XMSG"));
		}
		return new Status(IStatus.OK, PLUGIN_ID, null);		
	}

}
