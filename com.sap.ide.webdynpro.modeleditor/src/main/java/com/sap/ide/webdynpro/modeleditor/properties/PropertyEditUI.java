/*
 * Builds the widgets for editing a property's visibility, name, type and read-only flag, and
 * writes each user change straight back into the shared PropertyWizardData. The constructor only
 * stores references, so initUI must run before any listener fires, since the listeners read the
 * widget fields it assigns. Each listener clears or sets the message shown through the
 * IDisplayErrorListener. The name is stored only after it passes isValidPropertyName. Choosing a
 * type, from the combo or from the "..." dialog, updates the data and keeps the combo in step with
 * it.
 */
package com.sap.ide.webdynpro.modeleditor.properties;

import com.sap.ide.metamodel.dictionary.DtDictionaryRoot;
import com.sap.ide.mmservices.wd.general.MetamodelService;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.MetamodelObject;
import com.sap.ide.metamodel.webdynpro.base.AppClass;
import com.sap.ide.webdynpro.modeleditor.EditDialog;
import com.sap.ide.webdynpro.modeleditor.IDisplayErrorListener;
import com.sap.ide.webdynpro.modeleditor.wizards.property.creation.PropertyWizardData;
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
 * This class is used to initialize the UI-elements for editing a property
 * (initUI)
 * 
 *  
 */
public class PropertyEditUI {
    /**
     * Shared wizard data: it supplies every initial widget value and receives every accepted
     * change.
     */
    private PropertyWizardData mData;

    /**
     * Compared with EditDialog.MODE_EDIT to decide whether the name field can be edited.
     */
    private int mMode;

    private Text mNameField;

    private Combo mTypeField;

    private Combo mVisibilityField;

    private Button mReadOnlyCheckBox;

    private Button mTypeSelectionButton;

    /**
     * Receives validation messages; passing null clears the message shown.
     */
    private IDisplayErrorListener mDisplayErrorListener;

    public PropertyEditUI(PropertyWizardData data, IDisplayErrorListener displayErrorListener, int mode) {
        mDisplayErrorListener = displayErrorListener;
        mData = data;
        mMode = mode;
    }

    /**
     * Widgets are added in row order. Each row is a label, then a field, then a trailing cell: a
     * placeholder, or the "..." button on the type row. This keeps the rows aligned.
     */
    public void initUI(final IGridLayoutPane glp) {

        // Visibility
        ((ICompoundPane) glp).addTextLabel(TextPool.getInstance().getText(421));
        IGridLayoutData gd = glp.createGridLayoutData(SWT.FILL, SWT.FILL, true, false);
        mVisibilityField = glp.addComboBox(MetamodelServices.getVisibilityEnumNames(), mData.getVisibilityName(), true, gd);
        // The selection is an index, so getVisibilityAsInt must match the position of the name in
        // the getVisibilityEnumNames array.
        mVisibilityField.select(mData.getVisibilityAsInt());
        // The combo is shown disabled, so the user cannot change the visibility here.
        mVisibilityField.setEnabled(false);
        mVisibilityField.addSelectionListener(new VisibilitySelectionListener());
        
        // empty
        gd = glp.createGridLayoutData(SWT.FILL, SWT.FILL, false, false);
        glp.addPlaceholder(gd);

        // Name
        ((ICompoundPane) glp).addTextLabel(TextPool.getInstance().getText(419));
        gd = glp.createGridLayoutData(SWT.FILL, SWT.FILL, true, false);
        // The flag is the field's readOnly: the name is fixed in edit mode (1) and editable when
        // creating or copying.
        mNameField = glp.addTextField(mData.getName(), (mMode == EditDialog.MODE_EDIT), gd);
        mNameField.addModifyListener(new NameModifyListener());

        // empty
        gd = glp.createGridLayoutData(SWT.FILL, SWT.FILL, false, false);
        glp.addPlaceholder(gd);

        // Type
        ((ICompoundPane) glp).addTextLabel(TextPool.getInstance().getText(420));
        gd = glp.createGridLayoutData(SWT.FILL, SWT.FILL, true, false);
        String[] items = mData.getTypeNames();
        String defaultItem = mData.getTypeName();
        mTypeField = glp.addComboBox(items, defaultItem, true, gd);
        mTypeField.addSelectionListener(new TypeSelectionListener());

        gd = glp.createGridLayoutData(SWT.FILL, SWT.FILL, false, false);
        // Opens the dictionary type dialog handled by TypeSelectionButtonListener, for types that
        // may not be in the combo list.
        mTypeSelectionButton = glp.addPushButton("...", gd);
        mTypeSelectionButton.addSelectionListener(new TypeSelectionButtonListener());

        ((ICompoundPane) glp).addPlaceholder();
        
        // Read Only
        gd = glp.createGridLayoutData(SWT.FILL, SWT.FILL, false, false, 2, 1);
        // The layout data made just before spans two columns. The checkbox is created unchecked
        // and then set from the data.
        mReadOnlyCheckBox = glp.addCheckBox(TextPool.getInstance().getText(423), false, gd);
        mReadOnlyCheckBox.setSelection(mData.getIsReadOnly());
        mReadOnlyCheckBox.addSelectionListener(new SelectionListener() {
            public void widgetSelected( SelectionEvent e ) {
                // Reads the state from the event's own widget rather than from mReadOnlyCheckBox.
                mData.setIsReadOnly(((Button) e.widget).getSelection());
            }

            public void widgetDefaultSelected( SelectionEvent e ) {
                widgetSelected(e);
            }
        });

        // Focus goes to the name field even in edit mode, where the field is read-only.
        mNameField.setFocus();
    }
    
