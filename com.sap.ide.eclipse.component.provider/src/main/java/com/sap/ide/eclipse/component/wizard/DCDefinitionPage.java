package com.sap.ide.eclipse.component.wizard;

import com.sap.ide.eclipse.component.core.DCController;
import com.sap.ide.eclipse.component.core.Util;
import com.sap.ide.eclipse.component.dcmdcommons.resources.MessageUtil;
import com.sap.ide.eclipse.component.provider.ui.message.ComponentProviderMessages;
import com.tssap.util.trace.TracerI;
import com.tssap.util.trace.TracingManager;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.BusyIndicator;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * This class is a Eclipse wizard page class which used to provide user interface to get the user inputs
 * for development component definition. It contains following controls
 * <ul>
 *   <li>A label and text for component vendor.</li>
 *   <li>A label and text for component name.</li>
 *   <li>A label and tree for component type.</li>
 * </ul>
 */

public class DCDefinitionPage extends WizardPage implements DCController.ChangeListener {

    /**
     * Stays false until the first validation while this page is current, so errors are not shown
     * before the user has interacted.
     */
    private boolean     changeFlag    = false;
    private boolean     hasNextPage   = false;
    private MessageUtil theMessageUtil;
    private String      staticLocal   = null;
    private TracerI     theTracer = TracingManager.getTracer(getClass());
    private Map prefixMap = new HashMap();
    
	/**
	 * Constructor DCDefinitionWizardPage.
	 */
	public DCDefinitionPage() {
		super("devComponentWizardPage");
		setTitle(ComponentProviderMessages.getString("titleDevComponentPage")); //$NON-NLS-1$
		setDescription(ComponentProviderMessages.getString("descDevComponentPage")); //$NON-NLS-1$
		theMessageUtil = MessageUtil.getInstance("com.sap.ide.eclipse.component.dcmdcommons.resources.messages"); //$NON-NLS-1$
	}

	/**
	 * To create the UI controls for DC definition page. 
	 * The UI controls provide information about the development component
	 * (vendor, name, caption, languages, domain, type).
	 */
	public void createControl(Composite parent) {
		Composite container = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		container.setLayout(layout);
		// Three columns: label, control, and a trailing empty label used as a line break by each
		// build method.
		layout.numColumns = 3;
		layout.verticalSpacing = 9;
		buildVendor(container);
		buildComponentName(container);
		buildCaption(container);
		buildLanguages(container);
		buildDomains(container);
		// The build methods must run in this order since each fills grid cells sequentially.
		buildLocalCheckBox(container);
		buildSyncUsedCheckBox(container);
		buildType(container);
		setControl(container);
		// set the shell size
        Rectangle bounds = this.getShell().getBounds();
        // Fixes the wizard shell at 500 by 500 pixels whenever this page is created.
        bounds.width = 500;
        bounds.height = 500;

        this.getShell().setBounds(bounds);
		
        getDCController().getUIAgent().getNameControl().setFocus();
		DCController dcController = getDCController();
		if (dcController != null) {
		    String parentDCName = dcController.getParentDCName();
		    if (parentDCName != null) {
		        setDescription(ComponentProviderMessages.format("descChildDevComponentPage", new Object[] { parentDCName, dcController.getParentDCVendor() })); //$NON-NLS-1$
		    }
		}
		// Validation triggered by listeners during construction must not leave an error message
		// visible or count as user interaction.
		changeFlag = false;
		setErrorMessage(null);
	}

	/**
     * This method creates caption widget for the development component.
     * 
     * @param container - Composite where the widget is added
     */
	private void buildCaption(Composite container) {

		Label label = new Label(container, SWT.NULL);
		label.setText(ComponentProviderMessages.getString("caption")); //$NON-NLS-1$
		Text caption = getDCController().getUIAgent().createCaptionControl(container, SWT.BORDER);
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		caption.setLayoutData(gd);
		
		// New line
        new Label(container, SWT.NULL);
	}

	/**
     * This method creates development component type control
     * @param container - Composite where the widget is added
     */
	private void buildType(Composite container) {

		Label label = new Label(container, SWT.NULL);
		label.setText(ComponentProviderMessages.getString("type")); //$NON-NLS-1$
		GridData gd = new GridData(GridData.FILL_BOTH);
		// Spanning five rows lets the type tree take the remaining vertical space.
		gd.verticalSpan = 5;
		TreeViewer typeTree = getDCController().getUIAgent().createDCTypeControl(container, SWT.BORDER);
		typeTree.addSelectionChangedListener(new ISelectionChangedListener() {
            public void selectionChanged(SelectionChangedEvent event) {
                dialogChanged();
            }
		});
		typeTree.getControl().setLayoutData(gd);
		
		// New line
        new Label(container, SWT.NULL);
	}

