package com.sap.ide.webdynpro.archivebuilder.ui;

import com.sap.ide.eclipse.dii.component.ComponentUtil;
import com.sap.ide.metamodel.core.dc.DevComponentService;
import com.sap.ide.metamodel.core.repository.MMRepositoryObject;
import com.sap.ide.metamodel.core.repository.MMRepositoryObjectList;
import com.sap.ide.metamodel.core.repository.RepositoryServices;
import com.sap.ide.webdynpro.archivebuilder.ArchiveBuilderPlugin;
import com.sap.ide.webdynpro.archivebuilder.TextPool;
import com.sap.ide.webdynpro.service.core.MetamodelServices;
import com.sap.ide.metamodel.core.services.ServicesUI;
import com.sap.tc.complib.DevelopmentComponent;
import com.sap.tc.complib.Property;
import com.sap.tc.devconf.DevConfigException;
import com.sap.tc.devconf.IDevelopmentComponentNode;
import com.sap.tc.devconf.InvalidDefinitionException;
import com.sap.tc.devconf.RepositoryAccessException;
import com.tssap.util.ui.pane.IGridLayoutData;
import com.tssap.util.ui.pane.IGridLayoutPane;
import com.tssap.util.ui.pane.PaneFactory;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IPath;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.IWorkbenchPropertyPage;
import org.eclipse.ui.dialogs.PropertyPage;

/*
 * This class creates a page in the DC properties for the byte code
 * optimization setting of the WebDynpro archive builder.
 */
public class GenerationPropertyPage extends PropertyPage implements IWorkbenchPropertyPage {

	/*
	 * Text pool
	 */
	private static final TextPool mTextPool = TextPool.getInstance();
    
    /*
     * Constants
     */
	// Values offered in the combo box
	private static final String OPTIMIZE_TEXT_NO = "no";
	private static final String OPTIMIZE_TEXT_AUTO = "auto";
    private static final String OPTIMIZE_TEXT_WD_ONLY = "wd-only";
    private static final String OPTIMIZE_TEXT_MAX = "max";
    
	// Default selected index
	private static final int OPTIMIZE_TEXT_DEFAULT_INDEX = 0;

	// Indices of the values in the combo box
	private static final int OPTIMIZE_TEXT_NO_INDEX = 0;
	private static final int OPTIMIZE_TEXT_AUTO_INDEX = 1;
	private static final int OPTIMIZE_TEXT_WD_ONLY_INDEX = 2;
	private static final int OPTIMIZE_TEXT_MAX_INDEX = 3;
        
	/**
	 * Order must match the *_INDEX constants, since saved values are looked up by combo index and
	 * the default is picked by index.
	 */
	private static final String[] OPTIMIZE_TEXTS = new String[]{OPTIMIZE_TEXT_NO, OPTIMIZE_TEXT_AUTO, 
		OPTIMIZE_TEXT_WD_ONLY, OPTIMIZE_TEXT_MAX}; 

	/**
	 * Name and namespace together identify the DC property; both reading and writing use this same
	 * pair.
	 */
	private static final String PROPERTY_OPTIMIZE_BYTE_CODE_NAME = "minimizeClassFiles";
	private static final String PROPERTY_OPTIMIZE_BYTE_CODE_NAMESPACE = "http://xml.sap.com/2004/07/DCProperties/WebDynpro";

	/*
	 * Member variable
	 */
	private Combo mOptimizeByteCodeCombo = null;
	// Set when the selection has changed and has not been saved yet
	private boolean mChanged = false;

	/**
	 * Create the page dynamically.
	 */
	protected Control createContents(Composite parent) {
		
		// The combo box is only enabled for development components
		boolean isDC = false;
		// Falls back to "no" (index 0) when the element is not a project or the project is not a
		// DC, so the combo always has a valid entry.
		String propertyValue = OPTIMIZE_TEXTS[OPTIMIZE_TEXT_DEFAULT_INDEX];
		
		IAdaptable adaptable = getElement();
		if (adaptable instanceof IProject) {
			IProject project = (IProject)adaptable;
			// Only projects that resolve to a DC get an enabled combo and a stored value; all
			// others show the default disabled.
			isDC = (DevComponentService.getDC(project) != null);
			if (isDC) {
				propertyValue = getProperty();
			}
		}
		// Building the layout class
		Composite root = new Composite(parent, SWT.NULL);
		root.setLayout(new FillLayout());
		
		// Create the pane for the combo box
		IGridLayoutPane propertyPane = PaneFactory.createGridLayoutPane(root, 2);

		propertyPane.addTextLabel(mTextPool.getText(44));

		IGridLayoutData gd = propertyPane.createGridLayoutData(4, 1, true, false);
		mOptimizeByteCodeCombo = propertyPane.addComboBox(OPTIMIZE_TEXTS,
				propertyValue, true, gd);
		// Disabled for non-DC elements, so mChanged can only be set by performDefaults there.
		mOptimizeByteCodeCombo.setEnabled(isDC);
		
		mOptimizeByteCodeCombo.addSelectionListener(new OptimizeByteCodeSelectionListener());
		
		// Return the main composite
		return root;
	}
	
