/*
 * Supplies a list view with its items, its default items and its selection array.
 */
package com.sap.ide.eclipse.component.dcmdcommons.view;

public interface IListViewModelAdapter {
    public int[] getSelection();
    public String[] getDefaultItems();
    public String[] getItems();
}
