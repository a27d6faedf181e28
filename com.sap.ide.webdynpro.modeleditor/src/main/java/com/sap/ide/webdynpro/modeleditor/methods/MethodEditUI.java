/*
 * Builds the method dialog's grid rows and writes what the user does back into the shared
 * MethodWizardData. There are three rows: a visibility combo, a name field, and a return-type
 * combo with a "..." button. Each listener changes mData and reports problems through the
 * IDisplayErrorListener passed in, which the dialog supplies as itself. initUI must run before
 * changeMethodType or any listener fires, because it creates the widgets they use.
 */
package com.sap.ide.webdynpro.modeleditor.methods;

import com.sap.ide.metamodel.dictionary.DtDictionaryRoot;
import com.sap.ide.mmservices.wd.general.MetamodelService;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.MetamodelObject;
import com.sap.ide.webdynpro.modeleditor.EditDialog;
import com.sap.ide.webdynpro.modeleditor.IDisplayErrorListener;
import com.sap.ide.webdynpro.modeleditor.wizards.method.creation.MethodWizardData;
import com.sap.ide.webdynpro.service.core.MetamodelServices;
import com.sap.ide.webdynpro.service.core.UIHelper;
import com.sap.ide.webdynpro.service.modeleditor.TextPool;
import com.sap.ide.webdynpro.service.modeleditor.modelclass.MethodService;
import com.tssap.util.ui.pane.ICompoundPane;
import com.tssap.util.ui.pane.IGridLayoutData;
import com.tssap.util.ui.pane.IGridLayoutPane;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Text;

/**
 * Implements the UI of the method edit dialog
 */

public class MethodEditUI {

    // holds the data of this editors
    private MethodWizardData mData;
    
    /**
     * Compared with EditDialog.MODE_EDIT to decide whether the name field is read-only.
     */
    private int mMode;

    // widgets
    private Combo mVisibilityField;
    private Text mNameField;
    private Combo mReturnTypeField;
    private Button mReturnTypeSelectionButton;
    
    // for displaying messages
    private IDisplayErrorListener mDisplayErrorListener;

    /**
     * Constructor
     * @param data on which this editor operates
     * @param displayErrorListener receives the error messages of this editor
     * @param mode  the operating mode of this editor
     */
    public MethodEditUI(MethodWizardData data, IDisplayErrorListener displayErrorListener, int mode) {
        mDisplayErrorListener = displayErrorListener;
        mData = data;
        mMode = mode;
    }

    /**
     * Initialize the user UI
     */
    public void initUI(IGridLayoutPane glp) {

        IGridLayoutData gd;

        // create widgets

        ((ICompoundPane) glp).addTextLabel(TextPool.getInstance().getText(410));
        // A fresh layout data object is made for each cell, so each widget gets its own layout
        // settings.
        gd = glp.createGridLayoutData(4, 4, true, false);
        
        mVisibilityField = glp.addComboBox(
                MetamodelServices.getVisibilityEnumNames(),
                mData.getVisibilityName(), true, gd);
        // visibility is shown but cannot be changed
        mVisibilityField.select(mData.getVisibilityAsInt());
        mVisibilityField.setEnabled(false);
        // If the selection changes, the listener stores the new index in mData and clears any
        // error shown.
        mVisibilityField.addModifyListener(new VisibilityModifyListener());
          
        gd = glp.createGridLayoutData(4, 4, false, false);
        // The placeholder fills the third grid cell, so the next label starts a new row.
        glp.addPlaceholder(gd);

        ((ICompoundPane) glp).addTextLabel(TextPool.getInstance().getText(411));
        gd = glp.createGridLayoutData(4, 4, true, false);
        // The flag is the field's readOnly: the name is fixed in edit mode (1) and editable when
        // creating or copying.
        mNameField = glp.addTextField(mData.getName(), mMode == EditDialog.MODE_EDIT, gd);
        // The name is checked on every text change, not only when the dialog closes.
        mNameField.addModifyListener(new NameModifyListener());

        gd = glp.createGridLayoutData(4, 4, false, false);
        glp.addPlaceholder(gd);

        ((ICompoundPane) glp).addTextLabel(TextPool.getInstance().getText(413));
        gd = glp.createGridLayoutData(4, 4, true, false);
        
        // The combo is filled with the type names held in mData, and the current type is
        // preselected.
        String[] items = mData.getTypeNames();
        String defaultItem = mData.getTypeName();
        
        mReturnTypeField = glp.addComboBox(items, defaultItem, true, gd);
        // A selection stores only the index, so the combo's item order must match the list mData
        // indexes.
        mReturnTypeField.addSelectionListener(new ReturnTypeSelectionListener());
        
        gd = glp.createGridLayoutData(4, 4, false, false);
        // The button takes the third cell of the type row instead of a placeholder.
        mReturnTypeSelectionButton = glp.addPushButton("...", gd);
        mReturnTypeSelectionButton.addSelectionListener(new ReturnTypeSelectionButtonListener());
    }

