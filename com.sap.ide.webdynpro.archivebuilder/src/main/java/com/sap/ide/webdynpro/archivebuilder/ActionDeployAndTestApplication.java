/*
 * Generates a project archive, deploys it asynchronously and, once deployment reports success,
 * runs the application test. run finds the workspace project whose name equals the name of the
 * metamodel that owns the application. It generates the archive there, and only if generation
 * reported no error does it register a listener and start the deploy. The listener removes itself
 * and starts the test action that the constructor created. Parameters and the debug extension are
 * passed to that same test action, so they must be set before deployment finishes.
 */
package com.sap.ide.webdynpro.archivebuilder;

import com.sap.ide.eclipse.sdm.ISDMManagerListener;
import com.sap.ide.metamodel.Metamodel;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.MetamodelObject;
import com.sap.ide.metamodel.webdynpro.Application;
import com.tssap.j2ee.ui.core.deploy.DeploymentException;

import java.io.File;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jface.action.Action;

public class ActionDeployAndTestApplication extends Action {

  private Application mApplication              = null;
  private ActionTestApplication mTestApplication = null; 

  public ActionDeployAndTestApplication(Application application) {
    this.mApplication = application;
    // One test action is created per instance, so parameters added through addAdditionalParameter
    // and setDebugExtension are all present when the listener later runs it.
    this.mTestApplication = new ActionTestApplication(this.mApplication);
  }
  
  /**
   * Bridges the asynchronous deployment callback back to this action; it is bound to one deploy
   * action, whose error flag it consults.
   */
  private class DeploymentListener implements ISDMManagerListener {
    private ActionDeployPAR mDeployAction = null;
    public DeploymentListener(ActionDeployPAR actionDeployPAR) {
      mDeployAction = actionDeployPAR;
    }
    public void deploymentFinished(File file, DeploymentException ex) {
      // The listener is registered on the shared SDM manager, so it unregisters itself first;
      // otherwise a later, unrelated deployment would start the test again.
      mDeployAction.removeDeploymentListener(this);
      // The test runs only when both conditions hold: the deploy action set no error itself and
      // the manager passed no exception.
      if (!mDeployAction.isError() && ex == null) 
        mTestApplication.run();
    }
    public void deploymentStarted(File file) {
      // NOP
    }
  }
  
  public void run() {
    MetamodelObject metamodelObject  = (MetamodelObject)((DevelopmentObject)mApplication).getRoot();
    Metamodel       metamodel        = metamodelObject.getMetamodel();
    String          projectName      = metamodel.getName();
    IProject        iProject         = ResourcesPlugin.getWorkspace().getRoot().getProject(projectName);
    ActionGeneratePAR actionGeneratePAR                = new ActionGeneratePAR(iProject);
    actionGeneratePAR.run();
    // If generation failed, nothing is deployed and no listener is registered, so the test never
    // starts.
    if (!actionGeneratePAR.isError()) {
      ActionDeployPAR   actionDeployPAR                  = new ActionDeployPAR(iProject);
      DeploymentListener deploymentListener = new DeploymentListener(actionDeployPAR);
      // deployment runs asynchronously; the listener starts the test once it has finished
      actionDeployPAR.addDeploymentListener(deploymentListener);
      actionDeployPAR.run();
    }
  }

  public void addAdditionalParameter(String parameter) {
    this.mTestApplication.addAdditionalParameter(parameter);
  }
  
  public void setDebugExtension(String debugExtension) {
    this.mTestApplication.setDebugExtension(debugExtension);
  }
}
