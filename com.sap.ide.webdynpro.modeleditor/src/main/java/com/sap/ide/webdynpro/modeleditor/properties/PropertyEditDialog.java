/*
 * Dialog used to edit a property or to prepare a copy of it. The constructor picks the title by
 * mode, initUserArea loads the property into a PropertyWizardData and passes it to a
 * PropertyEditUI, and the getters read the user's values back from that data. mData stays null
 * until initUserArea runs, so the getters need the dialog's user area to have been built.
 */
package com.sap.ide.webdynpro.modeleditor.properties;

import com.sap.ide.metamodel.general.MetamodelObject;
import com.sap.ide.metamodel.webdynpro.base.Property;
import com.sap.ide.metamodel.webdynpro.enums.VisibilityEnum;
import com.sap.ide.webdynpro.modeleditor.EditDialog;
import com.sap.ide.webdynpro.modeleditor.wizards.property.creation.PropertyWizardData;
import com.sap.ide.webdynpro.service.core.MetamodelServices;
import com.sap.ide.webdynpro.service.modeleditor.TextPool;
import com.tssap.util.ui.pane.IGridLayoutPane;

public class PropertyEditDialog extends EditDialog {
    // section and button text (text pool)
    private static final String TITLE_EDIT = TextPool.getInstance().getText(332);

    private static final String TITLE_COPY = TextPool.getInstance().getText(333);

    private static final String DESCRIPTION = TextPool.getInstance().getText(219);

    private static final int COLUMNS = 3;

    // property
    private Property mProperty;

    // mode
    private int mMode;

    // property wizard data storage
    private PropertyWizardData mData;

    /*
     * dialog is used both for editing and copying a property; mode 2 means copy
     */
    public PropertyEditDialog(Property property, int mode) {
        // Any mode other than MODE_COPY gets the edit title.
        super(mode == MODE_COPY ? TITLE_COPY : TITLE_EDIT, DESCRIPTION, COLUMNS, mode);
        mProperty = property;
        mMode = mode;
    }

    protected void initUserArea(IGridLayoutPane glp) {
        mData = new PropertyWizardData(mProperty);

        if (mMode == MODE_COPY) {
            // In copy mode the name is prefilled as "copyOf" plus the source name, e.g.
            // "copyOfprice" for a property named price, so the suggested name differs from the
            // original.
            mData.setName("copyOf" + ((MetamodelObject) mProperty).getName());
        }

        // create and init ui
        PropertyEditUI ui = new PropertyEditUI(mData, this, mMode);

        ui.initUI(glp);
    }

    public String getName() {
        return mData.getName();
    }

    public MetamodelServices.CompoundType getType() {
        return mData.getType();
    }

    public VisibilityEnum getVisibility() {
        return mData.getVisibility();
    }

    public boolean getIsReadOnly() {
        return mData.getIsReadOnly();
    }

}
