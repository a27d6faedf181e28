/*
 * Builds an application-client jar for one Eclipse project. build runs doWork, which precompiles
 * the project, deletes an older jar, and fills an EJB-jar descriptor from the META-INF folder, the
 * Java output folder, optional source folders and class folders. buildArchive hands that
 * descriptor to ArchiveBuilder unless a temporary build was asked for. After writing,
 * addMainClassToManifest copies the project manifest's Main-Class into the jar by unpacking,
 * editing and re-zipping it. The source-file choice travels through the inherited static
 * sAddJavaFiles, so build sets it before doWork reads it, and a finally block re-enables the
 * workspace monitor whatever the outcome.
 */
package com.sap.ide.j2ee.servicelayer.archive;

import com.sap.ide.j2ee.extensionpoints.archive.IEjbJarDescriptor;
import com.sap.ide.j2ee.servicelayer.i18n.ServiceLayerMessages;
import com.sap.ide.j2ee.servicelayer.util.vcs.dtr.DTRUtils;
import com.sap.ide.j2ee.util.file.FileUtil;
import com.sap.ide.j2ee.util.file.JarExtractor;
import com.tssap.tools.archive.ArchiveBuilder;
import com.tssap.tools.archive.ArchiveDescriptionManager;
import com.tssap.tools.archive.IAbsoluteFileSet;
import com.tssap.tools.archive.IPattern;
import com.tssap.tools.archive.IProjectFileSet;
import com.tssap.tools.archive.Pattern;
import com.tssap.tools.archive.internal.impl.ProjectFileSet;
import com.tssap.util.trace.TracerI;
import com.tssap.util.trace.TracingManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.jar.Attributes;
import java.util.jar.Manifest;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.Path;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.componentcore.resources.IVirtualFolder;

public class BuildAppClient extends BuildArchive {

	private static final String TASK_BUILD_APPCLIENT_ARCHIVE = ServiceLayerMessages.BuildAppClient_build_appClient_monitor_task; 
	private static final String TASK_BUILD_APPCLIENT_PROJECT = ServiceLayerMessages.BuildAppClient_build_res_monitor_subtask;
	private static final String TASK_DELETE_OLD_ARCHIVE_FILE = ServiceLayerMessages.BuildAppClient_delete_old_monitor_subtask;

	private static final String TASK_COLLECT_ALL_FILES_LOCATED_UNDERNEATH_META_INF = ServiceLayerMessages.BuildAppClient_collect_all_monitor_subtask;
	private static final String TASK_COLLECT_ALL_RELATED_APPCLIENT_FILES = ServiceLayerMessages.BuildAppClient_collect_all_rar_monitor_subtask;

	private static final String TASK_DISABLE_WORKSPACEMONITOR_FOR_APPCLIENT_BUILD_PROCESS = ServiceLayerMessages.BuildAppClient_disable_monitor_subtask;
	private static final String TASK_ENABLE_WORKSPACEMONITOR_FOR_APPCLIENT_PROJECT = ServiceLayerMessages.BuildAppClient_enable_monitor_subtask;
	
	private static final TracerI tracer = TracingManager.getTracer(BuildAppClient.class);

