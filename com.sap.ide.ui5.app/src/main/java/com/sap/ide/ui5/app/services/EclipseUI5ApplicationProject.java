/*
 * Configures a UI5 application project in two progress steps: it adds project facets, then adds
 * external libraries to the project. configure is the entry point. addFacets gets a faceted view
 * of mProject and stages the Java, dynamic web 2.5, JSDT web and UI5 application facets in one
 * working copy, skipping any version already installed. It then commits them all at once. The
 * library paths come from the inherited applicationModel field and are handed to ClassPathHelper
 * together with mProject.
 */
package com.sap.ide.ui5.app.services;

import com.sap.ide.ui5.app.messages.Messages;
import com.sap.ide.ui5.app.wizards.ApplicationModel;
import com.sap.ide.ui5.services.project.ClassPathHelper;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubMonitor;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.IFacetedProjectWorkingCopy;
import org.eclipse.wst.common.project.facet.core.IProjectFacet;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;

public class EclipseUI5ApplicationProject extends BaseApplicationProject {

	public EclipseUI5ApplicationProject(ApplicationModel applicationModel) {
		super(applicationModel);
	}
	public EclipseUI5ApplicationProject(IProject project) throws CoreException {
		super(project);
	}

	public void configure(IProgressMonitor monitor) throws CoreException {
		// Two units in total, one per stage; each worked(1) below uses up one of them.
		SubMonitor subMonitor = SubMonitor.convert(monitor, 2);
		subMonitor.subTask(Messages.ApplicationCreationServiceProgressMsgAddFacets);
		// Facets are committed before the libraries are added, so the two stages never overlap.
		addFacets(subMonitor);
		subMonitor.worked(1);
		subMonitor.subTask(Messages.ApplicationCreationServiceProgressMsgAddExternalLibs);
		addExternalLibs(this.applicationModel.getLibPaths(), subMonitor);
		subMonitor.worked(1);
	}
	
	private void addFacets(IProgressMonitor monitor) throws CoreException {
		
		// Passing true converts a plain project into a faceted one if it is not one yet, so the
		// calls below always have a faceted project to work on.
		IFacetedProject facetedProject = ProjectFacetsManager.create(mProject, true, monitor);
		// Additions are only staged on this working copy; nothing reaches the project until
		// commitChanges runs at the end of the method.
		IFacetedProjectWorkingCopy dynamicWebWorkingCopy = facetedProject.createWorkingCopy();

		IProjectFacet javaProjectFacet = ProjectFacetsManager.getProjectFacet(JAVA_FACET);
		this.addFacetIfNotPresent(getJavaVersion(javaProjectFacet), facetedProject, dynamicWebWorkingCopy);
		
		IProjectFacet dynamicWebProjectFacet = ProjectFacetsManager.getProjectFacet(DYNAMIC_WEB_PROJECT_FACET);
		// The dynamic web facet is pinned to version "2.5". The other three facets use their
		// default versions.
		this.addFacetIfNotPresent(dynamicWebProjectFacet.getVersion("2.5"), facetedProject, dynamicWebWorkingCopy);

		IProjectFacet jstfacet = ProjectFacetsManager.getProjectFacet("wst.jsdt.web"); //$NON-NLS-1$
		this.addFacetIfNotPresent(jstfacet.getDefaultVersion(), facetedProject, dynamicWebWorkingCopy);

		IProjectFacet ui5ProjectFacet = ProjectFacetsManager.getProjectFacet("com.sap.ide.ui5.app.facet"); //$NON-NLS-1$
		this.addFacetIfNotPresent(ui5ProjectFacet.getDefaultVersion(), facetedProject, dynamicWebWorkingCopy);

		dynamicWebWorkingCopy.commitChanges(monitor);
		
	}
	/**
	 * The check runs against the committed project, not the working copy, so staging the same
	 * facet version twice in one pass would not be caught here.
	 */
	private void addFacetIfNotPresent(IProjectFacetVersion projectFacetVersion,
			IFacetedProject facetedProject, IFacetedProjectWorkingCopy dynamicWebWorkingCopy) {
		if (facetedProject.hasProjectFacet(projectFacetVersion)) return;
		
		dynamicWebWorkingCopy.addProjectFacet(projectFacetVersion); 

	}
	/**
	 * Uses the facet's default version without inspecting the project or any installed JDK.
	 */
	private IProjectFacetVersion getJavaVersion(IProjectFacet javaProjectFacet) {
		return javaProjectFacet.getDefaultVersion();
	}
	/**
	 * Wraps the checked JavaModelException from ClassPathHelper into this method's throws clause,
	 * so configure passes it to its caller.
	 */
	private void addExternalLibs(IPath[] libPaths, IProgressMonitor monitor) throws JavaModelException {
		ClassPathHelper classPathsHelper = new ClassPathHelper();
		classPathsHelper.addLibraries(libPaths, this.mProject, monitor);
	}
}
