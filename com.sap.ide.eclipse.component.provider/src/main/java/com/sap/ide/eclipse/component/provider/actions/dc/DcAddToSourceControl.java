/*
 * Decides whether the add-to-source-control entry is offered for a selection of development
 * component elements, and creates the per-element action that does the work. The entry is offered
 * only when the base class accepts the selection, the default server is online, and every element
 * lies in a compartment that is not local.
 */
package com.sap.ide.eclipse.component.provider.actions.dc;

import com.sap.ide.eclipse.component.provider.ComponentCategoryImage;
import com.sap.ide.eclipse.component.provider.ComponentUtil;
import com.sap.ide.eclipse.component.provider.objects.ObjectUtil;
import com.sap.ide.login.UserValidator;
import com.sap.tc.devconf.DCNodeSyncMode;
import com.sap.tc.devconf.DCNodeSyncState;
import com.sap.tc.devconf.ICompartmentNode;
import com.sap.tc.devconf.IDevelopmentComponentNode;
import com.tssap.selena.model.elements.Element;
import com.tssap.util.action.ICategory;

import org.eclipse.jface.action.IAction;

public class DcAddToSourceControl extends AbstractDcMultiAction {

  public ICategory getCategory() {
    return ComponentCategoryImage.CATEGORY__DC_ADD_TO_SOURCE_CONTROL;
  }

  /**
   * A single element that fails a check hides the entry for the whole selection, because the loop
   * returns false at the first mismatch.
   */
  public boolean isAvailable(Element[] elements) {
    if (!super.isAvailable(elements)) {
      return false;
    }

    if (!UserValidator.isDefaultServerOnline()) {
      return false;
    }

    for (int i = 0; i < elements.length; i++) {
      Element element = elements[i];
      ICompartmentNode compNode = ComponentUtil.getParentCompartmentNode(element);
      if (compNode == null || compNode.getCompartment().isLocal())
        return false;

      Object obj = ObjectUtil.getComponentObject(element);
      if (obj instanceof IDevelopmentComponentNode) {
        IDevelopmentComponentNode dcNode = (IDevelopmentComponentNode) obj;
        // A component node qualifies only if its sync mode is LOCAL_ONLY and its sync state is not
        // INSTALLED. Objects that are not component nodes skip this check.
        if (!DCNodeSyncMode.LOCAL_ONLY.equals(dcNode.getNodeSyncMode())
            || DCNodeSyncState.INSTALLED.equals(dcNode.getNodeSyncState()))
          return false;
      }
    }
    return true;
  }

  public IAction getDCAction(Element element, IDevelopmentComponentNode dcNode) {
    return new DcAddToSourceControlImpl(element, dcNode);
  }
}
