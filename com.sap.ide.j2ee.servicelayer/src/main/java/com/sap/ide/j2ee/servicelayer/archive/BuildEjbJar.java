/*
 * Builds an EJB JAR archive for a workspace project. build normalises the monitor and stores the
 * add-sources flag, then doWork runs a fixed sequence: it names the archive project, builds the
 * project and its referenced projects, and deletes the old jar. It then prepares a descriptor and
 * fills it from archive-aware referenced projects, META-INF, Java output, optional source folders
 * and class folders, and hands everything to buildArchive. EJB module hooks run before and after
 * packaging. The static descriptor field is shared between setEjbJarDescriptor and doWork, and
 * between the steps a cancelled monitor makes doWork throw OperationCanceledException.
 */
package com.sap.ide.j2ee.servicelayer.archive;

import com.sap.ide.j2ee.adapter.ejb.IEjbProject;
import com.sap.ide.j2ee.adapter.ext.core.archive.IArchiveProject;
import com.sap.ide.j2ee.extensionpoints.archive.EJBJARAware;
import com.sap.ide.j2ee.extensionpoints.archive.IEjbJarDescriptor;
import com.sap.ide.j2ee.extensionpoints.j2eehooks.IEjbModuleHook;
import com.sap.ide.j2ee.servicelayer.ServicelayerPlugin;
import com.sap.ide.j2ee.servicelayer.i18n.ServiceLayerMessages;
import com.sap.ide.j2ee.servicelayer.util.J2eeProjectManager;
import com.sap.ide.j2ee.servicelayer.util.vcs.dtr.DTRUtils;
import com.sap.ide.j2ee.util.project.ProjectUtil;
import com.tssap.tools.archive.ArchiveBuilder;
import com.tssap.tools.archive.IAbsoluteFileSet;
import com.tssap.tools.archive.IMutablePattern;
import com.tssap.tools.archive.IPattern;
import com.tssap.tools.archive.IProjectFileSet;
import com.tssap.tools.archive.Pattern;
import com.tssap.tools.archive.internal.impl.ProjectFileSet;
import com.tssap.util.trace.TracerI;
import com.tssap.util.trace.TracingManager;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.componentcore.resources.IVirtualFile;
import org.eclipse.wst.common.componentcore.resources.IVirtualFolder;

public class BuildEjbJar extends BuildArchive {

	private static final String PERSISTENT_XML = "persistent.xml";
	private static final TracerI tracer =  TracingManager.getTracer(BuildEjbJar.class);
	
	private static final String TASK__COLLECT_ALL_EJBJAR_AWARE_FILES = ServiceLayerMessages.BuildEjbJar_collect_all_files_monitor_subtask;
	private static final String TASK__ENABLE_WORKSPACEMONITOR_FOR_EJBMODULE_PROJECT = ServiceLayerMessages.BuildEjbJar_enable_monitor_subtask;
	private static final String EXCEPTIONTEXT__ERROR_WHILE_PACKAGING_AND_BUILDING_ANTARCHIVE = "Error while packaging and building AntArchive";
	
	
	private static final String EXCEPTIONTEXT__CAN_T_BUILD_EJBJAR = "Can`t build EjbJar";
	private static final String TASK__DISABLE_WORKSPACEMONITOR_FOR_EJBJAR_BUILD_PROCESS = ServiceLayerMessages.BuildEjbJar_disable_monitor_subtask;
	private static final String TASK__COLLECT_ALL_RELATED_EJB_FILES = ServiceLayerMessages.BuildEjbJar_collect_all_ejb_monitor_subtask;
	private static final String TASK__COLLECT_ALL_FILES_LOCATED_UNDERNEATH_META_INF = ServiceLayerMessages.BuildEjbJar_collect_all_meta_monitor_subtask;
	private static final String TASK__CHECK_FOR_REFERENCED_EJBS = ServiceLayerMessages.BuildEjbJar_check_ref_ejbs_monitor_subtask;
	private static final String EXCEPTIONTEXT__NOT_ABLE_TO_DELETE_OLD_ARCHIVEFILE = "Not able to delete old archivefile";
	private static final String TASK__DELETE_OLD_ARCHIVE_FILE = ServiceLayerMessages.BuildEjbJar_delete_old_monitor_subtask;
	