	private void buildLocalCheckBox(Composite container) {

        // Empty cell in the first column
	    new Label(container,SWT.NULL);
	   
	    GridData gd = new GridData();
		gd.horizontalSpan = 2;
	    Button createLocalDC = getDCController().getUIAgent().createForLocalControl(container, SWT.NONE);
	    createLocalDC.setText(ComponentProviderMessages.getString("createLocalDC"));   //$NON-NLS-1$
	    createLocalDC.setLayoutData(gd);
	    createLocalDC.addSelectionListener(new SelectionListener() {
		    public void widgetSelected(SelectionEvent e) {
				dialogChanged();
		    }
			public void widgetDefaultSelected(SelectionEvent e) {
				// Do nothing
			}
		});
	}

	private void buildSyncUsedCheckBox(Composite container) {
		// Empty cell in the first column
		new Label(container,SWT.NULL);
		   
		GridData gd = new GridData();
		gd.horizontalSpan = 2;
		Button syncUsedDCs = getDCController().getUIAgent().createSyncUsedControl(container, SWT.NONE);
		syncUsedDCs.setText(ComponentProviderMessages.getString("syncUsedDCs.label"));   //$NON-NLS-1$
		// Sync is preselected only when the controller enabled the checkbox.
		if (syncUsedDCs.isEnabled()) {
			syncUsedDCs.setSelection(true);
		}
		syncUsedDCs.setLayoutData(gd);
	}
	
    /**
     * Creates the widgets for component vendor.
     * @param container - Composite where the widget is added 
     */
	private void buildVendor(Composite container) {

		Label label = new Label(container, SWT.NULL);
		label.setText(ComponentProviderMessages.getString("vendor")); //$NON-NLS-1$
		Composite composite = getDCController().getUIAgent().createVendorControl(container, SWT.BORDER);
        GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		composite.setLayoutData(gd);
		getDCController().getUIAgent().getVendorTextControl().addModifyListener(new ModifyListener() {
            public void modifyText(ModifyEvent e) {
                dialogChanged();
            }
        });
		
		// New line
        new Label(container, SWT.NULL);
	}

	private void buildLanguages(Composite container) {

		Label label = new Label(container, SWT.NULL);
		label.setText(ComponentProviderMessages.getString("languages")); //$NON-NLS-1$
		getDCController().getUIAgent().createLanguageControl(container, SWT.BORDER);
		
		// New line
        new Label(container, SWT.NULL);
	}

	private void buildDomains(Composite container) {
	    
        Label label = new Label(container, SWT.NULL);
        label.setText("Domain:"); //$NON-NLS-1$
        getDCController().getUIAgent().createDomainControl(container, SWT.BORDER);
        
        // New line
        new Label(container, SWT.NULL);
    }
	
