/*
 * Builds a wizard page where the user types or browses for a WSDL location and can enter a user
 * name and password. Every edit of the path, user or password field is written straight into the
 * shared ModelWizardData, so later steps can read the values from there rather than from the
 * widgets. createControl must build the path row first, because that step creates mURLPane, and
 * the credential rows and hint are then added to it. The credential widgets are shown or hidden by
 * ModelWizardData.isLogicalDestination, and this is refreshed each time the wizard calls
 * canFlipToNextPage.
 */
package com.sap.ide.webdynpro.modeleditor.wizards.model.creation;

import com.sap.ide.metamodel.webdynpro.WebDynproRoot;
import com.sap.ide.webdynpro.ui.image.WebDynproImage;
import com.tssap.util.ui.image.SapIdeUtilImages;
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
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * Wizard page for choosing a WSDL file from the file system or via URL,
 * with optional user name and password for WSDL access.
 */

public class AdaptiveWsdlLocalFileClientPage extends WizardPage implements AdaptiveWsdlPageI{

    private WebDynproRoot    mWebDynproRoot;
    private ModelWizardData              mWizardData;
    private Composite mParentComposite;
    
	private Composite        mParent     = null;

	// The controls for the Local WSDL path browsing
	private Button           mFileDialogButton;
	private Label            mWsdlPathlabel;
	private Text             mWsdlPathField;

    private String wsdlUrl;
    
    private Text             mUserIDField;
    private Text             mPasswordField;
    private Label            mUserIDLabel;
    private Label            mPasswordLabel;

    private Label											infoImage;
    private Label											infoText;

    private IGridLayoutPane  mURLPane;

	/**
	 * The title and the description get the same text, and the banner image comes from the Web
	 * Dynpro image set.
	 */
	public AdaptiveWsdlLocalFileClientPage(ModelWizardData wizardData, WebDynproRoot webDynproRoot) {		
        super("Choose a WSDL file from the file system or via URL", "Choose a WSDL file from the file system or via URL", SapIdeUtilImages.getSapImageDescriptor(WebDynproImage.IMG_MODEL_BANNER));
        mWizardData = wizardData; 
        mWebDynproRoot = webDynproRoot;
	}

	/**
	 * The seven-column grid sits in a FillLayout composite, which is registered as the page
	 * control so the wizard can show and size it.
	 */
	public void createControl(Composite parent) {
		mParent = parent;

		Composite root = new Composite(parent, SWT.NONE);
		root.setLayout(new FillLayout());
		setControl(root);
        
		IGridLayoutPane mGLP = PaneFactory.createGridLayoutPane(root, 7);

        // The order is required: createListPane assigns mURLPane, and createAuthenticationPane
        // adds every one of its rows to that pane.
        createListPane(mGLP);
        createAuthenticationPane(mGLP);
	}

	/**
	 * Each credential row fills mURLPane's seven columns: label (1) + field (2) + empty label (4)
	 * = 7. The next label therefore starts a new row.
	 */
	private void createAuthenticationPane(IGridLayoutPane mGLP) {
		IGridLayoutData layoutdata = mGLP.createGridLayoutData(GridData.FILL, GridData.CENTER, true, false, 7,1);
        
        layoutdata = mURLPane.createGridLayoutData(GridData.BEGINNING, GridData.CENTER, false, false, 1, 1);
        mUserIDLabel = mURLPane.addTextLabel("User Name", layoutdata);
        layoutdata = mURLPane.createGridLayoutData(GridData.FILL, GridData.CENTER, true, true, 2, 1);
        mUserIDField = mURLPane.addTextField("", false, layoutdata);
        layoutdata = mURLPane.createGridLayoutData(GridData.BEGINNING, GridData.CENTER, true, true, 4, 1);
        mURLPane.addTextLabel("", layoutdata);
        
        // Copies the user name into the wizard data on every change, so no separate save step is
        // needed when the page is left.
        mUserIDField.addModifyListener( new ModifyListener() {

            public void modifyText(ModifyEvent e)
            {
                mWizardData.setUser( mUserIDField.getText());
            }           
        });

        layoutdata = mURLPane.createGridLayoutData(GridData.BEGINNING, GridData.CENTER, false, false);
        mPasswordLabel = mURLPane.addTextLabel("Password", layoutdata);
        layoutdata = mURLPane.createGridLayoutData(GridData.FILL, GridData.CENTER, true, true, 2, 1);
        mPasswordField = mURLPane.addTextField("", false, layoutdata);
        // Masks the typed characters; the real text still reaches the wizard data through the
        // listener below.
        mPasswordField.setEchoChar( '*');
        layoutdata = mURLPane.createGridLayoutData(GridData.BEGINNING, GridData.CENTER, true, true, 4, 1);
        mURLPane.addTextLabel("", layoutdata);

        mPasswordField.addModifyListener( new ModifyListener() {

            public void modifyText(ModifyEvent e)
            {
                mWizardData.setPassword( mPasswordField.getText());
            }           
        });
        // This placeholder is given the four-column layout data from the password row above.
        mURLPane.addPlaceholder(layoutdata);
        
        // INFO PANE
		layoutdata = mURLPane.createGridLayoutData(GridData.FILL, GridData.CENTER, true, false, 7, 1);
		
		// A two-column pane for an icon and a hint. Both are hidden together with the credentials
		// by enableAuthentication.
		IGridLayoutPane infoPane = mURLPane.addGridLayoutPane(2,
																		   false,
																		   layoutdata);
		
		infoImage = infoPane.addImage(JFaceResources
											 .getImage("dialog_messasge_info_image"), false,
					  infoPane.createGridLayoutData(GridData.BEGINNING,
														   GridData.BEGINNING,
														   false,
														   true));
		
		infoText = infoPane.addTextLabel("Provide User Name and Password for WSDL access if needed." , infoPane.createGridLayoutData(GridData.BEGINNING,GridData.CENTER, true, true));

	}

