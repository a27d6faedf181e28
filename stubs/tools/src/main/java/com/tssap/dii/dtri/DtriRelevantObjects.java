/*
 * Stand-in for the maker's development-component tooling base (com.tssap.dii).
 */
package com.tssap.dii.dtri;
public class DtriRelevantObjects {
  public java.util.List items = new java.util.ArrayList();

  public Object addVfsFolderItem(com.tssap.dtr.client.lib.vfs.IVfsFolderItem arg0) {
    items.add(arg0);
    return null;
  }
}
