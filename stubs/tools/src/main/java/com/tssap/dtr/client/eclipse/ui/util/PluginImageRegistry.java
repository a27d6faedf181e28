/*
 * Stand-in for the maker's source-repository (DTR) client (com.tssap.dtr).
 */
package com.tssap.dtr.client.eclipse.ui.util;
public class PluginImageRegistry {

  /** The image of the category in propertyKeys[0]; the repository states that follow get no overlay here. */
  public org.eclipse.swt.graphics.Image getImage(Object[] propertyKeys) {
    return org.eclipse.ui.PlatformUI.getWorkbench().getSharedImages().getImage(
        propertyKeys[0] == com.tssap.dtr.client.lib.vfs.VfsFolderItemCategory.FOLDER ? org.eclipse.ui.ISharedImages.IMG_OBJ_FOLDER : org.eclipse.ui.ISharedImages.IMG_OBJ_FILE);
  }

  /** The image as given: the repository states get no overlay here (see getImage(Object[])). */
  public org.eclipse.swt.graphics.Image getImage(org.eclipse.swt.graphics.Image image, Object[] propertyKeys) {
    return image;
  }
}
