/*
 * Supplies a combo view with its current text and its list of items.
 */
package com.sap.ide.eclipse.component.dcmdcommons.view;

public interface IComboViewModelAdapter {
    public String getText();
    public String[] getItems();
}