	/**
	 * Builds the Archive for the given Project.
	 * 
	 * @param prj
	 *            the project
	 * @throws InvocationTargetException
	 */
	public static final void build(
		final IProject prj, 
		final boolean buildTmp,
		final boolean addSourceFiles,
		final String location, 
		final String name, 
		IProgressMonitor monitor) throws InvocationTargetException {
		
		  // A null monitor is replaced here so the cancellation check below and the runnable can
		  // call it without null checks.
		  if (monitor == null) {
			  monitor = new NullProgressMonitor();
		  }

		  // Cancellation seen here escapes unwrapped, but inside the runnable
		  // OperationCanceledException is a RuntimeException, so its catch block turns a later
		  // cancellation into an InvocationTargetException.
		  if (monitor.isCanceled()) {
			  throw new OperationCanceledException();
		  }

		  IRunnableWithProgress rwp = new IRunnableWithProgress() {
			  public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
				  try {
					  if (monitor == null) {
						  monitor = new NullProgressMonitor();
					  }
					  monitor.beginTask(TASK_BUILD_APPCLIENT_ARCHIVE, IProgressMonitor.UNKNOWN);
					  // This writes the shared static flag that doWork and
					  // BuildArchive.collectArchiveAwareDeployableProjects read; it keeps this
					  // value for later builds until set again.
					  sAddJavaFiles = addSourceFiles; 
					  // closeMonitor is passed as true, so buildArchive calls done on the monitor
					  // whose task was begun just above.
					  BuildAppClient.doWork(prj, buildTmp, location, name, monitor, true);	
				  } catch (Exception e) {
					  throw new InvocationTargetException(e);
				  }
			  }
		  };

