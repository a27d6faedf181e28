/*
 * Runs at workbench startup: hooks resource and element change listeners, then prepares each
 * project of the workspace in a background workspace job. For each accessible project the job adds
 * a library migration marker if old library natures are present. For each project with the facet
 * nature it then updates the runtime, migrates metadata, loads models and sets the URI, in that
 * order. Each step catches its own CoreException and only traces it, so one failing project or
 * step does not stop the rest. Cancellation is checked after each step.
 */
package com.sap.ide.j2ee.servicelayer;

import com.sap.ide.j2ee.servicelayer.i18n.ServiceLayerMessages;
import com.sap.ide.j2ee.servicelayer.migration.J2eeMigrationManager;
import com.sap.ide.j2ee.servicelayer.util.CompUtil;
import com.sap.ide.j2ee.servicelayer.util.J2eeProjectManager;
import com.sap.ide.j2ee.servicelayer.util.SAPDcProjectVisitor;
import com.sap.ide.j2ee.servicelayer.util.SapElementChangedListener;
import com.sap.ide.j2ee.servicelayer.util.SapJ2eeProjectListener;
import com.sap.ide.j2ee.servicelayer.util.SapJ2eeProjectVisitor;
import com.sap.ide.j2ee.util.core.BasicConstants;
import com.sap.ide.j2ee.util.project.ProjectUtil;
import com.tssap.util.trace.TracerI;
import com.tssap.util.trace.TracingManager;

import java.text.MessageFormat;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.resources.WorkspaceJob;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.ui.IStartup;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;

public class Initializer implements IStartup {

	private static final TracerI tracer = TracingManager.getTracer(Initializer.class);

	private IWorkspace workspace;

	/**
	 * Uses the workspace of the running platform; the second constructor takes the workspace to
	 * work on as an argument.
	 */
	public Initializer() {
		this(ResourcesPlugin.getWorkspace());
	}

	public Initializer(IWorkspace workspace) {
		this.workspace = workspace;
	}

	/**
	 * Both listeners receive only POST_CHANGE events, so they see deltas after a change is
	 * complete. Each listener is given a different visitor to walk the delta.
	 */
	@Override
	public void earlyStartup() {
		// register listeners
		workspace.addResourceChangeListener(new SapJ2eeProjectListener(new SapJ2eeProjectVisitor()), IResourceChangeEvent.POST_CHANGE);
		workspace.addResourceChangeListener(new SapJ2eeProjectListener(new SAPDcProjectVisitor()), IResourceChangeEvent.POST_CHANGE);

		// register element change listener
		SapElementChangedListener.init();

		// execute the rest in workspace job
		Job job = new WorkspaceJob(ServiceLayerMessages.Initializer_initializingModelsJobTitle) {
			public IStatus runInWorkspace(IProgressMonitor monitor) throws CoreException {
				return processProjects(monitor);
			};
		};
		// With the workspace root as its scheduling rule, the job does not run at the same time as
		// other jobs that hold rules on workspace resources.
		job.setRule(workspace.getRoot()); // run on whole workspace tree
		job.schedule();
	}

	private IStatus processProjects(IProgressMonitor monitor) {
		IProject[] projects = workspace.getRoot().getProjects();
		// Two work units per project, one for the runtime update and one for model loading, each
		// handed over as a one-unit SubProgressMonitor. Projects without the facet nature use
		// none. With 3 projects of which 1 is faceted, 2 of 6 units are worked before done() is
		// called.
		monitor.beginTask(ServiceLayerMessages.Initializer_initializingModelsJobTitle, projects.length * 2);
		try {
			for (int i = 0; i < projects.length; i++) {
				IProject project = projects[i];
				String name = MessageFormat.format(ServiceLayerMessages.Initializer_precessProjectsMonitorSUbtask, project.getName());
				monitor.subTask(name);
				String projectName = project.getName();

				// The marker check runs for every accessible project, whether it is faceted or
				// not.
				if (project.isAccessible()) {
					createLibraryMigrationMarker(project, projectName);
				}
				// skip projects without facet support
				if (isFacetedProject(project)) {
					// check runtime
					updateRuntimeIfNeeded(new SubProgressMonitor(monitor, 1), project, projectName);
					// An OperationCanceledException from checkCanceled leaves the loop at once and
					// skips the remaining steps and projects. The finally block still calls
					// done().
					checkCanceled(monitor);
					// migrate if needed
					migrateIfNeeded(project, projectName);

					checkCanceled(monitor);
					
					// init models
					initModelsForProject(new SubProgressMonitor(monitor, 1), project, projectName);
					checkCanceled(monitor);
					// set uri for project
					initURIForProjects(project, projectName);
					
					checkCanceled(monitor);
				}
				checkCanceled(monitor);
			}

		} finally {
			monitor.done();
		}
		// Reached only without cancellation. Failures in single steps were traced and do not show
		// in this status.
		return Status.OK_STATUS;
	}