	private static final String TASK__BUILD_REFERENCED_J2EEPROJECTS = ServiceLayerMessages.BuildEjbJar_build_ref_j2ee_monitor_subtask;
	private static final String TASK__BUILD_EJBMODULE_PROJECT = ServiceLayerMessages.BuildEjbJar_build_ejbmodule_monitor_subtask;
	private static final String EXCEPTIONTEXT__BUILD_EJBJAR_ARCHIVE_FAILED = "Build EjbJar archive failed";
	private static final String TASK__BUILD_EJBJAR_ARCHIVE = ServiceLayerMessages.BuildEjbJar_build_ejbjar_monitor_task;
	
	
	
	/**
	 * A descriptor set here before a build is used as is and keeps its own destination path.
	 * doWork resets this field to null once the build has used it, whether it succeeds or not, so a
	 * preset descriptor applies to one build only.
	 */
	private static IEjbJarDescriptor ejbJarArDesc = null;	

	/**
	 * Getter method to retrieve an <CODE>EjbJarArchiveDescription</CODE> object
	 * 
	 * @return EJB JAR File Archive Description
	 */
	public static IEjbJarDescriptor getEjbJarDescriptor() {
		return ejbJarArDesc;
	}

	/**
	 * Setter method that associate an <CODE>EjbJarArchiveDescription</CODE> to the
	 * object
	 * 
	 * @param ejbJarDescr
	 */
	public static void setEjbJarDescriptor(IEjbJarDescriptor ejbJarDescr) {
		// A descriptor set here makes the next doWork skip creating its own, so that build's
		// location and name are not used for the destination path.
		ejbJarArDesc = ejbJarDescr;
	}

	/**
	 * Passes closeMonitor as false, so buildArchive never calls done on the monitor and the caller
	 * keeps ownership of it.
	 */
	public static final void build(IProject prj, boolean buildTmp, boolean addJavaFiles,
								   String location, String name, IProgressMonitor pMonitor) 
	                               throws EjbJarGenerationException {
		
		// A null monitor is swapped for a NullProgressMonitor so that later steps can call it
		// without null checks.
		pMonitor = (null != pMonitor) ? pMonitor : new NullProgressMonitor();
		
		if(pMonitor.isCanceled()) {
				throw new OperationCanceledException();
		}
		
		pMonitor.setTaskName(TASK__BUILD_EJBJAR_ARCHIVE);
		// The flag is kept in a static field that doWork reads later to decide whether source
		// folders go into the archive, and it stays set after the call returns.
		sAddJavaFiles = addJavaFiles;
		doWork(prj, buildTmp, location, name, pMonitor, false);
	}
	
