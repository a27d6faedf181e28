package com.sap.ide.webdynpro.modeleditor.wizards.property.creation;

import com.sap.ide.webdynpro.modeleditor.EditDialog;
import com.sap.ide.webdynpro.modeleditor.properties.PropertyEditUI;
import com.sap.ide.webdynpro.modeleditor.wizards.ModelEditorWizardPage;
import com.sap.ide.webdynpro.service.modeleditor.TextPool;
import com.tssap.util.ui.pane.IGridLayoutPane;
import com.tssap.util.ui.pane.PaneFactory;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;

/**
 * The page of the property wizard for dt named wizard elements
 */
public class PropertyWizardPropertiesPage extends ModelEditorWizardPage {
  
  private static final TextPool mTextPool = TextPool.getInstance();
  
  private PropertyWizardData mData; 


  public PropertyWizardPropertiesPage(PropertyWizardData data) {
    // The same text is used for both the page name and the page title.
    super(mTextPool.getText(331));
    setTitle(mTextPool.getText(331));
    setDescription(mTextPool.getText(217));
    mData = data;
  } // end of 'PropertyWizardPropertiesPage(PropertyWizardData)'

  
  /**
   * Creates the UI for the property properties such as name,
   * type, etc. 
   */
  public void createControl(Composite parent) {
    // create composite
    Composite root = new Composite(parent, SWT.NONE);
    // The fill layout lets the single grid pane below use the whole page area.
    root.setLayout(new FillLayout());
    setControl(root);
    // create grid layout with three columns
    IGridLayoutPane propertyPane = PaneFactory.createGridLayoutPane(root, 3);
    
    // The edit UI works directly on the shared data object, so input typed here is what the wizard
    // uses when it finishes.
    PropertyEditUI ui = new PropertyEditUI(mData, this, EditDialog.MODE_CREATE);
    ui.initUI(propertyPane);
  } // end of 'createControl()'
      
} // end of 'PropertyWizardPropertiesPage'
