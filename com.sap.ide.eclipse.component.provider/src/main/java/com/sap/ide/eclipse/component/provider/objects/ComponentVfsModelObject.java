package com.sap.ide.eclipse.component.provider.objects;

import com.tssap.dtr.client.lib.vfs.IVfsFolderItem;
import com.tssap.selena.model.elements.UniqueName;

/**
 * ComponentVfsModelObject is a wrapper for all Objects which is used for model creation.
 * The object is extended by an IVfsFolderItem.
 * 
 * 
 */
public class ComponentVfsModelObject extends ComponentModelObject {

  private IVfsFolderItem vfsFolderItem = null;

  /**
   * Uses object itself as the folder item when it is one, so callers need not pass it twice.
   */
  public ComponentVfsModelObject(UniqueName parentUin, Object object) {
    super(parentUin, object);
    if (object instanceof IVfsFolderItem)
      vfsFolderItem = (IVfsFolderItem) object;
  }

  /**
   * The explicit folder item wins even when object is a different folder item.
   */
  public ComponentVfsModelObject(UniqueName parentUin, Object object, IVfsFolderItem vfsFolderItem) {
    super(parentUin, object);
    this.vfsFolderItem = vfsFolderItem;
  }

  public IVfsFolderItem getVfsFolderItem() {
    return vfsFolderItem;
  }

}
