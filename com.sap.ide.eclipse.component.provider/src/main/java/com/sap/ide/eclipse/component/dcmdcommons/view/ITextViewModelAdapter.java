/*
 * Supplies a text view with the string it should display.
 */
package com.sap.ide.eclipse.component.dcmdcommons.view;

public interface ITextViewModelAdapter {
    public String getData();
}
