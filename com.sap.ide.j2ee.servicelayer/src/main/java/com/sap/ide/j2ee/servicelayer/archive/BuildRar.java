/*
 * Describes the archive in three steps and then writes it. First, any old file at location+name is
 * deleted. Next, the component's META-INF content is added. Then the compiled classes are added,
 * plus the sources if requested. Unless buildTmp is set, ArchiveBuilder then writes the archive
 * while DTRUtils has the workspace monitor switched off. Progress is reported in five units.
 * Cancellation escapes as OperationCanceledException, and every other exception is wrapped in
 * InvocationTargetException.
 */
package com.sap.ide.j2ee.servicelayer.archive;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualFolder;

import com.sap.ide.j2ee.servicelayer.i18n.ServiceLayerMessages;
import com.sap.ide.j2ee.servicelayer.util.vcs.dtr.DTRUtils;
import com.tssap.tools.archive.ArchiveBuilder;
import com.tssap.tools.archive.IArchiveDescriptor;
import com.tssap.tools.archive.IProjectFileSet;
import com.tssap.tools.archive.Pattern;
import com.tssap.tools.archive.RelativePath;

/**
 * Builds the resource adapter archive (RAR) of a connector project: the content of its component
 * (with META-INF/ra.xml), its compiled classes and, if asked, its Java sources.
 */
public class BuildRar {

	/**
	 * location and name together form the project-relative path of the archive; pMonitor may be
	 * null.
	 */
	public static final void build(IProject prj, boolean buildTmp, boolean addJavaFiles, String location, String name,
			IProgressMonitor pMonitor) throws InvocationTargetException {
		// A null monitor is replaced, so the rest of the method needs no null checks.
		pMonitor = (null != pMonitor) ? pMonitor : new NullProgressMonitor();
		// Five units in total: one for the delete, one for META-INF, one for classes and sources,
		// and two for writing, which are counted even when buildTmp skips the write.
		pMonitor.beginTask(ServiceLayerMessages.BuildRar_task_build_rar, 5);
		try {
			pMonitor.subTask(ServiceLayerMessages.BuildRar_task_delete_old_monitor_subtask);
			// Location and name are concatenated without a separator, as for the other archives.
			IFile old = prj.getFile(location + name);
			if (old.exists()) {
				// force is true, so a file that is out of sync with the file system is deleted
				// too; a CoreException here ends up wrapped by the generic catch below.
				old.delete(true, null);
			}
			IArchiveDescriptor rar = J2eeArchiveDescriptionManager.newArchiveDescription();
			rar.setDestPath(prj, location + name);
			rar.setCompressed(true);
			pMonitor.worked(1);

			// Cancellation is checked only between steps, so a cancel during a step takes effect
			// at the next check.
			checkCanceled(pMonitor);
			pMonitor.subTask(ServiceLayerMessages.BuildRar_task_collect_all_meta_monitor_subtask);
			// The META-INF folder is looked up in the component's virtual root, which need not be
			// the project root.
			IVirtualFolder root = ComponentCore.createComponent(prj).getRootFolder();
			IVirtualFolder metaInf = root.getFolder("META-INF");
			if (metaInf.exists()) {
				IProjectFileSet metaFiles = J2eeArchiveDescriptionManager.getProjectFileSet();
				// The files found there are placed under META-INF inside the archive.
				metaFiles.addProjectFiles(metaInf.getUnderlyingFolder(), Pattern.getPattern(Pattern.getPattern(3)), "META-INF");
				rar.addFileSet(metaFiles);
			}
			pMonitor.worked(1);

			checkCanceled(pMonitor);
			pMonitor.subTask(ServiceLayerMessages.BuildRar_task_collect_all_rar_monitor_subtask);
			IProjectFileSet rarFiles = J2eeArchiveDescriptionManager.getProjectFileSet();
			// Compiled classes are always added; sources are added only when addJavaFiles is set.
			rarFiles.addRelativeFile(prj, RelativePath.CLASSES, Pattern.getPattern(1));
			if (addJavaFiles) {
				rarFiles.addRelativeFile(prj, RelativePath.SOURCE, Pattern.getPattern(2));
			}
			rar.addFileSet(rarFiles);
			pMonitor.worked(1);

			// With buildTmp set the archive is only described, not written.
			if (!buildTmp) {
				// The last cancel check before the write; once the monitor is disabled, the
				// finally block below is the only place that enables it again.
				checkCanceled(pMonitor);
				pMonitor.subTask(ServiceLayerMessages.BuildRar_task_disable_monitor_subtask);
				// The monitor is re-enabled in the finally block, so it is switched back on even
				// when buildArchive throws.
				DTRUtils.disableWSMonitor(prj);
				try {
					pMonitor.subTask(ServiceLayerMessages.BuildRar_task_build_res_monitor_subtask);
					ArchiveBuilder.buildArchive(rar, pMonitor);
				} finally {
					pMonitor.subTask(ServiceLayerMessages.BuildRar_task_enable_monitor_subtask);
					DTRUtils.enableWSMonitor(prj);
				}
			}
			// These two units are reported whether or not the archive was written, so the monitor
			// always reaches its full total of five.
			pMonitor.worked(2);
		} catch (OperationCanceledException e) {
			// Rethrown unchanged so that callers see a cancellation; without this catch, the
			// generic handler below would wrap it as a failure.
			throw e;
		} catch (Exception e) {
			// Every other failure is wrapped with the project name in its message; a caught
			// RuntimeException is wrapped the same way.
			throw new InvocationTargetException(e, "The resource adapter archive of " + prj.getName() + " could not be built");
		} finally {
			// done runs on success, on cancellation and on failure alike.
			pMonitor.done();
		}
	}

	/**
	 * Throws OperationCanceledException, which build rethrows unwrapped.
	 */
	private static void checkCanceled(IProgressMonitor pMonitor) {
		if (pMonitor.isCanceled()) {
			throw new OperationCanceledException();
		}
	}
}