	/**
	 * Apply the changes (but do not close the property page yet)
	 */
	protected void performApply() {
		saveSettings();
		super.performApply();
	}

	/**
	 * Reset all values to the defaults
	 */
	protected void performDefaults() {
		super.performDefaults();
		// Goes through setOptimizeByteCodeSelection so a reset to defaults is marked as a change
		// and saved on OK or Apply.
		setOptimizeByteCodeSelection(OPTIMIZE_TEXT_DEFAULT_INDEX);
	}

	/**
	 * Apply the changes upon pressing OK
	 */
	public boolean performOk() {
		saveSettings();
		return super.performOk();
	}

	/**
	 * Change the selection of the OptimizeByteCodeCombo box but also keep
	 * track of whether the selection has been changed or or not.
	 * 
	 * @param index Index to be set
	 */
	private void setOptimizeByteCodeSelection(int index) {
		// Marks a change only if the index really differs, so pressing Defaults on an
		// already-default page does not cause a checkout.
		if (mOptimizeByteCodeCombo.getSelectionIndex() != index) {
			mChanged = true;
		}
		mOptimizeByteCodeCombo.select(index);
	}
	
	/**
	 * Get the property for this project
	 * 
	 * @return Text to be shown in the combo box (eventually)
	 */
	private String getProperty() {
		// Get the project
		String result = OPTIMIZE_TEXTS[OPTIMIZE_TEXT_DEFAULT_INDEX];
		
		IAdaptable adaptable = getElement();
		if (adaptable instanceof IProject) {
			IProject project = (IProject)adaptable;

			// Get the development component node
			IDevelopmentComponentNode node = ComponentUtil.getDCNode(project);
			if (node != null) {
				DevelopmentComponent dc = null;
				try {
					dc = node.getDevelopmentComponent(true);
				} catch (RepositoryAccessException rae) {
					// On repository or definition errors the default text is returned, so the page
					// still opens with "no" selected.
					ArchiveBuilderPlugin.internalError(getClass(), "saveSettings()", rae.getMessage(), rae, false);
					return result;
				} catch (InvalidDefinitionException ide) {
					ArchiveBuilderPlugin.internalError(getClass(), "saveSettings()", ide.getMessage(), ide, false);
					return result;
				}
				if (dc != null) {
					// Read the property only if the DC has been loaded
					Property property = dc.getProperty(PROPERTY_OPTIMIZE_BYTE_CODE_NAME, PROPERTY_OPTIMIZE_BYTE_CODE_NAMESPACE);
					if (property != null) {
						String value = property.getValue();
						// Unknown or missing values are ignored and the default stays; the combo
						// then never shows a value outside OPTIMIZE_TEXTS.
						if (value != null && (value.equals(OPTIMIZE_TEXT_NO) || value.equals(OPTIMIZE_TEXT_AUTO) || value.equals(OPTIMIZE_TEXT_WD_ONLY) || value.equals(OPTIMIZE_TEXT_MAX))) {
							result = value;
						}
					}
				} else {
					ArchiveBuilderPlugin.internalError(getClass(), "saveSettings()", "Could not get development component", new Exception(), false);
				}
			} else {
				ArchiveBuilderPlugin.internalError(getClass(), "saveSettings()", "Could not get development component node", new Exception(), false);
			}
		} else {
			ArchiveBuilderPlugin.internalError(getClass(), "saveSettings()", "Could not get project", new Exception(), false);
		}
		
		return result;
	}

	/**
	 * Save the current setting for the selected project
	 */
	private void saveSettings() {
		// Save the property only if something has changed (so the DC
		// is not checked out and modified)
		if (mChanged) {
			// Get the project
			IAdaptable adaptable = getElement();
			if (!(adaptable instanceof IProject)) {
				ArchiveBuilderPlugin.internalError(getClass(), "saveSettings()", "Could not get project", new Exception(), false);
				return;
			}
			IProject project = (IProject)adaptable;
			
			// Saves the combo's index mapped back to text; relies on the combo holding exactly
			// OPTIMIZE_TEXTS in order.
			setProperty(project, OPTIMIZE_TEXTS[mOptimizeByteCodeCombo.getSelectionIndex()]);
			// Cleared only after setProperty returns, even if it logged an error, so a failed save
			// is not retried on the next Apply.
			mChanged = false;
		}
	}
	
