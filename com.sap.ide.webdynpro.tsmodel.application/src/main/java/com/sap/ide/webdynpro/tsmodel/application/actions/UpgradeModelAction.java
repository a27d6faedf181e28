/*
 * Passes the selected development object, cast to a WebDynpro Model, to the model editor service
 * for an RFC model upgrade; a non-Model object makes the cast fail.
 */
package com.sap.ide.webdynpro.tsmodel.application.actions;

import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.webdynpro.model.Model;
import com.sap.ide.webdynpro.service.modeleditor.ServiceWithUI;

/**
 * The action to upgrade an RFC model
 * 
 */

public class UpgradeModelAction extends DevelopmentObjectAction
{
  public void run( DevelopmentObject _developmentObject )
  {
  	ServiceWithUI.upgradeRFCModel( (Model)_developmentObject );
  }
}