	/**
	 * Creates the EJB JAR deployable archive for a given J2EE Project.
	 * 
	 * @param prj
	 *            A reference to a J2EE project, for which the archive will be
	 *            built.
	 * @param buildTmp
	 *            A boolean flag; if <CODE>true</CODE> the archive is only
	 *            described but not written, if <CODE>false</CODE> it is built
	 *            at the final deployable destination.
	 * @param pMonitor
	 *            A reference to a Progress Monitor.
	 */
	private static final void doWork(IProject prj, boolean buildTmp, String location, 
						String name,
						IProgressMonitor pMonitor, boolean closeMonitor)
						throws EjbJarGenerationException {
		
		if(pMonitor.isCanceled()) {
			throw new OperationCanceledException();
		}
		pMonitor.subTask(TASK__BUILD_EJBMODULE_PROJECT);
		
		if(pMonitor.isCanceled()) {
			throw new OperationCanceledException();
		}
		try {
			// A project without an archive project is skipped here, while a CoreException aborts
			// the build before anything is compiled.
			IArchiveProject archProject = ProjectUtil.getArchiveProject(prj);
			if(archProject!=null) {
				archProject.setArchiveName(name);
			}
		} catch(CoreException e) {
			throw new EjbJarGenerationException(EXCEPTIONTEXT__BUILD_EJBJAR_ARCHIVE_FAILED, e);
		}
			
		// projects must be built first
		try {
			// The project itself is built before its referenced projects so that its compiled
			// output exists when files are collected later.
			buildProjects(new IProject[]{prj}, pMonitor);
		} catch(CoreException e) {
			throw new EjbJarGenerationException(EXCEPTIONTEXT__BUILD_EJBJAR_ARCHIVE_FAILED, e);
		}
		
		// 2) Build all referenced projects.
		pMonitor.subTask(TASK__BUILD_REFERENCED_J2EEPROJECTS);
		try {
			if(pMonitor.isCanceled()) {
				throw new OperationCanceledException();
			}
			// Uses the project's referenced projects, whereas getArchiveAwarePrjMap reads them
			// from the project description.
			buildProjects(prj.getProject().getReferencedProjects(), pMonitor);			
		} catch(CoreException e) {
			throw new EjbJarGenerationException(EXCEPTIONTEXT__BUILD_EJBJAR_ARCHIVE_FAILED, e);
		}

		// 3) Delete the old archive file
		if(pMonitor.isCanceled()) {
			throw new OperationCanceledException();
		}
		pMonitor.subTask(TASK__DELETE_OLD_ARCHIVE_FILE);
		try {
			// The file removed is always "<project name>.jar" at the project root, whatever name
			// was passed; for example, project ejbA with name custom.jar still targets /ejbA.jar.
			// A failure is only traced, and the build goes on.
			deleteOldArchivefile(prj,"/",prj.getName()+".jar", new NullProgressMonitor());
		}catch(CoreException e) {
			tracer.error("build", EXCEPTIONTEXT__NOT_ABLE_TO_DELETE_OLD_ARCHIVEFILE, e);
		}

		// 3.1) Prepare the archive description
		if(pMonitor.isCanceled()) {
			throw new OperationCanceledException();
		}
		pMonitor.subTask(TASK__CHECK_FOR_REFERENCED_EJBS);
		
		// Everything from here on sits inside the try whose finally clears the descriptor, so a
		// failed or cancelled build does not leave it set for the next call.
		try {
		// The destination is location and name joined with no separator, so location must end with
		// one; for example, "/out/" plus "ejbA.jar" gives "/out/ejbA.jar".
		if(ejbJarArDesc == null) {
			ejbJarArDesc = J2eeArchiveDescriptionManager.newEjbJarDescription();
			ejbJarArDesc.setDestPath(prj.getProject(), location+name);
		}
		
		// set compression enabled
		ejbJarArDesc.setCompressed(true);
		
		
		if (null != prj.getProject().getName()) {
            ejbJarArDesc.getComponentBuildInfo().getComponent().setName(prj.getProject().getName());
        }
		

		ejbJarArDesc.getComponentBuildInfo().setUseComponentBuild(false);
				
		// package external archive files
		if(pMonitor.isCanceled()) {
			throw new OperationCanceledException();
		}
		// build map
		packEjbJarAwareDeployables(getArchiveAwarePrjMap(prj), ejbJarArDesc, pMonitor);
		
		// invoke prePackaging on all EjbModuleHooks
		IEjbModuleHook[] ejbModuleHooks = ServicelayerPlugin.getEjbModuleHooks();
		// Each hook failure, including an Error since Throwable is caught, is only traced, so one
		// hook cannot stop the others or the build. The module is looked up once per hook, and a
		// null result skips that hook.
		for (int i = 0; i < ejbModuleHooks.length; i++) {
			try {
				IEjbProject ejbModule = J2eeProjectManager.getEjbModule(prj);
				
				if(ejbModule != null) {
					ejbModuleHooks[i].prePackaging(ejbModule);
				}
			}
			catch (Throwable t) {
				tracer.error("Error invoking prePackaging of ejbModuleHook " + ejbModuleHooks[i], t);
			}
		}
		
		// 3.2) Collect all files located underneath META-INF
		if(pMonitor.isCanceled()) {
				throw new OperationCanceledException();
		}
		pMonitor.subTask(TASK__COLLECT_ALL_FILES_LOCATED_UNDERNEATH_META_INF);
		// Adds the component's META-INF folder to the descriptor; if the folder is missing,
		// nothing is added.
		pack_MetaInf_Files(prj, ejbJarArDesc);
		
		// 3.3) Pack related ejb files
		if(pMonitor.isCanceled()) {
			throw new OperationCanceledException();
		}
		pMonitor.subTask(TASK__COLLECT_ALL_RELATED_EJB_FILES);
		// This set collects Java output and, optionally, sources, and buildArchive later passes it
		// to addJavaSources.
		IProjectFileSet relatedFiles = new ProjectFileSet();			
		try {
			// A CoreException from the nature lookup is only traced, so the archive is still built
			// but without output or source files from this set.
			IJavaProject javaProject = 
				JavaCore.create(prj.getProject().getNature(JavaCore.NATURE_ID).getProject());	
				
			addOutputToProjectFileSet(javaProject, relatedFiles);

            if (sAddJavaFiles) {
                IPattern javaPattern = Pattern.getPattern(2);
                IClasspathEntry[] classpathEntries = javaProject.getRawClasspath();
                for(int i = 0; i < classpathEntries.length; i++) {					
                    IClasspathEntry classpathEntry = classpathEntries[i];
                    // Only source entries count; library, project and variable entries are
                    // ignored.
                    if(classpathEntry.getEntryKind() == IClasspathEntry.CPE_SOURCE) {
                        // A source path's first segment is the project name and is stripped to get
                        // a project-relative folder. Only entries that resolve to a folder inside
                        // this project are added.
                        IResource srcMember =
                            javaProject.getProject().findMember(
                                    classpathEntry.getPath().removeFirstSegments(1));
                        if (srcMember instanceof IFolder) {
                            relatedFiles.addProjectFiles((IFolder) srcMember, javaPattern);
                        }
                    }
                }
            }			
		} catch(CoreException e) {
			tracer.error("doWork", "Cannot get Java Nature", e);
		}

		// 3.3.1) Collect all class folders for the EJBJar module.
		if(pMonitor.isCanceled()) {
				throw new OperationCanceledException();
		}
		IAbsoluteFileSet classesFiles = J2eeArchiveDescriptionManager.getAbsoluteFileSet();
		// Class folders go in as absolute-path resources, separate from the project-relative file
		// sets above.
		ArchiveUtil.addClassesFolders(prj, classesFiles);
		ejbJarArDesc.addAdditionalResources(classesFiles);
		
		// 4) Build the archive
		if(pMonitor.isCanceled()) {
			throw new OperationCanceledException();
		}			
		// The descriptor is reset to null after the post-packaging hooks finish, and also when
		// the build is cancelled or fails.
		ejbJarArDesc = buildArchive(prj, buildTmp, ejbJarArDesc, relatedFiles, pMonitor, closeMonitor);
		
		// invoke postPackaging on all EjbModuleHooks
		for (int i = 0; i < ejbModuleHooks.length; i++) {
			try {
				IEjbProject ejbModule = J2eeProjectManager.getEjbModule(prj);
				
				if(ejbModule != null) {
					ejbModuleHooks[i].postPackaging(ejbModule);
				}
			}
			catch (Throwable t) {
				tracer.error("Error invoking postPackaging of ejbModuleHook " + ejbModuleHooks[i], t);
			}
		}

		} finally {
			// reset ejbJarArDesc
			ejbJarArDesc = null;
		}
	}
	
		
	/**
	 * Always returns true, whatever project is passed.
	 */
	public static boolean canCreateEjbJar(IEjbProject prj) {
		return true;
	}
		

