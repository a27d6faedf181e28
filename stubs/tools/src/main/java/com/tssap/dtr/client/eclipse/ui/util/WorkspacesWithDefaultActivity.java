/*
 * Stand-in for the maker's source-repository (DTR) client (com.tssap.dtr).
 */
package com.tssap.dtr.client.eclipse.ui.util;
public class WorkspacesWithDefaultActivity {

  /** False: activities live in a repository; no workspace of this machine records into a default one. */
  public static boolean usingDefaultActivity(com.tssap.dtr.client.lib.vfs.IVfsWorkspace workspace) {
    return false;
  }
}