	/**
	 * Set the property for a given project.
	 * 
	 * @param project Project to set the property for
	 * @param propertyValue Value to be set
	 */
	public static void setProperty(IProject project, String propertyValue) {
		// Get the development component node
		IDevelopmentComponentNode node = ComponentUtil.getDCNode(project);
		if (node != null) {
			DevelopmentComponent dc = null;
			try {
				dc = node.getDevelopmentComponent(true);
			} catch (RepositoryAccessException rae) {
				ArchiveBuilderPlugin.internalError(GenerationPropertyPage.class, "setProperty(IProject project, String)", rae.getMessage(), rae, false);
				return;
			} catch (InvalidDefinitionException ide) {
				ArchiveBuilderPlugin.internalError(GenerationPropertyPage.class, "setProperty(IProject project, String)", ide.getMessage(), ide, false);
				return;
			}
			if (dc != null) {
				try {
					// Local-only DCs need no checkout of the DC definition file
					if (!node.getDCProxy().isLocalOnly()) {
						// Only a read-only .dcdef is checked out; a writable one leaves the list
						// empty for the writeability check.
						IFile dcdefFile = project.getFile(".dcdef");
						MMRepositoryObjectList repositoryObjectList = new MMRepositoryObjectList();
						if (dcdefFile.isReadOnly()) {
							MMRepositoryObject repositoryObject = new MMRepositoryObject(MetamodelServices.getMetamodel(project.getName()), "DC definition", "", false);
							IPath path = dcdefFile.getProjectRelativePath();
							repositoryObject.addAdditionalFile(path);
							repositoryObjectList.addRepositoryObject(repositoryObject);
							// Check out the file
							RepositoryServices.checkout(repositoryObjectList.getRepositoryObjects());
						}
						// Runs even when no checkout was attempted; a failed check stops the save
						// before the DC is modified.
						boolean success = RepositoryServices.checkWriteability(repositoryObjectList.getRepositoryObjects());
						if (!success) {
							ServicesUI.displayErrorMessage("Changes were not saved", "Could not save the changes because the development configuration file was not checked out");
							return;
						}
					}
				} catch (DevConfigException dce) {
					ArchiveBuilderPlugin.internalError(GenerationPropertyPage.class, "setProperty(IProject project, String)", dce.getMessage(), dce, false);
					return;
				}

				// Change the property only if the DC has been loaded
				Property property = dc.getProperty(PROPERTY_OPTIMIZE_BYTE_CODE_NAME, PROPERTY_OPTIMIZE_BYTE_CODE_NAMESPACE);
				if (property != null) {
					property.setValue(propertyValue);
				} else {
					// Adds the property when the DC definition has none yet, so the first save
					// creates it.
					dc.addProperty(PROPERTY_OPTIMIZE_BYTE_CODE_NAME, PROPERTY_OPTIMIZE_BYTE_CODE_NAMESPACE, propertyValue);
				}
				try {
					// Serialization errors are only logged; the in-memory DC has already been
					// changed at this point.
					node.getDCProxy().serializeDefinition();
				} catch (DevConfigException dce) {
					ArchiveBuilderPlugin.internalError(GenerationPropertyPage.class, "setProperty(IProject project, String)", dce.getMessage(), dce, false);
				}
			} else {
				ArchiveBuilderPlugin.internalError(GenerationPropertyPage.class, "setProperty(IProject project, String)", "Could not get development component", new Exception(), false);
			}
		} else {
			ArchiveBuilderPlugin.internalError(GenerationPropertyPage.class, "setProperty(IProject project, String)", "Could not get development component node", new Exception(), false);
		}
	}
	
	/**
	 * Get the property value used for new development components.
	 * 
	 * @return Property value to be used as default for new projects
	 */
	public static String getDefaultValueForNewDCs() {
		// New DCs default to "auto", while existing DCs without the property show "no".
		return OPTIMIZE_TEXTS[OPTIMIZE_TEXT_AUTO_INDEX];
	}
	
	/**
	 * Check if the selection has been changed
	 */
	private class OptimizeByteCodeSelectionListener implements SelectionListener {
		/**
		 * Default selected event
		 * 
		 * @param e Event
		 */
		public void widgetDefaultSelected(SelectionEvent e) {
			// Default selection is treated like a normal selection so both mark the page as
			// changed.
			widgetSelected(e);
		}

		/**
		 * Selected event
		 * 
		 * @param e Event
		 */
		public void widgetSelected(SelectionEvent e) {
			// Set on any selection event, even reselecting the same entry, so the value may be
			// written unchanged.
			mChanged = true;
		}
	}
}
