/*
 * Stand-in for the maker's UI utilities (com.tssap.util.ui): a JFace tree viewer wrapped with its control; the tree
 * fills a parent that has no layout of its own.
 */
package com.tssap.util.ui.viewer.tree;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Tree;

public abstract class SapAbstractTreeViewer {

  private final TreeViewer treeViewer;

  protected SapAbstractTreeViewer(Composite parent, boolean singleSelection) {
    if (parent.getLayout() == null) {
      parent.setLayout(new FillLayout());
    }
    treeViewer = new TreeViewer(parent, (singleSelection ? SWT.SINGLE : SWT.MULTI) | SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER);
  }

  public TreeViewer getTreeViewer() {
    return treeViewer;
  }

  public Tree getTree() {
    return treeViewer.getTree();
  }

  public Control getControl() {
    return treeViewer.getControl();
  }

  /** The context of the tree's current selection. */
  public ITreeViewerContext getCurrentViewerContext() {
    final IStructuredSelection selection = (IStructuredSelection) treeViewer.getSelection();
    return new ITreeViewerContext() {
      public IStructuredSelection getStructuredSelection() {
        return selection;
      }
    };
  }
}
