/*
 * Closes the workspace project that owns the first selected tree element, once its editors are
 * closed, and keeps the open and close actions' enabled states in step with the workspace. run
 * reads the selection from the JFace tree inside the wrapping viewer, steps from the element to
 * its model element, and uses that element's unique name as the project name. If closing the
 * editors succeeds the project is closed; a CoreException is logged and shown in an error dialog.
 * isEnabled is true while at least one workspace project is open.
 */
package com.sap.ide.webdynpro.projectbrowser.views;

import com.sap.ide.metamodel.core.services.ServicesEclipse;
import com.sap.ide.webdynpro.projectbrowser.ProjectBrowserPlugin;
import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.extension.ui.treeviewer.GenericDataModelFilteredTreeViewer;
import com.tssap.util.ui.viewer.tree.SapAbstractTreeViewer;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.ui.PlatformUI;

class ProjectBrowserViewCloseProjectAction extends Action {
	private final GenericDataModelFilteredTreeViewer viewer;
	private final ProjectBrowserView projectBrowserView;
	
	ProjectBrowserViewCloseProjectAction(ProjectBrowserView projectBrowserView, GenericDataModelFilteredTreeViewer viewer) {
		this.projectBrowserView = projectBrowserView;
		this.viewer = viewer;
	}
	
	public void run() {
		//close a Project
		TreeViewer treeViewer = ((SapAbstractTreeViewer) viewer).getTreeViewer();

		ISelection sel = ((StructuredViewer) treeViewer).getSelection();
		if (sel instanceof StructuredSelection) {
			//get the first selected element
			Element element = (Element) ((StructuredSelection) sel).getFirstElement();
			if (element != null){
				//the model of the element is the project
				element = (Element) element.getModel();
			
				String projectName = element.getUniqueName().getName();
				
				// A null or empty name skips the close but still refreshes the enabled states
				// below.
				if (projectName != null && projectName.length() > 0) {					
					IWorkspaceRoot workspaceRoot = ResourcesPlugin.getWorkspace().getRoot();
					IProject currentProject = workspaceRoot.getProject(projectName);
					try {
						// When closeProjectEditors returns false the project stays open and no
						// message is shown.
						if (ServicesEclipse.closeProjectEditors(currentProject)) {
							currentProject.close(new NullProgressMonitor());
						}
					} catch (CoreException e) {
						ProjectBrowserPlugin.internalError(ProjectBrowserView.class, "setSystemMenuEntries", "Could not close project", e, true);
						MessageDialog
						.openError(
								PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(),
								"Error",
								"Couldn't close Project. Reason: " + e.getMessage() + ".");
					}
				}
			}
		}
		// Both states are recomputed from the workspace: after the last open project closes this
		// action disables itself, and the open action now has a closed project to reopen.
		this.setEnabled(isEnabled());
		projectBrowserView.mOpenAction.setEnabled(projectBrowserView.mOpenAction.isEnabled());
	}
	
	public boolean isEnabled() {
		return hasOpenProjects();
	}
	
	/**
	 * Scans the workspace projects and stops at the first open one; an empty workspace gives
	 * false.
	 */
	private boolean hasOpenProjects() {
		IProject[] projects = ResourcesPlugin.getWorkspace().getRoot().getProjects();
		for (int i = 0; i < projects.length; i++) {
			if (projects[i].isOpen()) return true;
		}
		return false;
	}
}
