/*
 * Saves all metadata of the project's metamodel and, only when that save reports success, runs
 * code generation for the whole project through a GenerationAction created with false.
 * BuildActionIncremental differs only in passing true.
 */
package com.sap.ide.webdynpro.tsmodel.application.actions;

import com.sap.ide.metamodel.Metamodel;
import com.sap.ide.metamodel.core.plugin.MetamodelManager;
import com.sap.ide.webdynpro.generation.eclipse.GenerationAction;
import com.sap.ide.webdynpro.tsmodel.application.plugin.TsmodelWebDynproPlugin;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.action.IAction;

/**
	Generates (compiles) the web dynpro project
*/
public class BuildAction extends WDProjectAction
{
	/**
	 * @see com.sap.ide.webdynpro.tsmodel.application.actions.ProjectAction#ProjectAction
	 */
	public BuildAction()
	{
		mUseRunnable = false;
	}

	/**
	 * @see com.sap.ide.webdynpro.tsmodel.application.actions.ProjectAction#runProjectAction
	 */
	public void runProjectAction(IAction action, String projectName, IProject project)
	{
		//	get the metamodel from which the development objects are resolved
		Metamodel metamodel = MetamodelManager.getMetamodel(projectName);
		if (metamodel == null)
		{
			String msg = "metamodel == null";
			TsmodelWebDynproPlugin.internalError(getClass(), "runProjectAction", msg, null, false);
		}
		
		boolean ok = MetamodelManager.saveAllMetaData(metamodel);
		// Generation runs only after a successful save, so it never works from unsaved metadata.
		if (ok)
		{
			GenerationAction generationAction = new GenerationAction(project, false);
			// The cast fixes the run(IAction) signature, and no action object is handed on.
			generationAction.run((IAction) null);
		}
	}
}
