/*
 * Refreshes the selected element in the active DC view's tree and then publishes a model update
 * for it. The action is always offered and enabled. run does nothing unless there is an active
 * workbench window whose active part is an AbstractDCView with a tree viewer. The viewer refresh
 * is bracketed by DCToolbox refresh-mode calls, and afterwards UpdateUtil reports the element as
 * TOTALLY_CHANGED.
 */
package com.sap.ide.eclipse.component.provider.actions;

import com.sap.ide.eclipse.component.provider.ComponentCategoryImage;
import com.sap.ide.eclipse.component.provider.UpdateUtil;
import com.sap.ide.eclipse.dii.component.ui.AbstractDCView;
import com.tssap.dii.component.DCToolbox;
import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.extension.action.IElementSingleAction;
import com.tssap.selena.model.extension.ui.treeviewer.GenericDataModelFilteredTreeViewer;
import com.tssap.selena.model.util.delta.ModelDeltaNodeKind;
import com.tssap.util.action.ICategory;
import com.tssap.util.ui.viewer.tree.SapAbstractTreeViewer;

import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;

/**
 * Select nodes to refresh.
 */
public class RefreshAction implements IElementSingleAction {

  /**
   * ${@inheritDoc}.
   */
  public ICategory getCategory() {
    return ComponentCategoryImage.CATEGORY__REFRESH;
  }

  /**
   * ${@inheritDoc}.
   */
  public boolean isAvailable(Element element) {
    return true;
  }

  /**
   * ${@inheritDoc}.
   */
  public boolean isEnabled(Element element) {
    return true;
  }

  /**
   * ${@inheritDoc}.
   */
  public void run(Element element) {
    IWorkbench workbench = PlatformUI.getWorkbench();
    IWorkbenchWindow window = workbench.getActiveWorkbenchWindow();
    // The workbench returns null when no window is active, including when called off the UI
    // thread.
    if (window == null) {
      return;
    }
    IWorkbenchPart part = window.getPartService().getActivePart();
    if (!(part instanceof AbstractDCView)) {
      return;
    }
    GenericDataModelFilteredTreeViewer treeViewer = ((AbstractDCView) part)
        .getTreeViewer();
    if (treeViewer == null) {
      return;
    }

    // Refresh mode is switched on just for the viewer refresh and reset before the model update
    // below.
    DCToolbox.setRefreshMode();
    ((StructuredViewer) ((SapAbstractTreeViewer) treeViewer)
        .getTreeViewer()).refresh(element, true /* update label icons */);
    DCToolbox.resetRefreshMode();

    // Notifies model listeners after the viewer refresh, marking the whole element as changed.
    UpdateUtil.updateElement(element, ModelDeltaNodeKind.TOTALLY_CHANGED);
  }
}
