/*
 * Saves all metadata of the named project's metamodel and, only if saving succeeds, builds a PAR
 * archive for the project through ActionGeneratePAR.
 */
package com.sap.ide.webdynpro.tsmodel.application.actions;

import com.sap.ide.metamodel.Metamodel;
import com.sap.ide.metamodel.core.plugin.MetamodelManager;
import com.sap.ide.webdynpro.archivebuilder.ActionGeneratePAR;
import com.sap.ide.webdynpro.tsmodel.application.plugin.TsmodelWebDynproPlugin;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.action.IAction;

public class GeneratePARAction extends WDProjectAction {

  public void runProjectAction(IAction action, String projectName, IProject project) {
    Metamodel metamodel = MetamodelManager.getMetamodel(projectName);
    
    if (metamodel == null) {
      TsmodelWebDynproPlugin.internalError(getClass(),"runProjectAction","metamodel == null",null,false);
    }
    
    // A false result from saveAllMetaData skips archive generation without any message.
    boolean saved = MetamodelManager.saveAllMetaData(metamodel);
    if (saved) {
    	// The archive builder works on the IProject, while saving used the metamodel looked up by
    	// the project name.
    	ActionGeneratePAR actionGeneratePAR = new ActionGeneratePAR(project);
    	actionGeneratePAR.run();
    }
  }
}
