package com.sap.ide.webdynpro.modeleditor.properties;

import com.sap.ide.metamodel.webdynpro.model.ModelClass;
import com.sap.ide.webdynpro.modeleditor.AbstractTableSection;
import com.sap.ide.webdynpro.service.core.MetamodelServices;
import com.sap.ide.webdynpro.service.core.MetamodelServices;
import com.tssap.util.ui.glpc.section.SectionWithButtons;
import com.tssap.util.ui.glpc.section.TableSection;
import com.tssap.util.ui.pane.IGridLayoutPane;

/**
 * Table section listing a model class's properties, with the standard buttons.
 */
public class PropertiesSection extends AbstractTableSection {

    /**
     * PropertiesSection constructor comment.
     * 
     * @param modelClass com.sap.ide.metamodel.webdynpro.model.ModelClass
     */
    public PropertiesSection(ModelClass modelClass) {
        // The last argument is false for interfaces and for models without inheritance support.
        super(new PropertiesTableModel(modelClass), // table model
                mTextPool.getText(326), // title
                mTextPool.getText(216), // description
                BUTTONS_STANDARD,
                BUTTONS_STANDARD_ENABLED,
                !modelClass.getIsInterface() && MetamodelServices.supportsInheritance(modelClass.getModel()));

        // column widths depend on whether structure binding is enabled
        this.setColumnWidths(((PropertiesTableModel) getTableModel()).getColumnWidths());
        // Registers for metamodel events so the table can refresh when properties change.
        registerDevelopmentObjectObserver();
    }

    /**
     * The column handler and button state need the table viewer, which exists only after the
     * superclass has initialised the section.
     */
    protected void postInitSection(IGridLayoutPane glp) {
        super.postInitSection(glp);

        // table column handler
        getTableViewer().setColumnHandler(0,
                new PropertyColumnHandler(getTableModel(), PropertiesTableModel.COLUMN_ICON));

        // enable the new button only if a property can be created
        setButtonEnabled(0, MetamodelServices.canCreateModelClassProperty(getModelClass()));
    }
}
