/*
 * Binds the shared CreationAction base to the "WDComponentInterfaceDefinition" element type by
 * passing that name to its constructor.
 */
package com.sap.ide.webdynpro.tsmodel.application.actions.projectbrowser;

import com.sap.ide.webdynpro.tsmodel.application.actions.CreationAction;

public class CreateComponentInterfaceDefinitionAction extends CreationAction {

  public CreateComponentInterfaceDefinitionAction() {
    super("WDComponentInterfaceDefinition"); 
  }
}
