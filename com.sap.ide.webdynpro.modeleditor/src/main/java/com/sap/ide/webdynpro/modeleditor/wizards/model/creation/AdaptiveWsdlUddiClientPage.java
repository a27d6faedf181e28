package com.sap.ide.webdynpro.modeleditor.wizards.model.creation;

import com.sap.ide.wsproxy.core.text.WsProxyUiTexts;
import com.sap.ide.wsproxy.wizards.prx.pages.DeployableProxyDefinitionPage;
import com.tssap.util.ui.pane.IGridLayoutData;
import com.tssap.util.ui.pane.IGridLayoutPane;
import com.tssap.util.ui.pane.PaneFactory;

import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * This represents the UDDI WSDL browser page in the Adaptive Web Service model import wizard. This shows a 
 * user interface to enter the user ID and password for WSDL access. On clicking on "Browse..."
 * a Universal Description, Discovery and Integration (UDDI) registry browser is opened, where one can 
 * pick up the wsdl file from a service.
 */
public class AdaptiveWsdlUddiClientPage extends WizardPage implements AdaptiveWsdlPageI
{
	/**
	 * This a text field to enter the user ID , which will be used for WSDL access.
	 */
	private Text mUserIDField;

	/**
	 * This a text field to enter the password , which will be used for WSDL access.
	 */
	private Text mPasswordField;

	/**
	 * Label for userID field
	 */
	private Label mUserIDLabel;
	
	/**
	 * Label for password field.
	 */
	private Label mPasswordLabel;

	/**
	 * Model wizard data is set on fly , as and when data is entered.
	 */
	private ModelWizardData mWizardData;
	
	/**
	 * This a button labeled "Browse..." on the user interface. By clicking on it, the system opens the
	 * UDDI registry browser.
	 */
	private Button mFileDialogButton;
	
	/**
	 * Wsdl label
	 */
	private Label mWsdlPathlabel;
	
	/**
	 * Text field holding the WSDL location. Every change is stored in the wizard data.
	 */
	private Text mWsdlPathField;
	
	/**
	 * Wsdl URL
	 */
	private String wsdlUrl;
	
	/**
	 * Image Label
	 */
	private Label infoImage;
	/**
	 * Info text
	 */
	private Label infoText;
	
	/**
	 * Parent pane
	 */
	private IGridLayoutPane mURLPane;

    /**
     * Standard contructor
     * @param data ModelWizardData
     */
    public AdaptiveWsdlUddiClientPage(ModelWizardData data)
    {
        // The page name is the key the wizard uses to tell its pages apart, so it must stay unique
        // within the wizard.
        super("UddiWsdlClientPage");
        mWizardData = data;
        setTitle(WsProxyUiTexts.getString("WsdlUddiClientPage.title"));
        // The description starts as the OK status message, so the page reads as valid until an
        // error message replaces it.
        setDescription(getOkStatusMessage());
    }
    
    /**
     * to Get Status OK message
     */
    public String getOkStatusMessage(){
    	return WsProxyUiTexts.getString("WsdlUddiClientPage.description");
    }
    
    /**
     * to Get BrowseButtonLabel
     */
    public String getBrowseButtonLabel() {
        return WsProxyUiTexts.getString("DeployableProxyDefinitionPage.browseUddi");
    }
    /**
     * to Get Link to WSDl
     */
    public String handleBrowseButtonPress() {
        // Returns null when the registry browser is closed without a pick; the button handler
        // checks for that.
        return DeployableProxyDefinitionPage.handleBrowseUDDIButtonPressed();
    }

    /**
     * Made public so the dialog can mark the page incomplete after a failed WSDL load.
     */
    public void setPageComplete(boolean complete)
    {
    	super.setPageComplete(complete);
    }
    
    /**
     * Made public so the dialog can show a WSDL load error or a missing user name on this page.
     */
    public void setErrorMessage(String newMessage)
    {
    	super.setErrorMessage(newMessage);
    }
    
    /**
     * Label for Wsdl Field
     */
    protected static String WSDL_FIELD_LABEL = WsProxyUiTexts.getString("DeployableProxyDefinitionPage.wsdlFieldLabel");
    
    protected String getPageDescription() {
        return getOkStatusMessage();
    }

    /**
     * @see org.eclipse.jface.dialogs.IDialogPage#createControl(Composite)
     */
    public void createControl(Composite parent)
    {
        Composite composite = new Composite(parent, SWT.NONE);
		FillLayout layout = new FillLayout();
        composite.setLayout(layout);

        initializeDialogUnits(composite);

        setControl(composite);

		// The grid is seven columns wide; every row below fills these seven with label, field and
		// padding spans.
		IGridLayoutPane mGLP = PaneFactory.createGridLayoutPane(composite, 7);

		createListPane(mGLP);

		createAuthenticationPane(mGLP);
    }
    
