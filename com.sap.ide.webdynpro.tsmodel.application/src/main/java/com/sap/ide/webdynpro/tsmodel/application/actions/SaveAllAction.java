/*
 * Saves all metadata of the selected WebDynpro project by looking up the project's metamodel by
 * name and handing it to the metamodel manager.
 */
package com.sap.ide.webdynpro.tsmodel.application.actions;

import com.sap.ide.metamodel.Metamodel;
import com.sap.ide.metamodel.core.plugin.MetamodelManager;
import com.sap.ide.webdynpro.tsmodel.application.plugin.TsmodelWebDynproPlugin;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.action.IAction;

/**
 * This is the save-action used for storing all MetaData of a given project.
 */
public class SaveAllAction extends WDProjectAction 
{

  public SaveAllAction() 
  {
    super();
  }

  public void runProjectAction(IAction action, String projectName, IProject project)
  {
    Metamodel metamodel = MetamodelManager.getMetamodel(projectName);
    // After a missing metamodel is logged, the method still goes on to the save call below.
    if(metamodel == null) 
    {
      TsmodelWebDynproPlugin.internalError(this.getClass(), "runProjectAction", "metamodel == null", null, false);   
    }
    if(!MetamodelManager.saveAllMetaData(metamodel)) 
    { 
    }
  }
  
}
