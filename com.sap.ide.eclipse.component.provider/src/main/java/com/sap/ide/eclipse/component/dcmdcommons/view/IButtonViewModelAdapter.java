/*
 * Supplies a button view with its selection state and its visibility.
 */
package com.sap.ide.eclipse.component.dcmdcommons.view;

public interface IButtonViewModelAdapter {
    public boolean getSelection();
    public boolean isVisible();
}
