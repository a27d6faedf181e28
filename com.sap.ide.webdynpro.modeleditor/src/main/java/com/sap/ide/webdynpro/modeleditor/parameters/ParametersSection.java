package com.sap.ide.webdynpro.modeleditor.parameters;

import com.sap.ide.webdynpro.modeleditor.AbstractTableSection;
import com.tssap.util.ui.glpc.section.TableSection;

public class ParametersSection extends AbstractTableSection
{
    
  public ParametersSection (TableSection masterSection, ParametersTableModel tableModel)
  {
    // call constructor of parent class
    // pass the table model, the section title and description and the button sets
    super(tableModel, AbstractTableSection.mTextPool.getText(316), 
          AbstractTableSection.mTextPool.getText(212), 
	      AbstractTableSection.BUTTONS_STANDARD, AbstractTableSection.BUTTONS_STANDARD_DISABLED,
	      false);  // no drag&drop target is needed
    // The section observes development objects so the table can follow changes made elsewhere.
    registerDevelopmentObjectObserver();
  }
}