	/**
     * Creates component name widget for development component
     * @param container - Composite where the widget is added
     */
	private void buildComponentName(Composite container) {

		// Create a name label	
		Label label = new Label(container, SWT.NULL);
		label.setText(ComponentProviderMessages.getString("componentName")); //$NON-NLS-1$

		getDCController().getUIAgent().createDCNameControl(container, SWT.BORDER);

		getDCController().getUIAgent().getNameControl().addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				dialogChanged();
			}
		});
		
		getDCController().getUIAgent().getPrefixControl().addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				dialogChanged();
			}
		});

		// New line
        new Label(container, SWT.NULL);
	}
	
	private DCController getDCController() {
	    ProjectWizard wizard = getProjectWizard();
	    return wizard.getDCController();
	}

	/**
     * This method is called each time the user selects any input, text field or checkbox
     * for development component definition page to validate the component vendor, name, type. 
     */
	private void dialogChanged() {
	    IStatus status = getDCController().validate();
		// Errors block the page; a warning is shown as a message but still allows completion.
		if (status.getSeverity() == IStatus.ERROR) {
		    updateStatus(status.getMessage());
		} else {
		    updateStatus(null);
		    if (status.getSeverity() == IStatus.WARNING) {
		        setMessage(status.getMessage(), WARNING);
		    }
		}
	}

	/**
     * This method is called when the validity of this page is changed.  
     * 
     * @param errorMsg - significant message to indicate the error occurred
     */
	public void updateStatus(String errorMsg) {
	    // Resets the message to the description first so an earlier warning does not stay visible.
	    setMessage(getDescription());
		// The first call while the page is current only arms changeFlag; the error appears from
		// the next call on, though page completion is updated either way.
		if (changeFlag) {
		    setErrorMessage(errorMsg);
		} else {
			if (isCurrentPage()) {
				changeFlag = true;
			}
		}
		setPageComplete(errorMsg == null);
	}

	/**
	 * Finish stays disabled while a connected type wizard or a following page exists, so the user
	 * must go through Next.
	 */
	public boolean isPageComplete() {
		if (!super.isPageComplete()) {
			return false;
		}
		if (isCurrentPage()) {
		    try {
                // Rebuilds the connected wizard on every completeness check while this page is
                // current, so a changed DC type is picked up.
                hasNextPage = createConnectedWizard();
            } catch (CoreException e) {
                Util.logExceptionMessage(theTracer, 2, "DC typed Wizard coudn't be initialized", e);
                StringBuffer sb = new StringBuffer();
                sb.append(ComponentProviderMessages.getString("noWizardForDCType.error")); //$NON-NLS-1$
                if (e.getMessage() != null) {
                    sb.append("\n").append(e.getMessage()); //$NON-NLS-1$
                }
                updateStatus(sb.toString());
                return false;                
            }
		    if (!hasNextPage) {
		        hasNextPage = getFollowingPage(getProjectWizard()) != null;
		    }
		    if (hasNextPage) {
		        return false;
		    }
		} else {
		    // Blocks finishing while the wizard is still on the software component selection page.
		    String currentPageName = getContainer().getCurrentPage().getName();
              if (currentPageName.equals("SelectSCPage")) { //$NON-NLS-1$
                  return false;
              }
		}
		return super.isPageComplete();
	}
	
	public boolean canFlipToNextPage() {
	    // Uses the cached hasNextPage from the last isPageComplete call, avoiding rebuilding the
	    // connected wizard again.
	    return super.isPageComplete() && hasNextPage;
	}
	
	private boolean createConnectedWizard() throws CoreException {
	    ProjectWizard wizard = getProjectWizard();
	    if (wizard != null) {
	        wizard.reset();
	        wizard.createConnectedWizard();
	    }
	    wizard.initializeConnectedWizard();
	    return wizard.getAddtionalStartingPage() != null;
	}

	public IWizardPage getNextPage() {
	    final ProjectWizard wizard = getProjectWizard();
		if (wizard != null) {
		    // validate the DC name and all registered validators
		    final IStatus[] status = new IStatus[1];
            // Validation may take a while, so it runs behind a busy cursor; the array lets the
            // runnable pass its result out.
            BusyIndicator.showWhile(Display.getCurrent(), new Runnable() {
                public void run() {
                    IStatus finalStatus = wizard.getDCController().validateDCName();
                    if (finalStatus.getSeverity() != IStatus.ERROR) {
                        // Validators run in order and stop at the first error; a non-OK result
                        // replaces the current status, so the last warning seen is kept.
                        for (Iterator iterator = wizard.getValidatorList().iterator(); iterator.hasNext() && !finalStatus.matches(IStatus.ERROR);) {
                            IWizardValidator validator = (IWizardValidator) iterator.next();
                            IStatus state = validator.validate();
                            if (state != null && !state.isOK()) {
                                finalStatus = state;
                            }
                        }
                    }
                    status[0] = finalStatus;
                }
            });
            if (IStatus.ERROR == status[0].getSeverity()) {
                updateStatus(status[0].getMessage());
                return null;
            }
            return getFollowingPage(wizard);
		} else {
		    return super.getNextPage();
		}
	}
	
	private IWizardPage getFollowingPage(ProjectWizard wizard) {
	    if (wizard == null) {
	        return null;
	    }
	    DCController dcController = wizard.getDCController();
	    // Local DCs have no activity, so the activity page is skipped.
	    if (dcController.isForLocalDevelopment()) {
	        // For local DC no activity exist.
	        // So down to next page.
	        return wizard.getAddtionalStartingPage();
	    } else {
	        IWizardPage next = super.getNextPage();
	        if (next instanceof SelectActivityPage && !((SelectActivityPage) next).isVisiable()) {
	            // Skip the activity page when it is not visible.
	            return wizard.getAddtionalStartingPage();
	        }
	        return next;
	    }
	}

	private ProjectWizard getProjectWizard() {
		if ((getWizard() != null) && (getWizard() instanceof ProjectWizard)) {
			return (ProjectWizard) getWizard();
		} else {
			return null;
		}
	}

	public void setVisible(boolean visible) {
		if (visible) {
			// Revalidates on show so the message and completion state match values changed on
			// other pages.
			dialogChanged();
		} 
		super.setVisible(visible);
	}

	public void update(DCController controller) {
		if (controller == null) {
			return;
		}
		// Controller changes are validated only after the user has interacted, and only a non-OK
		// status updates the message; an OK status does not clear it.
		if (changeFlag) {
		    IStatus status = controller.validate();
			if (!status.isOK()) {
			    updateStatus(status.getSeverity() == IStatus.ERROR ? status.getMessage() : null);
			    if (status.getSeverity() == IStatus.WARNING) {
			        setMessage(status.getMessage(), WARNING);
			    }
			}
		}
		
	}
}
