package com.sap.ide.webdynpro.projectbrowser.actions;

import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.webdynpro.projectbrowser.ProjectBrowserPlugin;
import com.sap.ide.webdynpro.tsmodel.application.provider.DataSourceManager;
import com.tssap.selena.model.elements.Element;

import org.eclipse.core.resources.IWorkspaceRunnable;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Base class for all PB action which work on a selected development object.
 *
 */
public abstract class PBDevelopmentObjectAction extends PBBaseAction {

  /**
   * True if the action is run inside a workspace runnable.
   */
  protected boolean mUseRunnable = false;

  /**
   * Creates a new PBDevelopmentObjectAction for a specified set of subdomains.
   *
   * @param anAllowedSubdomains the subdomains for which the action is available
   */
  public PBDevelopmentObjectAction(String[] anAllowedSubdomains) {
    super(anAllowedSubdomains);
  }

  /**
   * @see com.tssap.selena.model.extension.action.IElementSingleAction#run(com.tssap.selena.model.elements.Element)
   */
  public void run(Element anElement) {
    // Running inside a workspace runnable batches the resource changes of the whole operation into
    // one workspace operation.
    if (mUseRunnable) {
      final Element lElement = anElement;
      IWorkspaceRunnable wsRunnable =
        new IWorkspaceRunnable() {
          public void run(IProgressMonitor aMonitor) throws CoreException {
            runInternal(lElement);
          }
        };
      try {
        ResourcesPlugin.getWorkspace().run(wsRunnable, null);
      } catch (CoreException ce) {
        // A failure of the workspace run is logged and not rethrown, so callers never see it.
        ProjectBrowserPlugin.internalError(
          getClass(),
          "run",
          "run failed",
          ce,
          false);
      }
    } else {
      runInternal(anElement);
    }
  }

  /**
   * Actual run action.
   *
   * @param anElement the selected element on which the operation should be performed
   */
  private void runInternal(Element anElement) {

    if (anElement == null)
      return;

    // The element's model is expected to be an Element whose unique name is the project name.
    String projectName =
      ((Element) anElement.getModel()).getUniqueName().getName();

    DataSourceManager dsm = DataSourceManager.getDataSourceManager(projectName);
    DevelopmentObject developmentObject = dsm.getDevelopmentObject(anElement.getUniqueName());
    // If the unique name resolves to no development object, the failure is logged and nothing
    // runs.
    if (developmentObject == null) {
      ProjectBrowserPlugin.internalError(
        getClass(),
        "runInternal",
        "developmentObject == null",
        null,
        false);
      return;
    }

    try {
      // Any Throwable from the subclass, including errors, is logged and swallowed, so a failing
      // action never reaches the caller.
      run(developmentObject);
    } catch (Throwable t) {
      ProjectBrowserPlugin.internalError(
        getClass(),
        "runInternal",
        "Exception occured",
        t,
        false);
    }
  }

  /**
   * This method is called by runInternal() to perform the actual run operation.
   * @param aDevelopmentObject the selected development object on which the
   *  operation should be performed
   */
  public abstract void run(DevelopmentObject aDevelopmentObject);
}
