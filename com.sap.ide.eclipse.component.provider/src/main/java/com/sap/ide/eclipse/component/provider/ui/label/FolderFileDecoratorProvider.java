/*
 * Adds repository status overlays to the icons of component model elements. decorateImage resolves
 * each Element to a data object. It prefers the VFS folder item of a ComponentVfsModelObject and
 * otherwise reads the "FileAndFolderDataSource" property. A workspace resource is then swapped for
 * its VFS item when one exists. A VFS item is decorated by DAVDecorator; a plain file or folder
 * gets a composite image with location and activity states. In every other case the incoming image
 * is returned unchanged.
 */
package com.sap.ide.eclipse.component.provider.ui.label;

import com.sap.ide.eclipse.component.provider.ComponentCategoryImage;
import com.sap.ide.eclipse.component.provider.ComponentUtil;
import com.sap.ide.eclipse.component.provider.objects.ComponentVfsModelObject;
import com.sap.ide.eclipse.component.provider.objects.ObjectUtil;
import com.sap.ide.login.UserValidator;
import com.sap.tc.devconf.DCNodeSyncMode;
import com.sap.tc.devconf.DCNodeSyncState;
import com.sap.tc.devconf.IDevelopmentComponentNode;
import com.tssap.dii.dtri.DtriUtil;
import com.tssap.dtr.client.eclipse.ui.DAVDecorator;
import com.tssap.dtr.client.lib.vfs.IVfsFolderItem;
import com.tssap.dtr.client.lib.vfs.VfsFolderItemActivityState;
import com.tssap.dtr.client.lib.vfs.VfsFolderItemLocationState;
import com.tssap.selena.model.elements.Element;
import com.tssap.util.ui.NeutralLabelDecorator;

import java.io.File;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.swt.graphics.Image;

public class FolderFileDecoratorProvider extends NeutralLabelDecorator {

  public FolderFileDecoratorProvider() {
  }

  /**
   * @see com.tssap.util.ui.NeutralLabelDecorator#decorateImage(org.eclipse.swt.graphics.Image, java.lang.Object)
   */
  public Image decorateImage(Image image, Object obj) {
    // A null base image cannot be overlaid, so it is passed back as is.
    if (image == null)
      return image;

    if (obj instanceof Element) {
      // This check runs before any model lookup. While the default server is offline, no status
      // decoration is attempted at all.
      if (!UserValidator.isDefaultServerOnline())
        return image;

      Element element = (Element) obj;
      Object dataObject = ObjectUtil.getComponentModelObject(element);
      if (dataObject instanceof ComponentVfsModelObject) {
        dataObject = ((ComponentVfsModelObject) dataObject).getVfsFolderItem();
      } else {
        dataObject = element.getObjectPropertyValue("FileAndFolderDataSource");
      }

      // neither a VFS item nor a file data source
      if (dataObject == null)
        return image;

      // A workspace file or folder is replaced by its VFS item when DtriUtil finds one. Otherwise
      // it stays a resource and falls through to the local-state branch below.
      if (dataObject instanceof IFolder || dataObject instanceof IFile) {
        IVfsFolderItem vfsItem = DtriUtil.getVfsFolderItem(dataObject);
        if (vfsItem != null) {
          dataObject = vfsItem;
        }
      }

      if (dataObject instanceof IVfsFolderItem) {
        boolean underVersionControl = false;
        // The incoming image is not passed on, so the result here comes entirely from
        // DAVDecorator, with false given for version control.
        return DAVDecorator.decorateFolderItem(null, (IVfsFolderItem) dataObject, underVersionControl);
      }

      if (dataObject instanceof IFolder || dataObject instanceof IFile || dataObject instanceof File) {
        // The defaults mark the item as local only and not checked out.
        VfsFolderItemLocationState locationState = VfsFolderItemLocationState.LOCAL_ONLY;
        VfsFolderItemActivityState activityState = VfsFolderItemActivityState.NOT_CHECKED_OUT;

        // If an element has no parent DC node, it keeps these defaults.
        IDevelopmentComponentNode dcNode = ComponentUtil.getParentDCNode(element);
        if (dcNode != null) {
          DCNodeSyncState nodeSyncState = dcNode.getNodeSyncState();
          DCNodeSyncMode nodeSyncMode = dcNode.getNodeSyncMode();
          // Both states are cleared to null only when the DC node is in local-only sync mode and
          // also installed.
          if (DCNodeSyncMode.LOCAL_ONLY.equals(nodeSyncMode) && DCNodeSyncState.INSTALLED.equals(nodeSyncState)) {
            locationState = null;
            activityState = null;
          }
        }
        return ComponentCategoryImage.getCompositeImage(image, locationState, activityState);
      }
    }

    return image;
  }
}
