/*
 * Shows the web services deployed on the local server in a sorted one-column table, and the
 * default WSDL URL of the selected service becomes the WSDL location. The table input is reset to
 * the workspace each time the page becomes visible, and DeployedServicesContentProvider turns that
 * input into rows. Every selection change runs checkSelection and then updateStatus, which keeps
 * the page incomplete while the status is an error. Below the table, credential fields write into
 * the shared ModelWizardData as the user types; they are visible only for a logical destination,
 * and this is refreshed in canFlipToNextPage. The selection last read by getWSDLUrl is reapplied
 * when the page's visibility changes.
 */
package com.sap.ide.webdynpro.modeleditor.wizards.model.creation;

import com.sap.ide.webdynpro.modeleditor.wizards.model.creation.ws.WebServicesTableViewer;
import com.sap.ide.ws.wsil.WebService;
import com.sap.ide.wsproxy.core.text.WsProxyUiTexts;
import com.sap.ide.wsproxy.wizards.prx.pages.DeployedServicesContentProvider;
import com.sap.ide.wsproxy.wizards.prx.pages.DeployedServicesLabelProvider;
import com.tssap.util.ui.pane.IGridLayoutData;
import com.tssap.util.ui.pane.IGridLayoutPane;
import com.tssap.util.ui.pane.PaneFactory;
import com.tssap.util.ui.viewer.sorter.NameSorter;

import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jdt.internal.ui.dialogs.StatusInfo;
import org.eclipse.jdt.internal.ui.dialogs.StatusUtil;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.Text;

public class AdaptiveWsdlLocalServerClientPage extends WizardPage implements AdaptiveWsdlPageI {

	private TableViewer viewer;
	private IStatus currentStatus = null;
    /**
     * Holds the selection captured by getWSDLUrl, which setVisible puts back after the table is
     * reloaded.
     */
    private ISelection lastSelection; 
	private ModelWizardData mWizardData;
	private Text				             mUserIDField;
	private Text				             mPasswordField;
    private Label					         mUserIDLabel;
    private Label					         mPasswordLabel;

	private IGridLayoutPane  mAuthenticationPane;

    private Label					         infoImage;
    private Label					         infoText;

	/**
	 * Holds the most recent status passed to updateStatus.
	 */
	private IStatus fCurrStatus;
	private boolean fPageVisible;
  
	/**
	 * The constructor.
	 */
	public AdaptiveWsdlLocalServerClientPage(ModelWizardData mData) {
		super("LocalServerClientPage");
        // The page starts incomplete and becomes complete only through updateStatus once a service
        // is selected.
        setPageComplete(false);
		setTitle(WsProxyUiTexts.getString("WsdlLocalServerClientPage.title"));
		setDescription(WsProxyUiTexts.getString("WsdlLocalServerClientPage.description"));
        mWizardData = mData;
	}
	
    /**
     * Passes straight through to WizardPage without changing behaviour.
     */
    public void setPageComplete( boolean complete)
    {
        super.setPageComplete( complete);
    }

    public void setErrorMessage(String newMessage)
    {
        super.setErrorMessage( newMessage);
    }

    protected String getPageDescription() {
		return WsProxyUiTexts.getString("WsdlLocalServerClientPage.description"); //$NON-NLS-1$
	}


    /**
     * With no selection it returns "". Otherwise it remembers the selection and returns the
     * default WSDL URL of the first selected element, which must be a WebService or the cast
     * fails. With several rows selected, only the first counts.
     */
    public String getWSDLUrl() {
        if (viewer.getSelection().isEmpty())
            return "";
        lastSelection=(IStructuredSelection) viewer.getSelection(); 
        return ((WebService) ((IStructuredSelection) viewer.getSelection()).getFirstElement()).getDefaultWSDLURL();
	}
 
    /**
     * Setting the workspace as input makes the content provider rebuild the list. The status is
     * then recomputed, so page completion matches the fresh rows.
     */
    public void init() {
		viewer.setInput(ResourcesPlugin.getWorkspace());
		updateStatus(checkSelection());

    }
	/**
     * Stores the status and marks the page complete unless it is an error.
     */
    protected void updateStatus(IStatus status ) {
    	// An ERROR status leaves the page incomplete, and any other severity, such as OK, makes it
    	// complete. The status line is updated only while fPageVisible is true.
    	fCurrStatus= status;
    	setPageComplete(!status.matches(IStatus.ERROR));
		if(fPageVisible)
			StatusUtil.applyToStatusLine(AdaptiveWsdlLocalServerClientPage.this,status);
    }

