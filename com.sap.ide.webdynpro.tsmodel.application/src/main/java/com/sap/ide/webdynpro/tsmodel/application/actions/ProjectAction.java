package com.sap.ide.webdynpro.tsmodel.application.actions;

import com.sap.ide.webdynpro.tsmodel.application.plugin.TsmodelWebDynproPlugin;
import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.elements.Model;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspaceRunnable;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.action.IAction;
import org.eclipse.ui.IObjectActionDelegate;

/**
 * This abstract class represents an Action working on the project of the selected entity.
 * Subclasses have to implement the method <code>runProjectAction(IAction, String, IProject)</code>.
 */
public abstract class ProjectAction extends BaseAction implements IObjectActionDelegate {
  
  /** if this flag is set to true (default) the method runProjectAction is invoked via a IWorkspaceRunnable. */
  protected boolean mUseRunnable = true;
  
  /**
   * Main method of this class. Determines the project of the current entity
   * and invokes <code>runProjectAction(IAction, String, IProject)</code>.
   */
  public void run(final IAction action) {
    // A workspace runnable runs runProjectAction as one atomic workspace operation, so resource
    // change notifications are batched until it ends. Subclasses clear mUseRunnable to run
    // directly on the calling thread instead.
    if (mUseRunnable) {
      final IAction runAction = action;
      IWorkspaceRunnable runnable = new IWorkspaceRunnable() {
        public void run(IProgressMonitor monitor) throws CoreException {
          runInternal(runAction);
        }
      };
    
      try {
        // A null progress monitor means no progress is reported. A CoreException thrown by the
        // workspace run is logged here, not passed on to the caller.
        ResourcesPlugin.getWorkspace().run(runnable, null);
      } catch (CoreException e1) {
        TsmodelWebDynproPlugin.internalError(this.getClass(), "run", "run failed", e1, false);
      }
    } else {
      runInternal(action);
    }
  }
  
  /**
   * This does nothing unless the selected entity is a Model. The project name is taken from the
   * unique name of the entity's model, and both an empty name and a null project are logged as
   * internal errors.
   */
  private void runInternal(IAction action) {
    if (mEntity instanceof Model) {
      String projectname = ((Element)((Element)mEntity).getModel()).getUniqueName().getName();
      if(projectname != null && projectname.length() > 0) {
        IProject eclipseProject = ResourcesPlugin.getWorkspace().getRoot().getProject(projectname);
        if(eclipseProject != null) {
          try {  
            // Any Throwable from a subclass is caught and logged, so a failing action never
            // escapes into the UI action framework.
            runProjectAction(action, projectname, eclipseProject);
          }
          catch (Throwable t) {
            TsmodelWebDynproPlugin.internalError(this.getClass(), "runInternal", "Exception occured", t, false);
          }
        } else {
          TsmodelWebDynproPlugin.internalError(this.getClass(), "runInternal", "eclipseProject == null", null, false);
        }
      } else {
        TsmodelWebDynproPlugin.internalError(this.getClass(), "runInternal", "Empty Project Name", null, false);
      }
    }
  }
  /**
   * will be invoked by the <code>run(IAction)</code> method of this class.
   * Subclasses are expected to implement this method.
   * <p>
   * An action is treated as immutable object and so it should not be modified in any way by the subclass,
   * but it could be useful for the implementation of the subclass.
   * </p>
   * 
   * @param action  the <i>unmodified</i> action passed to <code>run(IAction)</code>
   * @param projectName  the name of the project of the current entity
   * @param project  the eclipse project with that name
   */
  public abstract void runProjectAction(IAction action, String projectName, IProject project);

}
