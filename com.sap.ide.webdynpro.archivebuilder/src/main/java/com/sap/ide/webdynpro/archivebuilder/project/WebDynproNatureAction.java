/*
 * Adds the nature NATURE_ID to the project given to the constructor. run() wraps this object in a
 * WorkspaceModifyDelegatingOperation and runs it in a progress dialog on the active workbench
 * shell. run(IProgressMonitor) does the actual work and turns a CoreException into an
 * InvocationTargetException, which run() then logs. The project description is written only when
 * the nature is missing.
 */
package com.sap.ide.webdynpro.archivebuilder.project;

import com.sap.ide.webdynpro.archivebuilder.ArchiveBuilderPlugin;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IActionDelegate;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.WorkspaceModifyDelegatingOperation;

public class WebDynproNatureAction implements IActionDelegate, IRunnableWithProgress {
    public static final String NATURE_ID = "com.sap.ide.webdynpro.archivebuilder.WebDynproNature"; //$NON-NLS-1$
    private IProject mProject = null;
    
    public WebDynproNatureAction(IProject proj) {
        mProject = proj;       
    }
    
    public void run() {
        IRunnableWithProgress op =
            new WorkspaceModifyDelegatingOperation(this);

        ProgressMonitorDialog dialog = new ProgressMonitorDialog(getShell());
        try {
            // The first argument false keeps the operation on the UI thread instead of forking it;
            // the second argument true lets the user cancel it.
            dialog.run(false, true, op);
        } catch (InvocationTargetException e) {
            ArchiveBuilderPlugin.internalError(
                this.getClass(),
                "run()",
                e.getMessage(),
                e,
                false);
        } catch (InterruptedException e) {
            // A cancel only closes the dialog; nothing is logged.
            dialog.close();
        }
    }
    
    public void run(IAction action) {
        run();
    }

    public void selectionChanged(IAction action, ISelection selection) {
    }

    public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
        try {
            addNature(mProject, NATURE_ID, monitor);                
        } catch (CoreException e) {
            throw new InvocationTargetException(e);
        }        
    }

    /**
     * Calling this twice is harmless: when the nature is already present, setDescription is never
     * called.
     */
    private static void addNature(IProject project, String natureId, IProgressMonitor monitor) throws CoreException {
        IProjectDescription desc = project.getDescription();
        String[] natures = desc.getNatureIds();        
        if (!hasNature(natures, natureId)) {
            natures = addNature(natures, natureId);
            desc.setNatureIds(natures);
            project.setDescription(desc, monitor);
        }
    }
    
    // helper methods
    
    private static boolean hasNature(String[] natures, String ID) {
        // The ID comparison is exact and case-sensitive.
        for (int i = 0; i < natures.length; i++)
            if (natures[i].equals(ID))
                return true;
        return false;
    }
    
    private static String[] addNature(String[] natures, String ID) {
        // The new ID goes first and the existing IDs shift right by one; for example, [javanature]
        // becomes [NATURE_ID, javanature].
        String[] result = new String[natures.length + 1];
        System.arraycopy(natures, 0, result, 1, natures.length);
        result[0] = ID;
        return result;
    }
    
    private static Shell getShell() {
        // Needs an active workbench window, because the dialog is parented to its shell.
        return getWorkbench().getActiveWorkbenchWindow().getShell();
    }
     
    private static IWorkbench getWorkbench() {
        return PlatformUI.getWorkbench();
    }
}
