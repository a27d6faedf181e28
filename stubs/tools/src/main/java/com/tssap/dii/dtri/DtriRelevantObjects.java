/*
 * Stand-in for the maker's development-component tooling base (com.tssap.dii).
 */
package com.tssap.dii.dtri;
public class DtriRelevantObjects {
  public java.util.List items = new java.util.ArrayList();

  public DtriRelevantObjects() {
  }

  public DtriRelevantObjects(java.util.List items) {
    this.items.addAll(items);
  }

  public void addVfsFolderItem(com.tssap.dtr.client.lib.vfs.IVfsFolderItem item) {
    items.add(item);
  }
}
