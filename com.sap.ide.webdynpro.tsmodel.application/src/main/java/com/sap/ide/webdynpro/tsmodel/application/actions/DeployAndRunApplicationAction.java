/*
 * For an Application development object, saves all metadata of the metamodel reached through the
 * application's root. Only if that save succeeds does it hand the application to
 * ActionDeployAndTestApplication, which builds, deploys and runs it. Any other development object
 * is reported as an internal error. run(IAction) passes control to the inherited runInternal.
 */
package com.sap.ide.webdynpro.tsmodel.application.actions;

import com.sap.ide.metamodel.core.plugin.MetamodelManager;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.MetamodelObject;
import com.sap.ide.metamodel.webdynpro.Application;
import com.sap.ide.webdynpro.archivebuilder.ActionDeployAndTestApplication;
import com.sap.ide.webdynpro.tsmodel.application.plugin.TsmodelWebDynproPlugin;

import org.eclipse.jface.action.IAction;

/**
	Action to build the Runtime Archive, deploy it to the local server, and run it.
*/
public class DeployAndRunApplicationAction extends DevelopmentObjectAction
{
    /**
     * @see com.sap.ide.webdynpro.tsmodel.application.actions.DevelopmentObjectAction#run(DevelopmentObject)
     */
    public void run(DevelopmentObject developmentObject)
    {
		if (developmentObject instanceof Application)
		{
			// The root is cast to MetamodelObject only to reach the metamodel that is saved.
			MetamodelObject root = (MetamodelObject) ((Application) developmentObject).getRoot();

			boolean ok = MetamodelManager.saveAllMetaData(root.getMetamodel());
			
			// On a failed save the deploy is skipped without any further report.
			if (ok)
			{
				Application application = (com.sap.ide.metamodel.webdynpro.Application) developmentObject;
				ActionDeployAndTestApplication actionTestApplication = new ActionDeployAndTestApplication(application);
				actionTestApplication.run();
			}
			
		}
		else
		{
			// The object's toString is put into the message to show what was passed in.
			String msg = "developmentObject is no Application: " + developmentObject.toString();
			TsmodelWebDynproPlugin.internalError(getClass(), "run", msg, null, false);
		}
    }

	public void run(IAction action)
	{
		runInternal();
	}
}
