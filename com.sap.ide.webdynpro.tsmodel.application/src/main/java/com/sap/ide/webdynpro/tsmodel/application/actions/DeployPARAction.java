/*
 * Saves all metadata of the project's metamodel and, only if the save succeeds, deploys the
 * project's PAR archive through ActionDeployPAR. The deployment's error flag is copied into this
 * action, and callers can read it afterwards through isError.
 */
package com.sap.ide.webdynpro.tsmodel.application.actions;

import com.sap.ide.metamodel.Metamodel;
import com.sap.ide.metamodel.core.plugin.MetamodelManager;
import com.sap.ide.webdynpro.archivebuilder.ActionDeployPAR;
import com.sap.ide.webdynpro.tsmodel.application.plugin.TsmodelWebDynproPlugin;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.action.IAction;

/**
	Action to deploy the PAR archive of the project
*/
public class DeployPARAction
	extends WDProjectAction
{
	/**
	 * Starts false and changes only after a deployment has run, so a failed save leaves the value
	 * from an earlier run.
	 */
	private boolean mIsError = false;
	
	/**
	 * @see com.sap.ide.webdynpro.tsmodel.application.actions.ProjectAction#ProjectAction
	 */
	public DeployPARAction()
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
		if (ok)
		{
			ActionDeployPAR actionDeployPAR = new ActionDeployPAR(project);
			actionDeployPAR.run();
			// The flag is read after run returns, so it reflects the latest deployment that got
			// past the save.
			mIsError = actionDeployPAR.isError();
		}
	}
	
	public boolean isError() {
		return mIsError;
	}

}
