/*
 * Stand-in for the maker's source-repository (DTR) client (com.tssap.dtr): an action the repository
 * allows on a folder item in its current state.
 */
package com.tssap.dtr.client.lib.vfs;
public class VfsActionOnFolderItem {

  public static final VfsActionOnFolderItem CREATE_AND_CHECKOUT = new VfsActionOnFolderItem("createAndCheckout");
  public static final VfsActionOnFolderItem CHECKOUT = new VfsActionOnFolderItem("checkout");
  public static final VfsActionOnFolderItem UNCHECKOUT = new VfsActionOnFolderItem("uncheckout");

  private final String name;

  private VfsActionOnFolderItem(String name) {
    this.name = name;
  }

  public String toString() {
    return name;
  }
}
