/*
 * Table section that lists a model class's methods through a MethodsTableModel. Its column widths
 * come from the model, and column 0 shows visibility. The create button is enabled according to
 * canCreateModelClassMethod.
 */
package com.sap.ide.webdynpro.modeleditor.methods;

import com.sap.ide.metamodel.webdynpro.model.ModelClass;
import com.sap.ide.webdynpro.modeleditor.AbstractTableSection;
import com.sap.ide.webdynpro.modeleditor.VisibilityColumnHandler;
import com.sap.ide.webdynpro.service.core.MetamodelServices;
import com.tssap.util.ui.pane.IGridLayoutPane;

/**
 * GLPC Section that contains the methods of a model class.
 */

public class MethodsSection extends AbstractTableSection {

    public MethodsSection(ModelClass modelClass) {
        // The last argument is true only for a non-interface class whose model supports
        // inheritance.
        super(new MethodsTableModel(modelClass),
            mTextPool.getText(309), mTextPool.getText(209),
            BUTTONS_STANDARD, BUTTONS_STANDARD_ENABLED, !modelClass.getIsInterface() && MetamodelServices.supportsInheritance(modelClass.getModel()));
        // getTableModel returns the MethodsTableModel passed to super, so the cast holds.
        setColumnWidths(((MethodsTableModel)getTableModel()).getColumnWidths());
        registerDevelopmentObjectObserver();
    }

    protected void postInitSection(IGridLayoutPane glp) {

        // The superclass sets up the section first, so getTableViewer has a viewer to configure.
        super.postInitSection(glp);
        // Column 0 is rendered by a visibility handler. The create button, button 0, then replaces
        // the standard enabled state with the service's verdict.
        getTableViewer().setColumnHandler(0,
            new VisibilityColumnHandler(getTableModel(), 0));
            
        // Activate create button if creation of methods is allowed 
        setButtonEnabled(0, MetamodelServices.canCreateModelClassMethod(getModelClass()));
    }
}
