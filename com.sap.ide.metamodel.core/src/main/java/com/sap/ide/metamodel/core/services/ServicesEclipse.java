package com.sap.ide.metamodel.core.services;

import com.sap.ide.eclipse.dii.component.IDCExtendedProject;
import com.sap.ide.generationfwk.eclipse.GenerationFwkPlugin;
import com.sap.ide.metamodel.Metamodel;
import com.sap.ide.metamodel.core.plugin.IMetamodelSaveParticipant;
import com.sap.ide.metamodel.core.plugin.MetamodelCoreEclipsePlugin;
import com.sap.ide.metamodel.core.plugin.MetamodelManager;
import com.sap.ide.metamodel.core.CoreMainDevelopmentObject;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.MainDevelopmentObject;
import com.sap.ide.metamodel.general.MetamodelObject;
import com.sap.ide.metamodel.general.SourcePathIdentifier;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectNature;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorReference;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.osgi.framework.Bundle;

/**
 * 
 * This class provides static methods using Eclipse functionality.
 * 
 */
public class ServicesEclipse {

    public static final String NATURE_ID_JAVA = "org.eclipse.jdt.core.javanature";
    public static final String NATURE_ID_COMPONENT = "com.sap.ide.eclipse.component.provider.dcnature"; //$NON-NLS-1$
    public static final String NATURE_ID_WEBDYNPRO = "com.sap.ide.webdynpro.archivebuilder.WebDynproNature"; //$NON-NLS-1$
    public static final String PLUGIN_ID_GENERATION_FWK = "com.sap.ide.generationfwk";
    
    /**
     * Returns the path relative to a project given by its name.
     * <p>
     * If the absolute path does not lay inside the project, the path is
     * simply returned.
     * </p>
     * 
     * @param projectName
     *            name of the project to work on.
     * @param absPath
     *            complete path
     * @return relative (to the project) path
     */
    public static IPath/* relPath */getRelativePath(String projectName,
            String/* absPath */absPath) {
        IPath pathToRequiredArchive = new Path(absPath);
        return getRelativePath(projectName, pathToRequiredArchive);
    }

    /**
     * Returns the path relative to a project given by its name.
     * 
     * If the absolute path does not lay inside the project, the path is
     * simply returned.
     * 
     * @param projectName
     *            name of the project to work on.
     * @param absPath
     *            complete path
     * @return relative (to the project) path
     */
    public static IPath/* relPath */getRelativePath(String projectName,
            IPath/* absPath */absPath) {

        IProject project = ResourcesPlugin.getWorkspace().getRoot()
                .getProject(projectName);
        // The project location is used as-is. For a project that does not exist this is not
        // guarded here.
        IPath location = project.getLocation();
        // Counts leading segments shared with the project location. Only a path that shares all of
        // them lies inside the project and is stripped; for example, with location /ws/p the path
        // /ws/p/lib/a.jar gives lib/a.jar, while /ws/other/a.jar comes back unchanged.
        int nrOfMatchingSegments = absPath.matchingFirstSegments(location);
        IPath lPath = null;
        // A path outside the project is returned unchanged.
        if (nrOfMatchingSegments == location.segmentCount()) {
            lPath = absPath.removeFirstSegments(nrOfMatchingSegments);
        } else {
            lPath = absPath;
        }
        return lPath;
    }

	/**
	 * Returns whether a project given by its name has an Java nature.
	 * 
	 * @param projectName name of the project to work on.
	 * @return true if the project has the Java nature.
	 */
	public static boolean projectHasJavaNature(String projectName) {
		// True only for an open project whose Java nature is present.
		return getJavaProject(projectName) != null;
	}

    public static IJavaProject getJavaProject(String projectName) {

        if (projectName == null) {
            return null;
        }

        IProject eclipseProject = ResourcesPlugin.getWorkspace().getRoot()
                .getProject(projectName);

        // This reports the missing project and returns null; a null or closed project yields the
        // same result as a project without the nature.
        if (eclipseProject == null) {
            String msg = "project does not exists. projectName = " + projectName;
            MetamodelCoreEclipsePlugin.internalError(ServicesEclipse.class,
                    "getJavaProject", msg, null, false);
            return null;
        }

        IProjectNature projectNature = null;
        IJavaProject iJavaProject = null;
        try {
            // The nature is only asked for on an open, existing project; otherwise the result
            // stays null and the method reports "no Java project".
            if (eclipseProject.isAccessible())
                projectNature = eclipseProject.getNature(NATURE_ID_JAVA);
            // A missing nature maps to null; the Java project is the Java model's element of the project.
            if (projectNature != null) {
                iJavaProject = JavaCore.create(eclipseProject);
            }
            return iJavaProject;
        } catch (CoreException e) {
            MetamodelCoreEclipsePlugin.internalError(ServicesEclipse.class,
                    "getJavaProject", "Exception ocurred getting Project Nature",
                    e, true);
            return null;
        }
    }