	/**
	 * Adds the collected files and, if present, the component's META-INF/ejb-jar.xml to the
	 * descriptor. Only when buildTmp is false does it suspend the workspace monitor, write the
	 * archive and create the view representation. Any exception is traced and rethrown as
	 * EjbJarGenerationException.
	 */
	private static IEjbJarDescriptor buildArchive(IProject prj, boolean buildTmp, IEjbJarDescriptor ejbJarArDesc, IProjectFileSet relatedFiles, 
										IProgressMonitor pMonitor, boolean closeMonitor)
						                    throws EjbJarGenerationException {
		try {
			ejbJarArDesc.addJavaSources(relatedFiles);
			IVirtualComponent component = ComponentCore.createComponent(prj);
			IVirtualFile  descrfile = component.getRootFolder().getFile("META-INF/ejb-jar.xml");
			// When the component has no ejb-jar.xml, the descriptor keeps whatever descriptor file
			// it already held.
			if (descrfile != null && descrfile.exists()) {
				ejbJarArDesc.setEjbJarDescriptor(descrfile.getUnderlyingFile());
			}
			
			// With buildTmp true the descriptor is filled in but no archive is written.
			if(!buildTmp) {
				pMonitor.subTask(TASK__DISABLE_WORKSPACEMONITOR_FOR_EJBJAR_BUILD_PROCESS);
				DTRUtils.disableWSMonitor(prj.getProject());
				
				pMonitor.subTask(TASK__BUILD_EJBJAR_ARCHIVE);
				ArchiveBuilder.buildArchive(ejbJarArDesc, pMonitor);	
			
				// create the representations in to view
				ArchiveUtil.createRepresentationInView(prj.getProject());
			}				
		}
		catch (Exception e) {			
			tracer.error("build", EXCEPTIONTEXT__CAN_T_BUILD_EJBJAR, e);
			ejbJarArDesc = null;
			throw new EjbJarGenerationException(EXCEPTIONTEXT__ERROR_WHILE_PACKAGING_AND_BUILDING_ANTARCHIVE, e); 
		}
		finally {
			// The finally block re-enables the workspace monitor on every path, including when
			// buildTmp was true and it was never disabled. It closes the progress monitor only
			// when closeMonitor is set.
			pMonitor.subTask(TASK__ENABLE_WORKSPACEMONITOR_FOR_EJBMODULE_PROJECT);
			DTRUtils.enableWSMonitor(prj.getProject());
			
			if(closeMonitor) {
				pMonitor.done();
			}
		}
		return ejbJarArDesc;
	}
		