	private void checkCanceled(IProgressMonitor monitor) {
		if (monitor.isCanceled()) {
			throw new OperationCanceledException();
		}
	}

	/**
	 * The CoreException is traced with the project name, and the caller goes on with the next
	 * step.
	 */
	private void updateRuntimeIfNeeded(IProgressMonitor monitor, IProject project, String projectName) {
		IFacetedProject facetedProject = null;
		try {
			facetedProject = ProjectFacetsManager.create(project);
			// may return null if the IProject does not have its facets check
			// nature
			if (facetedProject != null) {
				J2eeProjectManager.updateRuntimeIfNeeded(facetedProject, monitor);
			}
		} catch (CoreException e) {
			tracer.error("Error when updating runtime of project: " + projectName, e);
		}
	}

	/**
	 * Closed or missing projects count as not faceted. If reading the nature fails, only the
	 * project name is traced, without the exception, and false is returned.
	 */
	private boolean isFacetedProject(IProject project) {
		try {
			if (!project.isAccessible() || !project.isNatureEnabled("org.eclipse.wst.common.project.facet.core.nature")) {
				return false;
			}
		} catch (CoreException e) {
			tracer.error("Error while checking for faceted nature of " + project.getName());
			return false;
		}
		return true;
	}

	private void migrateIfNeeded(IProject project, String projectName) {
		try {
			J2eeMigrationManager.migrateIfNeededWTP15_20(project);
		} catch (CoreException e) {
			tracer.error("Error when migrating WTP meta data of project " + projectName, e);
		}
	}

	/**
	 * Flags projects that carry either nature in LIBRARY_OLD or the third nature ID named here,
	 * using the same marker type in both cases. Component projects get a warning that names the
	 * project; other projects get an error with a fixed message.
	 */
	private void createLibraryMigrationMarker(IProject project, String projectName) {
		try {
			// check for old natures
			if (project.hasNature(BasicConstants.NATURE.LIBRARY_OLD[0]) || project.hasNature(BasicConstants.NATURE.LIBRARY_OLD[1]) || project.hasNature("com.sap.ide.j2ee.adapter.ext.library.libraryNature")) {
				if (CompUtil.isComponentProject(project)) {
					ProjectUtil.createMarker(project, "com.sap.ide.j2ee.ui.LibraryMigrationMarker", MessageFormat.format(ServiceLayerMessages.Initializer_old_sap_library_error_msg, projectName), IMarker.SEVERITY_WARNING);
				} else {
					ProjectUtil.createMarker(project, "com.sap.ide.j2ee.ui.LibraryMigrationMarker", ServiceLayerMessages.Initializer_manual_migration_error_msg, IMarker.SEVERITY_ERROR);
				}
			}
		} catch (CoreException e) {
			tracer.error("Error during creating error marker for project: " + projectName, e);
		}
	}

	private void initModelsForProject(IProgressMonitor monitor, IProject project, String projectName) {
		try {
			J2eeProjectManager.initModelsForProject(project);
		} catch (CoreException e) {
			tracer.error("Error during initially loading models for project: " + projectName, e);
		}
	}
	
	/**
	 * As with the other steps, a failure is traced and not rethrown, so processing moves on to the
	 * next project.
	 */
	private void initURIForProjects(IProject project, String projectName) {
		try {
			J2eeProjectManager.initURIForProject(project);
		} catch (CoreException e) {
			tracer.error("Error during setting URI for project: " + projectName, e);
		}
	}
}
