package com.sap.ide.eclipse.dii.component.ui;

import org.eclipse.ui.part.ViewPart;

import com.tssap.selena.model.extension.ui.treeviewer.GenericDataModelFilteredTreeViewer;

/**
 * A view that shows development configurations and components in a tree.
 */
public abstract class AbstractDCView extends ViewPart {

    protected GenericDataModelFilteredTreeViewer treeViewer;

    public GenericDataModelFilteredTreeViewer getTreeViewer() {
        return treeViewer;
    }

    public void setFocus() {
        // Subclasses set treeViewer when they create their controls, so a focus request that comes
        // before that does nothing.
        if (treeViewer != null) {
            treeViewer.getControl().setFocus();
        }
    }
}
