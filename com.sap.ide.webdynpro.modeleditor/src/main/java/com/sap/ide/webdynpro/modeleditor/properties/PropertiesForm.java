/*
 * Builds the properties form for one model class. initSectionForm places a PropertiesSection for
 * that class in the grid and fills the remaining cells with two placeholders, and updateUI
 * refreshes the table model behind that section.
 */
package com.sap.ide.webdynpro.modeleditor.properties;

import com.sap.ide.metamodel.webdynpro.model.ModelClass;
import com.sap.ide.webdynpro.modeleditor.AbstractSectionForm;
import com.sap.ide.webdynpro.modeleditor.AbstractTableModel;
import com.tssap.util.ui.glpc.section.TableSection;
import com.tssap.util.ui.pane.IGridLayoutData;
import com.tssap.util.ui.pane.IGridLayoutPane;

public class PropertiesForm extends AbstractSectionForm {
    PropertiesSection mSection;

    /**
     * PropertiesForm constructor comment.
     * 
     * @param modelClass com.sap.ide.metamodel.webdynpro.model.ModelClass
     */
    public PropertiesForm(ModelClass modelClass) {
        super(mTextPool.getText(325), 2, true, modelClass);
    }

    public void initSectionForm(IGridLayoutPane glp) {
        IGridLayoutData gld;
        mSection = new PropertiesSection(getModelClass());
        gld = glp.createGridLayoutData(4, 4, true, false, 1, 1);
        glp.addGridLayoutPaneContainer(mSection, gld);
        gld = glp.createGridLayoutData(4, 4, true, true);
        glp.addPlaceholder(gld);
        gld = glp.createGridLayoutData(4, 4, true, false, 2, 1);
        glp.addPlaceholder(gld);
    }

    /**
     * Reaches the AbstractTableModel through the TableSection cast and asks it to refresh;
     * mSection is only set in initSectionForm, so calling this earlier throws a
     * NullPointerException.
     */
    public void updateUI() {
        ((AbstractTableModel) (((TableSection) mSection).getTableModel())).refresh();
    }
}