    /**
     * Returns null for a valid name and a localized message otherwise. The identifier syntax is
     * checked first, so a malformed name is reported without querying object. Only a well-formed
     * name is checked against the existing properties of object, which must then be non-null.
     */
    public static String isValidPropertyName( String propertyName, AppClass object ) {
        if( !CheckServices.isValidIdentifier(propertyName) ){
            return CoreTextPool.getInstance().getText(1, propertyName);
        }
        else {
            if( object.hasProperty(propertyName) ) {
                return TextPool.getInstance().getText(15,
                                                      TextPool.getInstance().getText(417),
                                                      propertyName);
            }
        }
        return null;
    }

    /*
     * Listener to check if the Name for a property is valid
     */
    private class NameModifyListener implements ModifyListener {
        public void modifyText( ModifyEvent e ) {
            // Runs on every text change. While the text is invalid, mData keeps the last valid
            // name and the error stays visible.
            String error = isValidPropertyName(mNameField.getText(), mData.getModelClass());
            if( error == null ) {
                mDisplayErrorListener.setErrorMessage(null);
                mData.setName(mNameField.getText());
            }
            else {
                mDisplayErrorListener.setErrorMessage(error);
            }
        }

    }

    /*
     * Listener to set the selected visibility
     */
    class VisibilitySelectionListener implements SelectionListener {
        public void widgetSelected( SelectionEvent e ) {
            mDisplayErrorListener.setErrorMessage(null);
            // Stores the combo index, which relies on the same order as the visibility names used
            // to fill the combo.
            mData.setVisibility(mVisibilityField.getSelectionIndex());
        }

        public void widgetDefaultSelected( SelectionEvent e ) {
            widgetSelected(e);
        }
    }
    
    
    /*
     * Listener to set the selected type
     */
    private class TypeSelectionListener implements SelectionListener {
        public void widgetSelected( SelectionEvent e ) {
            mDisplayErrorListener.setErrorMessage(null);
            // The index refers to the getTypeNames list the combo was filled with, or last
            // refilled from by the "..." button.
            mData.setType(mTypeField.getSelectionIndex());
        }

        public void widgetDefaultSelected( SelectionEvent e ) {
            widgetSelected(e);
        }
    }
    
    /*
     * Listener to select a type in the type selection dialog
     */
    private class TypeSelectionButtonListener implements SelectionListener {
        public void widgetSelected( SelectionEvent e ) {
            // The dictionary is looked up from the metamodel of the root object of the property's
            // model class.
            DtDictionaryRoot ddicRoot = MetamodelService.getDictionaryRoot(((MetamodelObject) mData.getModelClass().getRoot())
                    .getMetamodel());
            MetamodelServices.CompoundType type = mData.getType();
            Object initialType = null;
            if( type != null ) {
                // The dialog starts at the current type: its native Java type when it is one,
                // otherwise its simple type. With no type set, it starts with nothing selected.
                initialType = type.isJavaNativeType() ? type.getJavaNativeType() : type.getSimpleType();
            }

            // A null result leaves data, combo and message unchanged.
            type = UIHelper.selectType(ddicRoot, (DevelopmentObject) initialType);
            if( type != null ) {                
                mData.setType(type);
                // The list is refilled because the chosen type may not be among the current items.
                // It is refilled before select, so getTypeIdx points into the new list.
                mTypeField.setItems(mData.getTypeNames());
                mTypeField.select(mData.getTypeIdx());
                mDisplayErrorListener.setErrorMessage(null);
            }
        }

        public void widgetDefaultSelected( SelectionEvent e ) {
            widgetSelected(e);
        }
    }

}
