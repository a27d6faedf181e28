/*
 * Repairs the selected WebDynpro project by passing the Eclipse project that ProjectAction
 * resolved to the project service; any throwable raised here is caught and logged by
 * ProjectAction.
 */
package com.sap.ide.webdynpro.tsmodel.application.actions;

import com.sap.ide.webdynpro.archivebuilder.project.ProjectService;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.action.IAction;

/**
 * Action to repair the selected project via ProjectService.
 *
 */
public class RepairProjectAction extends WDProjectAction 
{
  public RepairProjectAction() 
  {
    super();
  }

  public void runProjectAction(IAction action, String projectName, IProject project)
  {
    ProjectService.repairProject( project );
  }
}
