package com.sap.ide.j2ee.servicelayer.archive;

import com.sap.ide.j2ee.adapter.ext.core.archive.IArchiveProject;
import com.sap.ide.j2ee.extensionpoints.archive.IWarDescriptor;
import com.sap.ide.j2ee.extensionpoints.archive.WARAware;
import com.sap.ide.j2ee.servicelayer.ServicelayerPlugin;
import com.sap.ide.j2ee.servicelayer.i18n.ServiceLayerMessages;
import com.sap.ide.j2ee.servicelayer.util.vcs.dtr.DTRUtils;
import com.sap.ide.j2ee.util.project.ProjectUtil;
import com.tssap.tools.archive.ArchiveBuilder;
import com.tssap.tools.archive.IAbsoluteFileSet;
import com.tssap.tools.archive.IArchive;
import com.tssap.tools.archive.IPattern;
import com.tssap.tools.archive.IProjectFileSet;
import com.tssap.tools.archive.Pattern;
import com.tssap.util.trace.TracerI;
import com.tssap.util.trace.TracingManager;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.Path;
import org.eclipse.jdt.core.IClasspathContainer;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jst.j2ee.internal.project.J2EEProjectUtilities;
import org.eclipse.jst.j2ee.model.IModelProvider;
import org.eclipse.jst.j2ee.model.ModelProviderManager;
import org.eclipse.jst.j2ee.webapplication.WebApp;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualFile;
import org.eclipse.wst.common.componentcore.resources.IVirtualFolder;
import org.eclipse.wst.common.componentcore.resources.IVirtualResource;

/**
 * FileSet builder for a WebArchive.
 */
public class BuildWar extends BuildArchive {

	/**
	 * Required internal Fields.
	 */

	private static final String TASK__COLLECT_ALL_WAR_AWARE_FILES = ServiceLayerMessages.BuildWar_collect_all_files_monitor_subtask;

	private static final String EXCEPTIONTEXT__WEBCONTENT_FOLDER_MISSING = "WebContent folder missing"; //$NON-NLS-1$

	private static final String TASK__ENABLE_WORKSPACEMONITOR_FOR_WEBMODULE_PROJECT = ServiceLayerMessages.BuildWar_enable_monitor_subtask;

	private static final String EXCEPTIONTEXT__ERROR_WHILE_PACKAGING_AND_BUILDING_ANTARCHIVE = "Error while packaging and building AntArchive"; //$NON-NLS-1$

	private static final String TASK__DISABLE_WORKSPACEMONITOR_FOR_WAR_BUILD_PROCESS = ServiceLayerMessages.BuildWar_disable_monitor_subtask;

	private static final String TASK__COLLECT_ALL_REFERENCED_LIBRARIES_FROM_THE_CLASSPATH = ServiceLayerMessages.BuildWar_collect_all_ref_libs_monitor_subtask;

	private static final String EXCEPTIONTEXT__FILE_NOT_FOUND = " File not found"; //$NON-NLS-1$

	private static final String TASK__COLLECT_ALL_RELATED_SERVER_SOURCE_FILES = ServiceLayerMessages.BuildWar_collect_all_monitor_subtask;

	private static final String EXCEPTIONTEXT__NOT_ABLE_TO_COLLECT_ALL_SOURCE_FILES_FOR_BUILDING_THE_WAR_ARCHIVE = "Not able to collect all source files for building the war archive"; //$NON-NLS-1$

	private static final String TASK__COLLECT_ALL_RELATED_WEBCONTENT_FILES = ServiceLayerMessages.BuildWar_collect_all_webcontent_monitor_subtask;

	private static final String TASK__COLLECT_ALL_FILES_LOCATED_UNDERNEATH_WEB_INF = ServiceLayerMessages.BuildWar_collect_all_web_inf_monitor_subtask;

	private static final String BUILD = "build"; //$NON-NLS-1$

	private static final String EXCEPTIONTEXT__NOT_ABLE_TO_DELETE_OLD_ARCHIVEFILE = "Not able to delete old archivefile"; //$NON-NLS-1$

	private static final String TASK__DELETE_OLD_ARCHIVE_FILE = ServiceLayerMessages.BuildWar_delete_old_monitor_subtask;

