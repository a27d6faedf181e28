package com.sap.ide.webdynpro.service.core;

import java.io.File;
import java.util.ArrayList;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectNature;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;

public class BrowseHelper {
	
    private static final CoreTextPool mTextPool = CoreTextPool.getInstance();

	public static final String EXTENSION_COMPONENT                 = ".wdcomponent";
	
    private static final String JAVA_NATURE = JavaCore.NATURE_ID;

    static Class browseHelperClass;

    /**
     * Build an array containing all Component files in the workspace.
     * @return Array of all component files.
     */
    public static File[] getAllWebDynproComponentFilesInWorkspace() {
        ArrayList componentFiles = new ArrayList();
        IProject[] currentProjects = ResourcesPlugin.getWorkspace().getRoot().getProjects();
        for (int projectIndex=0; projectIndex<currentProjects.length; projectIndex++) {
            File[] componentFilesInCurrentProject = getAllWebDynproComponentFilesInProject(currentProjects[projectIndex]);
            // Per-project results are appended in project order, so duplicates are possible only
            // if two projects share a source folder.
            for (int due=0; due<componentFilesInCurrentProject.length; due++) {
                componentFiles.add(componentFilesInCurrentProject[due]);
            }
        }
        File[] returnValue = new File[componentFiles.size()];
        returnValue = (File[]) componentFiles.toArray(returnValue);
        return returnValue;
    }

    /**
     * Build an array containing all Component files in the given project.
     * @param projectName Name of the project (e.g. &quot;program1&quot;).
     * @return Array of all Component files.
     */
    public static File[] getAllWebDynproComponentFilesInProject(String projectName) {
        IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(projectName);
        return getAllWebDynproComponentFilesInProject(project);
    }

    /**
     * Build an array containing all Component files in the given project.
     * @param project IProject object for the project.
     * @return Array of all Component files.
     */
    public static File[] getAllWebDynproComponentFilesInProject(IProject project) {
		IProjectNature nature = null;
		IJavaProject javaProject = null;
        try {
            nature = project.getNature(JAVA_NATURE);
            if (nature != null) {
		    	javaProject = JavaCore.create(project);
            }
        } catch (CoreException e) {  
            // The class literal is looked up once by name and cached in browseHelperClass;
            // classForName turns a missing class into NoClassDefFoundError. A failed nature lookup
            // yields an empty array, never null.
            ServiceCorePlugin.internalError(browseHelperClass == null ? (browseHelperClass = classForName("com.sap.ide.webdynpro.service.core.BrowseHelper")): browseHelperClass, "getAllWebDynproComponentFilesInProject(IProject)", e.getMessage(), e, true);
            return new File[0];
        }
        // projects without the Java nature have no classpath to search
        if (javaProject == null) {
            return new File[0];
        }
        IClasspathEntry[] classpaths = null;
        try {
            // Passing false makes unresolvable classpath entries throw instead of being skipped;
            // that failure also ends in an empty array.
            classpaths = javaProject.getResolvedClasspath(false);
        } catch (JavaModelException e) {
            ServiceCorePlugin.internalError(browseHelperClass == null ? (browseHelperClass = classForName("com.sap.ide.webdynpro.service.core.BrowseHelper")): browseHelperClass, "getAllWebDynproComponentFilesInProject(IProject)", e.getMessage(), e, true);
			return new File[0];
        }
        
        ArrayList componentFiles = new ArrayList();
        // Loop all classpath entries, only consider source entries that are not plain files
        for (int classpathIndex=0; classpathIndex<classpaths.length; classpathIndex++) {
            if (classpaths[classpathIndex].getEntryKind() == IClasspathEntry.CPE_SOURCE) {
                // the entry path is workspace relative, so resolve it to its location on disk; if the
                // resource is unknown, prefix the path with the workspace location
                IResource sourceResource = ResourcesPlugin.getWorkspace().getRoot().findMember(classpaths[classpathIndex].getPath());
                StringBuffer jarsFolderNameIncludingPluginWorkspace = new StringBuffer(((IResource) ResourcesPlugin.getWorkspace().getRoot()).getLocation().toString());
                jarsFolderNameIncludingPluginWorkspace.append(classpaths[classpathIndex].getPath().toString());
                if (sourceResource != null && sourceResource.getLocation() != null) {
                    jarsFolderNameIncludingPluginWorkspace = new StringBuffer(sourceResource.getLocation().toString());
                }
                File jarsFolder = new File(jarsFolderNameIncludingPluginWorkspace.toString());
                // A source entry that does not exist on disk is not a file either, so it reaches
                // the scan, where listFiles returns null and nothing is added.
                if (!jarsFolder.isFile()) {
                    addAllWebDynproComponentFilesInFolder(jarsFolder, componentFiles);
                }
            }
        }
        File[] returnValue = new File[componentFiles.size()];
        returnValue = (File[]) componentFiles.toArray(returnValue);
        return returnValue;
    }

