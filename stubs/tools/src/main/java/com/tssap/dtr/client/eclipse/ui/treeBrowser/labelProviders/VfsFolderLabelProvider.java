/*
 * Stand-in for the maker's source-repository (DTR) client (com.tssap.dtr).
 */
package com.tssap.dtr.client.eclipse.ui.treeBrowser.labelProviders;
public class VfsFolderLabelProvider {

  public String getText(Object element) {
    return ((com.tssap.dtr.client.lib.vfs.IVfsFolderItem) element).getName();
  }
}
