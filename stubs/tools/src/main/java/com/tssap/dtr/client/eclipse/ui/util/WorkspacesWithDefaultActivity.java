/*
 * Stand-in for the maker's source-repository (DTR) client (com.tssap.dtr).
 */
package com.tssap.dtr.client.eclipse.ui.util;
public class WorkspacesWithDefaultActivity {

  public static boolean usingDefaultActivity(com.tssap.dtr.client.lib.vfs.IVfsWorkspace arg0) {
    return false;
  }
}
