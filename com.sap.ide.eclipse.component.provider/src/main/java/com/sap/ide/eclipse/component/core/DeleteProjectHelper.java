package com.sap.ide.eclipse.component.core;

import org.eclipse.ui.PlatformUI;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceStatus;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.actions.ReadOnlyStateChecker;
import org.eclipse.osgi.util.NLS;
import org.eclipse.ui.internal.ide.IDEWorkbenchMessages;
import org.eclipse.ui.internal.ide.undo.UndoMessages;
import org.eclipse.ui.internal.WorkbenchPlugin;
import org.eclipse.core.runtime.Assert;

/**
 * Drives a project-delete confirmation and the delete itself. confirmDelete opens the dialog at
 * most once per instance, and its answer is reused by execute.
 */
public class DeleteProjectHelper {
    private boolean deleteConfirmed = false;
    private int dialogCode = Window.OK;
    private Shell shell;
    private boolean deleteContent = false; // initial state of the 'delete content' toggle
    private boolean forceOutOfSyncDelete = false;

    private java.util.List projects = null;
    /**
     * Constructs a delete helper for the given shell.
     *
     * @param shell the shell for any dialogs
     */
    public DeleteProjectHelper(Shell shell) {
        Assert.isNotNull(shell);
        this.shell = shell;
    }

    /**
     * The list is stored as given, not copied. Every element must be an IResource, or the
     * IResource[] conversions below fail.
     */
    public void setProjectList(List projects) {
        this.projects = projects;
    }

    /**
     * Lazily replaces a null list with an empty one, so callers never see null.
     */
    private List getSelectedResources() {
        if (projects == null) {
            projects = new ArrayList();
        }
        return projects;
    }

    /**
      * Returns whether this delete operation can delete all of the
     * selected resources.
     *
     * @return <code>true</code> if all selected resources can be deleted,
     *       <code>false</code> if some cannot be deleted
     */
    boolean canDelete() {
        // An empty selection or any phantom resource makes the whole selection undeletable.
        List resources = getSelectedResources();
        if (resources.size() == 0) {
            return false;
        }
        Iterator e = resources.iterator();
        while (e.hasNext()) {
            IResource resource = (IResource) e.next();
            if (resource.isPhantom()) {
                return false;
            }
        }
        return true;
    }

    /**
      * Return whether the selection contains a linked resource.
     *
     * @return boolean whether the delete selection contains a linked resource
     */
    boolean containsLinkedResource() {
        Iterator e = getSelectedResources().iterator();
        while (e.hasNext()) {
            IResource resource = (IResource) e.next();
            if (resource.isLinked()) {
                return true;
            }
        }
        return false;
    }

    /**
     * The first call opens the dialog and records its return code and the content choice. Later
     * calls return the cached answer without prompting again.
     */
    public boolean confirmDelete() {
        if (deleteConfirmed) {
            return dialogCode == Window.OK;
        }
        List resources = getSelectedResources();
        // With nothing selected, no dialog is shown and true is returned. execute then finds no
        // resources and returns false.
        if (resources == null || resources.isEmpty()) {
            return true;
        }
        DeleteProjectDialog dialog = new DeleteProjectDialog(shell, (IResource[]) resources.toArray(new IResource[resources.size()]));
        dialogCode = dialog.open();
        deleteContent = dialog.getDeleteContent();
        deleteConfirmed = true;
        return dialogCode == Window.OK;
    }

    public boolean isCanceled() {
        return dialogCode == 1 || dialogCode == -1;   // a cancel or a ESC-hit
    }

