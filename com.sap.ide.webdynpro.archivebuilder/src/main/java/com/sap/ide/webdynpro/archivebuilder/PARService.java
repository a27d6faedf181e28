package com.sap.ide.webdynpro.archivebuilder;

import com.sap.ide.metamodel.core.services.ServicesEclipse;
import com.sap.ide.metamodel.general.MainDevelopmentObject;
import com.sap.ide.metamodel.webdynpro.Application;
import com.sap.ide.metamodel.webdynpro.WebDynproObject;
import com.sap.ide.metamodel.webdynpro.component.Component;
import com.sap.ide.metamodel.webdynpro.component.ComponentInterfaceDefinition;
import com.sap.ide.webdynpro.generation.eclipse.GenerationEclipse;
import com.tssap.dii.component.IDCProject;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceVisitor;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;

/**
 * <p>
 * Service class to collect PAR specific information
 * </p>
 */
public class PARService {

	/** Translation pool reference */
	private static final TextPool mTextPool = TextPool.getInstance();

	/** Constant RUNTIME_PLUGIN_ID. */
	public final static String RUNTIME_PLUGIN_ID = "com.sap.tc.webdynpro.runtime";

	/** Constant EXENSION_WDA */
	public final static String EXTENSION_WDA = ".wda";

	/** Constant EXENSION_SDA */
	public final static String EXTENSION_SDA = ".ear";

	/** Do not change the separator strings from "/" !! */
	public final static String PATH_SEP = "/";

	/** Separator used for DC names in archive names */
	public final static String DC_NAME_SEPARATOR = "~";

	public final static String EMPTY_STRING = "";

	public static final String FOLDER_SOURCE = "src";

	public static final String FOLDER_PACKAGES = "packages";

	public static final String FOLDER_DATATYPES = "datatypes";

	public static final String FOLDER_MIMES = "mimes";

	public static final String FOLDER_APPLICATIONS = "Applications";

	public static final String FOLDER_COMPONENTS = "Components";

	public static final String FOLDER_COMPONENT_INTERFACES = "ComponentInterfaces";

	public static final String FOLDER_CONFIGURATION = "configuration";

	/** Library folder, only created for non-DC projects */
	public static final String FOLDER_LIB = "lib";

	public static final String FOLDER_BIN = "bin";

	public static final String FOLDER_PLACEHOLDER_GEN_WDP = "$GEN_WDP";

	public static final String FOLDER_PLACEHOLDER_GEN_DDIC = "$GEN_DDIC";

	public static final String FOLDER_PLACEHOLDER_LIBDIR = "$LIBDIR";

	public static final String FOLDER_COMPLETE_MIMES = FOLDER_SOURCE + PATH_SEP + FOLDER_MIMES;

	public static final String FOLDER_PLACEHOLDER_COMPLETE_CONFIGURATION = FOLDER_PLACEHOLDER_GEN_WDP + PATH_SEP + FOLDER_CONFIGURATION;

	private static final String LOCAL_FOLDER_GEN = "gen";

	private static final String LOCAL_FOLDER_DEPLOY = "deploy";

	/**
	 * Prepares a project by creating its web dynpro folder structure.
	 * 
	 * @param project
	 *            the project to prepare
	 */
	public static void prepareProject(IProject project) {
		createFolderStructure(project);
	}

	/**
	 * Determines the name for WDA or SDA file
	 * 
	 * @param project
	 *            whose archive name is determined
	 * @return String containing the archive name
	 */
	public static String getArchiveName(IProject project) {
		// Projects known as component projects are named as vendor~name. Any other project falls
		// back to the plain project name.
		IDCProject component = ServicesEclipse.getComponentProject(((IResource)project).getName());
		if (null != component) {
			return getArchiveNameFromDCProject(component);
		} else {
			return ((IResource)project).getName();
		}
	}

	/**
	 * Gets the WDA Filename.
	 * 
	 * @param project
	 *            to get filename of
	 * @return String wda file name
	 */
	public static String getWDAFileName(IProject project) {
		return (new StringBuffer(PARService.getArchiveName(project))).append(EXTENSION_WDA).toString();
	}

