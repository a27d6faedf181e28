/*
 * Lets the user pick the activity that records a new project's changes, in an activity viewer fed
 * by a workspace. The workspace comes in through setWorkspace, either directly or from update when
 * the DC controller changes. It is also kept in initialInput, so a workspace supplied before
 * createControl is applied once the viewer exists. Each selection change runs dialogChanged, which
 * sets the page-complete flag and error text through updateStatus. getActivity resolves the chosen
 * activity, preferring the workspace's default activity over the selection, while isPageComplete
 * and getNextPage defer to an owning ProjectWizard when there is one.
 */
package com.sap.ide.eclipse.component.wizard;

import com.sap.ide.eclipse.component.core.DCController;
import com.sap.ide.eclipse.component.core.Util;
import com.sap.ide.eclipse.component.provider.ui.message.ComponentProviderMessages;
import com.tssap.dtr.client.eclipse.ui.ActivitySelectionViewer;
import com.tssap.dtr.client.eclipse.ui.ActivityViewerInput;
import com.tssap.dtr.client.eclipse.ui.util.WorkspacesWithDefaultActivity;
import com.tssap.dtr.client.lib.vfs.IVfsActivity;
import com.tssap.dtr.client.lib.vfs.IVfsWorkspace;
import com.tssap.dtr.client.lib.vfs.VfsException;
import com.tssap.util.trace.TracerI;
import com.tssap.util.trace.TracingManager;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.wizard.IWizard;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;

/**
 * Wizard page for selecting the activity in which the new project's
 * changes are recorded.
 */
public class SelectActivityPage extends WizardPage implements DCController.ChangeListener {

	/**
	 * Input remembered for a viewer that is not built yet; setWorkspace replaces it on each call
	 * and buildActivityViewer applies it.
	 */
	private ActivityViewerInput initialInput = null;
    public static final String NAME = "SelectActivityPage";

    private TracerI theTracer = TracingManager.getTracer(getClass());

    private ActivitySelectionViewer activityViewer;

    /**
     * False until the first updateStatus call, so the first failing check only sets the flag and
     * shows no error text; dialogChanged sets it on success so a shown error gets cleared.
     */
    private boolean changeFlag = false;

    public SelectActivityPage() {
        super(NAME);
        setTitle(ComponentProviderMessages.getString("selectActivityPage.title"));
        setDescription(ComponentProviderMessages.getString("selectActivityPage.desc"));
        setPageComplete(false);
    }

    /* (non-Javadoc)
     * @see org.eclipse.jface.dialogs.IDialogPage#createControl(org.eclipse.swt.widgets.Composite)
     */
    public void createControl(Composite parent) {
        changeFlag = false;
        Composite container = new Composite(parent, SWT.NONE);

        GridLayout layout = new GridLayout();
        container.setLayout(layout);
        layout.numColumns = 1;
        layout.verticalSpacing = 9;

        buildActivityViewer(container);


        setControl(container);
    }

