package com.sap.ide.webdynpro.ui.tree;

import org.eclipse.jface.viewers.AbstractTreeViewer;
import org.eclipse.jface.viewers.ITreeViewerListener;
import org.eclipse.jface.viewers.TreeExpansionEvent;

/**
 * Expands a tree node that has a single child one level further, so a chain of single nodes
 * opens with one click.
 */
public class TreeExpandListener implements ITreeViewerListener {

	public void treeExpanded(TreeExpansionEvent event) {
		AbstractTreeViewer viewer = event.getTreeViewer();
		// The viewer's content provider must be an ITreeContentProvider, or this cast throws
		// ClassCastException.
		Object[] children = ((org.eclipse.jface.viewers.ITreeContentProvider) viewer.getContentProvider())
				.getChildren(event.getElement());
		// With no children, null or several children, nothing more is expanded.
		if (children != null && children.length == 1) {
			viewer.expandToLevel(children[0], 1);
		}
	}

	public void treeCollapsed(TreeExpansionEvent event) {
	}
}
