/*
 * Wizard page that lets the user pick a DC from a component tree. It checks the default server
 * login each time the page is shown or its selection changes, and decides whether the wizard goes
 * on to the sync page or may finish here. createControl builds the tree inside a holder composite,
 * and the tree is rebuilt after a successful login. Selection events call dialogChanged, which
 * reports through updateStatus; the two share changeFlag, so the first report only sets page
 * completeness without showing an error. The selected DC's configuration decides the path: online
 * ones need the next page, offline ones can finish here.
 */
package com.sap.ide.eclipse.component.wizard;

import com.sap.ide.eclipse.component.core.ComponentTreeViewer;
import com.sap.ide.eclipse.component.provider.ui.message.ComponentProviderMessages;
import com.sap.ide.login.UserValidator;
import com.sap.tc.devconf.ICompartmentNode;
import com.sap.tc.devconf.IDevelopmentComponentNode;
import com.sap.tc.devconf.IDevelopmentConfiguration;
import com.tssap.selena.model.elements.Element;

import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * The wizard page for the wizard to import an existing DC from DTR.
 */
public class DtrPage extends WizardPage {
	public final static String NAME = "DTRPage";
	private ComponentTreeViewer componentTree;
	/**
	 * Stays unset until the first validation has run, so that the first
	 * validation does not show any error message.
	 */
	private boolean changeFlag = false;
	/**
	 * While true, dialogChanged returns at once and skips all validation.
	 */
	private boolean noValidate = false;

	/**
	 * Holds the tree viewer; it stays null until createControl runs, and until then
	 * updateComponentTree does nothing.
	 */
	private Composite treeComosite = null;

	/**
	 * @see WizardPage#WizardPage(String)
	 */
	public DtrPage() {
		super(NAME);
		setTitle(ComponentProviderMessages.getString("titleDTRPage")); //$NON-NLS-1$
		setDescription(ComponentProviderMessages.getString("descDTRPage")); //$NON-NLS-1$
		// Nothing is selected yet, so the page stays incomplete until dialogChanged finds a DC.
		setPageComplete(false);
	}

	/*
	 * @see org.eclipse.jface.dialogs.IDialogPage#createControl(org.eclipse.swt.widgets.Composite)
	 */
	public void createControl(Composite parent) {
		changeFlag = false; // the first validation will not show any
		// errors
		Composite container = new Composite(parent, SWT.NULL);
		GridLayout layout = new GridLayout();
		container.setLayout(layout);
		layout.numColumns = 1;
		layout.verticalSpacing = 9;
		buildComponentTree(container);
		setControl(container);
	}

	private void buildComponentTree(Composite container) {
		treeComosite = new Composite(container, SWT.NONE);
		treeComosite.setLayoutData(new GridData(GridData.GRAB_VERTICAL | GridData.GRAB_HORIZONTAL
				| GridData.FILL_HORIZONTAL | GridData.FILL_VERTICAL));
		treeComosite.setLayout(new GridLayout());
		updateComponentTree();

	}

	private void updateComponentTree() {
		if (treeComosite == null) {
			return;
		} else {
			// When rebuilding, the old viewer's widgets are disposed first so the holder keeps
			// only the new tree.
			if (componentTree != null && componentTree.getControl() != null && !componentTree.getControl().isDisposed()) {
				Control[] children = treeComosite.getChildren();
				if (children != null) {
					for (int i = 0; i < children.length; i++) {
						children[i].dispose();
					}
				}
			}
			// Both listeners revalidate with first=false, so every selection change checks the
			// login and whether a DC is selected.
			componentTree = new ComponentTreeViewer(treeComosite, 0, 66, null, null, true );
			componentTree.addSelectionChangedListener(new ISelectionChangedListener() {
				public void selectionChanged(SelectionChangedEvent event) {
					dialogChanged(false);
				}
			});
			componentTree.addSelectionListener(new SelectionListener() {
				public void widgetSelected(SelectionEvent e) {
					dialogChanged(false);
				}

				public void widgetDefaultSelected(SelectionEvent e) {
				}
			});
			
		}

		if (componentTree == null || componentTree.getControl() == null || componentTree.getControl().isDisposed()) {
			return;
		} else {
			// Make every child, including the new tree's control, fill the holder in both
			// directions.
			Control[] children = treeComosite.getChildren();
			if (children != null) {
				for (int i = 0; i < children.length; i++) {
					children[i].setLayoutData(new GridData(GridData.GRAB_VERTICAL | GridData.GRAB_HORIZONTAL
							| GridData.FILL_HORIZONTAL | GridData.FILL_VERTICAL));
				}
			} else {
				return;
			}
		}

	}

