package com.sap.ide.webdynpro.modeleditor.parameters;

import com.sap.ide.metamodel.general.MetamodelObject;
import com.sap.ide.metamodel.webdynpro.base.Parameter;
import com.sap.ide.webdynpro.modeleditor.EditDialog;
import com.sap.ide.webdynpro.modeleditor.wizards.parameter.creation.ParameterWizardData;
import com.sap.ide.webdynpro.service.core.MetamodelServices;
import com.sap.ide.webdynpro.service.modeleditor.TextPool;
import com.tssap.util.ui.pane.IGridLayoutPane;

/**
 * Dialog for editing or copying a parameter.
 */
public class ParameterEditDialog extends EditDialog {
 
  // localisation
  private static final String TITLE_EDIT = TextPool.getInstance().getText(314);
  private static final String TITLE_COPY = TextPool.getInstance().getText(315);
  private static final String DESCRIPTION = TextPool.getInstance().getText(211);
  private static final int    COLUMNS = 3;

  private Parameter mParameter = null;
  private int mMode;
  private ParameterWizardData mData = null;

	
  /**
   *
   * @param parameter The parameter to edit or copy.
   * @param mode 1 = edit, 2 = copy
   */
  public ParameterEditDialog(Parameter parameter, int mode) {
    // Mode 2 selects the copy title; any other value, including 1, gets the edit title. The mode
    // is also passed on to the base dialog.
    super(mode == MODE_COPY ? TITLE_COPY : TITLE_EDIT, DESCRIPTION, COLUMNS, mode);
    mParameter = parameter;
    mMode = mode;
  }
  


  /**
   * @see com.sap.ide.webdynpro.modeleditor.EditDialog#initUserArea
   */

  protected void initUserArea(IGridLayoutPane glp) {
    // The wizard data is built from the parameter on every call, so the name and type shown always
    // start from the parameter's current state.
    mData = new ParameterWizardData(mParameter); 

    // prevent giving another parameters already existing name
    if (mMode == MODE_COPY) {
      // Prefixing "copyOf" keeps a copy from starting with the same name as the parameter it was
      // copied from.
      mData.setName("copyOf" + ((MetamodelObject)mParameter).getName());
    }
    ParameterEditUI ui = new ParameterEditUI(mData, this, mMode);
    ui.initUI(glp);
  }
  
  /**
   * Get the new parameter name.
   * @return Parameter name.
   */
  public String getName()	{ 	
    // This is only meaningful after initUserArea has run; before that mData is null.
    return mData.getName();
  }
  	
  /**
   * Get the new parameter type.
   * @return Parameter type.
   */
  public MetamodelServices.CompoundType getType() {
    return mData.getType();
  }
}
