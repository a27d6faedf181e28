/*
 * Refreshes the data source manager of the selected WebDynpro project. ProjectAction resolves the
 * project name and by default runs this inside a workspace runnable, and WDProjectAction enables
 * the action only for projects with the WebDynpro nature.
 */
package com.sap.ide.webdynpro.tsmodel.application.actions;

import com.sap.ide.webdynpro.tsmodel.application.plugin.TsmodelWebDynproPlugin;
import com.sap.ide.webdynpro.tsmodel.application.provider.DataSourceManager;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.action.IAction;

/**
 * Action to call DataSourceManager.refresh() on the selected project
 * Disabled when no WebDynpro project is selected (see isEnabled())
 */
public class RefreshAction extends WDProjectAction
{
  public RefreshAction()
  {
    super();
  }

  public void runProjectAction(IAction action, String projectName, IProject project)
  {
    DataSourceManager dataSourceManager = DataSourceManager.getDataSourceManager(projectName);
    // When no manager is found for the project name, the case is logged as an internal error and
    // nothing is refreshed.
    if(dataSourceManager != null)
    {
      dataSourceManager.refresh();
    }
    else
    {
      TsmodelWebDynproPlugin.internalError(this.getClass(), "runProjectAction", "vdataSourceManager == null", null, false);
    }
  }
}