	/**
	 * Returns whether a project given by its name is open and has the Web Dynpro nature.
	 */
	public static boolean projectHasWebDynproNature(String projectName) {
		IProject eclipseProject = ResourcesPlugin.getWorkspace().getRoot().getProject(projectName);
		try {
			return eclipseProject.isOpen() && eclipseProject.hasNature(NATURE_ID_WEBDYNPRO);
		} catch (CoreException e) {
			MetamodelCoreEclipsePlugin.internalError(ServicesEclipse.class,
					"projectHasWebDynproNature", "projectName = " + projectName, e, true);
			return false;
		}
	}

	/**
	 * Returns the source folder that holds a main development object.
	 */
	public static IPackageFragmentRoot getMDOSourceRoot(MainDevelopmentObject mdo) {
		SourcePathIdentifier identifier = ((CoreMainDevelopmentObject) mdo).getSourcePathIdentifier();
		return MetamodelManager.getMetamodelManager(getEclipseProject(mdo).getName()).findPackageFragmentRoot(identifier);
	}

	/**
	 * Returns whether a project given by its name has a component nature.
	 * 
	 * @param projectName name of the project to work on.
	 * @return true if the project has the component nature.
	 */
	public static boolean projectHasComponentNature(String projectName) {
		// True only when the component nature exists and its object is an IDCExtendedProject.
		return getComponentProject(projectName) != null;
	}

    /**
     * Returns whether a project is a component provider by looking for the
     * component nature.
     * 
     * @param projectName
     *            name of the project to work on.
     * @return true if the project with name projectName is a component
     *         provider project.
     */
    public static boolean isComponentProject(String projectName) {
        // This gives the same result as projectHasComponentNature; a failure while reading the
        // nature counts as false.
        IDCExtendedProject project = getComponentProject(projectName);
        if (project != null) {
            return true;
        }
		return false;
	}

	public static IDCExtendedProject getComponentProject(String projectName) {
		if (projectName == null) {
			return null;
		}

		IProject eclipseProject = ResourcesPlugin.getWorkspace().getRoot()
				.getProject(projectName);

		if (eclipseProject == null) {
			String msg = "project does not exists. projectName = " + projectName;
			MetamodelCoreEclipsePlugin.internalError(ServicesEclipse.class,
					"getComponentProject", msg, null, false);
			return null;
		}
		IProjectNature projectNature = null;
		IDCExtendedProject componentProject = null;
		try {
			// Unlike getJavaProject there is no accessibility check here, so a closed or missing
			// project reaches getNature and ends in the CoreException branch.
			projectNature = eclipseProject.getNature(NATURE_ID_COMPONENT);
			if (projectNature instanceof IDCExtendedProject) {
				componentProject = (IDCExtendedProject) projectNature;
			}
			return componentProject;
		} catch (CoreException e) {
			MetamodelCoreEclipsePlugin.internalError(ServicesEclipse.class,
					"getComponentProject",
					"Exception ocurred getting Project Nature", e, true);
			return null;
		}
	}

    /**
     * Returns the project of a meta data object.
     * 
     * @param object
     *            the meta data object to work on.
     * @return the Eclipse project to which this meta data object belongs.
     */
    public static IProject getEclipseProject(DevelopmentObject object) {

        IProject project = null;
        IWorkspaceRoot workspaceRoot = ResourcesPlugin.getWorkspace().getRoot();
        // The project is found by the name of the metamodel owning the object's root. This relies
        // on the metamodel name being equal to the project name.
        String projectname = ((MetamodelObject) object.getRoot())
                .getMetamodel().getName();
        project = workspaceRoot.getProject(projectname);

        return project;
    }

