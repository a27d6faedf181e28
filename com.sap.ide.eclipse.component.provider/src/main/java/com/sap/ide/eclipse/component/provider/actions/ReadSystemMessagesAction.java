/*
 * Multi-selection action, offered whenever the default server is online, that shows the system
 * messages returned by DevConfManager in a SystemMessageDialog and then has DevConfManager save
 * the read message IDs; the selected elements themselves are ignored.
 */
package com.sap.ide.eclipse.component.provider.actions;

import com.sap.ide.eclipse.component.devconf.DevConfManager;
import com.sap.ide.eclipse.component.provider.ComponentCategoryImage;
import com.sap.ide.eclipse.component.provider.ui.SystemMessageDialog;
import com.sap.ide.login.UserValidator;
import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.extension.action.IElementMultiAction;
import com.tssap.util.action.ICategory;

import java.util.Map;

import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Shell;

/**
 * Shows the system messages of the logged on default server and stores the
 * IDs of the read messages.
 */
public class ReadSystemMessagesAction implements IElementMultiAction {

  /**
   * ${@inheritDoc}.
   */
  public ICategory getCategory() {
    return ComponentCategoryImage.CATEGORY__DEVCONF_SYSTEM_MESSAGES;
  }

  /**
   * ${@inheritDoc}.
   */
  public boolean isAvailable(Element[] elements) {
    return UserValidator.isDefaultServerOnline();
  }

  /**
   * ${@inheritDoc}.
   */
  public boolean isEnabled(Element[] elements) {
    return true;
  }

  /**
   * ${@inheritDoc}.
   */
  public void run(Element[] elements) {
    Map map = DevConfManager.getSystemMessages();
    // With an empty map no dialog is shown and no IDs are saved.
    if (!map.isEmpty()) {
      // A new top-level Shell is created on each run to parent the dialog.
      Shell shell = new Shell();
      Window dialog = new SystemMessageDialog(shell, map);
      dialog.open();
      // Runs after open() returns, so the read IDs are persisted only once the dialog call has
      // completed.
      DevConfManager.saveReadSystemMessageIDs();
    }
  }
}
