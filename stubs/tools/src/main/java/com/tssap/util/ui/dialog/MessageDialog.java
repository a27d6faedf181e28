/*
 * Stand-in for the maker's UI utilities (com.tssap.util.ui.dialog): message boxes with a
 * title, a header line and a text, opened on the workbench's display.
 */
package com.tssap.util.ui.dialog;

import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

public class MessageDialog {

  public static void showInfo(String title, String header, String text) {
    show(org.eclipse.jface.dialogs.MessageDialog.INFORMATION, title, header, text);
  }

  public static void showWarning(String title, String header, String text) {
    show(org.eclipse.jface.dialogs.MessageDialog.WARNING, title, header, text);
  }

  public static void showError(String title, String header, String text) {
    show(org.eclipse.jface.dialogs.MessageDialog.ERROR, title, header, text);
  }

  public static void openInformation(final Shell shell, final String title, final String message) {
    Display display = shell != null ? shell.getDisplay() : Display.getDefault();
    display.syncExec(new Runnable() {
      public void run() {
        org.eclipse.jface.dialogs.MessageDialog.openInformation(shell, title, message);
      }
    });
  }

  private static void show(final int kind, final String title, final String header, final String text) {
    final Display display = Display.getDefault();
    display.syncExec(new Runnable() {
      public void run() {
        Shell shell = display.getActiveShell();
        String message = text == null || text.length() == 0 ? header : header + "\n\n" + text;
        org.eclipse.jface.dialogs.MessageDialog.open(kind, shell, title, message, 0);
      }
    });
  }
}