    /**
     * The wizard calls this to decide whether Next is enabled, and it also refreshes credential
     * visibility each time. Only non-empty text is required: "" gives false, and a single space
     * gives true, because the text is not trimmed here.
     */
    public boolean canFlipToNextPage() {
		enableAuthentication();
        return mWsdlPathField.getText().length() > 0;
    }

	/**
	 * Shows the credential widgets and hint only when the wizard data marks a logical destination.
	 * It dereferences the labels and info widgets directly, so createControl must have run first.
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
     * Builds the path row: label (1) + text field (5) + Browse button (1) = 7 columns.
     */
    private void createListPane(IGridLayoutPane mGLP)
    {
        IGridLayoutData layoutdata = mGLP.createGridLayoutData( GridData.FILL, GridData.FILL, true, false, 7, 1);
        mURLPane= mGLP.addGridLayoutPane( 7, true, layoutdata);
        layoutdata = mURLPane.createGridLayoutData( GridData.BEGINNING, GridData.CENTER,  false, false, 1,1);
        mWsdlPathlabel = mURLPane.addTextLabel("WSDL ", layoutdata);
        layoutdata = mURLPane.createGridLayoutData(GridData.FILL, GridData.CENTER, true, false, 5, 1);
        mWsdlPathField = mURLPane.addTextField(false, layoutdata);
        // Each edit stores the location, clears any error and marks the page complete, even when
        // the text is empty. Next is still decided by canFlipToNextPage.
        mWsdlPathField.addModifyListener( new ModifyListener()
            {
                public void modifyText(ModifyEvent e)
                {
                    mWizardData.setWsdlLocation( mWsdlPathField.getText());
                    setWSDLUrl(mWsdlPathField.getText());
                    setErrorMessage(null);
                    setPageComplete(true);
                }
            });        
        layoutdata = mURLPane.createGridLayoutData(GridData.END, GridData.CENTER, false, false, 1, 1);
        mFileDialogButton = mURLPane.addPushButton("Browse...", layoutdata);
        mFileDialogButton.addSelectionListener( new FolderDialogButtonListener());

        layoutdata = mURLPane.createGridLayoutData(GridData.FILL, GridData.CENTER, true, false, 7, 1);      
    }

    /**
     * Opens an SWT file dialog and copies the chosen file path into the path field.
     */
    class FolderDialogButtonListener implements SelectionListener
    {
        /**
         * Default selection, such as pressing Enter on the button, behaves the same as a click.
         */
        public void widgetDefaultSelected(SelectionEvent e)
        {
			widgetSelected(e);
        }

        public void widgetSelected(SelectionEvent e)
        {
            // The dialog is parented to the active shell of the current display, and the "*.*"
            // filter lists every file.
            FileDialog dialog = new FileDialog(Display.getCurrent().getActiveShell(), SWT.OPEN);
            dialog.setFilterExtensions(new String[] {"*.*"});
            // open returns null when the dialog is cancelled, and the field is then left
            // unchanged.
            String fileName = dialog.open();
			if (fileName != null)
			{
				// setText also fires the field's modify listener, so the wizard data and the error
				// message are updated through that listener as well.
				mWsdlPathField.setText(fileName.trim());

				mWizardData.setWsdlLocation(mWsdlPathField.getText());
                setWSDLUrl(mWsdlPathField.getText());
                // The tooltip shows the path as returned by the dialog, before trimming.
                mWsdlPathField.setToolTipText( fileName);
				setPageComplete(true);
			}
        }
    }

	/**
	 * Reads the live field text, so it reflects typed edits and browsed paths alike.
	 */
	public String getWSDLUrl() {
		return mWsdlPathField.getText();
	}

	private void setWSDLUrl(String url) {
		wsdlUrl = url;
	}

}
