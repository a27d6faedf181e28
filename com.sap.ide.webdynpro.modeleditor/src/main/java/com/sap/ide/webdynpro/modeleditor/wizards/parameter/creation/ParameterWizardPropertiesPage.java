/*
 * Builds the single page of the parameter wizard: the constructor sets title and description from
 * the text pool and keeps the wizard's data object, and createControl hands a three-column grid
 * pane to ParameterEditUI, which edits that same data object that ParameterWizard.performFinish
 * later reads.
 */
package com.sap.ide.webdynpro.modeleditor.wizards.parameter.creation;

import com.sap.ide.webdynpro.modeleditor.EditDialog;
import com.sap.ide.webdynpro.modeleditor.parameters.ParameterEditUI;
import com.sap.ide.webdynpro.modeleditor.wizards.ModelEditorWizardPage;
import com.sap.ide.webdynpro.service.modeleditor.TextPool;
import com.tssap.util.ui.pane.IGridLayoutPane;
import com.tssap.util.ui.pane.PaneFactory;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;

/**
 * The page of the parameter wizard for dt named wizard elements
 */
public class ParameterWizardPropertiesPage extends ModelEditorWizardPage {
  
  private static final TextPool mTextPool = TextPool.getInstance();
  
  private ParameterWizardData mData = null; 

  public ParameterWizardPropertiesPage(ParameterWizardData data) {
    // The same text-pool entry serves as page name and title.
    super(mTextPool.getText(323));
    setTitle(mTextPool.getText(323));
    setDescription(mTextPool.getText(215));
    mData = data;
  }

  public void createControl(Composite parent) {
    // create composite
    Composite root = new Composite(parent, SWT.NONE);
    // FillLayout stretches the grid pane over the whole page area.
    root.setLayout(new FillLayout());
    setControl(root);
    // create grid layout with three columns
    IGridLayoutPane propertyPane = PaneFactory.createGridLayoutPane(root, 3);
    
    // The UI gets the shared data, this page and the create mode.
    ParameterEditUI ui = new ParameterEditUI(mData, this, EditDialog.MODE_CREATE);
    ui.initUI(propertyPane);
  }
      
}
