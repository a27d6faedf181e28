/*
 * Backs the ping toolbar button: run opens a PingServerDialog on the shell of the window that init
 * stored. init also finds the button in the login action set and disables it, so it starts
 * disabled until LoginActionDelegate.update enables it while the default server is online.
 * getAction is the lookup both classes share; it scans the login action set's toolbar for the item
 * carrying the ping id.
 */
package com.sap.ide.ping;

import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.action.ICoolBarManager;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.IWorkbenchWindowActionDelegate;
import org.eclipse.jface.action.ToolBarContributionItem;
import org.eclipse.ui.internal.WorkbenchWindow;

/**
 * This action opens a dialog to ping servers. The action is disabled
 * when initialized.
 */

public class PingServerAction implements IWorkbenchWindowActionDelegate
{
  private IWorkbenchWindow window;

  /**
   * The action method is being executed when the action button
   * was pressed.
   * @see IWorkbenchWindowActionDelegate#run
   */
  public void run(IAction action)
  {
    // The window is the one passed to init.
    openWizard(window.getShell());
  }

  /**
   * Opens the ping server dialog.
   */
  private void openWizard(Shell shell)
  {
    // A new dialog is built on each run.
    PingServerDialog dialog = new PingServerDialog(shell);
    dialog.open();
  }

  /**
   * @see IWorkbenchWindowActionDelegate#selectionChanged
   */
  public void selectionChanged(IAction action, ISelection selection)
  {
  }

  /**
   * @see IWorkbenchWindowActionDelegate#dispose()
   */
  public void dispose()
  {
  }

  /**
   * @see IWorkbenchWindowActionDelegate#init(IWorkbenchWindow)
   */
  public void init(IWorkbenchWindow win) {
    window = win;

    // Other window types are still stored for run, but the button is not disabled.
    if ((win instanceof WorkbenchWindow)) {
      IAction pingAction = getAction((WorkbenchWindow)win);

      if (pingAction != null)
        pingAction.setEnabled(false);
    }
  }

  /**
   * Returns null when the window is null, when the action set is not a ToolBarContributionItem, or
   * when no item matches; nothing is cached here.
   */
  public static IAction getAction(WorkbenchWindow windowX)
  {
    if (windowX != null) {
      ICoolBarManager toolBarManager = windowX.getCoolBarManager2();
      IContributionItem actionSetItem = toolBarManager.find("com.sap.ide.login.LoginActionSet");

      if ((actionSetItem instanceof ToolBarContributionItem)) {
        ToolBarContributionItem coolBarItem = (ToolBarContributionItem)actionSetItem;
        IContributionItem[] items = coolBarItem.getToolBarManager().getItems();

        if (items != null) {
          for (int i = 0; i < items.length; i++) {
            if ("com.sap.ide.ping.PingServerAction".equals(items[i].getId())) {
              // The cast assumes the matching item is an ActionContributionItem.
              return ((ActionContributionItem)items[i]).getAction();
            }
          }
          return null;
        }
      }
    }
    return null;
  }
}
