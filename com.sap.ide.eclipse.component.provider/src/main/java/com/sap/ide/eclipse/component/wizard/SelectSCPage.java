package com.sap.ide.eclipse.component.wizard;

import com.sap.ide.eclipse.component.core.ComponentTreeViewer;
import com.sap.ide.eclipse.component.core.Util;
import com.sap.ide.eclipse.component.provider.ui.message.ComponentProviderMessages;
import com.sap.tc.devconf.ICompartmentNode;
import com.sap.tc.devconf.IDevelopmentConfiguration;
import com.tssap.selena.model.elements.Element;
import com.tssap.util.trace.TracerI;
import com.tssap.util.trace.TracingManager;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.wizard.IWizard;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;

/**
 * First Wizard Page for Selection an SC Node. See "New Project Wizard" You have
 * to select a SC-Node to get the source compartments beneath that SC-Node as
 * the prospective source projects.
 */
public class SelectSCPage extends WizardPage {

    public static final String NAME = "SelectSCPage";

    private TracerI theTracer = TracingManager.getTracer(getClass());

    private ComponentTreeViewer componentTree;

    private boolean changeFlag = false;



    public SelectSCPage() {
        super(NAME);
        setTitle(ComponentProviderMessages.getString("titleSelectPageSC"));
        setDescription(ComponentProviderMessages.getString("descSelectSCPage"));
        setPageComplete(false);

    }

    /*
     * (non-Javadoc) @see
     * org.eclipse.jface.dialogs.IDialogPage#createControl(org.eclipse.swt.widgets.Composite)
     */
    public void createControl(Composite parent) {
        // Resets the first-call rule in updateStatus for this newly built control.
        changeFlag = false;
        Composite container = new Composite(parent, SWT.NONE);
        container.setLayout(new FillLayout());

        buildComponentTree(container);

        setControl(container);
        ProjectWizard projectWizard = getProjectWizard();
        if (projectWizard != null) {
        	IStatus status = projectWizard.canStartWizard();
        	// Only the missing-configurations status is handled here; any other failing status is
        	// ignored.
        	if (!status.isOK() && (ProjectWizard.NO_CONFIGURATIONS == status.getCode())) {
        		// show a message
        		changeFlag = true;
        		updateStatus(status.getMessage());
        		// popup the dialog for import configuration
        		DCWizardUtil.startImportConfiguration(getShell(), getShell().getLocation());                
        	}
        }
    }

    private void buildComponentTree(Composite container) {
        componentTree = new ComponentTreeViewer(
                container,
                17,
                true
                );
        componentTree.addSelectionChangedListener(new ISelectionChangedListener() {
            public void selectionChanged(SelectionChangedEvent event) {
                dialogChanged();
            }
        });

        componentTree.getControl().setLayoutData(new GridData(
                GridData.FILL_BOTH));

    }

    /**
     * The first element of the path to the selection is the configuration. Null when there is no
     * tree or no SC is selected.
     */
    public IDevelopmentConfiguration getCurrentConfiguration() {
        if (componentTree != null && componentTree.getSelectedSC() != null) {
            return (IDevelopmentConfiguration) componentTree
                    .getPathToSelectedObject().get(0);
        }
        return null;
    }


    /**
     * This method updates the status given in the Page
     */

    public boolean dialogChanged() {
        // make sure that is an scompartment Node, if not, mark error

        if (componentTree.getSelectedSC() == null) {
            updateStatus(ComponentProviderMessages
                    .getString("errorNoSelectSelectSCPage"));
            return false;
        }
        changeFlag = true;
        updateStatus(null);
        return true;
    }

    public void updateStatus(String message) {
        // The first call after createControl only sets the flag and shows no error message;
        // completeness still follows the message.
        if (changeFlag)
            setErrorMessage(message);
        else
            changeFlag = true;
        setPageComplete(message == null);
    }

    public ICompartmentNode getSComponent() {
        	return componentTree.getSelectedSC();
    }

    public Element getSelectedElement() {
    	return componentTree.getSelectedElement();
    }

    public ProjectWizard getProjectWizard() {
        IWizard wizard = super.getWizard();
        if (wizard instanceof ProjectWizard)
            return (ProjectWizard) wizard;
        else
            return null;
    }

    public boolean isTreeEmpty() {
        // Before the tree is built the page does not count as empty.
        if (componentTree == null)
            return false;
        else
            return componentTree.isTreeEmpty();
    }

    /**
     * Overwrite the default method to set the default infrastructure of the
     * project wizard's DC controller from the current selection.
     * 
     * @return Next wizard page.
     */
    public IWizardPage getNextPage() {

        if (getProjectWizard() != null) {
            try {
				// Runs each time the next page is asked for, so the DC controller always follows
				// the latest selection.
				getProjectWizard().getDCController()
				        .setDefaultInfrastructure(getSComponent(), getCurrentConfiguration());
			} catch (Throwable e) {
				//Just set the default infrastructure, iff possible, logging of exception is enough
				Util.logExceptionMessage(theTracer, 2, "setDefaultInfrastructure Problems", e);
			}
        }

        return super.getNextPage();
    }

    public boolean canFlipToNextPage() {
        // Unlike the default, this does not call getNextPage, so asking whether Next is enabled
        // never triggers the infrastructure update above.
        return this.isPageComplete();
    }

}