    /**
     * To create WSDL panel
     * @param mGLP
     */
    private void createListPane(IGridLayoutPane mGLP) 
    {
		IGridLayoutData layoutdata = mGLP.createGridLayoutData(4, 4, true, false, 7, 1);
		// The authentication widgets are added to this pane as well, so it must be created before
		// createAuthenticationPane runs.
		mURLPane = mGLP.addGridLayoutPane(7, true, layoutdata);
		
		layoutdata = mURLPane.createGridLayoutData(1,2,false, false,1,1);
		mWsdlPathlabel = mURLPane.addTextLabel("WSDL ",layoutdata);

		// Create the text field.
		layoutdata = mURLPane.createGridLayoutData(4,2,true,false, 5, 1);
		mWsdlPathField = mURLPane.addTextField(false, layoutdata);
		mWsdlPathField.addModifyListener(new ModifyListener(){

			public void modifyText(final ModifyEvent e) {
				// Each keystroke writes the location to the wizard data and clears any earlier
				// error, so a failed load can be retried by editing the field.
				mWizardData.setWsdlLocation(mWsdlPathField.getText());
				setWSDLUrl(mWsdlPathField.getText());
				
				setErrorMessage(null);
				// Every edit marks the page complete, even an empty one; canFlipToNextPage still
				// blocks Next while the field is empty.
				setPageComplete(true);
			}});
		
		// Create the button.
		layoutdata = mURLPane.createGridLayoutData(3, 2, false,false,1,1);
		mFileDialogButton = mURLPane.addPushButton("Browse...", layoutdata);
		mFileDialogButton.addSelectionListener(new SelectionListener(){

			public void widgetDefaultSelected(SelectionEvent e) {
				widgetSelected(e);
			}

			// When the user click the button, this method will get called.
			public void widgetSelected(SelectionEvent e) {
				wsdlUrl = handleBrowseButtonPress();
				if (wsdlUrl != null)
				{
					// Setting the text fires the modify listener, so a browsed URL reaches the
					// wizard data in the same way as typed input.
					mWsdlPathField.setText(wsdlUrl);
				}
			}});    	
	}
    
    /**
     * to create Authentication panel
     * @param mGLP
     */
	private void createAuthenticationPane(IGridLayoutPane mGLP) 
    {
		// This layout data is replaced on the next line, and the rows are added to mURLPane, not
		// to the outer pane.
		IGridLayoutData layoutdata = mGLP.createGridLayoutData(4, 2, true, false, 7, 1);
		layoutdata = mURLPane.createGridLayoutData(1,2,false,false,1,1);
		mUserIDLabel = mURLPane.addTextLabel("User Name",layoutdata);

		layoutdata = mURLPane.createGridLayoutData(4,2,true,true,2,1);
		mUserIDField = mURLPane.addTextField("", false, layoutdata);

		layoutdata = mURLPane.createGridLayoutData(1,2,true,true,4,1);
		// An empty label fills the last four columns so the user row adds up to seven (1 + 2 + 4).
		mURLPane.addTextLabel("", layoutdata);
		
		mUserIDField.addModifyListener(new ModifyListener(){
			public void modifyText(ModifyEvent e) {
				mWizardData.setUser(mUserIDField.getText());
			}});
		
	    // Display the label for password field
		layoutdata = mURLPane.createGridLayoutData(1, 2, false, false);
		mPasswordLabel = mURLPane.addTextLabel("Password",layoutdata);

		// The password field.
		layoutdata = mURLPane.createGridLayoutData(4, 2, true, true, 2, 1);
		mPasswordField = mURLPane.addTextField("", false, layoutdata);
		// Echoing '*' keeps the password unreadable on screen; the plain text still goes to the
		// wizard data.
		mPasswordField.setEchoChar('*');
		
		layoutdata = mURLPane.createGridLayoutData(1, 2, true,true,4,1);
		mURLPane.addTextLabel("", layoutdata);

		mPasswordField.addModifyListener(new ModifyListener(){

			public void modifyText(ModifyEvent e) {
				mWizardData.setPassword(mPasswordField.getText());
			}});
		
		// The placeholder spans all seven columns and leaves a blank row above the info line.
		mURLPane.addPlaceholder(mURLPane.createGridLayoutData(4,2,true,false,7,1));

		IGridLayoutPane infoPane = mURLPane.addGridLayoutPane(2, false, mURLPane.createGridLayoutData(4,2,true,false,7,1));
		infoImage = infoPane.addImage(JFaceResources.getImage("dialog_messasge_info_image"), false, infoPane.createGridLayoutData(1,1,false, true));
		infoText = infoPane.addTextLabel("Provide User Name and Password for WSDL access if needed.",infoPane.createGridLayoutData(1,2,true,true));
    }
	
	/* (non-Javadoc)
	 * @see org.eclipse.jface.wizard.WizardPage#canFlipToNextPage()
	 */
	public boolean canFlipToNextPage() 
	{
		// The wizard calls this whenever it refreshes its buttons, so the authentication widgets
		// track the current logical destination setting.
		enableAuthentication();
		return mWsdlPathField.getText().length() > 0;
	}
	
	/**
	 * enable Authentication info for logical points.
	 */
	public void enableAuthentication()
	{
		// The user and password widgets are shown only for a logical destination.
		boolean authentication = mWizardData.isLogicalDestination();
		// The null check covers only the next statement; the lines after it run anyway.
		if (null != mUserIDField && null != mPasswordField)
			mUserIDField.setVisible(authentication);
		mUserIDLabel.setVisible(authentication);
		mPasswordField.setVisible(authentication);
		mPasswordLabel.setVisible(authentication);
		infoImage.setVisible(authentication);
		infoText.setVisible(authentication);
	}
	
	/**
	 * Return Wsdl Path.
	 * @return String : Wsdl Path.
	 */
	public String getWSDLUrl()
	{
		return mWsdlPathField.getText();
	}

	/**
	 * Stores the WSDL location.
	 *
	 * @param path 	WSDL location
	 * 
	 */
	private void setWSDLUrl(String path)
	{
		// Only records the last location; the text field stays the value that getWSDLUrl returns.
		wsdlUrl = path;
	}	
}