	/**
	 * Gets the EAR Filename.
	 * 
	 * @param project
	 *            to get filename of
	 * @return String ear file name
	 */
	public static String getEARFileName(IProject project) {
		return new StringBuffer(getArchiveName(project)).append(EXTENSION_SDA).toString();
	}

	/**
	 * Creates all folders needed for your web dynpro application.
	 * 
	 * @param application
	 *            Application whose folders will be created
	 */
	public static void createApplicationFilesAndFolders(Application application) {
		createWebDynproObjectFilesAndFolders(application);
	}

	/**
	 * Creates all folders needed for your web dynpro component.
	 * 
	 * @param component
	 *            whose folders will be created
	 */
	public static void createComponentFilesAndFolders(Component component) {
		createWebDynproObjectFilesAndFolders(component);
	}

	/**
	 * Creates all folders needed for your web dynpro component interface.
	 * 
	 * @param componentInterfaceDefinition
	 *            ComponentInterface whose folders will be created
	 */
	public static void createComponentInterfaceDefinitionFilesAndFolders(ComponentInterfaceDefinition componentInterfaceDefinition) {
		createWebDynproObjectFilesAndFolders(componentInterfaceDefinition);
	}

	/**
	 * Copies the folders (and files) of the component (src/mimes and src/configuration) into another component.
	 * 
	 * @param source
	 * @param target
	 * @param monitor
	 */
	public static void copyComponentFilesAndFolders(Component source, Component target, IProgressMonitor monitor) {
		copyWebDynproFilesAndFolders(source, target, monitor);
	}

	/**
	 * Copies the folders (and files) of the application (src/mimes and src/configuration) into another application.
	 * 
	 * @param source
	 * @param target
	 * @param monitor
	 */
	public static void copyApplicationFilesAndFolders(Application source, Application target, IProgressMonitor monitor) {
		copyWebDynproFilesAndFolders(source, target, monitor);
	}

	/**
	 * Copies the folders (and files) of the component interface (src/mimes and src/configuration) into another
	 * component interface.
	 * 
	 * @param source
	 * @param target
	 * @param monitor
	 */
	public static void copyComponentInterfaceDefinitionFilesAndFolders(ComponentInterfaceDefinition source, ComponentInterfaceDefinition target, IProgressMonitor monitor) {
		copyWebDynproFilesAndFolders(source, target, monitor);
	}

	/**
	 * Copies the folders (and files) of the webdynpro object (src/mimes and src/configuration) into another webdynpro
	 * object.
	 * 
	 * @param sourceWebDynproObject
	 * @param targetWebDynproObject
	 * @param monitor
	 */
	private static void copyWebDynproFilesAndFolders(WebDynproObject sourceWebDynproObject, WebDynproObject targetWebDynproObject, IProgressMonitor monitor) {
		// The target folders are created first, so the mimes and configuration target paths exist
		// before anything is copied into them.
		createWebDynproObjectFilesAndFolders(targetWebDynproObject);
		IProject sourceProject = ServicesEclipse.getEclipseProject(sourceWebDynproObject);
		IWorkspace targetWorkspace = ((IResource)ServicesEclipse.getEclipseProject(targetWebDynproObject)).getWorkspace();
		IFolder sourceFolder = sourceProject.getFolder(getWebDynproObjectPublicFolderPath(sourceWebDynproObject));
		IPath targetPath = null;
		// A missing source folder is not an error; that part of the copy is simply skipped. A
		// CoreException during a copy is reported and does not stop the configuration copy that
		// follows.
		if (sourceFolder != null && ((IResource) sourceFolder).exists()) {
			targetPath = ((IResource)ServicesEclipse.getEclipseProject(targetWebDynproObject).getFolder(getWebDynproObjectPublicFolderPath(targetWebDynproObject))).getFullPath();
			try {
				((IResource)sourceFolder).accept(new CopyFilesAndFoldersVisitor(((IResource)sourceFolder).getFullPath(), targetPath, targetWorkspace, monitor));
			} catch (CoreException e) {
				// Errors are reported through the plugin with the final flag false. The method
				// then continues and does not rethrow.
				ArchiveBuilderPlugin.internalError(parServiceClass != null ? parServiceClass : (parServiceClass = loadClass("com.sap.ide.webdynpro.archivebuilder.PARService")), "copyWebDynproFilesAndFolders(WebDynproObject, WebDynproObject, IProgressMonitor)", "Error while copying folder src/mimes/...", e, false);
			}
		}
		// The configuration copy runs on its own, independent of whether the mimes copy found
		// anything.
		sourceFolder = sourceProject.getFolder(getWebDynproObjectSrcConfigurationFolderPath(sourceWebDynproObject));
		if (sourceFolder != null && ((IResource) sourceFolder).exists()) {
			targetPath = ((IResource)ServicesEclipse.getEclipseProject(targetWebDynproObject).getFolder(getWebDynproObjectSrcConfigurationFolderPath(targetWebDynproObject))).getFullPath();
			try {
				((IResource)sourceFolder).accept(new CopyFilesAndFoldersVisitor(((IResource)sourceFolder).getFullPath(), targetPath, targetWorkspace, monitor));
			} catch (CoreException e) {
				ArchiveBuilderPlugin.internalError(parServiceClass != null ? parServiceClass : (parServiceClass = loadClass("com.sap.ide.webdynpro.archivebuilder.PARService")), "copyWebDynproFilesAndFolders(WebDynproObject, WebDynproObject, IProgressMonitor)", "Error while copying folder src/configuration/...", e, false);
			}
		}

	}