	/**
	 * Returns the output location of a project.
	 * @param iProject Project reference.
	 * @return OS path of the existing output folder, or <code>null</code>.
	 */
	public static String getOutputLocation(final IProject iProject) throws CoreException 
	{		
		IProjectNature nature = iProject.getNature (JavaCore.NATURE_ID);
		if (nature != null)
		{
			IJavaProject javaProject = JavaCore.create(iProject);
            IPath outputLocation = javaProject.getOutputLocation ();
			// The output location is workspace relative and starts with the project name, so the
			// first segment is dropped before resolving against the project, e.g. "/proj/bin"
			// becomes "bin".
			if (outputLocation.segmentCount() > 0)
				outputLocation = outputLocation.removeFirstSegments (1);
			IFolder iFolder = ((IContainer) iProject).getFolder (outputLocation);
			IPath path = iFolder.getLocation ();
			// Returns null when the project is not a Java project, the location cannot be
			// resolved, or the folder has not been created yet.
			if (path != null && path.toFile().exists() )
			{
				return path.toOSString ();
			}
		}
		return null;
	}

    /**
     * Returns the "src" folder of the given project.
     * @param project IProject object for the project.
     * @return IFolder for source folder in project
     */
	public static IFolder getPrimarySrcFolder(IProject project) {
		// The returned handle may refer to a folder that does not exist; only "src" is considered.
		return project.getFolder("src");
	}

    /**
     * Recursively walks the folder and appends every file ending in EXTENSION_COMPONENT to
     * newFoundFiles; directories are descended into, other files ignored.
     */
    private static void addAllWebDynproComponentFilesInFolder(File folder, ArrayList newFoundFiles) {
        File[] files = folder.listFiles();
        // listFiles returns null for a non-directory or on an I/O error, which is treated as an
        // empty folder.
        if (files != null) {
            for (int file=0; file<files.length; file++) {
                if (files[file].isFile() && files[file].getName().endsWith(EXTENSION_COMPONENT)) {
                    newFoundFiles.add(files[file]);
                } else if (files[file].isDirectory()) {
                    addAllWebDynproComponentFilesInFolder(files[file], newFoundFiles);
                }
            }
        }
    }
    
    /**
     * May be called during refactoring to obtain the package of a resource
     * @param resource Resource in refactoring case: new Resource
     * @param lJavaProject Java project containing the resource
     * @return Name of package the resource is located in
     */
    public static String getPackageName(final IResource resource, IJavaProject lJavaProject) 
    throws JavaModelException {
        // The package is found from the resource's parent folder, so the resource itself must be a
        // file inside a package folder.
        IPackageFragment lPackageFragment = lJavaProject.findPackageFragment (resource.getParent ().getFullPath ());
        // An empty string stands for both the default package and a folder that is not a package.
        if (lPackageFragment == null)
            return "";
        String lPackage =  lPackageFragment.getElementName ();    
        if (lPackage == null)
            return "";
        return lPackage;
    }

	/**
	 * Creates the folder of a file, or the folder itself, along with any missing ancestors;
	 * parents are created first by recursion, so creation happens top down.
	 */
	public static void ensureFolderExists(IResource res) {
		if (res instanceof IFile)
			res = res.getParent();
		if (res.exists())
			return;
		ensureFolderExists(res.getParent());
		// Only folders are created; a missing project or root in the chain is left alone, and the
		// later folder.create then fails and is reported without rethrowing.
		if (res instanceof IFolder) {
			IFolder folder = (IFolder) res;
			try {
				folder.create(true, true, null);
			} catch (CoreException ce) {
                ServiceCorePlugin.internalError(
                    browseHelperClass == null ? (browseHelperClass = classForName("com.sap.ide.webdynpro.service.core.BrowseHelper")): browseHelperClass,
                    "ensureFolderExists(IResource)",
					ce.getMessage(), ce, false);
			}
		}
	}



    static Class classForName(String className)
    {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }
}