    /**
     * Reduces several statuses to the most severe one; checkSelection always supplies a single
     * element.
     */
    protected void updateStatus(IStatus[] status) {
    	updateStatus(StatusUtil.getMostSevere(status));
    } 
   
    /**
     * Each time the page is shown, it reloads the service list and then reapplies the saved
     * selection, which fires the selection listener and so recomputes the status. The reapply step
     * also runs when the page is hidden.
     */
    public void setVisible(boolean visible) {
    	super.setVisible(visible);

    	if (visible) 
    	{
    		init();
    	}
    	
        if (lastSelection!=null){
            viewer.setSelection(lastSelection);
        }
        
    }

	/**
	 * Stacks the table, a spacer label and the authentication pane in a single-column grid.
	 * initializeDialogUnits must run before getMaxFieldWidth can convert character widths.
	 */
	public void createControl(Composite parent) {
		Composite container=new Composite(parent,SWT.NONE);
		FillLayout flayout=new FillLayout();
		container.setLayout(flayout);
		initializeDialogUnits(container);
		IGridLayoutPane mGLP = PaneFactory.createGridLayoutPane(container, 1);

		// WebServicesTableViewer supplies the TableViewer; its columns are replaced by
		// createTableColumns below.
		WebServicesTableViewer wsViewer = new WebServicesTableViewer(mGLP, mGLP.createGridLayoutData(GridData.FILL, GridData.FILL, true, false ));
		viewer = wsViewer.getTableViewer();
		createTableColumns(viewer.getTable());
		viewer.setContentProvider(new DeployedServicesContentProvider());
		viewer.setLabelProvider(new DeployedServicesLabelProvider());
		viewer.setSorter(new NameSorter());
		viewer.addSelectionChangedListener(new ISelectionChangedListener() {
			/* (non-Javadoc)
             * @see org.eclipse.jface.viewers.ISelectionChangedListener#selectionChanged(org.eclipse.jface.viewers.SelectionChangedEvent)
             */
            public void selectionChanged(SelectionChangedEvent event) {
				updateStatus(checkSelection());
            }
		});
		mGLP.addTextLabel("",mGLP.createGridLayoutData(GridData.FILL, GridData.CENTER, true, false));
        
		setControl(container);
		createAuthenticationPane(mGLP);
	}
	
	/**
	 * Disposes any existing columns and rows, then adds a single resizable column 530 pixels wide,
	 * so the label provider fills exactly one column.
	 */
	protected void createTableColumns(Table mTable) {
		mTable.setHeaderVisible(true);
		TableColumn[] columns = mTable.getColumns();
		int columnCount = mTable.getColumnCount();
		
		for (int i = 0; i < columnCount; i++) {
			columns[i].dispose();
		}
		
		mTable.removeAll();

		TableColumn jarPathColumn = new TableColumn(mTable, SWT.NONE, 0);
		jarPathColumn.setResizable(true);
		jarPathColumn.setText("Deployed Services on Local Server");
		jarPathColumn.setWidth(530);
	}

