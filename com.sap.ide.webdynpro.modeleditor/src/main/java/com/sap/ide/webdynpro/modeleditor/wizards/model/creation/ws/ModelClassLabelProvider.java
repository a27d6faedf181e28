/*
 * Gives the model class table its cell text from an IRenameEntity: column 0 shows the actual name,
 * column 1 the alias and column 2 the final name.
 */
package com.sap.ide.webdynpro.modeleditor.wizards.model.creation.ws;

import com.tssap.util.ui.reuse.table.impl.TableLabelProvider;

/**
 * Provides labels for model class name table viewer
 *
 */
public class ModelClassLabelProvider extends TableLabelProvider {

    public String getColumnText(Object element, int col) {
        return getDisplayText(element, col);
    }
    
    private String getDisplayText(Object element, int col) {
        // Elements that are not entities, and column numbers outside 0 to 2, fall through to an
        // empty string.
        if (element instanceof IRenameEntity) {
            if (col == 0)
                return ((IRenameEntity) element).getActualName();
            else if (col == 1)
                return ((IRenameEntity) element).getAliasName();
            else if (col == 2)
                return ((IRenameEntity) element).getFinalName();
        }
        return "";
    }
}
