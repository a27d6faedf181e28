package com.sap.ide.webdynpro.archivebuilder.ui;

import com.sap.ide.webdynpro.archivebuilder.ArchiveBuilderPlugin;
import com.sap.ide.webdynpro.archivebuilder.TextPool;
import com.tssap.util.ui.pane.IGridLayoutData;
import com.tssap.util.ui.pane.IGridLayoutPane;
import com.tssap.util.ui.pane.PaneFactory;

import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;

/*
 * This class creates the top-level preference page for the WebDynpro
 * archive builder.
 */
public class WebDynproTopPreferencePage extends PreferencePage implements IWorkbenchPreferencePage {

    /*
     * Text pool
     */
    private static final TextPool mTextPool = TextPool.getInstance();
	
    /*
     * Setting names
     */
    public static final String SETTING_NAME_VD_RTL_MODE = "vd_RTL_mode";
    public static final String SETTING_NAME_CLASSES_AS_ARCHIVE = "classes_as_archive";

    /*
     * Member variable
     */
    private Button mRtlButton, mLtrButton;
    /**
     * Package visible and used from the anonymous mouse listener below.
     */
    Button mClassesAsArchiveCheckBox = null;

    
	/**
	 * Constructor
	 */
	public WebDynproTopPreferencePage() {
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
		
		// One column for the outer pane; the layout group inside uses two columns, so the
		// placeholder keeps the radio buttons on separate rows.
		IGridLayoutPane settingsPane = PaneFactory.createGridLayoutPane(pane, 1);
		 
		// Layout group
		IGridLayoutData gd = settingsPane.createGridLayoutData(4, 1, true, false);
		IGridLayoutPane group = settingsPane.addGridLayoutPane(mTextPool.getText(45), 2, gd);

        // Description
        gd = settingsPane.createGridLayoutData(4, 1, true, false);
        Label label = group.addTextLabel(mTextPool.getText(46));
        GridData ld = (GridData)label.getLayoutData();
        // Indents are set on the GridData the pane attaches to each control, so the cast assumes
        // the pane uses GridData.
        ld.horizontalIndent = 5;

        // Left to right
        gd = settingsPane.createGridLayoutData(4, 1, true, false);
        mLtrButton = group.addRadioButton(mTextPool.getText(47), gd);
        ld = (GridData)mLtrButton.getLayoutData();
        ld.horizontalIndent = 20;
        
        // Space
        group.addPlaceholder();
        
        // Right to left
        gd = settingsPane.createGridLayoutData(4, 1, true, false);
        mRtlButton = group.addRadioButton(mTextPool.getText(48), gd);
        ld = (GridData)mRtlButton.getLayoutData();
        ld.horizontalIndent = 20;
        
        // Classes as archive, hidden until the pane has been right-clicked more than ten times
        gd = settingsPane.createGridLayoutData(4, 1, true, false);
        mClassesAsArchiveCheckBox = settingsPane.addCheckBox(mTextPool.getText(41), true, gd);
        // Hidden but still loaded and stored, so its saved value takes effect whether or not it is
        // visible.
        mClassesAsArchiveCheckBox.setVisible(false);
        settingsPane.getComposite().addMouseListener(new MouseAdapter() {
            int counter = 0;
            public void mouseDown(MouseEvent me) {
                // Counts only button 3 presses on the settings pane itself; after the eleventh one
                // the check box is shown, and it stays visible for the life of this page.
                if (me.button == 3) {
                    counter++;
                    if (counter > 10) {
                        mClassesAsArchiveCheckBox.setVisible(true);
                    }
                }
            }
        });

		
		// Load the stored values
		initializeValues();
		
		// Return the main composite
		return pane;
	}
	 	 
	/**
	 * Return the preference store
	 */
	protected IPreferenceStore doGetPreferenceStore() {
	    return ArchiveBuilderPlugin.getDefault().getPreferenceStore();
	}
 	 
	/**
	 * This method is called on pressing the OK button
	 */
	public boolean performOk() {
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
		initializeDefaults();
		super.performDefaults();
	}
	
	/**
	 * Show the stored values in the controls.
	 */
	private void initializeValues() {
	    IPreferenceStore store = getPreferenceStore();
        // Missing keys read as false from the preference store, so without a default LTR is
        // selected and the check box is cleared.
        mClassesAsArchiveCheckBox.setSelection(store.getBoolean(SETTING_NAME_CLASSES_AS_ARCHIVE));

        boolean rtlEnabled = store.getBoolean(SETTING_NAME_VD_RTL_MODE);
        // The two radio buttons are always set as opposites; only the RTL state is stored.
        mLtrButton.setSelection(!rtlEnabled);
        mRtlButton.setSelection(rtlEnabled);
	}

	/**
	 * Store the current values
	 */
	private void storeValues() {
		IPreferenceStore store = getPreferenceStore();
        store.setValue(SETTING_NAME_CLASSES_AS_ARCHIVE, mClassesAsArchiveCheckBox.getSelection());
		// RTL mode is taken from the RTL button alone; LTR is implied when it is not selected.
		store.setValue(SETTING_NAME_VD_RTL_MODE, mRtlButton.getSelection());
	}
	
	/**
	 * Set the default values
	 */
	private void initializeDefaults() {
	    IPreferenceStore store = getPreferenceStore();
        // Resets the hidden check box too, so Defaults can change a setting the user cannot see.
        mClassesAsArchiveCheckBox.setSelection(store.getDefaultBoolean(SETTING_NAME_CLASSES_AS_ARCHIVE));
        boolean rtlEnabled = store.getDefaultBoolean(SETTING_NAME_VD_RTL_MODE);
        mLtrButton.setSelection(!rtlEnabled);
        mRtlButton.setSelection(rtlEnabled);
	}
}
