/*
 * Editor page that shows the properties form. createPartControl builds a PropertiesForm for the
 * page's model class and attaches it to the parent composite, and both updateUI and setFocus hand
 * refreshing to that form.
 */
package com.sap.ide.webdynpro.modeleditor.properties;

import com.sap.ide.metamodel.webdynpro.base.AppClass;
import com.sap.ide.webdynpro.modeleditor.AbstractEditorPage;
import com.tssap.util.ui.pane.PaneFactory;

import org.eclipse.swt.widgets.Composite;

public class PropertiesPage extends AbstractEditorPage {
    private PropertiesForm mForm;

    public void createPartControl(Composite parent) {
        super.createPartControl(parent);
        mForm = new PropertiesForm(getModelClass());
        PaneFactory.establishGridLayoutPaneContainer(parent, mForm);
    }

    public void updateUI() {
        mForm.updateUI();
    }

    /**
     * Updates the UI when focus is gained and the class may show inherited properties.
     * 
     * @see org.eclipse.ui.part.WorkbenchPart#setFocus()
     */
    public void setFocus() {
        // An interface whose interface count is 0 falls through to the superclass check, so it
        // refreshes only if hasSuperClass is true.
        if ((getModelClass().getIsInterface() && getModelClass().getInterfaceCount() > 0)
                || ((AppClass) getModelClass()).hasSuperClass()) {
            updateUI();
        }
    }

}
