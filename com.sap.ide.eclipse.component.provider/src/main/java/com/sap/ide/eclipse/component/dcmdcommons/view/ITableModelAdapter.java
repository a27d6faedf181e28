/*
 * Gives a JFace table viewer what it needs: column labels, content and label providers, sorter,
 * filters, input object and the elements to show as selected.
 */
package com.sap.ide.eclipse.component.dcmdcommons.view;

import java.util.List;

import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.jface.viewers.ViewerSorter;

public interface ITableModelAdapter {
    public String[] getColumnLables();
    public IStructuredContentProvider getContentProvider();
    public ViewerSorter getSorter();  
    public ITableLabelProvider getLabelProvider();
    public Object getInput();
    public List getSelectedElements();
    public ViewerFilter[] getFilters();
}
