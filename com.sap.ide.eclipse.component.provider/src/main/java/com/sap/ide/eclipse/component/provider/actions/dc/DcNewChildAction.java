/*
 * Offers creating a child DC under a selected DC, reusing the inherited run so the selected DC
 * becomes the parent in the wizard. Availability depends on the parent SC allowing modification
 * and on the selected DC's sync state and mode.
 */
package com.sap.ide.eclipse.component.provider.actions.dc;

import com.sap.ide.eclipse.component.provider.ComponentCategoryImage;
import com.sap.ide.eclipse.component.provider.ComponentUtil;
import com.sap.ide.eclipse.component.provider.objects.ObjectUtil;
import com.sap.ide.login.UserValidator;
import com.sap.tc.devconf.DCNodeSyncMode;
import com.sap.tc.devconf.DCNodeSyncState;
import com.sap.tc.devconf.IDevelopmentComponentNode;
import com.sap.tc.devconf.ISoftwareComponentNode;
import com.tssap.selena.model.elements.Element;
import com.tssap.util.action.ICategory;

public class DcNewChildAction extends DcNewAction {

    public ICategory getCategory() {
        return ComponentCategoryImage.CATEGORY__DC_NEW_CHILD;
    }

    /**
     * Requires a DC element whose component object is a DC node and whose parent SC allows
     * modification. An installed DC is rejected; a DC last synced in local-only mode is accepted
     * without contacting the server. Otherwise the default server must be online and the DC synced
     * as a modifiable source.
     */
    public boolean isAvailable(Element element) {
        if (!ComponentUtil.isDCElement(element)) {
            return false;
        }
        Object obj = ObjectUtil.getComponentObject(element);
        if (!(obj instanceof IDevelopmentComponentNode)) {
            return false;
        }
        IDevelopmentComponentNode parentNode = (IDevelopmentComponentNode) obj;
        ISoftwareComponentNode scNode = ComponentUtil.getParentSCNode(element);
        if (scNode != null) {
            if (scNode.modificationAllowed()) {

                // do not add child to installed DC 
                if (DCNodeSyncState.INSTALLED.equals(parentNode.getNodeSyncState())) {
                    return false;
                }
                // Add Child to the selected DC if last synced to local only.
                // This state can be matched with modification allowed
                if (DCNodeSyncMode.LOCAL_ONLY.equals(parentNode.getNodeSyncMode())) {
                    // Local-only DCs are accepted before the online check, so they work while
                    // disconnected.
                    return true;
                }
               
                // check for disconnected state
                if (!UserValidator.isDefaultServerOnline()) {
                    // A DC tied to the server is only checked for modifiable-source sync when the
                    // default server is reachable.
                    return false;
                }
                return parentNode.isSynchedAsModifiableSource();
            }
        }
        return false;
    }
}
