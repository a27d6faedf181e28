/*
 * Lets a user run a full or incremental build of a selected project from an Eclipse action, with a
 * cancellable progress dialog. The workbench calls selectionChanged to record the first selected
 * project, then run(IAction) wraps this object in a workspace-modifying operation, and the dialog
 * calls run(IProgressMonitor) on a worker thread to build the project. When the dialog closes, the
 * Task List view is opened if generation or task list markers exist.
 */
package com.sap.ide.webdynpro.generation.eclipse;

import com.sap.ide.generationfwk.eclipse.marker.GenerationMarker;
import com.sap.ide.webdynpro.service.core.check.out.TaskListManager;
import com.sap.tc.logging.Location;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IncrementalProjectBuilder;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IActionDelegate;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.WorkspaceModifyDelegatingOperation;

/**
 * Triggers alternative Web Dynpro code generation from Eclipse menu.
 */
public class GenerationAction implements IActionDelegate, IRunnableWithProgress {
  private static final Location TRACE_LOCATION = Location.getLocation(GenerationAction.class.getName());
  /**
   * Set by the constructor and replaced by each selectionChanged call, so the project built is the
   * last one selected.
   */
  private IProject mProject = null;
  private boolean mIncremental = false;

  public GenerationAction(IProject project, boolean incremental) {
    setProject(project);
    setIncremental(incremental);
  }

  // Implementation of "IActionDelegate"

  public void run(IAction action) {
    try {
      // Wrapping this object lets run(IProgressMonitor) change workspace resources as one batched
      // operation.
      IRunnableWithProgress lRunable = new WorkspaceModifyDelegatingOperation(this);
      // Run forked and cancelable
      new ProgressMonitorDialog(getShell()).run(true, true, lRunable);
      // Checked only after the dialog has returned, so markers created during the build are
      // counted.
      if (GenerationMarker.hasMarkers(GenerationPlugin.getPluginId()) || TaskListManager.hasMarkers()) {
        PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().showView("org.eclipse.ui.views.TaskList");
      }
    } catch (Exception e) {
      TRACE_LOCATION.catching(e);
      e.printStackTrace();
    }
  }

  public void selectionChanged(IAction action, ISelection selection) {
    // The selection must be a structured selection whose first element is an IProject, or the
    // casts throw ClassCastException.
    setProject((IProject)((IStructuredSelection)selection).getFirstElement());
  }

  // Implementation of "IRunnableWithProgress"

  public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
    try {
      if (isIncremental()) {
        getProject().build(IncrementalProjectBuilder.INCREMENTAL_BUILD, monitor);
      } else {
        getProject().build(IncrementalProjectBuilder.FULL_BUILD, monitor);
      }
    } catch (CoreException e) {
      // ProgressMonitorDialog rethrows this wrapper to the caller, run(IAction).
      throw new InvocationTargetException(e);
    }
  }

  // Private service methods

  private static Shell getShell() {
    return getWorkbench().getActiveWorkbenchWindow().getShell();
  }

  private static IWorkbench getWorkbench() {
    return PlatformUI.getWorkbench();
  }

  private IProject getProject() {
    return mProject;
  }

  private void setProject(IProject project) {
    mProject = project;
  }

  private boolean isIncremental() {
    return mIncremental;
  }

  private void setIncremental(boolean incremental) {
    mIncremental = incremental;
  }
  
  /**
   * Loads a class by name and reports a missing class as NoClassDefFoundError instead of the
   * checked ClassNotFoundException.
   */
  static Class class$(String name) {
    try {
      return Class.forName(name);
    } catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
}
