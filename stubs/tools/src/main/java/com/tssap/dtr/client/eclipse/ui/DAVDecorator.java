/*
 * Stand-in for the maker's source-repository (DTR) client (com.tssap.dtr).
 */
package com.tssap.dtr.client.eclipse.ui;
public class DAVDecorator {

  public static org.eclipse.swt.graphics.Image decorateFolderItem(Object arg0, com.tssap.dtr.client.lib.vfs.IVfsFolderItem arg1, boolean arg2) {
    return null;
  }

  public static org.eclipse.swt.graphics.Image decorateFolderItem(org.eclipse.swt.graphics.Image arg0, com.tssap.dtr.client.lib.vfs.IVfsFolderItem arg1, boolean arg2) {
    return null;
  }

  public static Object getLocationStateFilteredByPreferences(Object arg0, Object arg1) {
    return arg0;
  }
}