	private static final String TASK__BUILD_REFERENCED_J2EEPROJECTS = ServiceLayerMessages.BuildWar_build_ref_j2ee_monitor_subtask;

	private static final String TASK__BUILD_WEBMODULE_PROJECT = ServiceLayerMessages.BuildWar_build_webmodule_monitor_subtask;

	private static final String TASK__BUILD_WAR_ARCHIVE = ServiceLayerMessages.BuildWar_build_war;

	private static final TracerI tracer = TracingManager.getTracer(BuildWar.class);

	/**
	 * Extensible descriptor object for building webarchive.
	 */
	private static IWarDescriptor warDescr = null;

	/**
	 * Entry point for building a WAR. pMonitor must not be null here, because isCanceled is called
	 * before doWork can substitute a NullProgressMonitor. The addJavaFiles flag is kept in the
	 * shared sAddJavaFiles field, so concurrent builds would see each other's setting.
	 */
	public static void build(IProject prj, boolean buildTmp, boolean addJavaFiles, String location, String name, IProgressMonitor pMonitor) throws WARGenerationException {

		if (pMonitor.isCanceled())
			throw new OperationCanceledException();
		pMonitor.setTaskName(TASK__BUILD_WAR_ARCHIVE);

		// Activates the java sources into war file
		sAddJavaFiles = addJavaFiles;

		try {
			// Main work is done here
			doWork(prj, buildTmp, location, name, pMonitor, false);
		} finally {
			// Reset last description
			warDescr = null;
		}
	}

	/**
	 * Getter for last used warDescriptor
	 * 
	 * @return IWarDescriptor descriptor object
	 */
	static public IWarDescriptor getWarDescriptor() {
		// Returns the descriptor set for the next build, or the one left by a build that has not
		// yet finished. After build returns normally, or after a packaging failure, this is null.
		return warDescr;
	}

	/**
	 * Sets the descriptor used by the next build.
	 * 
	 * @param warDescriptor
	 */
	static public void setWarDescriptor(IWarDescriptor warDescriptor) {
		// The descriptor set here is used as it is by the next doWork. Its destination path is
		// then not overwritten with location + name.
		warDescr = warDescriptor;
	}

