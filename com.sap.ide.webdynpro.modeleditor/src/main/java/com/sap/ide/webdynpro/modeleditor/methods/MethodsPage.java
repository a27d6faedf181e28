/*
 * Editor page that builds a MethodsForm for the page's model class and passes updateUI to it. On
 * focus, the form is refreshed only for interfaces that extend other interfaces and for classes
 * with a superclass.
 */
package com.sap.ide.webdynpro.modeleditor.methods;

import com.sap.ide.metamodel.webdynpro.base.AppClass;
import com.sap.ide.webdynpro.modeleditor.AbstractEditorPage;
import com.tssap.util.ui.pane.PaneFactory;

import org.eclipse.swt.widgets.Composite;

/**
 * Editor page for the methods of a model object.
 */

public class MethodsPage extends AbstractEditorPage {

    private MethodsForm mForm;

    /**
     * @see org.eclipse.ui.part.WorkbenchPart#createPartControl(Composite)
     */
    public void createPartControl(Composite parent) {

        super.createPartControl(parent);
        mForm = new MethodsForm(getModelClass());
        // createPartControl must run before updateUI or setFocus, because mForm is null until this
        // point.
        PaneFactory.establishGridLayoutPaneContainer(parent, mForm);
    }

    public void updateUI() {
        mForm.updateUI(); 
    }

    /**
     * @see org.eclipse.ui.part.WorkbenchPart#setFocus()
     */
    public void setFocus() {
        // && binds tighter than ||, so the AppClass cast is reached only when the interface test
        // fails.
        if (getModelClass().getIsInterface() && getModelClass().getInterfaceCount() > 0
                || ((AppClass)getModelClass()).hasSuperClass()) {
            updateUI();
        }
    }
}