    /**
     * Deletes the given resources.
     */
    /* package */void delete(IResource[] resourcesToDelete, IProgressMonitor monitor) throws CoreException {
        // A "yes to all" from an earlier batch must not carry over, so each batch starts by asking
        // again.
        forceOutOfSyncDelete = false;

        // One unit of work per resource, for example 3 resources give 3 units. Each resource's
        // sub-monitor consumes exactly one.
        monitor.beginTask("", resourcesToDelete.length); //$NON-NLS-1$

        for (int i = 0; i < resourcesToDelete.length; i++) {
            // Cancellation is checked only between resources, never in the middle of one.
            if (monitor.isCanceled()) {
                throw new OperationCanceledException();
            }
            delete(resourcesToDelete[i], new SubProgressMonitor(monitor, 1, 4));
        }
        monitor.done();
    }
    /**
      * Deletes the given resource.
     */
    void delete(IResource resourceToDelete, IProgressMonitor monitor) throws CoreException {
        boolean force=false;
        try {
            if (resourceToDelete.getType() == IResource.PROJECT) {
                IProject project = (IProject) resourceToDelete;
                project.delete(deleteContent, force, monitor);
            } else {
                resourceToDelete.delete(IResource.KEEP_HISTORY, monitor);
            }
        } catch (CoreException e) {
            // Only files get the out-of-sync retry. Failures on projects and folders propagate
            // unchanged.
            if (resourceToDelete.getType() != IResource.FILE) {
                throw e;
            }

            // If it was a file that could not be delete then check if it was
            // out of sync with the file system.
            // If it was then give the user the chance to delete it anyway.
            IStatus[] status = e.getStatus().getChildren();
            // Retries only when the failure has exactly one cause and that cause is
            // OUT_OF_SYNC_LOCAL. Any other status is rethrown.
            if (status.length != 1 || status[0].getCode() != IResourceStatus.OUT_OF_SYNC_LOCAL) {
                throw e;
            }

            if (forceOutOfSyncDelete) {
                resourceToDelete.delete(IResource.FORCE | IResource.KEEP_HISTORY, monitor);
            } else {
                // Blocking request to know what to do
                int answer = queryDeleteOutOfSync(resourceToDelete);
                // The codes come from queryDeleteOutOfSync. "No" (3) matches no branch, so the
                // file is left in place and the batch continues.
                if (answer == 2) { // yes
                    resourceToDelete.delete(IResource.FORCE|IResource.KEEP_HISTORY, monitor);
                } else if (answer == 4) { // yes to all
                    // Setting the flag makes later out-of-sync files in this batch be
                    // force-deleted without asking.
                    forceOutOfSyncDelete = true;
                    resourceToDelete.delete(IResource.FORCE|IResource.KEEP_HISTORY, monitor);
                } else if (answer == 1) {
                    // Cancel aborts the rest of the batch, not just this file.
                    throw new OperationCanceledException();
                }
            }
        }
    }

    public boolean execute(IProgressMonitor monitor) throws CoreException {

        // Get resources to delete and check preconditions
        if (!confirmDelete()) {
            return false; // this means we successfully did 'nothing'
        }
        // With content deletion on, this may be a subset, or empty, after the read-only prompt. An
        // empty result counts as nothing done.
        IResource[] resourcesToDelete = getResourcesToDelete();
        if(resourcesToDelete.length == 0) {
            return false;
        }

        delete(resourcesToDelete, monitor);
        return true;
    }

    /**
     * Returns the resources that should be potentially deleted.
     *
     * @return a list of resources
     */
    IResource[] getResourcesToDelete() {
        // Without content deletion the files on disk are untouched, so read-only state does not
        // matter and no prompt is shown.
        IResource[] selectedResources = (IResource[]) getSelectedResources().toArray(new IResource[getSelectedResources().size()]);
        if (!deleteContent) {
            return selectedResources;
        }
        ReadOnlyStateChecker checker = new ReadOnlyStateChecker(shell, IDEWorkbenchMessages.DeleteResourceAction_title1, //$NON-NLS-1$
              IDEWorkbenchMessages.DeleteResourceAction_readOnlyQuestion);//$NON-NLS-1$
        return checker.checkReadOnlyResources(selectedResources);
    }