	/**
	 * Creates the folders for the webdynpro object.
	 * 
	 * @param webDynproObject
	 */
	private static void createWebDynproObjectFilesAndFolders(WebDynproObject webDynproObject) {
		IProject project = ServicesEclipse.getEclipseProject(webDynproObject);
		IPath folderStructure = getWebDynproObjectPublicFolderPath(webDynproObject);
		createFolderStructure(folderStructure, project, ServicesEclipse.projectHasComponentNature(((IResource) project).getName()));
		folderStructure = getWebDynproObjectSrcConfigurationFolderPath(webDynproObject);
		createFolderStructure(folderStructure, project, ServicesEclipse.projectHasComponentNature(((IResource) project).getName()));
	}

	/**
	 * Returns the path according to the folder structure of the mimes folder for the WebDynproObject
	 * 
	 * @param webDynproObject,
	 *            the WebDynproObject
	 */
	private static IPath getWebDynproObjectPublicFolderPath(WebDynproObject webDynproObject) {
		// This gives src/mimes/<kind>/<qualified name>, for example
		// src/mimes/Components/<qualified name> for a Component. An object of any other type gets
		// no kind segment.
		IPath folderStructure = new Path(FOLDER_SOURCE).append(FOLDER_MIMES);
		if (webDynproObject instanceof Application) {
			folderStructure = folderStructure.append(FOLDER_APPLICATIONS);
		} else if (webDynproObject instanceof Component) {
			folderStructure = folderStructure.append(FOLDER_COMPONENTS);
		} else if (webDynproObject instanceof ComponentInterfaceDefinition) {
			folderStructure = folderStructure.append(FOLDER_COMPONENT_INTERFACES);
		}
		folderStructure = folderStructure.append(((MainDevelopmentObject) webDynproObject).getQualifiedName());
		return folderStructure;
	}

	/**
	 * Returns the path according to the folder structure of the src/configuration folder for the WebDynproObject
	 * 
	 * @param webDynproObject,
	 *            the WebDynproObject
	 */
	public static IPath getWebDynproObjectSrcConfigurationFolderPath(WebDynproObject webDynproObject) {
		// This mirrors the mimes layout under src/configuration, so the same qualified name keys
		// both trees.
		IPath folderStructure = new Path(FOLDER_SOURCE).append(FOLDER_CONFIGURATION);
		if (webDynproObject instanceof Application) {
			folderStructure = folderStructure.append(FOLDER_APPLICATIONS);
		} else if (webDynproObject instanceof Component) {
			folderStructure = folderStructure.append(FOLDER_COMPONENTS);
		} else if (webDynproObject instanceof ComponentInterfaceDefinition) {
			folderStructure = folderStructure.append(FOLDER_COMPONENT_INTERFACES);
		}
		folderStructure = folderStructure.append(((MainDevelopmentObject) webDynproObject).getQualifiedName());
		return folderStructure;
	}

