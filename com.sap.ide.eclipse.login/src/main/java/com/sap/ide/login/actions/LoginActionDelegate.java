/*
 * Puts a login status item into the workbench window's status line and keeps it, the toolbar login
 * toggle and the ping action in step with UserValidator's default-server online flag. init builds
 * the status item once and registers the delegate as a login listener. run flips the flag, and
 * loginPerformed calls update, which refreshes the item's image and text, the login check state
 * and whether ping is enabled. The actions are found by id in the login action set's toolbar and
 * cached in static fields, so every instance shares one item, one window and one pair of actions.
 */
package com.sap.ide.login.actions;

import com.sap.ide.login.LoginImage;
import com.sap.ide.login.LoginListener;
import com.sap.ide.login.LoginMessages;
import com.sap.ide.login.LoginStatusItem;
import com.sap.ide.login.UserValidator;
import com.sap.ide.ping.PingServerAction;
import com.tssap.util.trace.TracerI;
import com.tssap.util.trace.TracingManager;

import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.action.IStatusLineManager;
import org.eclipse.jface.action.ICoolBarManager;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.IWorkbenchWindowActionDelegate;
import org.eclipse.jface.action.ToolBarContributionItem;
import org.eclipse.ui.internal.WorkbenchWindow;

/**
 * This class is used as real time contribution to Eclipse Windows. It
 * initalizes the status  bars login information and
 * implement an action to switch between login OK or not.
 */

public class LoginActionDelegate implements IWorkbenchWindowActionDelegate, LoginListener
{
  /**
   * Static state shared by all instances; a non-null item means a status item was already
   * installed, and windowX is the window it was installed in.
   */
  private static LoginStatusItem item = null;
  private static WorkbenchWindow windowX = null;
  private static IAction loginAction = null;
  private static IAction pingAction = null;

  /**
   * The Class for the tracer lookup is loaded once through loadClass and cached in
   * loginActionDelegateClass.
   */
  private static TracerI theTracer = TracingManager.getTracer(LoginActionDelegate.loginActionDelegateClass == null ? (loginActionDelegateClass = loadClass("com.sap.ide.login.actions.LoginActionDelegate")) : LoginActionDelegate.loginActionDelegateClass);

  private static final String LOGIN_ACTION_ID = "com.sap.ide.login.actions.Login";
  public static final String LOGIN_ACTION_SET_ID = "com.sap.ide.login.LoginActionSet";

  /**
   * @see org.eclipse.ui.IWorkbenchWindowActionDelegate#dispose()
   */
  public void dispose()
  {
}

  /**
   * @see org.eclipse.ui.IWorkbenchWindowActionDelegate#init(IWorkbenchWindow)
   */
  public void init(IWorkbenchWindow window) {
    // Only the first init with a WorkbenchWindow builds the item; later windows get no status item
    // of their own.
    if ((item == null) && (window != null) && ((window instanceof WorkbenchWindow))) {
      windowX = (WorkbenchWindow)window;
      IActionBars bars = windowX.getActionBars();
      IStatusLineManager manager = bars.getStatusLineManager();

      item = new LoginStatusItem("default.server");

      // Only the image is set here; the text is first set when update runs.
      if (UserValidator.isDefaultServerOnline())
        item.setImage(LoginImage.getImage("Online"));
      else {
        item.setImage(LoginImage.getImage("Offline"));
      }
      manager.add(item);
      item.setVisible(true);
      // markDirty makes the status line manager lay out again so the added item appears.
      manager.markDirty();
      windowX.updateActionSets();
    }

    // Runs on every init, even when the item already exists, so each delegate instance receives
    // loginPerformed callbacks.
    UserValidator.addLoginListener(this);
  }

  /**
   * Login and logout on toolbar invoke this method.
   */
  public void run(IAction action)
  {
    if (!UserValidator.isDefaultServerOnline()) {
      // When offline, login data is requested; a null result leaves the server offline.
      UserValidator.Data data = UserValidator.getDefaultServerData(UserValidator.USER_LOGIN, null);
      UserValidator.setDefaultServerOnline(data != null);
    } else {
      UserValidator.setDefaultServerOnline(false);
    }

    // The check state follows the resulting flag rather than the click, so a login that yields no
    // data leaves the button unchecked.
    action.setChecked(UserValidator.isDefaultServerOnline());
  }

  /**
   * updates the status bar item and allows a user to perform online functionality
   */
  public static void update()
  {
    theTracer.debug(LoginMessages.getString("UpdateLoginControl.Start"));

    boolean online = UserValidator.isDefaultServerOnline();

    // The item is null until init has run for a WorkbenchWindow; the actions are still updated.
    if (item != null) {
      if (online)
        setItemOnline();
      else {
        item.setImage(LoginImage.getImage("Offline"));
        item.setText(LoginMessages.getString("Offline.message"));
      }
    }

    IAction action = getLoginAction();

    if (action != null) {
      action.setChecked(online);
    }

    action = getPingAction();

    if (action != null) {
      // Ping is enabled only while online.
      action.setEnabled(online);
    }

    theTracer.debug(LoginMessages.getString("UpdateLoginControl.End"));
  }

  /**
   * Set the status bar item online.
   */
  private static void setItemOnline() {
    item.setImage(LoginImage.getImage("Online"));
    item.setText(LoginMessages.getString("Online.message"));
  }

  /**
   * Return the login action for the toolbar
   * @return the IAction for the login action button
   */
  protected static IAction getLoginAction()
  {
    // Only a successful lookup is cached; a null result is looked up again on the next call.
    if (loginAction != null) {
      return loginAction;
    }

    if (windowX != null) {
      ICoolBarManager toolBarManager = windowX.getCoolBarManager2();
      IContributionItem actionSetItem = toolBarManager.find("com.sap.ide.login.LoginActionSet");

      if ((actionSetItem instanceof ToolBarContributionItem)) {
        ToolBarContributionItem coolBarItem = (ToolBarContributionItem)actionSetItem;
        IContributionItem[] items = coolBarItem.getToolBarManager().getItems();

        if (items != null) {
          for (int i = 0; i < items.length; i++) {
            if ("com.sap.ide.login.actions.Login".equals(items[i].getId()))
            {
              // The cast assumes the item with the login id is an ActionContributionItem.
              loginAction = ((ActionContributionItem)items[i]).getAction();
              return loginAction;
            }
          }
          return null;
        }
      }
    }
    return null;
  }

  public static IAction getPingAction()
  {
    if (pingAction != null) {
      return pingAction;
    }

    if (windowX != null) {
      // May store null, in which case the next call repeats the lookup.
      pingAction = PingServerAction.getAction(windowX);
      return pingAction;
    }

    return null;
  }

  /**
   * @see org.eclipse.ui.IWorkbenchWindowActionDelegate#selectionChanged(IAction, ISelection)
   */
  public void selectionChanged(IAction action, ISelection selection)
  {
  }

  /**
   * Updates the status bar and the ping action after a login.
   */
  public void loginPerformed(UserValidator.Data loginData)
  {
    update();
  }

  /**
   * Affects only the login action; ping enablement is left to update and setPingDisabled.
   */
  public static void setEnabled(boolean value) {
    IAction action = getLoginAction();

    if (action != null)
      action.setEnabled(value);
  }

  public static void setPingDisabled()
  {
    IAction action = getPingAction();

    if (action != null)
      action.setEnabled(false);
  }

  static Class loginActionDelegateClass;

  /**
   * Turns a missing class into NoClassDefFoundError, so the static tracer setup fails when the
   * class loads.
   */
  static Class loadClass(String className) {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
}