    /**
     * Returns the source folders of an Eclipse project.
     * 
     * @param eclipseProject
     *            the Eclipse project to work on.
     * @return the source folders of this project.
     */
    public static IPackageFragmentRoot[] getSourceRoots(IProject eclipseProject) {
        if (eclipseProject == null) {
            ServicesUI
                    .internalError(ServicesUI.class,
                            "getSourceRoots()",
                            "Invalid method call: some of the parameters are null.",
                            null, MetamodelCoreEclipsePlugin.getDefault(), false);
            // A null argument returns null, whereas every other failure below returns an empty
            // array.
            return null;
        }

        IJavaProject javaProject = null;
        // A Java element is only created for an existing project; otherwise the caller gets an
        // empty array rather than null.
        if (eclipseProject.exists()) {
            javaProject = JavaCore.create(eclipseProject);
        }
        if (javaProject == null) {
            return new IPackageFragmentRoot[0];
        }
        IPackageFragmentRoot[] roots = null;

        try {
            roots = javaProject.getPackageFragmentRoots();
        } catch (JavaModelException e) {
            ServicesUI
                    .internalError(ServicesUI.class,
                            "getSourceRoots()",
                            "could not get packageFragmentroots.", e,
                            MetamodelCoreEclipsePlugin.getDefault(), false);
            return new IPackageFragmentRoot[0];
        }
        if (roots == null) {
            ServicesUI
                    .internalError(ServicesUI.class,
                            "getSourceRoots()", "Project has no source folder.",
                            null, MetamodelCoreEclipsePlugin.getDefault(), false);
            return new IPackageFragmentRoot[0];
        }

        Vector sourceRoots = new Vector();
        // Only source roots are kept; binary and library roots are dropped. A root whose kind
        // cannot be read is logged and skipped, so the rest are still collected.
        for (int i = 0; i < roots.length; i++) {
            try {
                if (roots[i].getKind() == IPackageFragmentRoot.K_SOURCE)
                    sourceRoots.add(roots[i]);
            } catch (JavaModelException e) {
                MetamodelCoreEclipsePlugin.internalError(ServicesEclipse.class,
                        "getSourceRoots", "Exception ocurred", e, true);
            }
        }

        return (IPackageFragmentRoot[]) sourceRoots
                .toArray(new IPackageFragmentRoot[0]);
    }

    /**
     * @param pckg
     *            package name ("." used as a separator)
     * @param pRoot
     *            a valid java project's package fragment root
     * @return the specified package fragment if exists, otherwise
     *         <code>null</code>
     */
    public static IPackageFragment getPackageInSourceRoot(String pckg,
            IPackageFragmentRoot pRoot) {
        if (pckg == null || pRoot == null) {
            ServicesUI
                    .internalError(ServicesEclipse.class,
                            "getPackageInSourceRoot(String, IPackageFragmentRoot)",
                            "Invalid method call: some of the parameters are null.",
                            null, MetamodelCoreEclipsePlugin.getDefault(), false);
            return null;
        }

        // getPackageFragment returns a handle even for a package that does not exist, hence the
        // exists() check.
        IPackageFragment pckgFragment = pRoot.getPackageFragment(pckg);
        if (pckgFragment.exists()) {
            return pckgFragment;
        }

        return null;
    }

    /**
     * Returns whether an external file exists.
     * 
     * @param absPathToFile
     *            the absolute path to the external file.
     * @return true if the external file exists and false otherwise.
     */
    public static boolean fileExists(String absPathToFile) {
        // This checks the local file system directly, outside the workspace, so the file does not
        // need to be a workspace resource.
        File reqFile = new File(absPathToFile);
        return reqFile.exists();
    }

    /**
     * @param pM
     *            the meta model to handle.
     * @param pContentArchivePath
     *            the path to the archive to add
     */
    public static void addContentArchiveIgnoreSameName(Metamodel pM,
            String pContentArchivePath) {
        // Archives are compared by file name only and case-insensitively. An archive with the same
        // name from another directory is therefore skipped silently.
        if (fileExists(pContentArchivePath)) {

            if (!metamodelHasArchive(pM, new Path(pContentArchivePath))) {
                pM.addArchive(pContentArchivePath);
            }

        } else {
            // A missing file is always reported here, whatever the caller wants; addContentArchive
            // only reports it when activation is forced.
            String msg = "Fatal Error: archive is missing: "
                    + pContentArchivePath;
            MetamodelCoreEclipsePlugin.internalError(ServicesEclipse.class,
                    "addContentArchive", msg, null, false);
        }
    }

    /**
     * @param pM
     *            the meta model to handle.
     * @param pContentArchivePath
     *            the path to the archive to add
     * @param pForceProjectActivation
     *            whether a missing archive is reported as an error
     */
    public static void addContentArchive(Metamodel pM,
            String pContentArchivePath, boolean pForceProjectActivation) {
        // No duplicate check is done here, so repeated calls add the same archive again.
        if (fileExists(pContentArchivePath)) {

            pM.addArchive(pContentArchivePath);

        } else if (pForceProjectActivation) {

            String msg = "Fatal Error: archive is missing: "
                    + pContentArchivePath;
            MetamodelCoreEclipsePlugin.internalError(ServicesEclipse.class,
                    "addContentArchive", msg, null, false);
        }
    }

    /**
     * Returns the path of an archive that ships at the root of a plug-in; an archive inside a
     * plug-in jar is extracted first. A plug-in or archive that is missing gives the archive name
     * alone, which no file answers, so adding it reports the archive as missing.
     * 
     * @param pPluginId
     *            the id of the plug-in shipping the archive.
     * @param pArchiveName
     *            the file name of the archive.
     * @return the absolute path of the archive.
     */
    public static String getPluginArchivePath(String pPluginId, String pArchiveName) {
        Bundle bundle = Platform.getBundle(pPluginId);
        URL entry = bundle == null ? null : bundle.getEntry(pArchiveName);
        if (entry == null) {
            return pArchiveName;
        }
        try {
            return new File(FileLocator.toFileURL(entry).getPath()).getAbsolutePath();
        } catch (IOException e) {
            MetamodelCoreEclipsePlugin.internalError(ServicesEclipse.class,
                    "getPluginArchivePath", e.getMessage(), e, false);
            return pArchiveName;
        }
    }

