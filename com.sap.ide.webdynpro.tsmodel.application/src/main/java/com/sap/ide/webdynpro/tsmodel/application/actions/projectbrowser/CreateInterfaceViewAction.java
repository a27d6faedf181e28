/*
 * Binds the CreationAction base to the "WDInterfaceViewDefinition" element type through its
 * constructor argument.
 */
package com.sap.ide.webdynpro.tsmodel.application.actions.projectbrowser;

import com.sap.ide.webdynpro.tsmodel.application.actions.CreationAction;

public class CreateInterfaceViewAction extends CreationAction{

  public CreateInterfaceViewAction() {
    super("WDInterfaceViewDefinition"); 
  }
}
