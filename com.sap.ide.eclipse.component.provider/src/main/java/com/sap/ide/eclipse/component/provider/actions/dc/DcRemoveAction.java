/*
 * Makes removing DCs available only when every selected element is a local-only, not installed DC
 * in a compartment that allows modification. For each element it creates a DcRemoveActionImpl to
 * do the removal.
 */
package com.sap.ide.eclipse.component.provider.actions.dc;

import com.sap.ide.eclipse.component.provider.ComponentCategoryImage;
import com.sap.ide.eclipse.component.provider.ComponentUtil;
import com.sap.tc.devconf.DCNodeSyncMode;
import com.sap.tc.devconf.DCNodeSyncState;
import com.sap.tc.devconf.ICompartmentNode;
import com.sap.tc.devconf.IDevelopmentComponentNode;
import com.tssap.selena.model.elements.Element;
import com.tssap.util.action.ICategory;

import org.eclipse.jface.action.IAction;

public class DcRemoveAction extends AbstractDcMultiAction {

    public ICategory getCategory() {
        return ComponentCategoryImage.CATEGORY__DC_REMOVE;
    }

    /**
     * Any element failing a check makes the whole selection unavailable; an empty array passes
     * because the loop does not run.
     */
    public boolean isAvailable(Element[] elements) {
        for (int i = 0; i < elements.length; i++) {
            Element element = elements[i];
            if (!ComponentUtil.isDCElement(element)) {
                return false;
            }
            // SC shouldn't be write-protected
            // "Modification allowed" is the correct check
            ICompartmentNode node = ComponentUtil.getParentCompartmentNode(element);
            if (node == null) {
                return false;
            }
            if (!node.modificationAllowed()) {
                return false;
            }
            IDevelopmentComponentNode dcNode = ComponentUtil.getDCNode(element);
            if (dcNode == null) {
                return false;
            }

            // Only DCs synced in local-only mode may be removed from this action.
            if (!DCNodeSyncMode.LOCAL_ONLY.equals(dcNode.getNodeSyncMode())) {
                return false;
            }

            // do not remove DC from a system
            if (DCNodeSyncState.INSTALLED.equals(dcNode.getNodeSyncState())) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns a separate action for each element; the DC node argument is passed on to it.
     */
    public IAction getDCAction(Element element, IDevelopmentComponentNode dcNode) {
        return new DcRemoveActionImpl(element, dcNode);
    }

    public boolean shouldUpdateProject() {
        return true;
    }

}