    /**
     * Checks if the metamodel manages a specific archive.
     * 
     * @param mm
     *            the metamodel to work on.
     * @param archivePath
     *            the full path to an archive.
     * @return true if the archive whose filename is contained in the archive
     *         path is part of the metamodel and false otherwise.
     */
    private static boolean metamodelHasArchive(Metamodel mm, IPath archivePath) {

        // Two paths with the same last segment match even when their directories differ, e.g.
        // /a/x.JAR and /b/x.jar.
        String[] alreadyContainedArchives = mm.getArchives();

        for (int i = 0; i < alreadyContainedArchives.length; i++) {
            IPath addedArchivePath = new Path(alreadyContainedArchives[i]);
            String addedArchiveName = addedArchivePath.lastSegment();
            // An empty archive path has no last segment; it then never matches and the method
            // returns false.
            String archiveName = archivePath.lastSegment();

            if (addedArchiveName != null && archiveName != null
                    && addedArchiveName.equalsIgnoreCase(archiveName)) {
                return true;
            }
        }

        return false;

    }

    /**
     * Checks whether a path lies inside one of the generation source folders
     * of a project.
     * 
     * @param project
     *            the Eclipse project to work on.
     * @param sourcePath
     *            the path to a file.
     * @return true, if the file with path sourcePath lies below one of the
     *         project's generation source path infixes, and false if not.
     */
    public static boolean isGenerationSourcePath(IProject project,
            IPath sourcePath) {

        if (project == null) {
            return false;
        }

        // A null or empty path is never inside a generation folder.
        if (sourcePath == null || sourcePath.isEmpty()) {
            return false;
        }

        String[] sourcePathInfixes = GenerationFwkPlugin.getInstance()
                .getSourcePathInfixes();

        IPath projectPath = project.getLocation();

        // Each infix is appended to the project's file-system location. sourcePath must therefore
        // be an absolute file-system path, not a workspace-relative one, for the prefix test to
        // succeed.
        for (int i = 0; i < sourcePathInfixes.length; i++) {
            String sourcePathInfix = sourcePathInfixes[i];
            IPath generationSourcePath = projectPath.append(sourcePathInfix);
            // isPrefixOf compares whole segments, so a folder named gen does not match a sibling
            // named gen2.
            if (generationSourcePath.isPrefixOf(sourcePath)) {
                return true;
            }
        }

        return false;
    }

	/**
	 * Closes all editors belonging to an Eclipse project.
	 * 
	 * @param project the selected project.
	 */
	@SuppressWarnings("unchecked")
	public static boolean closeProjectEditors(IProject project) {
		boolean closedSuccessfully = true;
		ArrayList openEditors = new ArrayList(0);

		IWorkbenchWindow[] windows = PlatformUI.getWorkbench()
				.getWorkbenchWindows();
    	// Looked up once, outside the loops: an editor counts as this project's save participant
    	// only if it holds this exact metamodel instance.
    	Metamodel pMm = MetamodelManager.getMetamodel(project.getName());
		for (int i = 0; i < windows.length; i++) {
			IWorkbenchPage[] pages = windows[i].getPages();
			for (int j = 0; j < pages.length; j++) {
				IWorkbenchPage page = pages[j];
				IEditorReference[] editors = page.getEditorReferences();
				for (int k = 0; k < editors.length; k++) {
					// Passing true restores editors that have not been materialised yet, so lazily
					// opened editors are checked and closed too.
					IEditorPart editor = editors[k].getEditor(true);
					//let save participants of this project's metamodel save before closing
					if (editor instanceof IMetamodelSaveParticipant) {
						IMetamodelSaveParticipant saveParticipant = (IMetamodelSaveParticipant)editor;
						if (saveParticipant.getMetamodel() == pMm) {
							saveParticipant.preSave();
							closedSuccessfully=page.closeEditor(editor, true);
						}
					}
					// A save-participant editor may already have been closed above, yet it still
					// reaches this file-input check. The result is overwritten by each close, so
					// only the last close attempt decides the return value.
					IEditorInput input = editor.getEditorInput();
					if (input instanceof IFileEditorInput) {
						IFile inputFile = ((IFileEditorInput) input).getFile();
						if (project == inputFile.getProject()) {
							closedSuccessfully = page.closeEditor(editor, true);
						}
					}
				}
			}
		}
		return closedSuccessfully;
	}
}
