/*
 * Gives the namespace table its cell text from an IRenameEntity: column 0 shows the actual name
 * and column 1 the alias.
 */
package com.sap.ide.webdynpro.modeleditor.wizards.model.creation.ws;

import com.tssap.util.ui.reuse.table.impl.TableLabelProvider;

/**
 * Provides labels for NameSpace table viewer
 *
 */
public class NameSpaceLabelProvider extends TableLabelProvider {

    public String getColumnText(Object element, int col) {
        return getDisplayText(element, col);
    }
    
    private String getDisplayText(Object element, int col) {
        // The final name is never shown here; non-entity elements and any column other than 0 or 1
        // yield an empty string.
        if (element instanceof IRenameEntity) {
            if (col == 0)
                return ((IRenameEntity) element).getActualName();
            else if (col == 1)
                return ((IRenameEntity) element).getAliasName();
        }
        return "";
    }
}
