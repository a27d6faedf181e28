/*
 * Reacts to project-level resource changes. A delta without the OPEN flag only matters when the
 * project was REMOVED, which evicts it from the project cache. When a project is opened and
 * accessible, background jobs are scheduled: one runs migration and then a runtime update, one
 * marks projects with old library natures, and one initialises the J2EE model and URI. The first
 * and last of these hold the workspace root as their rule.
 */
package com.sap.ide.j2ee.servicelayer.util;

import com.sap.ide.j2ee.servicelayer.ServicelayerPlugin;
import com.sap.ide.j2ee.servicelayer.i18n.ServiceLayerMessages;
import com.sap.ide.j2ee.servicelayer.migration.J2eeMigrationManager;
import com.sap.ide.j2ee.util.core.BasicConstants;
import com.sap.ide.j2ee.util.project.ProjectUtil;
import com.tssap.util.trace.TracerI;
import com.tssap.util.trace.TracingManager;

import java.text.MessageFormat;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.IResourceDeltaVisitor;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;

/**
 * Get new enabled natures, init J2EE, and do the migrations
 */
public class SapJ2eeProjectVisitor implements IResourceDeltaVisitor {

	private final static TracerI tracer = TracingManager.getTracer(SapJ2eeProjectVisitor.class);

	public boolean visit(IResourceDelta delta) throws CoreException {
		// Non-project resources fall through to return true, so the visit continues into their
		// children.
		if (delta.getResource().getType() == IResource.PROJECT) {
			final IProject project = (IProject) delta.getResource();
			// The OPEN flag is set both when a project is opened and when it is closed.
			if ((IResourceDelta.OPEN & delta.getFlags()) == 0) { // the project was neither opened nor closed
				if (delta.getKind() == IResourceDelta.REMOVED) {
					J2eeProjectManager.removeFromProjectsCache(project);
					return true;
				} else {
					// Returning false stops descent into the children of a project that was
					// changed but not opened, closed or removed.
					return false;
				}
			}
			final String projectName = project.getName();
			// A project that was just closed is not accessible, so only an opening schedules work.
			if (project.isAccessible()) {
				Job job = new Job(MessageFormat.format(
															ServiceLayerMessages.SapJ2eeProjectVisitor_check_run_job_name,
															new String[] { projectName })) {

					protected IStatus run(IProgressMonitor monitor) {
						try {
							// Checked again because the job runs later, and the project may have
							// been closed or lost its faceted nature by then.
							if (project.isAccessible()
								&& project.isNatureEnabled("org.eclipse.wst.common.project.facet.core.nature")) {
								if (project.hasNature("com.sap.ide.j2ee.adapter.ear.earNature")) {
								}
								changeFacetAndRuntimeIfNeeded(project, monitor);
							}

						} catch (CoreException e) {
							tracer.error("Error when updating runtime of project: " + project.getName(), e);
							// The exception's status becomes the job result; monitor.done runs in
							// the finally block on both paths.
							return e.getStatus();
						} finally {
							monitor.done();
						}
						return Status.OK_STATUS;
					}

					// Migration must run before the runtime update, and setName changes the
					// displayed job name for each phase.
					private void changeFacetAndRuntimeIfNeeded(final IProject project, IProgressMonitor monitor) throws CoreException {
						IFacetedProject facetProj = ProjectFacetsManager.create(project);
						final String projectName = project.getName();
						
						// first run migration
						setName(MessageFormat.format(
								ServiceLayerMessages.SapJ2eeProjectVisitor_check_fac_job_name,
								new String[] { projectName }));									
						J2eeMigrationManager.migrateIfNeededWTP15_20(project);
						
						
						setName(MessageFormat.format(
								ServiceLayerMessages.SapJ2eeProjectVisitor_check_run_job_name,
								new String[] { projectName }));
						
						// then do runtime change
						J2eeProjectManager.updateRuntimeIfNeeded(facetProj, monitor);
					}
				};
				// The workspace root rule conflicts with every resource rule, so this job waits
				// for, and blocks, other workspace-modifying jobs.
				job.setRule(project.getWorkspace().getRoot());
				job.schedule();

				// if old libraries, create an error marker on the project
				try {
					// Checks two legacy library nature IDs and the current library nature;
					// hasNature throws CoreException if the project is not open, which the catch
					// below only logs.
					if (project.isAccessible()		
							&& (project.hasNature(BasicConstants.NATURE.LIBRARY_OLD[0]) 
							    || project.hasNature(BasicConstants.NATURE.LIBRARY_OLD[1])
								|| project.hasNature("com.sap.ide.j2ee.adapter.ext.library.libraryNature"))) {
						
						Job libraryMarkerJob = new Job(MessageFormat
																					.format(
																									ServiceLayerMessages.SapJ2eeProjectVisitor_marker_job_name,
																									new String[] { project
																													.getName() })) {

							// Component projects get a warning marker naming the project, and
							// other library projects get an error marker asking for manual
							// migration.
							protected IStatus run(IProgressMonitor monitor) {
								try {
									// create the error marker for the project
									if (CompUtil.isComponentProject(project)) {
										// old sap library
										ProjectUtil
														.createMarker(
																					project,
																					"com.sap.ide.j2ee.ui.LibraryMigrationMarker",
																					MessageFormat.format(
																															ServiceLayerMessages.SapJ2eeProjectVisitor_old_sap_library_error_msg,
																															new String[] { projectName }),
																					IMarker.SEVERITY_WARNING);
									} else {
										// common library
										ProjectUtil
														.createMarker(
																					project,
																					"com.sap.ide.j2ee.ui.LibraryMigrationMarker",
																					ServiceLayerMessages.SapJ2eeProjectVisitor_manual_migration_error_msg,
																					IMarker.SEVERITY_ERROR);
									}
								} catch (CoreException e) {
									// A marker failure becomes an ERROR status for this plugin
									// with code 0, naming the project.
									return new Status(
																		IStatus.ERROR,
																		ServicelayerPlugin.PLUGIN_ID,
																		0,
																		MessageFormat
																						.format(
																										ServiceLayerMessages.SapJ2eeProjectVisitor_cannot_migrate_library_error_status_msg,
																										new String[] { project
																														.getName() }),
																		e);
								}
								return Status.OK_STATUS;
							}
						};
						libraryMarkerJob.schedule();
					}
				} catch (CoreException e) {
					tracer.error("Error when checking for an old library nature", e);
				}
				
				Job j2eeProjectInitJob = new Job(MessageFormat.format(
																									ServiceLayerMessages.SapJ2eeProjectVisitor_init_job_name,
																									new String[] { project
																													.getName() })) {

					// Model and URI initialisation sit in separate try blocks, so a failure in the
					// first still lets the second run, and errors are only logged with OK
					// returned.
					protected IStatus run(IProgressMonitor monitor) {
						// Initialize model for project
						try {
							if (project.isAccessible()		
									&& project.isNatureEnabled("org.eclipse.wst.common.project.facet.core.nature")) {
								J2eeProjectManager.initModelsForProject(project);
							}
						} catch (CoreException e) {
							tracer.error("Error initializing model for project :" + project.getName(), e);

						}
						// set URI for the project
						try {
							if (project.isAccessible()		
									&& project.isNatureEnabled("org.eclipse.wst.common.project.facet.core.nature")) {
								J2eeProjectManager.initURIForProject(project);
							}
						} catch (CoreException e) {
							tracer.error("Error when setting URI for project: " + project.getName(), e);
						}

						return Status.OK_STATUS;
					}
				};
				j2eeProjectInitJob.setRule(project.getWorkspace().getRoot());
				j2eeProjectInitJob.schedule();
			}
		}
		return true;
	}

}
