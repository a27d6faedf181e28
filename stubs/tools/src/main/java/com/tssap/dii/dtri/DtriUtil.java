/*
 * Stand-in for the maker's development-component tooling base (com.tssap.dii).
 */
package com.tssap.dii.dtri;
public class DtriUtil {

  public static com.tssap.dtr.client.lib.vfs.IVfsFolderItem getVfsFolderItem(Object arg0) {
    return null;
  }
}