	/**
	 * Builds the projects and collects all file sets of the web archive.
	 * 
	 * @param prj
	 * @param buildTmp
	 * @param location
	 * @param name
	 * @param pMonitor
	 * @param closeMonitor
	 * @throws WARGenerationException
	 */
	private static IWarDescriptor doWork(IProject prj, boolean buildTmp, String location, String name, IProgressMonitor pMonitor, boolean closeMonitor)
		throws WARGenerationException {

		// A null monitor is tolerated only on this path. build itself dereferences pMonitor before
		// calling doWork.
		if (pMonitor == null) {
			pMonitor = new NullProgressMonitor();
		}

		if (pMonitor.isCanceled())
			throw new OperationCanceledException();
		try {
			// The archive name is stored on the archive project before anything is built. Projects
			// without an archive project are skipped silently.
			IArchiveProject archiveProject = ProjectUtil.getArchiveProject(prj);

			if (archiveProject != null) {
				archiveProject.setArchiveName(name);
			}
		} catch (CoreException referencedProjectException) {
			throw new WARGenerationException("get referenced project failed", referencedProjectException); //$NON-NLS-1$
		}

		pMonitor.subTask(TASK__BUILD_WEBMODULE_PROJECT);
		try {
			// The web module is built before its referenced projects, and both before any file
			// sets are collected. Collection reads the compiled output folders.
			buildProjects(new IProject[] { prj }, pMonitor);
		} catch (CoreException buildException) {
			throw new WARGenerationException("building j2ee projects failed", buildException); //$NON-NLS-1$
		}

		if (pMonitor.isCanceled())
			throw new OperationCanceledException();
		pMonitor.subTask(TASK__BUILD_REFERENCED_J2EEPROJECTS);
		try {
			buildProjects(prj.getReferencedProjects(), pMonitor);
		} catch (CoreException referencedBuildException) {
			throw new WARGenerationException("get referenced project failed", referencedBuildException); //$NON-NLS-1$
		}

		if (pMonitor.isCanceled())
			throw new OperationCanceledException();
		pMonitor.subTask(TASK__DELETE_OLD_ARCHIVE_FILE);
		try {
			// Deletion gets its own NullProgressMonitor, so it reports no progress. A failure is
			// only traced, and the build goes on and overwrites the archive.
			deleteOldArchivefile(prj, location, name, new NullProgressMonitor());
		} catch (CoreException deleteException) {
			tracer.error(BUILD, EXCEPTIONTEXT__NOT_ABLE_TO_DELETE_OLD_ARCHIVEFILE, deleteException);
		}

		/**
		 * Create WarDescription object initially because later on further
		 * archive specific actions are required.
		 * If a descriptor is already set, it is used as it is.
		 */
		if (warDescr == null) {
			warDescr = J2eeArchiveDescriptionManager.newWarDescription();
			warDescr.setDestPath(prj, location + name);
		}

		// Compression and the component name are set even on a descriptor supplied by
		// setWarDescriptor. Component build is always turned off here.
		warDescr.setCompressed(true);
		if (prj.getName() != null) {
			warDescr.getComponentBuildInfo().getComponent().setName(prj.getName());
		}
		warDescr.getComponentBuildInfo().setUseComponentBuild(false);

		// packs the archiveAware projects into the war container
		if (pMonitor.isCanceled())
			throw new OperationCanceledException();
		// Deployables from extension-contributed WARAware handlers are added before the module's
		// own files.
		packWarAwareDeployables(getArchiveAwarePrjMap(prj), warDescr, pMonitor);

		// All files located drectly under WEB-INF folder will be collected
		IPattern pattern = Pattern.getPattern(Pattern.getPattern(3));
		if (pMonitor.isCanceled()) {
			throw new OperationCanceledException();
		}
		pMonitor.subTask(TASK__COLLECT_ALL_FILES_LOCATED_UNDERNEATH_WEB_INF);
		IProjectFileSet fs_webInf = J2eeArchiveDescriptionManager.getProjectFileSet();
		// The WEB-INF file set is added only when the virtual WEB-INF folder exists. Otherwise the
		// empty set is dropped.
		IVirtualFolder webinf = ComponentCore.createComponent(prj).getRootFolder().getFolder("WEB-INF");
		if (webinf != null && webinf.exists()) {
			fs_webInf.addProjectFiles(webinf.getUnderlyingFolder(), pattern, "WEB-INF");
			warDescr.addFileSet(fs_webInf);
		}

		IProjectFileSet clientFiles = J2eeArchiveDescriptionManager.getProjectFileSet();
		IProjectFileSet sourceFiles = J2eeArchiveDescriptionManager.getProjectFileSet();
		IProjectFileSet serverFiles = J2eeArchiveDescriptionManager.getProjectFileSet();

		// All files located under WebContent folder will be collected as part
		// of the client
		pMonitor.subTask(TASK__COLLECT_ALL_RELATED_WEBCONTENT_FILES);
		// Client resources are collected only when the root folder has at least one member. Any
		// failure while collecting aborts the build.
		if (hasWebContent(prj)) {
			try {
				addClientResources(prj, clientFiles);
			} catch (Exception clientException) {
				throw new WARGenerationException(EXCEPTIONTEXT__NOT_ABLE_TO_COLLECT_ALL_SOURCE_FILES_FOR_BUILDING_THE_WAR_ARCHIVE, clientException);
			}
		}

		// All files located in classpath will be collected
		if (pMonitor.isCanceled()) {
			throw new OperationCanceledException();
		}
		pMonitor.subTask(TASK__COLLECT_ALL_RELATED_SERVER_SOURCE_FILES);
		IJavaProject javaProject = ProjectUtil.getJavaProject(prj);
		try {

			// Add all files from the webproject
			addOutputToProjectFileSet(javaProject, serverFiles);

		} catch (Exception outputException) {
			tracer.error(BUILD, EXCEPTIONTEXT__FILE_NOT_FOUND, outputException);
			// A failure in collecting output is both traced and rethrown, so the build stops here.
			throw new WARGenerationException(EXCEPTIONTEXT__FILE_NOT_FOUND, outputException);
		}

		if (pMonitor.isCanceled())
			throw new OperationCanceledException();
		/**
		 * Collect the projects referenced in the classpath and keep only the
		 * non-J2EE and utility projects.
		 */
		Set allRefProjects = new HashSet();
		ProjectUtil.getReferencedProjectsFromClasspath(javaProject, allRefProjects, false);
		for (Iterator iter = allRefProjects.iterator(); iter.hasNext();) {
			IJavaProject element = (IJavaProject) iter.next();
			String projectType = J2EEProjectUtilities.getJ2EEProjectType(element.getProject());
			// The reference comparison with "" keeps only projects whose type string is that same
			// literal instance. An equal but distinct empty string counts as a J2EE type and is
			// removed. Utility projects are always kept.
			if (projectType != ""
					&& !"jst.utility".equals(projectType)) {
				iter.remove();
			}
		}

		if (pMonitor.isCanceled())
			throw new OperationCanceledException();
		// Create archive descriptors for the referenced projects
		HashMap refProjectsFS = new HashMap();
		ArchiveUtil.createArchiveDescriptorsForProjects(refProjectsFS, (IJavaProject[]) allRefProjects.toArray(new IJavaProject[allRefProjects.size()]));

		if (pMonitor.isCanceled())
			throw new OperationCanceledException();
		pMonitor.subTask(TASK__COLLECT_ALL_REFERENCED_LIBRARIES_FROM_THE_CLASSPATH);
		File[] rawLibs = ProjectUtil.getReferencedLibsForBuild(javaProject);

		// Additional libs from the web classpath container must be collected
		IClasspathEntry[] webContainerClasspathEntries = null;
		try {
			// Libraries on the web classpath container are not covered by
			// getReferencedLibsForBuild, so they are gathered separately. A JavaModelException
			// here aborts the build.
			IClasspathContainer webClasspathContainer = JavaCore.getClasspathContainer(new Path("org.eclipse.jst.j2ee.internal.web.container"), javaProject);
			webContainerClasspathEntries = webClasspathContainer.getClasspathEntries();
		} catch (JavaModelException containerException) {
			throw new WARGenerationException(EXCEPTIONTEXT__ERROR_WHILE_PACKAGING_AND_BUILDING_ANTARCHIVE, containerException);
		}
		if (pMonitor.isCanceled()) {
			throw new OperationCanceledException();
		}
		File[] libsFromWebClassPathCon = ProjectUtil.collectReferencedLibsFromClasspath(javaProject, webContainerClasspathEntries);

		// The two library lists are concatenated: classpath libs first, then container libs.
		// Duplicates are not removed. For example, 3 plus 2 entries gives an array of 5.
		File[] allLibs = new File[rawLibs.length + libsFromWebClassPathCon.length];
		System.arraycopy(rawLibs, 0, allLibs, 0, rawLibs.length);
		System.arraycopy(libsFromWebClassPathCon, 0, allLibs, rawLibs.length, libsFromWebClassPathCon.length);

		// Add the server-side fileSets.
		IAbsoluteFileSet serverFilesFS = J2eeArchiveDescriptionManager.getAbsoluteFileSet();

		// add all relevant classes folders to AFS
		ArchiveUtil.addClassesFolders(prj, serverFilesFS);

		// Library files are collected in a separate afs,
		// library folders are added to the server-side files
		IAbsoluteFileSet relLibsFS = J2eeArchiveDescriptionManager.getAbsoluteFileSet();
		for (int i = 0; i < allLibs.length; i++) {
			File lib = allLibs[i];
			// Jar files go into the library set. Directories are merged into the server-side class
			// files. Entries that are neither, such as missing paths, are ignored.
			if (lib.isFile()) {
				relLibsFS.addAbsoluteFile(lib);
			} else if (lib.isDirectory()) {
				serverFilesFS.addAbsoluteFiles(lib, Pattern.getPattern(1));
			}
		}

		warDescr.addServerSideSources(serverFilesFS);

		try {
			warDescr.addClientSources(clientFiles);
			warDescr.addServerSideSources(serverFiles);

			warDescr.addServerSideLibs(relLibsFS);
			IArchive[] serverLibs = (IArchive[]) refProjectsFS.values().toArray(new IArchive[0]);
			// Referenced utility projects are passed as archives with an all-null name array of
			// matching length.
			warDescr.addServerSideLibs(serverLibs, new String[refProjectsFS.size()]);

			// Try to find for sure the deployment descriptor file
			IVirtualFile ddfile = ComponentCore.createComponent(prj).getRootFolder().getFile("WEB-INF/web.xml");
			if (ddfile != null && ddfile.exists()) {
				warDescr.setWebDescriptor(ddfile.getUnderlyingFile());
			}

			if (sAddJavaFiles) {
				IPattern javaPattern = Pattern.getPattern(2);
				IClasspathEntry[] rawClasspath = javaProject.getRawClasspath();
				for (int i = 0; i < rawClasspath.length; i++) {
					IClasspathEntry entry = rawClasspath[i];
					if (entry.getEntryKind() == IClasspathEntry.CPE_SOURCE) {
						// Java sources go to WEB-INF plus the output location
						// without its first two segments
						IPath output = javaProject.getPath().append("WEB-INF");
						// The output location is attached under WEB-INF with its first two
						// segments (project and one folder) removed. For example, /P/build/classes
						// becomes P/WEB-INF/classes, and the project segment is then removed
						// again.
						output = output.append(javaProject.getOutputLocation().removeFirstSegments(2));
						// Only entries that resolve to a folder inside this project are added.
						IResource srcMember = javaProject.getProject().findMember(entry.getPath().removeFirstSegments(1));
						if (srcMember instanceof IFolder) {
							sourceFiles.addProjectFiles((IFolder) srcMember, javaPattern, output.removeFirstSegments(1).toOSString());
						}
					}
				}
				warDescr.addAdditionalResources(sourceFiles);
			}

			if (pMonitor.isCanceled())
				throw new OperationCanceledException();
			// With buildTmp the descriptor is only prepared and no archive is written. The
			// workspace monitor is still re-enabled in finally.
			if (!buildTmp) {
				pMonitor.subTask(TASK__DISABLE_WORKSPACEMONITOR_FOR_WAR_BUILD_PROCESS);
				DTRUtils.disableWSMonitor(prj);

				pMonitor.subTask(TASK__BUILD_WAR_ARCHIVE);
				ArchiveBuilder.buildArchive(warDescr, pMonitor);

				ArchiveUtil.createRepresentationInView(prj);
			}
		} catch (Exception buildArchiveException) {
			tracer.error(BUILD, EXCEPTIONTEXT__ERROR_WHILE_PACKAGING_AND_BUILDING_ANTARCHIVE, buildArchiveException);
			// On failure the shared descriptor is discarded, so a later build starts from a fresh
			// one.
			warDescr = null;
			throw new WARGenerationException(EXCEPTIONTEXT__ERROR_WHILE_PACKAGING_AND_BUILDING_ANTARCHIVE, buildArchiveException);
		} finally {
			// Always reenable the workspace monitor in the current web project
			pMonitor.subTask(TASK__ENABLE_WORKSPACEMONITOR_FOR_WEBMODULE_PROJECT);
			// This runs on every exit path, including cancellation and the buildTmp case, where
			// the monitor was never disabled.
			DTRUtils.enableWSMonitor(prj.getProject());

			// Close progress monitor only
			// if requested
			if (closeMonitor) {
				// Only callers that pass closeMonitor get done() called. build passes false and
				// leaves the monitor open.
				pMonitor.done();
			}
		}
		return warDescr;
	}