	/**
	 * Creates all folders needed for a web dynpro project.
	 * 
	 * @param project
	 *            The project which will be used as root for the folders
	 */
	public static void createFolderStructure(IProject project) {
		// The order matters: each entry is created segment by segment from the project root. The
		// $GEN_WDP and $GEN_DDIC placeholders are replaced by the generators' output path infix,
		// and $LIBDIR becomes lib only for non-DC projects.
		String[] folders = new String[] { FOLDER_SOURCE, FOLDER_SOURCE + PATH_SEP + FOLDER_PACKAGES,
				FOLDER_SOURCE + PATH_SEP + FOLDER_MIMES, FOLDER_SOURCE + PATH_SEP + FOLDER_MIMES + PATH_SEP + FOLDER_APPLICATIONS, FOLDER_SOURCE + PATH_SEP + FOLDER_MIMES + PATH_SEP + FOLDER_COMPONENTS, FOLDER_SOURCE + PATH_SEP + FOLDER_MIMES + PATH_SEP + FOLDER_COMPONENT_INTERFACES, FOLDER_SOURCE + PATH_SEP + FOLDER_CONFIGURATION,
				FOLDER_SOURCE + PATH_SEP + FOLDER_CONFIGURATION + PATH_SEP + FOLDER_APPLICATIONS, FOLDER_SOURCE + PATH_SEP + FOLDER_CONFIGURATION + PATH_SEP + FOLDER_COMPONENTS,
				FOLDER_SOURCE + PATH_SEP + FOLDER_CONFIGURATION + PATH_SEP + FOLDER_COMPONENT_INTERFACES, FOLDER_PLACEHOLDER_GEN_WDP + PATH_SEP + FOLDER_PACKAGES, FOLDER_PLACEHOLDER_GEN_WDP + PATH_SEP + FOLDER_CONFIGURATION,
				FOLDER_PLACEHOLDER_GEN_DDIC + PATH_SEP + FOLDER_DATATYPES, "META-INF", FOLDER_PLACEHOLDER_LIBDIR, FOLDER_BIN, };
		boolean isDCProject = ServicesEclipse.projectHasComponentNature(((IResource) project).getName());
		for (int i = 0; i < folders.length; i++) {
			IPath folderStructure = new Path(folders[i]);
			PARService.createFolderStructure(folderStructure, project, isDCProject);
		}
	}

	/**
	 * Creates a folder structure needed for our project. Each segment of the path is used as one subfolder.
	 * 
	 * @param folderStructure
	 * @param parentFolder
	 * @param isDCProject whether the project is a DC project; then no lib folder is created
	 */
	private static void createFolderStructure(IPath folderStructure, IContainer parentFolder, boolean isDCProject) {
		String[] subfolders = folderStructure.segments();
		for (int j = 0; j < subfolders.length; j++) {
			// Segments are handled in order, and each created folder becomes the parent of the
			// next one. When the lib placeholder is reached in a DC project the method returns, so
			// nothing is created for that segment or for any segment after it.
			if (subfolders[j].equals(PARService.FOLDER_PLACEHOLDER_LIBDIR)) {
				if (isDCProject) {
					// no additional lib folder if DC
					return;
				}
				// The array from segments() is rewritten in place, so the resolved name is the one
				// used for the folder below.
				subfolders[j] = PARService.FOLDER_LIB;
			} else if (subfolders[j].equals(PARService.FOLDER_PLACEHOLDER_GEN_WDP)) {
				subfolders[j] = GenerationEclipse.getGenerationOutputPathInfix();
			} else if (subfolders[j].equals(PARService.FOLDER_PLACEHOLDER_GEN_DDIC)) {
				subfolders[j] = com.sap.dictionary.tools.generation.eclipse.GenerationEclipse.getGenerationOutputPathInfix();
			}
			IPath folderPath = new Path(subfolders[j]);
			IFolder folder = parentFolder.getFolder(folderPath);
			// Existence is checked on the file system location rather than in the workspace tree.
			// A folder that exists on disk but is not known to the workspace is therefore not
			// created again.
			if (!((IResource)folder).getLocation().toFile().exists()) {
				try {
					// A failed create is only reported. The loop still continues into this folder
					// handle as the parent of the next segment.
					folder.create(true, true, null);
				} catch (CoreException e) {
					ArchiveBuilderPlugin.internalError(parServiceClass != null ? parServiceClass : (parServiceClass = loadClass("com.sap.ide.webdynpro.archivebuilder.PARService")), "createFolderStructure(IPath, IContainer, boolean)", e.getMessage(), e, false);
				}
			}
			parentFolder = folder;
		}
	}