	private static void pack_MetaInf_Files(IProject prj, IEjbJarDescriptor ejbJarArDesc) {

		IProjectFileSet fileSet = J2eeArchiveDescriptionManager.getProjectFileSet();
		IVirtualComponent component = ComponentCore.createComponent(prj);	
		IVirtualFolder folder = component.getRootFolder().getFolder("META-INF");
		IMutablePattern pattern = Pattern.getEmptyPattern();		
		
		pattern.addExcludePattern(PERSISTENT_XML); 
		
		pattern = Pattern.getPattern(
						Pattern.getPattern(3));
		
		if (folder != null && folder.exists()){
			// Files are stored under a META-INF prefix inside the archive, so the folder's content
			// keeps that path in the jar.
			fileSet.addProjectFiles(folder.getUnderlyingFolder(), pattern, "META-INF");
			ejbJarArDesc.addFileSet(fileSet);
		}
	}
	
	/**
	 * Pairs each EJBJAR-aware extension with every referenced project it accepts. A project
	 * accepted by two extensions is put once for each. If the description cannot be read or no
	 * extensions are registered, an empty map is returned, and a put that fails is logged at debug
	 * level and skipped.
	 */
	public static ArchiveAwareProjectsMap getArchiveAwarePrjMap(IProject ejbMod) {
		ArchiveAwareProjectsMap map = new ArchiveAwareProjectsMap();
		EJBJARAware[] awareList = ServicelayerPlugin.getExternalEJBJARAware();
		IProject[] allReferencedProjects = null;
		try {
			// A CoreException leaves the array null, which the check below turns into an empty
			// map.
			allReferencedProjects = ejbMod.getDescription().getReferencedProjects();
		} catch (CoreException e) {			
			e.printStackTrace();
		}
		if(awareList == null || allReferencedProjects == null) {
			return map;
		}
		for (int i = 0; i < awareList.length; i++) {
			for (int j = 0; j < allReferencedProjects.length; j++) {
				IProject prj = allReferencedProjects[j];
				if(!awareList[i].isApplicable(prj)) {
					continue;
				}
				try {
					map.put(awareList[i], prj);
				} catch (Exception e) {
					tracer.debug("Not able to put refernced project " + prj.getName() + " to archiveaware map \n ");
				}
			}
		}
		return map;
	}

	/**
	 * Sets the progress subtask and then hands the map to the inherited collector, which adds the
	 * matching deployables to the descriptor.
	 */
	private static void packEjbJarAwareDeployables(ArchiveAwareProjectsMap map, IEjbJarDescriptor ejbjarArDescr, IProgressMonitor progressMonitor) {
		progressMonitor.subTask(TASK__COLLECT_ALL_EJBJAR_AWARE_FILES);
		collectArchiveAwareDeployableProjects(map, ejbjarArDescr, progressMonitor);
	}

}