	/**
	 * Adds all files located underneath projects webcontent folder to the
	 * clientfiles project fileset.
	 * 
	 * @param prj
	 * @param clientFiles
	 * @throws Exception
	 */
	private static void addClientResources(IProject prj, IProjectFileSet clientFiles) throws Exception {
		// The component root folder stands in for WebContent. Top-level files are added under
		// their own names, and folders are added recursively under their runtime names.
		IVirtualFolder webContent = ComponentCore.createComponent(prj).getRootFolder();
		if (webContent != null && webContent.exists()) {
			IVirtualResource[] childs = webContent.members();
			for (int c = 0; c < childs.length; c++) {
				if (childs[c] instanceof IVirtualFile) {
					clientFiles.addProjectFile(((IVirtualFile) childs[c]).getUnderlyingFile(), ((IVirtualFile) childs[c]).getRuntimePath().lastSegment());
				} else {
					if (childs[c] instanceof IVirtualFolder) {
						clientFiles.addProjectFiles(((IVirtualFolder) childs[c]).getUnderlyingFolder(), Pattern.getPattern(Pattern.getPattern(3)), ((IVirtualFolder) childs[c]).getRuntimePath().lastSegment());
					}
				}
			}
		} else {
			// A missing root is only traced, and the client set stays empty.
			tracer.error(EXCEPTIONTEXT__WEBCONTENT_FOLDER_MISSING);
		}
	}

