package com.sap.ide.login;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * Dialog that asks for a username and a password. The entered credentials
 * are available via the {@link #getPassword()} and {@link #getUsername()}
 * methods after OK was pressed.
 */
public class UserValidationDialog extends Dialog
{
	/**
	 * An input field for entering the username
	 */
	protected Text usernameField;

	/**
	 * An input field for entering the password
	 */
	protected Text passwordField;
	
	/**
	 * An (optional) message field  
	 */
	protected Text messageField;
	
	/**
	 * Father composite
	 */
	protected Composite myComposite;

	/**
	 * the default username. If it is null, no default 
	 * username is given
	 */
	protected String defaultUsername;


	/**
	 * the password (after the OK was pressed)
	 */
	protected String password=null;

	

	/**
	 * is the username mutable or not ?
	 */
	protected boolean isUsernameMutable =true;

	/**
	 * the username (after the OK was pressed)
	 */
	protected String username=null;
	
	/**
	 * a message shown above the input fields, if set
	 */
	protected String message=null;
	
	/**
	 * an error message shown above the input fields, if set.
	 * This is an additional message to the usual message.
	 */
	protected String errorMessage=null;
	
	/**
	 * The text shown in the details field. If it is empty,
	 * the details button is disabled.
	 */
	protected String errorDetails=null;
	
	private Button detailsButton;
	/**
	 * Default constructor with the parent Shell and the a default username. 
	 * @param parentShell Parent shell to show the dialog in.
	 * @param defaultName Default username to initialize the corresponding username field with.
	 * @param message Message to show above the input fields.
	 */
	public UserValidationDialog(Shell parentShell, String defaultName, String message) {
		super(parentShell);
		this.defaultUsername=defaultName;
		this.message=message;
	}

	
	/* (non-Javadoc)
	 * @see org.eclipse.jface.window.Window#configureShell(org.eclipse.swt.widgets.Shell)
	 */
	protected void configureShell(Shell newShell) {
		super.configureShell(newShell);
		newShell.setText(LoginMessages.getString("Login.title"));		
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.window.Window#create()
	 */
	public void create() {
		// Runs after super.create, so the fields exist before the default name and mutability are
		// applied.
		super.create();
		Point size= getInitialSize();
		Point location= getInitialLocation(size);
		// Shell bounds are set again after the contents are built.
		getShell().setBounds(location.x, location.y, size.x, size.y);
		if (defaultUsername !=null){
			usernameField.setText(defaultUsername);
		}
		updateUserMutable();
	}
	
	/**
	 * Does nothing before the dialog is created; create calls it again, so a setting made earlier
	 * still takes effect.
	 */
	protected void updateUserMutable() {
		if (usernameField==null){
			return;
		}
		if (isUsernameMutable){
			usernameField.selectAll();
		} else {
			usernameField.setEditable(false);
		}
		// Focus always goes to the password, since the username is either preselected or
		// read-only.
		passwordField.setFocus();
	}

	/*
	 * @see org.eclipse.jface.dialogs.Dialog#createDialogArea(Composite)
	 */
	protected Control createDialogArea(Composite parent) {
		Composite main= new Composite(parent, SWT.NONE);
		GridLayout layout= new GridLayout();
		layout.numColumns= 3;
		main.setLayout(layout);
		main.setLayoutData(new GridData(GridData.FILL_BOTH));
		
		// Error message appears above the normal message; both span all three grid columns.
		if (errorMessage!=null&& errorMessage.length()>0){
			Label messageLabel= new Label(main, SWT.WRAP);
			messageLabel.setText(errorMessage);
			GridData data= new GridData(GridData.FILL_HORIZONTAL);
			data.horizontalSpan= 3;
			messageLabel.setLayoutData(data);
		}

		if (message!=null&& message.length()>0){
			Label label= new Label(main, SWT.WRAP);
			label.setText(message);
			GridData data= new GridData(GridData.FILL_HORIZONTAL);
			data.horizontalSpan= 3;
			label.setLayoutData(data);
		}
		
		createUsernameFields(main);
		createPasswordFields(main);
		return main;
	}

	/** 
	 * Create the password fields.
	 * @param parent The parent composite
	 */
	protected void createPasswordFields(Composite parent) {
		// Three cells per row: label, field, and an empty spacer label to fill the third column.
		Label label= new Label(parent, SWT.NONE);
		label.setText(LoginMessages.getString("PassordInputField.label"));
		passwordField= new Text(parent, SWT.BORDER);
		GridData data= new GridData(GridData.FILL_HORIZONTAL);
		data.widthHint= convertHorizontalDLUsToPixels(200);
		passwordField.setLayoutData(data);
		passwordField.setEchoChar('*');
		new Label(parent, SWT.NONE);
	}

	/** 
	 * Create the username fields
	 * @param parent The parent composite
	 */
	protected void createUsernameFields(Composite parent) {
		Label label= new Label(parent, SWT.NONE);
		label.setText(LoginMessages.getString("UserInputField.label"));
		usernameField= new Text(parent, SWT.BORDER);
		GridData data= new GridData(GridData.FILL_HORIZONTAL);
		data.widthHint= convertHorizontalDLUsToPixels(200);
		usernameField.setLayoutData(data);
		new Label(parent, SWT.NONE);
	
	}

	/**
	 * @return Returns the password.
	 */
	public String getPassword() {
		return password;
	}

	/**
	 * Return the username after OK was pressed
	 * @return Returns the username.
	 */
	public String getUsername() {
		return username;
	}


	
	/*
	 * @see Dialog#okPressed()
	 */
	protected void okPressed() {
		// Values are read before super.okPressed closes the dialog and disposes the widgets; the
		// getters return null if OK was never pressed.
		password=passwordField.getText();
		username=usernameField.getText();
		super.okPressed();
	}
	
	/**
	 * Set if the username is mutable or not. Default is mutable. 
	 * @param value The isUserMutable to set.
	 */
	public void setUsernameMutable(boolean value) {
		this.isUsernameMutable =value;
		updateUserMutable();
	}

	/**
	 * Return the error message that was given. This is an additional 
	 * message to the usual message.
	 * @return Returns the errorMessage.
	 */
	public String getErrorMessage() {
		return errorMessage;
	}

	/**
	 * Set a specific error Message, additional to the usual message.
	 * @param errorMessage The errorMessage to set.
	 */
	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.jface.window.Window#createContents(org.eclipse.swt.widgets.Composite)
	 */
	protected Control createContents(Composite comp) {
		Control cont=super.createContents(comp);
		// Kept so the details handler can add the text field to the shell's top composite.
		myComposite=comp;
		return cont;
	}
	
	protected Control createButtonBar(Composite comp){
		Control control = super.createButtonBar(comp);
		detailsButton = createButton((Composite) control, IDialogConstants.DETAILS_ID, IDialogConstants.SHOW_DETAILS_LABEL, false);
		// The button is always created but starts disabled when there are no details.
		if (errorDetails==null||errorDetails.length()<=0){
			detailsButton.setEnabled(false);		
		}
		detailsButton.addSelectionListener(new SelectionListener(){
			public void widgetSelected(SelectionEvent event) {
				  // Toggle: a second click disposes the field and shrinks the shell back.
				  if ( messageField != null ){
					  messageField.dispose();
					  messageField = null;
					  myComposite.getShell().pack();
					  detailsButton.setText(IDialogConstants.SHOW_DETAILS_LABEL);
				  } else if ( errorDetails!= null ){
					  detailsButton.setText(IDialogConstants.HIDE_DETAILS_LABEL);
					  messageField = new Text( myComposite, SWT.MULTI | SWT.V_SCROLL | SWT.H_SCROLL | SWT.BORDER );
				      GridData gd = new GridData( GridData.FILL_HORIZONTAL );
				      gd.horizontalSpan = 3;
				      messageField.setLayoutData( gd );
				      // size the field for ten lines before the real text is set
				      messageField.setText("\n\n\n\n\n\n\n\n\n\n");
				      myComposite.getShell().pack();
					  messageField.setText(errorDetails);
				  }
			}
			public void widgetDefaultSelected(SelectionEvent event) {
			}
		});
		return control;
	}
	public String getErrorDetails() {
		return errorDetails;
	}
	
	/**
	 * Sets the message for the detailed view. It also enables the
	 * details view button, if there is any non-empty message.
	 * 
	 * @param errorDetails The detail message to set.
	 */
	public void setErrorDetails(String errorDetails) {
		// Updates the button at once if it exists; otherwise createButtonBar reads the value
		// later.
		this.errorDetails = errorDetails;
		if (detailsButton!=null&&!detailsButton.isDisposed()){
			detailsButton.setEnabled(errorDetails != null && errorDetails.length() > 0);
		}
		
	}
}
