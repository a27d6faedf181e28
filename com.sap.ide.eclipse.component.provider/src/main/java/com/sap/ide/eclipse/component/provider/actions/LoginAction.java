/*
 * Offers a login to the default server: the entry is listed only while the default server is not
 * online, is enabled only if UserValidator reports login as enabled, and run requests the default
 * server data with USER_LOGIN and a null second argument.
 */
package com.sap.ide.eclipse.component.provider.actions;

import com.sap.ide.eclipse.component.provider.ComponentCategoryImage;
import com.sap.ide.login.UserValidator;
import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.extension.action.IElementSingleAction;
import com.tssap.util.action.ICategory;

/**
 * Single node opens login dialog to login into may be configured default build
 * server.
 */
public class LoginAction implements IElementSingleAction {

  /**
   * ${@inheritDoc}.
   */
  public ICategory getCategory() {
    return ComponentCategoryImage.CATEGORY__DEVCONF_LOGIN;
  }

  /**
   * ${@inheritDoc}.
   */
  public boolean isAvailable(final Element element) {
    return !UserValidator.isDefaultServerOnline();
  }

  /**
   * ${@inheritDoc}.
   */
  public boolean isEnabled(final Element element) {
    return UserValidator.isDefaultServerLoginEnabled();
  }

  /**
   * ${@inheritDoc}.
   */
  public void run(Element element) {
    UserValidator.getDefaultServerData(UserValidator.USER_LOGIN, null);
  }
}