	/**
	 * Takes the first element of the path to the selected object as the configuration, or returns
	 * null when no DC is selected; the tree must already exist, so createControl has to have run.
	 */
	public IDevelopmentConfiguration getCurrentConfiguration() {
		if(componentTree.getSelectedDC() != null){
			return (IDevelopmentConfiguration)componentTree.getPathToSelectedObject().get(0);	
		}
		return null;
	}
	
	/**
	 * 
	 * @return null if no DC is selected
	 */
	public ICompartmentNode getCurrentSC() {
		// Same path lookup as getCurrentConfiguration, but the second element is taken as the
		// compartment.
		if(componentTree.getSelectedDC() != null){
			return (ICompartmentNode)componentTree.getPathToSelectedObject().get(1);
		}
		return null;
	}

	/**
	 * 
	 * @return the element selected in current page.
	 */
	public Element getSelectedElement() {
		if(componentTree != null){
			return componentTree.getSelectedElement();
		}
		return null;	
	}

	/**
	 * Ensures that the user is logged in and a DC is selected.
	 * 
	 * @param first
	 */
	private void dialogChanged(boolean first) {
		if (noValidate) {
			return;
		}
		// If the default server is offline, show the login prompt and set changeFlag so the error
		// below is displayed rather than swallowed.
		if (!UserValidator.isDefaultServerOnline()) {
			changeFlag = true;
			UserValidator.getDefaultServerData(UserValidator.USER_LOGIN, getShell());
			if (!UserValidator.isDefaultServerOnline()) {
				updateStatus(ComponentProviderMessages.getString("noImportWithoutLoggedIn.error")); //$NON-NLS-1$
				// The import cannot go on without a login, so the whole wizard dialog is closed.
				getContainer().getShell().close();
			} else {
				// The login succeeded, so the tree is rebuilt.
				updateComponentTree();
			}
			return;
		}

		// Calls from setVisible stop after the login check, so showing the page never reports a
		// missing selection.
		if (first) {
			return;
		}

		if (componentTree.getSelectedDC() == null) {
			updateStatus(ComponentProviderMessages.getString("errorNoSelectDTRPage")); //$NON-NLS-1$
			return;
		}
		
		updateStatus(null);
	}

	/**
	 * While changeFlag is false, the first call only sets the flag and shows nothing. For example,
	 * a first selection event without a DC leaves no error text but still marks the page
	 * incomplete. Completeness always follows message == null.
	 */
	private void updateStatus(String message) {
		if (changeFlag) {
			setErrorMessage(message);
		} else {
			changeFlag = true;
		}
		setPageComplete(message == null);
	}
	
	public IDevelopmentComponentNode getDComponent(){
		return componentTree.getSelectedDC();
	}
	
	public boolean isActiveBranch(){
		return componentTree.isSlectedActiveBranch();
	}

	public void setVisible(boolean visible) {
		if (visible) {
			// Each time the page becomes visible, revalidate (login only) before the base class
			// shows it.
			dialogChanged(true);
		}
		super.setVisible(visible);
	}
	private ImportWizard getImportWizard() {
		if (getWizard() != null && getWizard() instanceof ImportWizard) {
			return (ImportWizard) getWizard();
		}
		return null;
	}
	
	public IWizardPage getNextPage() {
		ImportWizard wizard = getImportWizard();
		if (wizard != null) {
			// Let the wizard refresh the sync page's DC list for the current selection before
			// moving on.
			wizard.notifyDCSelctionChenged();
		}
		return super.getNextPage();
	}
	
	public boolean canFlipToNextPage() {
		// Next is allowed only when the page is complete and the selected DC has an online
		// configuration, since only those need the sync page.
		return (super.isPageComplete() && hasSyncPage());
	}
	
	private boolean hasSyncPage() {
		IDevelopmentComponentNode dcNode = getDComponent();
		if (dcNode != null) {
			// True when the selected DC's configuration is not in offline mode; false when no DC
			// is selected.
			return !dcNode.getConfiguration().isInOfflineMode();
		}
		
		return false;
	}
	
	public boolean isPageComplete() {
		
		// JFace's Wizard.canFinish asks every page, so when another page is current this one
		// reports complete and does not block Finish there.
		if (!isCurrentPage()) {
			return true;
		}
		
		// While this page is current, Finish is allowed only for a DC whose configuration is
		// offline; online ones must go through the sync page.
		if ( super.isPageComplete()) {
			return !hasSyncPage();
		}
		
		return false;
	}
}
