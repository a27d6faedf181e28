/*
 * Runs a WebDynpro application: if the selected development object is an Application, it is
 * wrapped in an ActionTestApplication and started, and any other object is only reported as an
 * internal error.
 */
package com.sap.ide.webdynpro.tsmodel.application.actions;

import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.webdynpro.Application;
import com.sap.ide.webdynpro.archivebuilder.ActionTestApplication;
import com.sap.ide.webdynpro.tsmodel.application.plugin.TsmodelWebDynproPlugin;

/**
 * The action to run an ActionTestApplication
 */
public class RunApplicationAction extends DevelopmentObjectAction
{

  public void run(DevelopmentObject developmentObject)
  {
    if (developmentObject instanceof Application)
    {
      Application application = (Application) developmentObject;
      ActionTestApplication actionTestApplication = new ActionTestApplication(application);
      actionTestApplication.run();
    }
    else 
    {
      // The object's toString text is added to the log message to show which object was selected.
      TsmodelWebDynproPlugin.internalError(this.getClass(), "run", "developmentObject is no Application: "+developmentObject.toString(), null, false);
    }
  }

}
