/*
 * Static helpers shared by the archive builders in this package: incremental precompiling of
 * projects, deleting an earlier archive, adding compiled output or non-source files to
 * collections, and gathering deployables and nested archives from ArchiveAware extensions into a
 * J2EE descriptor. Two class-wide static flags carry settings between calls:
 * eclipsePreCompileActive decides whether buildProjects builds at all, and sAddJavaFiles is passed
 * to each ArchiveAware extension before each request for deployables. Because both are static, a
 * value set for one build stays in force for every later build until changed.
 */
package com.sap.ide.j2ee.servicelayer.archive;

import com.sap.ide.j2ee.adapter.core.IJ2EEProject;
import com.sap.ide.j2ee.extensionpoints.archive.ArchiveAware;
import com.sap.ide.j2ee.extensionpoints.archive.IArchiveContentFile;
import com.sap.ide.j2ee.extensionpoints.archive.IEarDescriptor;
import com.sap.ide.j2ee.extensionpoints.archive.IJ2eeDescriptor;
import com.sap.ide.j2ee.extensionpoints.archive.IWarDescriptor;
import com.sap.ide.j2ee.extensionpoints.archive.NestedArchiveAware;
import com.sap.ide.j2ee.extensionpoints.archive.NoDeployableAvailableException;
import com.sap.ide.j2ee.servicelayer.ServicelayerPlugin;
import com.sap.ide.j2ee.servicelayer.i18n.ServiceLayerMessages;
import com.tssap.tools.archive.IAbsoluteFileSet;
import com.tssap.tools.archive.IArchive;
import com.tssap.tools.archive.IProjectFileSet;
import com.tssap.util.trace.TracerI;
import com.tssap.util.trace.TracingManager;

import java.io.File;
import java.util.List;
import java.util.SortedSet;
import java.util.TreeSet;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRunnable;
import org.eclipse.core.resources.IncrementalProjectBuilder;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaModelException;

/**
 * Abstract base class for archive builds
 *
 */
abstract class BuildArchive {
	
	protected static final String BUILD = "build"; //$NON-NLS-1$

	protected static final String COULD_NOT_RETRIEVE_ARCHIVE_FOR_PROJECT_ = "Could not retrieve archive for project "; //$NON-NLS-1$

	public static final String PRE_PACKING_INKEMENTALBUILD_KEY = "j2ee.archive.EarPreBuildDisabled"; //$NON-NLS-1$
	
	/**
	 * Starts true; when set to false through setEclipePreCompileActive, buildProjects only writes
	 * a trace and builds nothing.
	 */
	private static boolean eclipsePreCompileActive = true;
	
	public static void setEclipePreCompileActive(boolean eclipePreCompileActive) {
		BuildArchive.eclipsePreCompileActive = eclipePreCompileActive;
	}


    /**
     * true if the java source files are added to the archive as well
     * */
    protected static boolean sAddJavaFiles = false;

	private static final TracerI tracer = TracingManager.getTracer(BuildArchive.class);

	/**
	 * Adds the Output directory with the compiled Classes to the given ProjectFileSet
	 */
	protected static final void addOutputToProjectFileSet(IJavaProject javaPrj, IProjectFileSet fileset) {
		try {
			// The output location is workspace-absolute: "/prj/bin" becomes "bin" and that project
			// folder is added. A single segment such as "/prj" means output goes to the project
			// root, so the whole project is added through the Java output pattern.
			IPath outputPath = javaPrj.getOutputLocation();
			if(outputPath.segmentCount() > 1) {
				outputPath = outputPath.removeFirstSegments(1);
				IFolder folder = javaPrj.getProject().getFolder(outputPath);
				fileset.addProjectFiles(folder);
			} else {
				fileset.addProjectFiles(javaPrj.getProject(), ServicelayerPlugin.getJavaOutputPattern());
			}
		} catch (JavaModelException e) {
			// When the output location cannot be read, the error is traced and the file set is
			// left unchanged.
			tracer.error("addOutputToProjectFileSet", "Not able to find OutputLocation", e);
		}
	}

	protected static final void getFilesToBinFolder(IFolder folder, List allRelatedFiles) {
		try {
			// Walks the folder recursively and adds every file whose extension is not "java" in
			// any letter case; files with no extension are also added, since
			// equalsIgnoreCase(null) is false.
			IResource[] files = folder.members();
			for (int i = 0; i < files.length; i++) {
				if(files[i] instanceof IFile && !"java".equalsIgnoreCase(((IFile)files[i]).getFileExtension())) { //$NON-NLS-1$
					allRelatedFiles.add(files[i]);
				} else if(files[i] instanceof IFolder) {
					getFilesToBinFolder((IFolder)files[i], allRelatedFiles);
				}
			} 
		} catch (CoreException e) {
			tracer.error("getFilesToBinFolder", "Not able to get Files for Folder", e);		
		}
	}

	protected static final void deleteOldArchivefile(
		final IProject prj, 
		final String location, 
		final String name, 
		final IProgressMonitor progressMonitor) throws CoreException {
		
		// A null project, location or name makes the call do nothing.
		if(prj == null || location == null || name == null) {
			return;
		}
		// The joined path is tried first, then the bare name at the project root; only the second
		// deletion reports to the given monitor.
		IFile file = prj.getFile(location + name);
		if (file != null && file.exists()) {
			file.delete(true, new NullProgressMonitor());
		} else {
			file = prj.getFile(name);
			if (file != null && file.exists()) {
				file.delete(true, progressMonitor);
			}
		}
	}

