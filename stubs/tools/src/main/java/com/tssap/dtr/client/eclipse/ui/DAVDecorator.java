/*
 * Stand-in for the maker's source-repository (DTR) client (com.tssap.dtr).
 */
package com.tssap.dtr.client.eclipse.ui;
public class DAVDecorator {

  /** A folder item of this machine has no repository state to overlay: its plain folder or file image. */
  public static org.eclipse.swt.graphics.Image decorateFolderItem(Object image, com.tssap.dtr.client.lib.vfs.IVfsFolderItem folderItem, boolean arg2) {
    return decorateFolderItem(org.eclipse.ui.PlatformUI.getWorkbench().getSharedImages().getImage(
        folderItem instanceof com.tssap.dtr.client.lib.vfs.IVfsFolder ? org.eclipse.ui.ISharedImages.IMG_OBJ_FOLDER : org.eclipse.ui.ISharedImages.IMG_OBJ_FILE), folderItem, arg2);
  }

  /** The image as given: the stand-in holds no overlay images for the repository states. */
  public static org.eclipse.swt.graphics.Image decorateFolderItem(org.eclipse.swt.graphics.Image image, com.tssap.dtr.client.lib.vfs.IVfsFolderItem folderItem, boolean arg2) {
    return image;
  }

  /** The state as given: no decoration preferences filter states on this machine. */
  public static Object getLocationStateFilteredByPreferences(Object locationState, Object arg1) {
    return locationState;
  }
}
