package com.sap.ide.eclipse.component.provider.listener;

import com.sap.ide.eclipse.component.provider.UpdateUtil;
import com.tssap.dtr.client.lib.vfs.IVfsActivityRecordedFolderItem;
import com.tssap.dtr.client.lib.vfs.IVfsFolderItem;
import com.tssap.dtr.client.lib.vfs.IVfsFolderItemListener;
import com.tssap.dtr.client.lib.vfs.IVfsGenericFolder;
import com.tssap.dtr.client.lib.vfs.IVfsVersion;
import com.tssap.dtr.client.lib.vfs.IVfsVersionListener;
import com.tssap.dtr.client.lib.vfs.VfsFolderItemActivityState;
import com.tssap.dtr.client.lib.vfs.VfsFolderItemLocationState;
import com.tssap.selena.model.util.delta.ModelDeltaNodeKind;

/**
 * Listener for the {@link IVfsFolderItem VFS Items}.  If a VFS item has changed (location state, 
 * activity state, version, added or removed items), the method 
 * {@link UpdateUtil#updateFolderItem} will be called.
 *
 */
public class VfsListener implements IVfsFolderItemListener, IVfsVersionListener {

    /**
     * Calls {@link UpdateUtil#updateFolderItem} with {@link ModelDeltaNodeKind#CHANGED}.
     */
    public void activityStateChanged(IVfsActivityRecordedFolderItem folderItem, VfsFolderItemActivityState old_activityState) {
        // An activity-state change only alters the item itself, so it is reported as a plain
        // CHANGED delta.
        UpdateUtil.updateFolderItem(folderItem, ModelDeltaNodeKind.CHANGED);
    }

    /**
     * Calls {@link UpdateUtil#updateFolderItem} with {@link ModelDeltaNodeKind#TOTALLY_CHANGED}.
     */
    public void itemsAddedOrRemoved(IVfsGenericFolder folder) {
        // Added or removed children change the folder's structure, so the whole folder is reported
        // as TOTALLY_CHANGED instead of CHANGED.
        UpdateUtil.updateFolderItem(folder, ModelDeltaNodeKind.TOTALLY_CHANGED);
    }

    /**
     * Calls {@link UpdateUtil#updateFolderItem} with {@link ModelDeltaNodeKind#CHANGED}.
     */
    public void locationStateChanged(IVfsFolderItem folderItem, VfsFolderItemLocationState old_locationState) {
        // A location-state change keeps the item's structure, so a CHANGED delta is enough.
        UpdateUtil.updateFolderItem(folderItem, ModelDeltaNodeKind.CHANGED);
    }

    /**
     * Calls {@link UpdateUtil#updateFolderItem} with {@link ModelDeltaNodeKind#CHANGED}.
     */
    public void versionOnFolderItemChanged(IVfsActivityRecordedFolderItem folderItem, IVfsVersion old_version) {
        // A new version of the item is reported like the other state changes, as a CHANGED delta.
        UpdateUtil.updateFolderItem(folderItem, ModelDeltaNodeKind.CHANGED);
    }
}
