package com.sap.ide.webdynpro.modeleditor.methods;

import com.sap.ide.metamodel.webdynpro.model.ModelClass;
import com.sap.ide.webdynpro.modeleditor.AbstractSectionForm;
import com.sap.ide.webdynpro.modeleditor.AbstractTableModel;
import com.tssap.util.ui.pane.IGridLayoutData;
import com.tssap.util.ui.pane.IGridLayoutPane;

/**
 * UI class
 */

public class MethodsForm extends AbstractSectionForm {
    
  private MethodsSection mMethodsSection;
  private MethodParametersSection mParametersSection;
  
  public MethodsForm(ModelClass modelClass) {
    // The form is laid out in two columns.
    super(mTextPool.getText(324), 2, true, modelClass);
  }
  
  public void initSectionForm(IGridLayoutPane glp) {
    IGridLayoutData gld;
    mMethodsSection = new MethodsSection(getModelClass());

    gld = glp.createGridLayoutData(4, 
            4, true, true, 1, 1);
    glp.addGridLayoutPaneContainer(mMethodsSection, gld);
    gld = glp.createGridLayoutData(4, 
            4, true, true);
    glp.addPlaceholder(gld);

    gld = glp.createGridLayoutData(4, 
            4, true, true);
    MethodParametersTableModel methodParametersTableModel =
      new MethodParametersTableModel(getModelClass());
    // The parameters section needs the table model and the model needs the section, so the link is
    // closed afterwards with setTableSection.
    mParametersSection =
      new MethodParametersSection(mMethodsSection, methodParametersTableModel);
    // this is a hack because there is a cycle in the creation order
    methodParametersTableModel.setTableSection(mParametersSection);
    glp.addGridLayoutPaneContainer(mParametersSection, gld);
    gld = glp.createGridLayoutData(4, 
            4, true, true);
    glp.addPlaceholder(gld);
    // register the parameters table model as detail of the methods table model
    MethodsTableModel methodsTableModel =
      (MethodsTableModel)mMethodsSection.getTableModel();
    // Registering as a detail lets the parameters table follow the method selected in the methods
    // table.
    methodsTableModel.addDetailTableModel(methodParametersTableModel);
  }

  public void updateUI() {
      /* The refresh flags have to be set regardless for whether a
         table model is currently visible or not. */
      ((AbstractTableModel)mMethodsSection.getTableModel()).refresh();
      ((AbstractTableModel)mParametersSection.getTableModel()).refresh();
  }
}
