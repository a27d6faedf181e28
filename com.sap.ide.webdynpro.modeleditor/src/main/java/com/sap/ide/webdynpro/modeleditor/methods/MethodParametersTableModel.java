package com.sap.ide.webdynpro.modeleditor.methods;

import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.event.MetamodelEvent;
import com.sap.ide.metamodel.webdynpro.base.Parameter;
import com.sap.ide.metamodel.webdynpro.model.ModelClass;
import com.sap.ide.webdynpro.modeleditor.parameters.ParametersTableModel;

/**
 * Delivers parameters of a certain ModelClassMethod for a ParametersSection
 */
public class MethodParametersTableModel extends ParametersTableModel {
    /**
     * Constructor
     * 
     * @param modelClass the modelClass with which this table model is
     * associated
     */
    public MethodParametersTableModel(ModelClass modelClass) {
        super(modelClass);
    }

    /**
     * @see AbstractTableModel#isRefreshNeeded(MetamodelEvent)
     */
    protected boolean isRefreshNeeded(MetamodelEvent event) {
        // check whether the changed object is the selected parent or a parameter
        DevelopmentObject modifiedObject = event.getModifiedObject();
        // The selected parent is the receiver of equals, so a null modified object gives false
        // instead of failing; the listed event ids trigger a refresh, all others are ignored.
        if (modifiedObject.equals(mSelectedParent)
            || modifiedObject instanceof Parameter) {
            switch (event.getEventId()) {
                case 1:
                case 2:
                case 4:
                case 128:
                    return true;
            }
        }
        return false;
    }
}
