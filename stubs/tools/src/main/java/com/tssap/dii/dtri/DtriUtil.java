/*
 * Stand-in for the maker's development-component tooling base (com.tssap.dii).
 */
package com.tssap.dii.dtri;
public class DtriUtil {

  /** The repository stand-in's item of a file or workspace resource of this machine. */
  public static com.tssap.dtr.client.lib.vfs.IVfsFolderItem getVfsFolderItem(Object fileOrResource) {
    if (fileOrResource instanceof org.eclipse.core.resources.IResource && ((org.eclipse.core.resources.IResource) fileOrResource).getLocation() != null) {
      fileOrResource = ((org.eclipse.core.resources.IResource) fileOrResource).getLocation().toFile();
    }
    return fileOrResource instanceof java.io.File ? new com.tssap.dtr.client.lib.vfs.LocalVfsFile((java.io.File) fileOrResource) : null;
  }

  /** The repository items of those files or resources that the repository stand-in holds as versioned. */
  public static DtriCheckedObjects getDtrCheckedObjects(java.util.List files) {
    DtriCheckedObjects checked = new DtriCheckedObjects();
    for (Object file : files) {
      com.tssap.dtr.client.lib.vfs.IVfsFolderItem item = getVfsFolderItem(file);
      if (item instanceof com.tssap.dtr.client.lib.vfs.LocalVfsFile
          && com.tssap.dtr.client.lib.vfs.LocalRepository.getInstance().isVersioned(((com.tssap.dtr.client.lib.vfs.LocalVfsFile) item).file)) {
        checked.relevant.add(item);
      }
    }
    return checked;
  }
}
