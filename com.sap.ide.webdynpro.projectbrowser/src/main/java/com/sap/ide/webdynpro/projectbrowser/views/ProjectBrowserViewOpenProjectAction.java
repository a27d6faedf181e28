/*
 * Opens closed workspace projects through the JDT OpenProjectAction, run against this view's site,
 * and afterwards refreshes the enabled state of this action and of the view's close action.
 * isEnabled is true while at least one workspace project is closed.
 */
package com.sap.ide.webdynpro.projectbrowser.views;

import com.tssap.util.ui.viewer.tree.SapAbstractTreeViewer;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jdt.ui.actions.OpenProjectAction;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.TreeViewer;

class ProjectBrowserViewOpenProjectAction extends Action {
	private final ProjectBrowserView projectBrowserView;
	
	ProjectBrowserViewOpenProjectAction(ProjectBrowserView projectBrowserView) {
		this.projectBrowserView = projectBrowserView;
	}
	
	public void run() {
		//open a Project
		TreeViewer treeViewer = ((SapAbstractTreeViewer) projectBrowserView.mTreeViewer).getTreeViewer();
		
		treeViewer.setSelection(null);
		
		OpenProjectAction openProjectAction = new OpenProjectAction(projectBrowserView.getSite());
		openProjectAction.run();
		// Both states are recomputed from the workspace: opening projects can leave none closed,
		// and gives the close action an open project to act on.
		this.setEnabled(isEnabled());
		projectBrowserView.mCloseAction.setEnabled(projectBrowserView.mCloseAction.isEnabled());
	}
	
	public boolean isEnabled() {
		return hasCloseProjects();
	}
	
	/**
	 * Stops at the first closed project; an empty workspace or one with every project open gives
	 * false.
	 */
	private boolean hasCloseProjects() {
		IProject[] projects = ResourcesPlugin.getWorkspace().getRoot().getProjects();
		for (int i = 0; i < projects.length; i++) {
			if (!projects[i].isOpen()) return true;
		}
		return false;
	}
}
