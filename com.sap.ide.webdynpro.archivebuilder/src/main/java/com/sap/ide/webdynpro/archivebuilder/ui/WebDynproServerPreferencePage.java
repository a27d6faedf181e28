package com.sap.ide.webdynpro.archivebuilder.ui;

import com.sap.ide.webdynpro.archivebuilder.ArchiveBuilderPlugin;
import com.sap.ide.webdynpro.archivebuilder.TextPool;
import com.tssap.util.ui.pane.IGridLayoutData;
import com.tssap.util.ui.pane.IGridLayoutPane;
import com.tssap.util.ui.pane.PaneFactory;

import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;

/*
 * This class creates the server preference page for the WebDynpro
 * archive builder.
 */
public class WebDynproServerPreferencePage extends PreferencePage implements IWorkbenchPreferencePage {

    /*
     * Text pool
     */
    private static final TextPool mTextPool = TextPool.getInstance();

    /*
     * Setting names
     */
    public static final String SETTING_NAME_PARAMETERS = "parameters";
    
	/*
	 * Member variable
	 */
    private Text mParametersField = null;
    
	/**
	 * Constructor
	 */
	public WebDynproServerPreferencePage() {
	    // The server page keeps one free-text setting, "parameters", in the archive builder
	    // plugin's preference store.
	    super();
	}
	
	/**
	 * Initialization
	 * 
	 * @param workbench Instance of the Eclipse workbench
	 */
	public void init(IWorkbench workbench) {
	}
	
	/**
	 * Create the page contents
	 * 
	 * @param parent Parent composite
	 * @return Main composite
	 */
	 protected Control createContents(Composite parent) {
		// Building the layout class
		Composite pane = new Composite(parent, SWT.NULL);
		pane.setLayout(new FillLayout());
		
		// Create the pane for the parameters field
		IGridLayoutPane settingsPane = PaneFactory.createGridLayoutPane(pane, 2);

		// Server parameters
        settingsPane.addTextLabel(mTextPool.getText(11));
        IGridLayoutData gd = settingsPane.createGridLayoutData(4, 1, true, false);
        // Starts empty; initializeValues fills it from the store once the controls exist.
        mParametersField = settingsPane.addTextField("", false, gd);
		
		// Load the stored values
		initializeValues();
		
		// Return the main composite
		return pane;
	}
	 	 
	/**
	 * Return the preference store
	 */
	protected IPreferenceStore doGetPreferenceStore() {
	    // Shared store of the archive builder plugin; SETTING_NAME_PARAMETERS is public so other
	    // code reads the same key.
	    return ArchiveBuilderPlugin.getDefault().getPreferenceStore();
	}
 	 
	/**
	 * This method is called on pressing the OK button
	 */
	public boolean performOk() {
		// The field text is written as is, including an empty string; no validation is done.
		storeValues();
		return super.performOk();
	}

	/**
	 * Apply the changes (but do not close the property page yet)
	 */
	protected void performApply() {
		storeValues();
		super.performApply();
	}

	/**
	 * Reset all values to the defaults
	 */
	protected void performDefaults() {
		// Only the field is reset; the store changes only when OK or Apply calls storeValues.
		initializeDefaults();
		super.performDefaults();
	}
	
	/**
	 * Show the stored values in the text field.
	 */
	private void initializeValues() {
	    IPreferenceStore store = getPreferenceStore();
	    mParametersField.setText(store.getString(SETTING_NAME_PARAMETERS));
	}

	/**
	 * Store the current values
	 */
	private void storeValues() {
		IPreferenceStore store = getPreferenceStore();
		store.setValue(SETTING_NAME_PARAMETERS, mParametersField.getText());
	}
	
	/**
	 * Set the default values
	 */
	private void initializeDefaults() {
	    IPreferenceStore store = getPreferenceStore();
        // Uses the registered default string, which is empty if no default was set for this key.
        mParametersField.setText(store.getDefaultString(SETTING_NAME_PARAMETERS));
	}
}