		  // run is called directly, so all the work happens on the calling thread under the
		  // caller's monitor.
		  try {
			  rwp.run(monitor);
		  } catch (InterruptedException e) {
			  throw new InvocationTargetException(e);
		  }
	}

	private final static void doWork(
		final IProject prj, 
		final boolean buildTmp,
		final String location, 
		final String name, 
		final IProgressMonitor pMonitor, 
		boolean closeMonitor) throws Exception {

		if (pMonitor.isCanceled()) {
			throw new OperationCanceledException();
		}
		pMonitor.subTask(TASK_BUILD_APPCLIENT_PROJECT);
		// This precompile is skipped, with only a trace, when BuildArchive's precompile flag has
		// been switched off.
		buildProjects(new IProject[] { prj }, pMonitor);
		
		if (pMonitor.isCanceled()) {
			throw new OperationCanceledException();
		}
		pMonitor.subTask(TASK_DELETE_OLD_ARCHIVE_FILE);
		try {
			if (pMonitor.isCanceled()) {
				throw new OperationCanceledException();
			}
			// For a project named client this first tries getFile("/client.jar") and then
			// getFile("client.jar"), deleting the first that exists.
			deleteOldArchivefile(prj, "/", prj.getName()+ ".jar", new NullProgressMonitor());
		} catch (CoreException e) {
			// A failed deletion is only traced; the build goes on and the new jar is written over
			// the same destination.
			tracer.error("Not Able to delete old archive", e);
		}

		IEjbJarDescriptor ejbJarArDesc = J2eeArchiveDescriptionManager.newEjbJarDescription();
		// location and name are joined with no separator, so location must end with one: "/out/"
		// plus "client.jar" gives "/out/client.jar".
		ejbJarArDesc.setDestPath(prj.getProject(), location + name);
		ejbJarArDesc.setCompressed(true);

		if (pMonitor.isCanceled()) {
			throw new OperationCanceledException();
		}
		pMonitor.subTask(TASK_COLLECT_ALL_FILES_LOCATED_UNDERNEATH_META_INF);
		pack_MetaInf_Files( prj, ejbJarArDesc);

		if (pMonitor.isCanceled()) {
			throw new OperationCanceledException();
		}
		pMonitor.subTask(TASK_COLLECT_ALL_RELATED_APPCLIENT_FILES);

		IProjectFileSet relatedFiles = new ProjectFileSet();
		// The JDT project is reached through the project's Java nature, so its output and raw
		// classpath can be read.
		IJavaProject javaProject = JavaCore.create(prj.getProject().getNature("org.eclipse.jdt.core.javanature").getProject());
		// Compiled classes from the Java output location go into the same file set that
		// buildArchive later registers as Java sources.
		addOutputToProjectFileSet(javaProject, relatedFiles);
		
		if (pMonitor.isCanceled()) {
			throw new OperationCanceledException();
		}

		if(sAddJavaFiles) {
			// Each source folder is added with the pattern returned for 2, and only when the flag
			// set by build is true.
			IPattern javaPattern = Pattern.getPattern(2);

			IClasspathEntry[] rawClasspath = javaProject.getRawClasspath();
			IClasspathEntry entry;
			for (int i = 0; i < rawClasspath.length; i++) {
				entry = rawClasspath[i];
				if (entry.getEntryKind() == IClasspathEntry.CPE_SOURCE) {
					// Raw classpath paths start with the project segment, so it is stripped:
					// "/prj/src" becomes "src". Only entries that resolve to a folder inside this
					// project are added.
					IResource srcMember = javaProject.getProject().findMember(entry.getPath().removeFirstSegments(1));
					if (srcMember instanceof IFolder) {
						relatedFiles.addProjectFiles((IFolder) srcMember, javaPattern);
					}
				}
			}
		}
		
		// Class folders are gathered as absolute files and attached as extra resources, separate
		// from the project file set.
		IAbsoluteFileSet classesFiles = J2eeArchiveDescriptionManager.getAbsoluteFileSet(); 
		ArchiveUtil.addClassesFolders(prj, classesFiles);
		ejbJarArDesc.addAdditionalResources(classesFiles);
		if (pMonitor.isCanceled()) {
			throw new OperationCanceledException();
		}
		ejbJarArDesc = buildArchive(prj, buildTmp, ejbJarArDesc, relatedFiles, pMonitor, closeMonitor);
	}
	
	/**
	 * Adds the project's virtual META-INF folder under the archive path META-INF, filtered by the
	 * pattern from the nested Pattern.getPattern calls; when the folder is missing or absent on
	 * disk, the descriptor gets no META-INF file set from here.
	 */
	private static void pack_MetaInf_Files(final IProject prj, IEjbJarDescriptor ejbJarArDesc) {

		IProjectFileSet fs = ArchiveDescriptionManager.getProjectFileSet();
		IVirtualComponent component = ComponentCore.createComponent(prj);
		IVirtualFolder fld = component.getRootFolder().getFolder("META-INF"); 
		if(fld != null && fld.exists()) {			
			fs.addProjectFiles(fld.getUnderlyingFolder(), Pattern.getPattern(Pattern.getPattern(3)), "META-INF");
			ejbJarArDesc.addFileSet(fs);
		}
	}

	/**
	 * Registers the related files as Java sources on the descriptor. Only when buildTmp is false
	 * does it also write the jar with the workspace monitor disabled, patch its Main-Class and
	 * create its representation in the view. With buildTmp true only the descriptor is filled in.
	 * In both cases the finally block calls enableWSMonitor and, if closeMonitor is set, ends the
	 * progress monitor.
	 */
	private static IEjbJarDescriptor buildArchive(
		IProject prj, 
		boolean buildTmp, 
		IEjbJarDescriptor ejbJarArDesc, 
		IProjectFileSet relatedFiles, 
		IProgressMonitor pMonitor, 
		boolean closeMonitor) throws Exception {
		
		IProject project = prj;       
		try {
			ejbJarArDesc.addJavaSources(relatedFiles);
			if (!buildTmp) {
				pMonitor.subTask(TASK_DISABLE_WORKSPACEMONITOR_FOR_APPCLIENT_BUILD_PROCESS);
		        DTRUtils.disableWSMonitor(project);  //disable the workspace monitor
		        pMonitor.subTask(TASK_BUILD_APPCLIENT_ARCHIVE);
		        ArchiveBuilder.buildArchive(ejbJarArDesc, pMonitor);
				
				//Copy the Main-Class attribute of the project manifest into the built archive
				String destPath = ejbJarArDesc.getDestPath();
				// The destination's project segment is dropped, because addMainClassToManifest
				// resolves the archive relative to the project root; a destination outside the
				// project will not be found there.
				String archiveName = new Path(destPath).removeFirstSegments(1).toString();
				addMainClassToManifest(project, archiveName);
		        ArchiveUtil.createRepresentationInView(project);
			}

			
		} catch (Exception e) {
			throw e;			
		} finally {
			pMonitor.subTask(TASK_ENABLE_WORKSPACEMONITOR_FOR_APPCLIENT_PROJECT);
	        DTRUtils.enableWSMonitor(project);  //enable the workspace monitor
			if (closeMonitor) {
				pMonitor.done();
			}
		}
		return ejbJarArDesc;
	}

	/**
	 * Reads Main-Class from the project's META-INF/MANIFEST.MF, unpacks the built jar to a
	 * temporary folder of the project that does not exist yet, writes that value into the
	 * extracted manifest and re-zips the folder over the jar. That folder is then deleted.
	 */
	private static void addMainClassToManifest(IProject project, String archiveName) throws FileNotFoundException, IOException, CoreException {
		IVirtualComponent vComponent = ComponentCore.createComponent(project);
		// The manifest is found through the virtual root folder; if it does not exist, the
		// FileInputStream constructor throws FileNotFoundException before any extraction happens.
		org.eclipse.core.resources.IFile manFromTheProject = vComponent.getRootFolder().getFile("META-INF/MANIFEST.MF").getUnderlyingFile();
		File ioManFromTheProject = manFromTheProject.getLocation().toFile();
		FileInputStream fisManFromTheProject = new FileInputStream(ioManFromTheProject);
		Manifest manifest = new Manifest(fisManFromTheProject);
		Attributes mainAttributes = manifest.getMainAttributes();
		String mainClassAttrValue = mainAttributes.getValue(Attributes.Name.MAIN_CLASS);
		fisManFromTheProject.close();

		JarExtractor extractor = new JarExtractor();
		// archiveName is relative to the project root, so the jar's file-system path is built from
		// the project location.
		String archiveLocation = project.getFile(archiveName).getLocation().toPortableString();
		String tmpFolder = "tmp";
		// The first unused name wins: if "tmp" and "tmp0" both exist, the loop sets "tmp0", then
		// "tmp1", and stops because "tmp1" is free.
		for (int i = 0; new File(project.getLocation().toFile(), tmpFolder).exists(); i++) {
			tmpFolder = "tmp" + i;
		}
		String outputDir = project.getLocation().toPortableString() + "/" +tmpFolder;
		extractor.extractJar(archiveLocation, outputDir);

		FileInputStream fileInputStream = new FileInputStream(outputDir+"/META-INF/MANIFEST.MF");
		Manifest tmpManifest = new Manifest(fileInputStream);
		Attributes tmpMainAttributes = tmpManifest.getMainAttributes();
		// putValue replaces any Main-Class the built jar's manifest already had with the value
		// from the project manifest.
		tmpMainAttributes.putValue(Attributes.Name.MAIN_CLASS.toString(), mainClassAttrValue);
		// The Manifest constructor has already parsed the whole file, so truncating the same path
		// for writing loses nothing still needed.
		FileOutputStream fileOutputStream = new FileOutputStream(outputDir+"/META-INF/MANIFEST.MF");
		tmpManifest.write(fileOutputStream);
		fileInputStream.close();
		fileOutputStream.flush();
		fileOutputStream.close();

		// The extracted files were written through java.io, so the workspace is refreshed before
		// the folder is used as an IFolder.
		project.refreshLocal(IResource.DEPTH_INFINITE, null);
		
		// The zipped temporary folder is copied to the archive's path, replacing the jar that was
		// extracted.
		FileUtil.zipAndCopyResource(project.getFolder(tmpFolder), project.getLocation().append(new Path(archiveName)));
		project.getFolder(tmpFolder).delete(true, null);
		// A second refresh makes the workspace match the deleted folder and the rewritten jar.
		project.refreshLocal(IResource.DEPTH_INFINITE, null);
	}

}
