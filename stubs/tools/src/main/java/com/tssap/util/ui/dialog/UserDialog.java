/*
 * Stand-in for the maker's UI utilities (com.tssap.util): message boxes for the user.
 */
package com.tssap.util.ui.dialog;

import org.eclipse.swt.widgets.Shell;

public class UserDialog {

  public static void openError(Shell shell, String title, String message) {
    org.eclipse.jface.dialogs.MessageDialog.openError(shell, title, message);
  }
}