	protected static void buildProjects(IJ2EEProject[] j2eePrjToBuild, IProgressMonitor pm) throws CoreException {
		// The J2EE projects are mapped to their Eclipse projects in the same order before
		// building.
		IProject[] prjToBuild = new IProject[j2eePrjToBuild.length];
		for (int i = 0; i < j2eePrjToBuild.length; i++) {
			prjToBuild[i] = j2eePrjToBuild[i].getProject();
		}

		buildProjects(prjToBuild, pm);

	}
	
	protected static void buildProjects(IProject prjToBuild[], IProgressMonitor pm) throws CoreException {
		if(eclipsePreCompileActive) {
			// run is called directly, so the builds happen on the caller's thread with the
			// caller's monitor.
			IWorkspaceRunnable buildRunner = new BuildProjectsRunnable(prjToBuild);
			buildRunner.run(pm);		
		} else {
			tracer.info("Skipping eclipse precompile before packing");
		}
	}

	protected static class BuildProjectsRunnable implements IWorkspaceRunnable {

		private IProject[] projects;

		public BuildProjectsRunnable(IProject[] projectsToBuild) {
			this.projects = projectsToBuild;
		}

		public void run(IProgressMonitor monitor) {
			try {
				for (int i = 0; i < this.projects.length; i++) {
					tracer.info("Building project: " + projects[i].getName());
					// beginTask is called once per project, each with 1000 units, on the same
					// monitor.
					monitor.beginTask(ServiceLayerMessages.BuildArchive_build_project_monitor_task + projects[i].getName(), 1000);
					projects[i].build(IncrementalProjectBuilder.INCREMENTAL_BUILD, monitor);
				}
			} catch (CoreException e1) {
				// A CoreException from one project ends the loop, so later projects are not built,
				// and the error is only traced; the caller sees no exception.
				tracer.error("build", "Error building project", e1);
			}
		}
	}
	
	/**
	 * Collects the Deployables of all ArchiveAware extension points and adds them to
	 * the provided J2eeDescriptor 
	 */
	protected static void collectArchiveAwareDeployableProjects(ArchiveAwareProjectsMap map, IJ2eeDescriptor j2eeDescr, IProgressMonitor progressMonitor) {
		// Deployables that exist only as java.io files go into this single absolute file set,
		// which is added to the descriptor once every extension has been handled.
		IAbsoluteFileSet javaIOFileSet = J2eeArchiveDescriptionManager.getAbsoluteFileSet();
		ArchiveAware[] archiveAwares = map.getAllArchiveAwareExtPoints();
		for (int i = 0; i < archiveAwares.length; i++) {
			IProject[] allAwareProjects = map.getProjects(archiveAwares[i]);
			for (int j = 0; j < allAwareProjects.length; j++) {
				IProject prj = allAwareProjects[j];
				IArchiveContentFile[] deployables;
				try{
					archiveAwares[i].shouldAddJavaSources(sAddJavaFiles);
					deployables = archiveAwares[i].getDeployableFiles(prj, progressMonitor);
				} catch(NoDeployableAvailableException e) {
					 tracer.error("build", COULD_NOT_RETRIEVE_ARCHIVE_FOR_PROJECT_ + prj.getName(), e); 
					 // A project without deployables is skipped; collection continues with the
					 // remaining projects and extensions.
					 continue;			
				}
				for (int k = 0; deployables != null && k < deployables.length; k++) {
					IFile deployableFile = deployables[k].getFile();
					// A deployable is added as a workspace file only when that file exists and it
					// has a location; otherwise its java.io file is used if present.
					if (deployableFile != null && deployableFile.exists() && deployables[k].getLocation() != null)
						j2eeDescr.addFile(deployableFile, deployables[k].getLocation());
					else {
						File ioFile = deployables[k].getJavaIOFile();
						if (ioFile != null && ioFile.exists()) {
							javaIOFileSet.addAbsoluteFile(ioFile, deployables[k].getLocation());
						}
					}
				}
				if(archiveAwares[i] instanceof NestedArchiveAware) {
					// The TreeSet keeps the relative paths sorted, so they are paired with the
					// archives by index in sorted order.
					SortedSet relPathes = new TreeSet();
					IArchive[] archives = ((NestedArchiveAware)archiveAwares[i]).getArchiveDescriptions(prj, relPathes);
					// For 2 archives, 0 paths adds both with an empty location, 2 paths pairs
					// them, and 1 path is traced as an error with nothing added.
					if(relPathes.size() != 0 && relPathes.size() != archives.length) {
						tracer.error("Different number of relativ Pathes and related Archives for Extender Project "+prj.getName()); 
					} else if(archives.length != 0){
						addArchiveDescriptionToParticularArchive(j2eeDescr, archives, (String[])relPathes.toArray(new String[0]));
					}
				}
			}
		}

		j2eeDescr.addFileSet(javaIOFileSet);
	}

	public static void addArchiveDescriptionToParticularArchive(IJ2eeDescriptor descr, IArchive[] archivesToAdd, String[] relPathes) {
		// An EAR gets each archive added with its matching path, or an empty location when no
		// paths were given; a non-empty path array must then be at least as long as the archive
		// array. A WAR receives both arrays unchanged, and any other descriptor type gets nothing.
		if(descr instanceof IEarDescriptor) {
			for (int i = 0; i < archivesToAdd.length; i++) {
				String location = ""; //$NON-NLS-1$
				if(relPathes !=null && relPathes.length > 0) {
					location = relPathes[i];
				}
				((IEarDescriptor)descr).addJar(archivesToAdd[i], location, true);
			}
		} else if(descr instanceof IWarDescriptor) {
			((IWarDescriptor)descr).addServerSideLibs(archivesToAdd, relPathes);
		}
	}
}