	/**
	 * Method to check, if the archiving functionality is possible for the given
	 * project. Archiving is possible, if the project has web content or
	 * declares servlets, filters or listeners.
	 */
	static public boolean canCreateWar(IProject prj) {
		// A project qualifies if its root folder has members, or if its deployment model, in
		// either the J2EE or the Java EE form, declares at least one servlet, filter or listener.
		IModelProvider modelProvider = ModelProviderManager.getModelProvider(prj);
		Object mObj = modelProvider.getModelObject();

		boolean hasChildrens = hasWebContent(prj);
		if (mObj instanceof WebApp) {
			WebApp webApp = (WebApp) mObj;
			hasChildrens = hasChildrens || !webApp.getServlets().isEmpty() || !webApp.getFilters().isEmpty() || !webApp.getListeners().isEmpty();
		} else if (mObj instanceof org.eclipse.jst.javaee.web.WebApp) {
			org.eclipse.jst.javaee.web.WebApp webApp = (org.eclipse.jst.javaee.web.WebApp) mObj;
			hasChildrens = hasChildrens || !webApp.getServlets().isEmpty() || !webApp.getFilters().isEmpty() || !webApp.getListeners().isEmpty();
		}
		return hasChildrens;
	}

	// Has the project web content
	private static boolean hasWebContent(IProject prj) {
		IVirtualFolder webContent = ComponentCore.createComponent(prj).getRootFolder();
		if (webContent != null && webContent.exists()) {
			IResource[] childs;
			try {
				// The members are read from the underlying workspace folder, not from the virtual
				// component. An empty folder or a read error counts as no content.
				childs = webContent.getUnderlyingFolder().members();
			} catch (CoreException e) {
				tracer.error("", e);
				return false;
			}
			if (childs != null && childs.length > 0) {
				return true;
			}
			return false;
		}
		return false;
	}