    /**
     * Prompts the user for whether to delete an out of sync resource.
     * Will be called from a non-UI thread. Need to switch to the UI thread to perform the dialog opening.
     *
     * @return 2 for yes, 4 for yes to all, 3 for no, 1 for cancel
     */
    private int queryDeleteOutOfSync(final IResource resource) {
        final MessageDialog dialog = new MessageDialog(
        shell,
          IDEWorkbenchMessages.DeleteResourceAction_title1, //$NON-NLS-1$
        null, // no special message
          NLS.bind(UndoMessages.AbstractResourcesOperation_outOfSyncQuestion, new Object[] { resource.getName()}), //$NON-NLS-1$
          MessageDialog.QUESTION,
          new String[] {
              IDialogConstants.YES_LABEL, IDialogConstants.YES_TO_ALL_LABEL, IDialogConstants.NO_LABEL, IDialogConstants.CANCEL_LABEL
          },
          0); // yes is the default

        shell.getDisplay().syncExec(new Runnable() {
            public void run() {
                dialog.open();
                }
        });
        int result = dialog.getReturnCode();

        switch (result) {
            case 0 : // yes
                return 2; // yes == overwrite with deletion
            case 1 : // yes to all
                return 4; // yes to all == overwrite all with deletions
            case 2 : // no
                return 3; // no == don't delete
            case 3 : // cancel
            // Closing the dialog without a button, or any unknown index, is treated as cancel.
            default :
                return 1; // cancel == don't delete and cancel
        }
    }


    /**
     * The <code>DeleteProjectDialog</code> is the confirmation dialog
     * for the delete action.  If a single project is selected, the user has the
     * option to delete its contents.
     */
    static class DeleteProjectDialog extends MessageDialog {

        private IResource[] projects;
        boolean deleteContent = false;
        Button radio1;
        private Button radio2;

        /**
         * Creates and returns a confirmation dialog with the appropriate
         * title and title image.
         */
        DeleteProjectDialog(Shell parentShell, IResource[] projects) {

            // Button indices double as return codes: Yes is 0 and No is 1. isCanceled treats 1 as
            // cancel.
            super(
                parentShell,
                getTitle(projects),
                null,   // no special message
                getMessage(projects),
                MessageDialog.QUESTION,
                new String[] { IDialogConstants.YES_LABEL, IDialogConstants.NO_LABEL },
                0);     // 'Yes' is the default

            this.projects = projects;
        }

        /**
         * Gets the title of the confirmation dialog and returns it based on
         * the selection of a single or multiple files.
         */
        static String getTitle(IResource[] projects) {
            if (projects.length == 1)
            return IDEWorkbenchMessages.DeleteResourceAction_titleProject1; //$NON-NLS-1$
            return IDEWorkbenchMessages.DeleteResourceAction_titleProjectN; //$NON-NLS-1$
        }

        /**
         * Gets the message of the confirmation dialog and returns it based on
         * the selection of a single or multiple files.
         */
        static String getMessage(IResource[] projects) {
            // A single-element array is assumed to hold an IProject. The cast fails for any other
            // resource type.
            if (projects.length == 1) {
                IProject project = (IProject) projects[0];
                return NLS.bind(IDEWorkbenchMessages.DeleteResourceAction_confirmProject1, new Object[] { project.getName()}); //$NON-NLS-1$
            } else {
                return NLS.bind(IDEWorkbenchMessages.DeleteResourceAction_confirmProjectN, new Object[] { new Integer(projects.length)}); //$NON-NLS-1$
            }
        }

        /*
         * (non-Javadoc)
         * Method declared on Window.
         */
        protected void configureShell(Shell newShell) {
            super.configureShell(newShell);
            PlatformUI.getWorkbench().getHelpSystem().setHelp(newShell, "org.eclipse.ui.delete_project_dialog_context"); //$NON-NLS-1$
        }

