package com.sap.ide.webdynpro.modeleditor.methods;

import com.sap.ide.metamodel.general.MetamodelObject;
import com.sap.ide.metamodel.webdynpro.base.Procedure;
import com.sap.ide.metamodel.webdynpro.enums.VisibilityEnum;
import com.sap.ide.webdynpro.modeleditor.EditDialog;
import com.sap.ide.webdynpro.modeleditor.wizards.method.creation.MethodWizardData;
import com.sap.ide.webdynpro.service.core.MetamodelServices;
import com.sap.ide.webdynpro.service.modeleditor.TextPool;
import com.tssap.util.ui.pane.IGridLayoutPane;

/**
 * This is the dialog for specifying method name and signature creation/copy.
 */

public class MethodEditDialog extends EditDialog {

  // Number of columns in the UI's grid
  private final static int COLUMNS = 3;

  // Master of this dialog
  private Procedure mProcedure = null;
  // Dialog mode
  private int mMode;

  // The data of this dialog
  private MethodWizardData mData = null;
  
  /**
   * Constructor. Creates a new MethodEditDialog of the given mode.
   * @param procedure parameter holder
   * @param mode     the operating mode of this dialog
   */
  public MethodEditDialog(Procedure procedure, int mode) {
    // The title and description are computed by static helpers because they must be passed to
    // super before any field of this dialog is assigned.
    super(getTitle(procedure, mode), getDescription(procedure), COLUMNS, mode);    
    mProcedure = procedure;
    mMode = mode;
  }
    
  /**
   *  Inits the UI of this editor. Called by superclasses to let me
   *  initialize myself.
   *
   *  @param glp  the grid pane where to add our stuff
   */
  protected void initUserArea(IGridLayoutPane glp) {
    
    // A fresh data object is built from the procedure each time the user area is initialised, so
    // earlier edits are not carried over.
    mData = new MethodWizardData(mProcedure);
    // mode 2: copy
    if (mMode == MODE_COPY) {
      // In copy mode the proposed name is the source name prefixed with "copyOf"; a procedure
      // named "load" yields "copyOfload".
      mData.setName("copyOf" + ((MetamodelObject)mProcedure).getName());
    }
    
    MethodEditUI ui = new MethodEditUI(mData, this, mMode);
    ui.initUI(glp);
   }

  /**
   * Returns the visibility
   */
  public VisibilityEnum getVisibility() {
      // These getters read mData, which exists only after initUserArea has run; calling them
      // earlier fails on null.
      return mData.getVisibility();
  }

  /**
   * Returns the method name
   */
  public String getMethodName() {
    return mData.getName();
  }

  /**
   * Returns the compound type
   */
  public MetamodelServices.CompoundType getReturnType() {
    return mData.getType();
  }

    /**
   * Helper method for calculating the dialog title
   */
  private static String getTitle(Procedure procedure, int mode) {
    // Mode 2 is copy; every other mode gets the create title.
    if (mode == MODE_COPY) {
      return TextPool.getInstance().getText(351);
    }
    // default: create
    return TextPool.getInstance().getText(350);
  }
  
  /**
   * Helper method for calculating the dialog body text
   */
   private static String getDescription(Procedure procedure) {
    // The body text is the same in every mode; procedure is not used.
    return TextPool.getInstance().getText(210); 
  }
}
