/*
 * Deploys a project's EAR archive through the SDM manager. run looks for the archive in the
 * project's archive folder and generates it once if it is not accessible. It then starts an
 * asynchronous deployment and returns without waiting. Failures are traced, recorded in a flag
 * that isError reports, and shown in an error dialog queued on the display thread. Completion is
 * reported only to listeners, which are added to and removed from the SDMManager singleton rather
 * than to this object, so callers must remove their own listeners.
 */
package com.sap.ide.webdynpro.archivebuilder;

import com.sap.ide.eclipse.sdm.ISDMManagerListener;
import com.sap.ide.eclipse.sdm.SDMManager;
import com.sap.ide.metamodel.core.services.ServicesUI;
import com.sap.tc.logging.Location;
import com.tssap.j2ee.ui.core.deploy.DeploymentException;
import com.tssap.util.trace.TracerI;
import com.tssap.util.trace.TracingManager;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.Path;
import org.eclipse.swt.widgets.Display;

public class ActionDeployPAR {

  static Class sDeployPARClass;
  private static final TextPool   mTextPool      = TextPool.getInstance();
  /**
   * The class object is loaded by name on first use; whichever static initializer runs first
   * stores it and the second reuses it.
   */
  private static TracerI          mTracer        = TracingManager.getTracer( sDeployPARClass == null ? sDeployPARClass = loadClass("com.sap.ide.webdynpro.archivebuilder.ActionDeployPAR") : sDeployPARClass);  
  private static final Location   TRACE_LOCATION = Location.getLocation((sDeployPARClass == null ? sDeployPARClass = loadClass("com.sap.ide.webdynpro.archivebuilder.ActionDeployPAR") : sDeployPARClass).getName());

  private IProject                mProject       = null;
  /**
   * Only ever set to true, never reset, so one instance reports an error from any earlier run.
   */
  private boolean                 mError         = false;

  
  /**
   * Deployment of a project archive.
   * 
   * @param project Project whose archive is deployed.
   */
  public ActionDeployPAR(IProject project) {
    this.mProject  = project;
  }
  
  
  /**
   * Only the steps up to the start of deployment happen here; the deployment result reaches
   * listeners through deploymentFinished later.
   */
  public void run () {
      TRACE_LOCATION.entering();
      IContainer archiveFolder = PARService.getArchiveFolder(mProject,null);

      if( TRACE_LOCATION.beInfo() && (null!=archiveFolder) ) {
        TRACE_LOCATION.infoT("Looking for archive in folder "+archiveFolder.getLocation().toOSString());
      }
  
      IFile earFile = archiveFolder.getFile(new Path(PARService.getEARFileName(mProject)));
  
      if (!earFile.isAccessible()) {
          TRACE_LOCATION.infoT("Archive file does not exist -> trying to generate it...");
  
          // The generator's own error flag is not read; whether the archive file is now accessible
          // is the only thing that decides whether to go on.
          ActionGeneratePAR actionGeneratePAR = new ActionGeneratePAR(mProject);
          actionGeneratePAR.run();
          TRACE_LOCATION.infoT("Generation done");
  
          // After generation the archive is looked up again in the archive folder used above.
          earFile = archiveFolder.getFile(new Path(PARService.getEARFileName(mProject)));
          if (!earFile.isAccessible()) {
              String errorText;
              errorText = "Archive file " + earFile.getLocation().toOSString() + " not found. Check tasts for error messages.";
              TRACE_LOCATION.errorT(errorText);
              mError = true;
              // The dialog is queued with asyncExec so this method can return without waiting for
              // the user, from any thread.
              Display.getDefault().asyncExec(new ShowErrorRunner(errorText));
              return;
          }
      }
  
      if( TRACE_LOCATION.beInfo() && (null!=earFile) ) {
          TRACE_LOCATION.infoT("Found archive "+earFile.getLocation().toOSString());
      }
  
      SDMManager sdmManager = SDMManager.getInstance();
      TRACE_LOCATION.infoT("SDMManager instance retrieved");
      try {
          // On failure to start, the same error path as a missing archive is taken: trace, flag
          // and queued dialog.
          sdmManager.deployArchiveAsync(earFile, mTracer);
      } catch (DeploymentException ex) {
          TRACE_LOCATION.errorT(ex.getMessage());
          mError = true;
          Display.getDefault().asyncExec(new ShowErrorRunner(ex.getMessage()));
          return;
      }
  
      TRACE_LOCATION.exiting();
      return;
  }

  /**
   * Carries an error text to the display thread; the dialog title comes from the shared text pool.
   */
  private class ShowErrorRunner implements Runnable {

    private String mError = null;

    public ShowErrorRunner(String error) {
      this.mError = error;
    }

    public void run() {
      ServicesUI.displayErrorMessage(mTextPool.getText(500), mError);
    }
  }
  
  public boolean isError() {
    return mError;
  }
  
  /**
   * The listener is added to the global SDM manager, so it receives notifications for every
   * deployment until it is removed.
   */
  public void addDeploymentListener(ISDMManagerListener deploymentListener) {
    SDMManager.getInstance().addListener(deploymentListener);
  }

  public void removeDeploymentListener(ISDMManagerListener deploymentListener) {
    SDMManager.getInstance().removeListener(deploymentListener);
  }

  /**
   * ClassNotFoundException is rethrown as NoClassDefFoundError so this method can be used inside
   * static field initializers, which may not throw checked exceptions.
   */
  static Class loadClass(String pClassName)
  {
    try {
      return Class.forName(pClassName);
    } catch (ClassNotFoundException ex) {
        throw new NoClassDefFoundError(ex.getMessage());
    }
  } 
} // end of class ActionDeployPAR