    private void buildActivityViewer(Composite container) {
        activityViewer = new ActivitySelectionViewer(container,false,null,null);
        // With no workspace supplied yet, setWorkspace(null) gives the viewer an input with a null
        // workspace and records that same input.
        if (initialInput!=null)
        	activityViewer.setInput(initialInput);
        else
            setWorkspace(null);
        //Listen for changes in the selection
        activityViewer.addSelectionChangedListener(new ISelectionChangedListener() {
            public void selectionChanged(SelectionChangedEvent event) {
            	dialogChanged();
            }
        });
        

        activityViewer.getControl().setLayoutData(new GridData(GridData.GRAB_HORIZONTAL | 
														   GridData.GRAB_VERTICAL |
														   GridData.FILL_BOTH));
        Button newButton = new Button(container, SWT.NONE);
        newButton.setText("New Activity...");
        newButton.addSelectionListener(new SelectionListener() {
            public void widgetDefaultSelected(SelectionEvent e) {}
            public void widgetSelected(SelectionEvent e) {
                // The viewer supplies the action that creates an activity; the button only runs
                // it.
                IAction action = activityViewer.getCreateActivityAction();
                action.run();
            }
        });
        newButton.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_END));
    }

    /**
     * This method updates the status given in the Page
     */

    public boolean dialogChanged() {
        //Make sure if something is selected
        activityViewer.getSelection();
        // An invalid selection marks the page incomplete and shows the no-selection error once
        // changeFlag is already set.
        if (!activityViewer.isSelectionValid()) {
            updateStatus(ComponentProviderMessages.getString("NoSelectActivityPage.error"));
            return false;
        }
        changeFlag = true;
        updateStatus(null);
        return true;
    }

    public void updateStatus(String message) {
        // Example: on a fresh page the first call only flips changeFlag, so no message appears,
        // yet setPageComplete still gets false for a non-null message.
        if (changeFlag)
            setErrorMessage(message);
        else
            changeFlag = true;
        setPageComplete(message == null);
    }

    public ProjectWizard getProjectWizard() {
        IWizard wizard = super.getWizard();
        if (wizard instanceof ProjectWizard)
            return (ProjectWizard) wizard;
        else
            return null;
    }

	public void setWorkspace(IVfsWorkspace workspace) {
		// The viewer gets a new input only if it is already built; initialInput is always replaced
		// so a later createControl uses the newest workspace.
		if (activityViewer!=null) 
			activityViewer.setInput(new ActivityViewerInput(workspace,null));
		initialInput = new ActivityViewerInput(workspace,null);			
	}
	
	public boolean isVisiable() {
		// Reports false with no viewer, no input or no workspace, and also when the workspace uses
		// a default activity, in which case getActivity ignores the selection.
		if (activityViewer==null || activityViewer.getInput()==null) 
			return false;
		IVfsWorkspace ws = ((ActivityViewerInput)activityViewer.getInput()).fWorkspace;
		if (ws==null)
			return false;
		return !WorkspacesWithDefaultActivity.usingDefaultActivity(ws);
	}
	
	public boolean canFlipToNextPage() {
		// Uses the stored page-complete flag rather than the overridden isPageComplete, so
		// flipping follows the last updateStatus result.
		return super.isPageComplete() && (getNextPage() != null);
	}

    // listener, listens to CompartmentComponent Changes
	public void update(DCController data) {
		try {
			// Without a development configuration, or when it is offline, the current workspace is
			// left as it is.
			if (data.getDevConfiguration() == null) {
				return;
			}
			if (data.getDevConfiguration().isInOfflineMode()){
				return;
			}
			
				// True when the compartment has no inactive source state; passed unchanged to the
				// workspace lookup.
				boolean b = !(data.getCompartment().hasInactiveSourceState());
			IVfsWorkspace aWS = data.getDevConfiguration().getWorkspaceOfCompartment(data.getCompartment().getName(), b);
			setWorkspace(aWS);
		} catch (Throwable t) {
			// Any failure, including runtime errors, is logged here instead of reaching the
			// caller.
			Util.logExceptionMessage(
				theTracer,
				2,
				"Failed to set Workspace",
				t);
		}
	}

    /**
     * Returns the additional starting page of the project wizard if this page
     * belongs to one, else the default next page.
     * 
     * @return Next wizard page.
     */
    public IWizardPage getNextPage() {
        if (getProjectWizard() != null) {
            // Inside a ProjectWizard the next page is its additional starting page; if that is
            // null, canFlipToNextPage returns false.
            return getProjectWizard().getAddtionalStartingPage();
        }
        return super.getNextPage();
    }

    /**
     * Check if current page is complete. If a next page exists, then current
     * page is not allowed to be complete.
     * 
     * @return <code>true</code> page complete or <code>false</code>
     *         otherwise.
     */
    public boolean isPageComplete() {
        ProjectWizard wizard = getProjectWizard();
        if (wizard != null) {
            // Local development needs no activity, so the page counts as complete at once.
            if (wizard.getDCController().isForLocalDevelopment())
                return true;
            // While this page is shown and another page follows, it reports incomplete so the
            // wizard cannot finish from here.
            if (isCurrentPage() && getNextPage() != null)
                return false;
            try {
				// Otherwise completeness means an activity can be resolved; a VfsException or any
				// other failure counts as incomplete.
				return getActivity()!=null;
			} catch (Throwable e) {
				return false;
			}
        }

        return super.isPageComplete();
    }
	public IVfsActivity getActivity() throws VfsException {
		if (activityViewer!=null) {
			if (activityViewer.getInput() != null) {
				final ActivityViewerInput svi= ((ActivityViewerInput)activityViewer.getInput());
				final IVfsWorkspace ws = svi.fWorkspace;
				// A workspace using a default activity returns that activity whatever the viewer
				// selection is.
				if (WorkspacesWithDefaultActivity.usingDefaultActivity(ws)) {
					return ws.getDefaultActivity();
				}
			}
			ISelection sel = activityViewer.getSelection();
			// Only the first element of a structured selection is used; an element that is not an
			// activity yields null.
			if (!sel.isEmpty()){
				Object o = ((IStructuredSelection)sel).getFirstElement();
				if (o instanceof IVfsActivity)
					return (IVfsActivity)o;
			}
		}
		return null;
	}
}
