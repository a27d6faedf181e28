/*
 * Passes the selected development object, cast to a WebDynpro Model, to the model editor service
 * for re-import; a non-Model object makes the cast throw a ClassCastException.
 */
package com.sap.ide.webdynpro.tsmodel.application.actions;

import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.webdynpro.model.Model;
import com.sap.ide.webdynpro.service.modeleditor.ServiceWithUI;

/**
 * The action to re-import a model
 * 
 */

public class ReimportModelAction extends DevelopmentObjectAction
{
  public void run( DevelopmentObject _developmentObject )
  {
  	ServiceWithUI.reImportModel( (Model)_developmentObject );
  }
}
