/*
 * Provides the icon and text for file and folder elements. Both methods resolve the data in the
 * same order: the component object first, then the "FileAndFolderDataSource" property. VFS items
 * are handled by DAVDecorator and the shared VfsFolderLabelProvider. Workspace resources and
 * java.io.File objects get a category composite image and the element's unique name. Non-Elements,
 * released VFS items and any other data type yield null.
 */
package com.sap.ide.eclipse.component.provider.ui.label;

import com.sap.ide.eclipse.component.provider.ComponentCategoryImage;
import com.sap.ide.eclipse.component.provider.objects.ObjectUtil;
import com.tssap.dtr.client.eclipse.ui.DAVDecorator;
import com.tssap.dtr.client.eclipse.ui.treeBrowser.labelProviders.VfsFolderLabelProvider;
import com.tssap.dtr.client.lib.vfs.IVfsFolderItem;
import com.tssap.dtr.client.lib.vfs.VfsFolderItemCategory;
import com.tssap.selena.model.elements.Element;
import com.tssap.util.ui.NeutralLabel;

import java.io.File;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.swt.graphics.Image;

public class FolderFileLabelProvider extends NeutralLabel {

  /**
   * This single static instance is shared by all providers and is used only for the text of VFS
   * items.
   */
  protected static VfsFolderLabelProvider vfsLabelProvider = new VfsFolderLabelProvider();

  public FolderFileLabelProvider() {
  }

  public Image getImage(Object obj) {
    if (!(obj instanceof Element)) {
      return null;
    }
    Element element = (Element) obj;
    Object dataObject = ObjectUtil.getComponentObject(element);
    if (dataObject == null)
      dataObject = element.getObjectPropertyValue("FileAndFolderDataSource");
    if (dataObject == null)
      return null;
    if (dataObject instanceof IVfsFolderItem) {
      IVfsFolderItem folderItem = (IVfsFolderItem) dataObject;
      // A released item gets neither an image nor, in getText, a label.
      if (folderItem.isReleased())
        return null;
      boolean underVersionControl = false;
      return DAVDecorator.decorateFolderItem(null, folderItem, underVersionControl);
    } else if (dataObject instanceof IFolder || dataObject instanceof IFile || dataObject instanceof File) {
      // The category starts as FILE. An IFolder, or a File that is a directory, switches it to
      // FOLDER. A File whose path does not exist reports false from isDirectory and stays FILE.
      VfsFolderItemCategory category = VfsFolderItemCategory.FILE;
      if (dataObject instanceof IFolder) {
        category = VfsFolderItemCategory.FOLDER;
      } else if (dataObject instanceof File) {
        File file = (File) dataObject;
        if (file.isDirectory()) {
          category = VfsFolderItemCategory.FOLDER;
        }
      }
      // Both status arguments are null here, so this image carries only the file or folder
      // category.
      return ComponentCategoryImage.getCompositeImage(category, null, null);
    }
    return null;
  }

  public String getText(Object obj) {
    if (!(obj instanceof Element)) {
      return null;
    }

    Element element = (Element) obj;
    Object dataObject = ObjectUtil.getComponentObject(element);
    if (dataObject == null)
      dataObject = element.getObjectPropertyValue("FileAndFolderDataSource");
    if (dataObject == null)
      return null;
    if (dataObject instanceof IVfsFolderItem) {
      IVfsFolderItem folderItem = (IVfsFolderItem) dataObject;
      if (folderItem.isReleased())
        return null;
      return vfsLabelProvider.getText(dataObject);
    }

    // The label comes from the element's unique name, not from the resource or file name.
    String name = element.getUniqueName().getName();
    if (dataObject instanceof IFolder || dataObject instanceof IFile || dataObject instanceof File) {
      return name;
    }
    return null;
  }
}