	private void createAuthenticationPane(IGridLayoutPane mGLP) {
		IGridLayoutData layoutdata;

        // A seven-column sub-pane spanning the full width holds the credential rows and the hint.
        mAuthenticationPane= mGLP.addGridLayoutPane( 7, true, mGLP.createGridLayoutData(GridData.FILL, GridData.FILL, true, false, 7, 1));

		// Each credential row is label (1) + field (2) + empty label (4) = 7 columns, so every
		// label starts a new row.
		layoutdata = mGLP.createGridLayoutData(GridData.BEGINNING, GridData.CENTER, false, false);
		mUserIDLabel = mAuthenticationPane.addTextLabel("User Name", layoutdata);
		layoutdata = mGLP.createGridLayoutData(GridData.FILL, GridData.BEGINNING, true, true, 2, 1);
		mUserIDField = mAuthenticationPane.addTextField("", false, layoutdata);
		layoutdata = mGLP.createGridLayoutData(GridData.BEGINNING, GridData.BEGINNING, true, true, 4, 1);
		mAuthenticationPane.addTextLabel("", layoutdata);
        
		// Copies the user name into the wizard data on every change.
		mUserIDField.addModifyListener( new ModifyListener() {

			public void modifyText(ModifyEvent e)
			{
				mWizardData.setUser( mUserIDField.getText());
			}			
		});

		// PASSWORD
		layoutdata = mGLP.createGridLayoutData(GridData.BEGINNING, GridData.CENTER, false, false);
		mPasswordLabel = mAuthenticationPane.addTextLabel("Password", layoutdata);
		layoutdata = mGLP.createGridLayoutData(GridData.FILL, GridData.BEGINNING, true, true, 2, 1);
		mPasswordField = mAuthenticationPane.addTextField("", false, layoutdata);
		// Masks the typed characters; the listener below still stores the real text.
		mPasswordField.setEchoChar( '*');
		layoutdata = mGLP.createGridLayoutData(GridData.BEGINNING, GridData.BEGINNING, true, true, 4, 1);
		mAuthenticationPane.addTextLabel("", layoutdata);
		mPasswordField.addModifyListener( new ModifyListener() {

			public void modifyText(ModifyEvent e)
			{
				mWizardData.setPassword( mPasswordField.getText());
			}			
		});
		// A full-width placeholder separates the credential rows from the hint below.
		mAuthenticationPane.addPlaceholder(mAuthenticationPane.createGridLayoutData(GridData.FILL, GridData.CENTER, true, false, 7, 1));

		// INFO TEXT
		IGridLayoutPane infoPane = mAuthenticationPane.addGridLayoutPane(2,
																		   false,
																		   mAuthenticationPane.createGridLayoutData(GridData.FILL, GridData.CENTER, true, false, 7, 1));
		
		infoImage = infoPane.addImage(JFaceResources
											 .getImage("dialog_messasge_info_image"), false,
					  infoPane.createGridLayoutData(GridData.BEGINNING,
														   GridData.BEGINNING,
														   false,
														   true));
		
		infoText = infoPane.addTextLabel("Provide User Name and Password for WSDL access if needed." , infoPane.createGridLayoutData(GridData.BEGINNING, GridData.CENTER, true, true));
		

	}
    /**
     * The wizard calls this to decide whether Next is enabled. It refreshes credential visibility,
     * sets an error message when the table has no first row (for example, when no services were
     * found), and returns true only when a row is selected.
     */
    public boolean canFlipToNextPage()
    {
    	enableAuthentication();
        boolean retValue=viewer.getSelection().isEmpty();
		Object obj= viewer.getElementAt(0);
		if (obj == null) 
			setErrorMessage("No services available or local server not accessible. Check proxy settings (Window -> Preferences -> Workbench -> Proxy Settings) and J2EE Engine settings (Window -> Preferences -> SAP J2EE Engine)");
		else
			setErrorMessage(null);
        return !retValue;
    }

	/**
	 * Shows the credential widgets and hint only when the wizard data marks a logical destination.
	 */
	public void enableAuthentication() {
        boolean authentication = mWizardData.isLogicalDestination();

		if ((null != mUserIDField) && (null != mPasswordField)) {
        	((Control)mUserIDField).setVisible(authentication);
		}

		((Control)mUserIDLabel).setVisible(authentication);

		((Control)mPasswordField).setVisible(authentication);
		((Control)mPasswordLabel).setVisible(authentication);
		 
		((Control)infoImage).setVisible(authentication);
		((Control)infoText).setVisible(authentication);

	}

	/**
	 * Always returns exactly one status. An empty table gives the noServices error, a table with
	 * rows but no selection gives the noSelect error, and otherwise the status is OK. The table is
	 * checked first, so an empty list reports noServices rather than noSelect.
	 */
	private IStatus[] checkSelection() {
    	// Filter empty selection
        IStatus[] statuses= new IStatus[1];        
		if (viewer.getTable().getItems().length <  1)
			return new IStatus[] {new StatusInfo(IStatus.ERROR,WsProxyUiTexts.getString("WsdlLocalServerClientPage.Errors.noServices"))};
   		if (viewer.getSelection().isEmpty()) 
   			return new IStatus[] {new StatusInfo(IStatus.ERROR,WsProxyUiTexts.getString("WsdlLocalServerClientPage.Errors.noSelect"))};
        statuses[0]= new StatusInfo(IStatus.OK, WsProxyUiTexts.getString("WsdlLocalServerClientPage.description")); //$NON-NLS-1$
		return statuses;
    }	
	  
    /**
     * Computes the recommended width in pixels (horizontally). 
     */
    protected int getMaxFieldWidth() {
    	// Converts 30 average character widths into pixels using the dialog font metrics set up by
    	// initializeDialogUnits in createControl.
    	return convertWidthInCharsToPixels(30);
    }



}