	/**
	 * Gets the public (mimes) folder of a webdynpro object.
	 * 
	 * @param webDynproObject
	 *            to get folder of
	 * @return String public folder
	 */
	public static String getWebDynproObjectPublicFolder(WebDynproObject webDynproObject) {
		IPath folderPath = getWebDynproObjectPublicFolderPath(webDynproObject);
		return folderPath.toOSString();
	}

	/**
	 * Gets the DICTIONARY_GENERATION folder.
	 */
	public static String getDictionaryGenerationFolder() {
		// The template is only the placeholder itself, so the result is just the dictionary
		// generator's output infix in OS form.
		String[] subfolders = new Path(FOLDER_PLACEHOLDER_GEN_DDIC).segments();
		IPath folderStructure = new Path(EMPTY_STRING);
		for (int i = 0; i < subfolders.length; i++) {
			if (subfolders[i].equals(PARService.FOLDER_PLACEHOLDER_GEN_DDIC)) {
				subfolders[i] = com.sap.dictionary.tools.generation.eclipse.GenerationEclipse.getGenerationOutputPathInfix();
			}
			folderStructure = folderStructure.append(subfolders[i]);
		}
		return folderStructure.toOSString();
	}

	/**
	 * Gets the GENERATION folder.
	 */
	public static String getWebDynproGenerationFolder() {
		String[] subfolders = new Path(FOLDER_PLACEHOLDER_GEN_WDP).segments();
		IPath folderStructure = new Path(EMPTY_STRING);
		for (int i = 0; i < subfolders.length; i++) {
			if (subfolders[i].equals(PARService.FOLDER_PLACEHOLDER_GEN_WDP)) {
				subfolders[i] = GenerationEclipse.getGenerationOutputPathInfix();
			}
			folderStructure = folderStructure.append(subfolders[i]);
		}
		return folderStructure.toOSString();
	}

	/**
	 * Gets the CONFIGURATION folder.
	 */
	public static String getConfigurationFolder() {
		// This resolves $GEN_WDP/configuration, giving the Web Dynpro generation infix followed by
		// configuration.
		String[] subfolders = new Path(PARService.FOLDER_PLACEHOLDER_COMPLETE_CONFIGURATION).segments();
		IPath folderStructure = new Path(EMPTY_STRING);
		for (int i = 0; i < subfolders.length; i++) {
			if (subfolders[i].equals(PARService.FOLDER_PLACEHOLDER_GEN_WDP)) {
				subfolders[i] = GenerationEclipse.getGenerationOutputPathInfix();
			}
			folderStructure = folderStructure.append(subfolders[i]);
		}
		return folderStructure.toOSString();
	}

	/**
	 * Gets the OUTPUT folder.
	 */
	public static String getOutputFolder() {
		// This is a relative path of bin in OS form, matching the bin folder created by
		// createFolderStructure(IProject).
		return new Path(FOLDER_BIN).toOSString();
	}

	private static String getArchiveNameFromDCProject(IDCProject component) {
		String vendor = component.getDCVendor();
		String name = component.getDCName();
		// A null DC name is reported, and the empty string is returned as the archive name instead
		// of throwing.
		if (null == name) {
			Exception ex = new Exception("Could not get name for DC project");
			ArchiveBuilderPlugin.internalError(parServiceClass != null ? parServiceClass : (parServiceClass = loadClass("com.sap.ide.webdynpro.archivebuilder.PARService")), "getArchiveNameFromDCProject(IDCProject)", ex.getMessage(), ex, false);
			return EMPTY_STRING;
		} else {
			// Slashes in a DC name would create path segments in the archive file name, so they
			// become '~'. For example, vendor "v" and name "a/b" give "v~a~b".
			name = name.replace('/', '~');
			return vendor + DC_NAME_SEPARATOR + name;
		}
	}

