/*
 * Overlays sync and health markers on the icon of an element backed by a development component
 * node. decorateImage reads the node's sync mode, sync state and dirty and broken flags, and
 * passes them to the static getDecoratedImage. That method maps mode and state to a location
 * state, builds a composite image, then adds text-keyed overlays.
 */
package com.sap.ide.eclipse.component.provider.ui.label;

import com.sap.ide.eclipse.component.provider.ComponentCategoryImage;
import com.sap.ide.eclipse.component.provider.ComponentUtil;
import com.sap.ide.eclipse.component.provider.objects.ObjectUtil;
import com.sap.tc.devconf.DCNodeSyncMode;
import com.sap.tc.devconf.DCNodeSyncState;
import com.sap.tc.devconf.IDevelopmentComponentNode;
import com.tssap.dtr.client.lib.vfs.VfsFolderItemLocationState;
import com.tssap.selena.model.elements.Element;
import com.tssap.util.ui.NeutralLabelDecorator;

import org.eclipse.swt.graphics.Image;

public class DCGenericDecoratorProvider extends NeutralLabelDecorator {    
    public Image decorateImage(Image image, Object object) {
        if (image != null && object instanceof Element) {
            DCNodeSyncMode dcNodeSyncMode = null;
            DCNodeSyncState dcNodeSyncState = null;
            Element element = (Element) object;
            Object context = ObjectUtil.getComponentObject(element);
            if (!(context instanceof IDevelopmentComponentNode))
                return image;
            
            IDevelopmentComponentNode foldernode = (IDevelopmentComponentNode) context;
            dcNodeSyncMode = foldernode.getNodeSyncMode();
            dcNodeSyncState = foldernode.getNodeSyncState();

            // Dirty and broken count only for local elements. For other elements both are false
            // and no marker is drawn.
            boolean dirty = foldernode.isDirty() && ComponentUtil.isLocal(element);
            boolean broken = foldernode.isBroken() && ComponentUtil.isLocal(element);           

            return getDecoratedImage(image, dcNodeSyncMode, dcNodeSyncState, dirty, broken);
        }

        return image;
    }

    public static Image getDecoratedImage(Image image, DCNodeSyncMode dcNodeSyncMode,
            DCNodeSyncState dcNodeSyncState, boolean dirty, boolean broken)
    {
        Object locationState = null;
        Object activityState = null;
        String syncInactive = null;
        // When either value is null, the location state stays null and only the plain composite is
        // built.
        if(dcNodeSyncMode != null && dcNodeSyncState != null) {

            // Default for any mode not matched below. The inactive-source mode keeps this value
            // and adds its own marker.
            locationState = VfsFolderItemLocationState.LOCAL_ONLY;

            if (DCNodeSyncMode.LOCAL_ONLY.equals(dcNodeSyncMode)) {
                if (DCNodeSyncState.INSTALLED.equals(dcNodeSyncState)) {
                    locationState = null;
                }
            }
            else if (DCNodeSyncMode.NOT_SYNCHED.equals(dcNodeSyncMode)) {
                locationState = null;
            }
            else if (DCNodeSyncMode.SYNCHED_AS_ARCHIVE.equals(dcNodeSyncMode)) {
                locationState = VfsFolderItemLocationState.SYNCED_TO_LATEST;
            }
            else if (DCNodeSyncMode.SYNCHED_AS_ACTIVE_SOURCE.equals(dcNodeSyncMode)) {
                locationState = VfsFolderItemLocationState.SYNCED_TO_LATEST;
            }
            else if (DCNodeSyncMode.SYNCHED_AS_INACTIVE_SOURCE.equals(dcNodeSyncMode)) {
                syncInactive = "Sync inactive";
            }

            // The sync state is applied second and overrides the mode. UPTODATE gives
            // SYNCED_TO_LATEST except in LOCAL_ONLY mode, and OUTDATED gives SYNCED_TO_FORMER in
            // every mode. For example, NOT_SYNCHED with UPTODATE ends at SYNCED_TO_LATEST, and
            // LOCAL_ONLY with OUTDATED ends at SYNCED_TO_FORMER.
            if (DCNodeSyncState.UPTODATE.equals(dcNodeSyncState) && !DCNodeSyncMode.LOCAL_ONLY.equals(dcNodeSyncMode)) {
                locationState = VfsFolderItemLocationState.SYNCED_TO_LATEST;
            }
            else if (DCNodeSyncState.OUTDATED.equals(dcNodeSyncState)) {
                locationState = VfsFolderItemLocationState.SYNCED_TO_FORMER;
            }
          
        }

        Image ret = null;
        // For the inactive-source mode, the extra marker is laid on top of the composite image.
        if (syncInactive == null) {
            ret = ComponentCategoryImage.getCompositeImage(image, locationState, activityState);
        } else {
            ret = ComponentCategoryImage.getDecoratedImage(
                    ComponentCategoryImage.getCompositeImage(image, locationState, activityState),
                    syncInactive);
        }
        
        // Only one of the two markers is drawn. Dirty wins when the node is both dirty and broken.
        if(dirty) {
            ret = ComponentCategoryImage.getDecoratedImage(ret, "DC dirty");
        }
        else
            if(broken) {
                ret = ComponentCategoryImage.getDecoratedImage(ret, "DC broken");
            }
                    
        return ret;
    }
}
