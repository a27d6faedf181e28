/*
 * Binds the CreationAction base to the "WDComponentUsage" element type through its constructor
 * argument.
 */
package com.sap.ide.webdynpro.tsmodel.application.actions.projectbrowser;

import com.sap.ide.webdynpro.tsmodel.application.actions.CreationAction;

public class CreateComponentUsageAction extends CreationAction {

  public CreateComponentUsageAction() {
    super("WDComponentUsage"); 
  }
}
