package com.sap.ide.webdynpro.modeleditor.parameters;

import com.sap.ide.metamodel.dictionary.DtDictionaryRoot;
import com.sap.ide.mmservices.wd.general.MetamodelService;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.MetamodelObject;
import com.sap.ide.metamodel.webdynpro.base.ParameterizedFeature;
import com.sap.ide.webdynpro.modeleditor.EditDialog;
import com.sap.ide.webdynpro.modeleditor.IDisplayErrorListener;
import com.sap.ide.webdynpro.modeleditor.wizards.parameter.creation.ParameterWizardData;
import com.sap.ide.webdynpro.service.core.CheckServices;
import com.sap.ide.webdynpro.service.core.CoreTextPool;
import com.sap.ide.webdynpro.service.core.MetamodelServices;
import com.sap.ide.webdynpro.service.core.UIHelper;
import com.sap.ide.webdynpro.service.modeleditor.TextPool;
import com.tssap.util.ui.pane.ICompoundPane;
import com.tssap.util.ui.pane.IGridLayoutData;
import com.tssap.util.ui.pane.IGridLayoutPane;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Text;

/**
 * Class that contains the parameter property combo. Used by the parameter
 * edit dialog.
 */
public class ParameterEditUI 
{
  // GUI components
  private ParameterWizardData mData;
  private int mMode;
  private Text 			mNameField;
  private Combo  		mTypeField;
  private Button 		mTypeSelectionButton;
  private IDisplayErrorListener mDisplayErrorListener;

  /**
   * ParameterUI constructor.
   * @param data Data currently entered in dialog.
   * @param displayErrorListener UI that should be informed about parameter naming errors.
   * @param mode 1 = edit, 2 = copy.
   */
  public ParameterEditUI(ParameterWizardData data, IDisplayErrorListener displayErrorListener, int mode)
  {
    mDisplayErrorListener = displayErrorListener;
    mData = data;
    mMode = mode;
  }


  /**
   * Initializes all GUI components of Parameter Edit/Copy dialog
   * @param glp  Parent pane.
   */
  public void initUI(IGridLayoutPane glp)
  {
    ICompoundPane cp = (ICompoundPane) glp;

    // name
    cp.addTextLabel(TextPool.getInstance().getText(415));
    IGridLayoutData gd = glp.createGridLayoutData(SWT.FILL, SWT.FILL, true, false);
    // The name field takes mMode == EditDialog.MODE_EDIT as its flag, so it is treated differently
    // in edit mode than in copy mode.
    mNameField = glp.addTextField(mData.getName(), mMode == EditDialog.MODE_EDIT, gd);
    mNameField.addModifyListener(new NameModifyListener());

    // placeholder
    gd = glp.createGridLayoutData(SWT.FILL, SWT.FILL, false, false);
    glp.addPlaceholder(gd);

    // type
    cp.addTextLabel(TextPool.getInstance().getText(416));
    gd = glp.createGridLayoutData(SWT.FILL, SWT.FILL, true, false);
    String[] items = mData.getTypeNames();
    String defaultItem = mData.getTypeName();
    mTypeField = glp.addComboBox(items, defaultItem, true, gd);	
    // getTypeIdx returns -1 when the current type is not among the items; the first entry is then
    // selected so the combo never shows nothing.
    mTypeField.select(mData.getTypeIdx()==-1? 0: mData.getTypeIdx());
    // The listener is attached after the initial select, so setting up the combo does not
    // overwrite the data's type.
    mTypeField.addModifyListener(new TypeModifyListener());
	
    // type selection button
    gd = glp.createGridLayoutData(SWT.FILL, SWT.FILL, false, false);
    // The push button takes the remaining column in each row; the dialog's layout has three
    // columns.
    mTypeSelectionButton = glp.addPushButton("...", gd);
    mTypeSelectionButton.addSelectionListener(new TypeSelectionButtonListener());
  }
	

  /**
   * Checks if a parameters name is valid.
   *
   * @param parameterName         The name to be checked.
   * @param object				  The ParameterizedFeature.
   * @return null = Name is valid. otherwise: Error message.
   */
  public static String isValidParameterName(String parameterName, ParameterizedFeature object) {

    // Rules are checked in order: the identifier syntax is checked first, then clashes with the
    // feature's existing parameters. Null means the name is acceptable.
    if (!CheckServices.isValidIdentifier(parameterName)) {
      return CoreTextPool.getInstance().getText(1, parameterName);
    }
    else if (object.hasParameter(parameterName)) {
      return TextPool.getInstance().getText(15, TextPool.getInstance().getText(417), parameterName);
    }
    return null;
  }


  /////////////////////////////////////////////////////////////////////////////////////////
  //
  // Modify Listeners
  //
  /////////////////////////////////////////////////////////////////////////////////////////

  /**
   * ModifyListener for the parameter name.
   * Used to ensure valid parameter names.
   */
  private class NameModifyListener implements ModifyListener {
    public void modifyText(ModifyEvent e) {

      // The name in the data only changes when the text is valid. While the text is invalid, the
      // data keeps the last valid name and only the error message changes.
      String error = isValidParameterName(mNameField.getText(), mData.getProcedure());
      if (error == null) {
        mDisplayErrorListener.setErrorMessage(null);
        mData.setName(mNameField.getText());  
      }
      else {
        mDisplayErrorListener.setErrorMessage(error);
      }
    }
  }


  /**
   * ModifyListener for the parameter type combo.
   */
  private class TypeModifyListener implements ModifyListener {
    public void modifyText(ModifyEvent e) {
      // Any type change clears a pending name error as well, because the listener holds only one
      // message.
      mDisplayErrorListener.setErrorMessage(null);
      // The data is set from the selected index, so it stays in step with the order of
      // getTypeNames.
      mData.setType(mTypeField.getSelectionIndex());
    }
  }


  /**
   * SelectionListener for the parameter type push button.
   */
  private class TypeSelectionButtonListener implements SelectionListener
  {
    public void widgetSelected(SelectionEvent e) {
      // The dictionary root comes from the metamodel that owns the procedure, so type selection
      // only offers types from that model.
      DtDictionaryRoot ddicRoot = MetamodelService.getDictionaryRoot(((MetamodelObject) ((DevelopmentObject) mData.getProcedure()).getRoot()).getMetamodel());

      // prepare selected type
      MetamodelServices.CompoundType type = mData.getType();
      Object o = null;
      if (type != null) {
        // Native Java types and dictionary simple types are unwrapped differently. Null is passed
        // when no type is set yet.
        o = type.isJavaNativeType() ? (Object) type.getJavaNativeType() : (Object) type.getSimpleType();
      }
      // A null result means the user cancelled, and then nothing changes.
      type = UIHelper.selectType(ddicRoot, (DevelopmentObject) o);
      if (type != null) {
        mData.setType(type);
        // The item list is rebuilt because the chosen type may not be among the existing entries.
        // The selection is then made against the new list.
        mTypeField.setItems(mData.getTypeNames());
        mTypeField.select(mData.getTypeIdx());
        mDisplayErrorListener.setErrorMessage(null);
      }
    }

    public void widgetDefaultSelected(SelectionEvent e) {
      // Double-click or Enter on the button behaves the same as a normal click.
      widgetSelected(e);
    }
  }
 
}