	/**
	 * A non-DC project deploys into the project root. A DC project deploys into gen/<build
	 * variant>/deploy, and each level is created and marked derived if it is missing. With no
	 * build variant, or on a CoreException, the result is the project root.
	 */
	public static IContainer getArchiveFolder(IProject project, IProgressMonitor monitor) {
		IContainer deployFolder = project;
		boolean projectIsDC = ServicesEclipse.projectHasComponentNature(((IResource) project).getName());
		if (projectIsDC){
			try {
				IFolder genFolder = project.getFolder(LOCAL_FOLDER_GEN);
				// As in createFolderStructure, existence is checked on disk rather than in the
				// workspace tree.
				if (!((IResource)genFolder).getLocation().toFile().exists()) {
					genFolder.create(true, true, monitor);
					((IResource)genFolder).setDerived(true);
				}
				IDCProject component = ServicesEclipse.getComponentProject(((IResource) project).getName());
				String buildVariant = component.getBuildVariant();
				if (null != buildVariant) {
					IFolder variantFolder = genFolder.getFolder(buildVariant);
					if (!((IResource)variantFolder).getLocation().toFile().exists()) {
						variantFolder.create(true, true, monitor);
						((IResource)variantFolder).setDerived(true);
					}
					IFolder outputFolder = variantFolder.getFolder(LOCAL_FOLDER_DEPLOY);
					if (!((IResource)outputFolder).getLocation().toFile().exists()) {
						outputFolder.create(true, true, monitor);
						((IResource)outputFolder).setDerived(true);
					}
					deployFolder = outputFolder;
				}
			} catch (CoreException e) {
				ArchiveBuilderPlugin.internalError(parServiceClass != null ? parServiceClass : (parServiceClass = loadClass("com.sap.ide.webdynpro.archivebuilder.PARService")), "run()", e.getMessage(), e, false);
				// Falling back to the project root means a caller always receives a usable
				// container.
				deployFolder = project;
			}
		}
		return deployFolder;
	}

	/**
	 * This visitor copies (and only copies) all folders and files to a target path.
	 */
	private static final class CopyFilesAndFoldersVisitor implements IResourceVisitor {

		private IPath mSourcePath;
		private IPath mTargetPath;
		private IWorkspace mTargetWorkspace;
		private IProgressMonitor mMonitor;

		/**
		 * Constructor.
		 * 
		 * @param sourcePath
		 * @param targetPath
		 * @param targetWorkspace
		 * @param progressMonitor
		 */
		public CopyFilesAndFoldersVisitor(IPath sourcePath, IPath targetPath, IWorkspace targetWorkspace, IProgressMonitor progressMonitor) {
			mSourcePath = sourcePath;
			mTargetPath = targetPath;
			mTargetWorkspace = targetWorkspace;
			mMonitor = progressMonitor;
		}

		/**
		 * Visits a single resource below the source path and copies it to the target path unless it already exists
		 * there.
		 * 
		 * @param resource
		 * @return boolean true only for the root of the source tree, so that its members are visited
		 * @exception CoreException
		 */
		public boolean visit(IResource resource) throws CoreException {
			// Only files and folders are copied. Any other resource type falls through and returns
			// false, so its members are not visited.
			if (resource.getType() == IResource.FILE || resource.getType() == IResource.FOLDER) {
				IPath resourcePath = resource.getFullPath();
				// The source root itself is never copied. Returning true is what makes the visitor
				// descend one level into its members.
				if (resourcePath.equals(mSourcePath)) {
					// if it is the root of the source tree, we do not need to
					// create it in the target tree
					return true;
				}
				// Only the last segment of the visited path is appended to the target root.
				// Because visit returns true only for the source root, just its direct children
				// are reached. A child folder is copied whole by IResource.copy together with
				// everything below it. A child that already exists at the target is skipped, so
				// nothing in the target is overwritten or merged into.
				IPath target = mTargetPath.append(resourcePath.lastSegment());
				if (!mTargetWorkspace.getRoot().exists(target)) {
					resource.copy(target, false, mMonitor);
				}
			}
			// Returning false stops the descent below every copied child, which keeps a folder
			// that was already copied as a whole from being visited and copied a second time.
			return false;
		}
	}

	/**
	 * The class reference is cached lazily on first use when an error is reported. It is never
	 * reset.
	 */
	static Class parServiceClass;

	/**
	 * A missing class becomes NoClassDefFoundError, so callers do not have to handle a checked
	 * exception.
	 */
	static Class loadClass(String pClass) {
		try {
			return Class.forName(pClass);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