    /**
     * Repopulates the return type combo box
     */
    public void changeMethodType(){
        // Only the items are replaced; unlike the "..." button listener, nothing is reselected
        // here.
        mReturnTypeField.setItems(mData.getTypeNames());
    }

    class VisibilityModifyListener implements ModifyListener {
        public void modifyText(ModifyEvent e) {
            mData.setVisibility(mVisibilityField.getSelectionIndex());
            mDisplayErrorListener.setErrorMessage(null);
        }
    }

    class NameModifyListener implements ModifyListener {
        public void modifyText(ModifyEvent e) {
            // A null result means the name is accepted; any other value is the message to show.
            String error = MethodService.isValidMethodName(mNameField.getText(), mData.getModelClass());
            if (error == null) {
                mDisplayErrorListener.setErrorMessage(null);
                // Only valid text reaches mData. While an error is shown, mData keeps the last
                // accepted name, which is what the dialog's getMethodName returns.
                mData.setName(mNameField.getText());
            } else {
                mDisplayErrorListener.setErrorMessage(error);
            }
        }
    }

    class ReturnTypeSelectionListener implements SelectionListener {
        public void widgetSelected(SelectionEvent e) {
            // The index refers to the list from mData.getTypeNames, so the two must stay in step.
            mData.setType(mReturnTypeField.getSelectionIndex());
        }

        public void widgetDefaultSelected(SelectionEvent e) {
            // A default selection, such as pressing Enter, is handled like a plain selection.
            widgetSelected(e);
        }
    }

  private class ReturnTypeSelectionButtonListener implements SelectionListener {
    public void widgetSelected(SelectionEvent e) {
      // The dictionary to browse is found from the metamodel of the model class's root object.
      DtDictionaryRoot ddicRoot = MetamodelService.getDictionaryRoot(((MetamodelObject)((DevelopmentObject)mData.getModelClass()).getRoot()).getMetamodel());
      
        MetamodelServices.CompoundType type = mData.getType();
        Object typeObject = null;
        
        if (type != null) {
            // The current type is passed to the chooser as its Java native type or its simple
            // type; with no type, null is passed.
            typeObject = (type.isJavaNativeType() ? type.getJavaNativeType() : type.getSimpleType());
        }
        
        // If selectType returns null, the block below is skipped and mData and the combo stay as
        // they were.
        MetamodelServices.CompoundType selectedType = UIHelper.selectType(ddicRoot, (DevelopmentObject)typeObject);

        if (selectedType != null) {
            mData.setType(selectedType);
            // The items are rebuilt first because the chosen type may not be in the old list; the
            // new index is selected afterwards.
            mReturnTypeField.setItems(mData.getTypeNames());
            mReturnTypeField.select(mData.getTypeIdx());
            mDisplayErrorListener.setErrorMessage(null);
        }
    }
    public void widgetDefaultSelected(SelectionEvent e) {
      widgetSelected(e);
    }
  }
}
