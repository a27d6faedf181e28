/*
 * Stand-in for the maker's development-component tooling base (com.tssap.dii).
 */
package com.tssap.dii.dtri;
public class DtriUtil {

  /** The repository stand-in's item of a file or workspace resource of this machine. */
  public static com.tssap.dtr.client.lib.vfs.IVfsFolderItem getVfsFolderItem(Object arg0) {
    if (arg0 instanceof org.eclipse.core.resources.IResource && ((org.eclipse.core.resources.IResource) arg0).getLocation() != null) {
      arg0 = ((org.eclipse.core.resources.IResource) arg0).getLocation().toFile();
    }
    return arg0 instanceof java.io.File ? new com.tssap.dtr.client.lib.vfs.LocalVfsFile((java.io.File) arg0) : null;
  }
}