	/**
	 * Archive-aware: collect all referenced projects by type and sort them into
	 * a map of archive-aware project definitions.
	 * 
	 * @param webMod
	 *            the web module whos referenced projects have to be determined.
	 * @return a map of archive-aware project defintions.
	 */
	public static ArchiveAwareProjectsMap getArchiveAwarePrjMap(IProject webMod) {
		ArchiveAwareProjectsMap map = new ArchiveAwareProjectsMap();
		WARAware[] warAwares = ServicelayerPlugin.getExternalWARAware();
		IProject[] allReferencedProjects = null;
		try {
			// If the description cannot be read, the map stays empty and no WAR-aware deployables
			// are packed.
			allReferencedProjects = webMod.getDescription().getReferencedProjects();
		} catch (CoreException e) {
			e.printStackTrace();
		}

		if (warAwares != null && allReferencedProjects != null) {
			for (int i = 0; i < warAwares.length; i++) {
				for (int j = 0; j < allReferencedProjects.length; j++) {
					IProject prj = allReferencedProjects[j];
					// A project accepted by several handlers is put once per handler. A failing
					// put is only logged at debug level and skipped.
					if (warAwares[i].isApplicable(prj)) {
						try {
							map.put(warAwares[i], prj);
						} catch (Exception e) {
							tracer.debug("Not able to put refernced project " + prj.getName() + " to archiveaware map \n ");
						}
					}
				}
			}
			return map;
		}
		return map;
	}

	/**
	 * Archive-aware: for each type of libraries that has to be packed into a
	 * WAR, it collects all deployables and packs them into the WAR.
	 * 
	 * @param map
	 *            archive-aware-project-definitions (only deployment-aware)
	 * @param warDescr
	 *            the description of the WAR that is currently being build by
	 *            its onwing Java project.
	 * @param progressMonitor
	 *            a progress monitor.
	 */
	private static void packWarAwareDeployables(ArchiveAwareProjectsMap map, IWarDescriptor warDescr, IProgressMonitor progressMonitor) {
		// add all deployables of a certain type to the WAR file
		progressMonitor.subTask(TASK__COLLECT_ALL_WAR_AWARE_FILES);
		collectArchiveAwareDeployableProjects(map, warDescr, progressMonitor);
	}
}