        /**
          * Creates the radio buttons choosing whether to delete the project
         * contents, labelled depending on the number of projects selected.
         */
        protected Control createCustomArea(Composite parent) {
            Composite composite = new Composite(parent, SWT.NONE);
            composite.setLayout(new GridLayout());

            radio1 = new Button(composite, SWT.RADIO);
            radio1.addSelectionListener(selectionListener);
            String text1;

            if (projects.length == 1) {
                IProject project = (IProject) projects[0];
                // A project without a location cannot show a path, so it falls back to the generic
                // text.
                if (project != null && project.getLocation() != null) {
                    text1 = NLS.bind(IDEWorkbenchMessages.DeleteResourceAction_deleteContents1, new Object[] { project.getLocation().toOSString()});  //$NON-NLS-1$
                } else {
                    text1 = IDEWorkbenchMessages.DeleteResourceAction_deleteContentsN; //$NON-NLS-1$
                }
            } else {
                text1 = IDEWorkbenchMessages.DeleteResourceAction_deleteContentsN; //$NON-NLS-1$
            }
            radio1.setText(text1);
            radio1.setFont(parent.getFont());

            radio2 = new Button(composite, SWT.RADIO);
            radio2.addSelectionListener(selectionListener);
            String text2 = IDEWorkbenchMessages.DeleteResourceAction_doNotDeleteContents; //$NON-NLS-1$
            radio2.setText(text2);
            radio2.setFont(parent.getFont());

            // initial state
            radio1.setSelection(deleteContent);
            radio2.setSelection(!deleteContent);

            return composite;
        }

        /**
         * Listener that updates the delete content flag from the
         * selected radio button.
         */
        private SelectionListener selectionListener = new SelectionAdapter() {
            public void widgetSelected(SelectionEvent e) {
                Button button = (Button) e.widget;
                // Both radios fire when the choice changes, one deselected and one selected. Only
                // the newly selected one updates the flag.
                if (button.getSelection()) {
                    deleteContent = (button == radio1);
                }
            }
        };

        /**
         * Returns the current value for to delete content.
         *
         * @return true=delete content, false=don't delete content
         */
        public boolean getDeleteContent() {
            return deleteContent;
        }
    }


    static Class deleteProjectHelperClass;
    /**
     * Displays an exception-related dialog.
     * The dialog may be a simple error dialog or a detailed
     * dialog that includes the status if the exception carries
     * a multi-status.
     */
    public static void handleException(Throwable t, Shell shell) {
        // Core failures show the status tree. An out-of-sync cause anywhere among the children
        // switches to the out-of-sync message.
        if (t instanceof CoreException) {
            CoreException e = (CoreException) t;

            IStatus status = e.getStatus();

            // If it was a CoreException that was out of sync with the resources
            // then we have a custom message.
            IStatus[] children = status.getChildren();
            boolean outOfSyncError = false;
            for (int i = 0; i < children.length; i++) {
                if (children[i].getCode() == IResourceStatus.OUT_OF_SYNC_LOCAL) {
                    outOfSyncError = true;
                    break;
                }
            }

            if (outOfSyncError) {
                ErrorDialog
                .openError(
                        shell,
                        IDEWorkbenchMessages.DeleteResourceAction_title1,//$NON-NLS-1$
                        UndoMessages.AbstractResourcesOperation_outOfSyncError,//$NON-NLS-1$
                        status);
                return;
            }

            // otherwise do the standard resource exception dialog
            ErrorDialog
                .openError(
                        shell,
                        IDEWorkbenchMessages.DeleteResourceAction_title1,//$NON-NLS-1$
                        null,
                        status);
            return;
        }
        // Non-core exceptions are logged and then shown with their message.
        WorkbenchPlugin.log(MessageFormat.format("Exception in {0}.excute: {1}", //$NON-NLS-1$
                new Object[] { (deleteProjectHelperClass != null ? deleteProjectHelperClass : (deleteProjectHelperClass = loadClass("com.sap.ide.eclipse.component.core.DeleteProjectHelper"))).getClass().getName(), t })); //$NON-NLS-1$

        MessageDialog.openError(shell,
                IDEWorkbenchMessages.DeleteResourceAction_title1, //$NON-NLS-1$
                NLS.bind(IDEWorkbenchMessages.CopyProjectOperation_internalError, new Object[] { t.getMessage()}));//$NON-NLS-1$

    }

    /**
     * Turns the checked ClassNotFoundException into an unchecked error, so the inline lazy lookup
     * in handleException needs no try block.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
