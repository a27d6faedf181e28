/*
 * Extends IView with the SWT control behind a view, its tooltip and help strings, and its
 * controller.
 */
package com.sap.ide.eclipse.component.dcmdcommons.view;

import com.sap.ide.eclipse.component.dcmdcommons.controller.IController;

import org.eclipse.swt.widgets.Control;

public interface IControlView extends IView {
    public Control getControl();
    public String getTooltipText();
    public String getHelpItem();
    public String getHelpText();
    public IController getController();
}
