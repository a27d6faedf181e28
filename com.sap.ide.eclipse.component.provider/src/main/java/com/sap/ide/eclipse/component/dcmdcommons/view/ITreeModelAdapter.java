package com.sap.ide.eclipse.component.dcmdcommons.view;

import java.util.List;

import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.jface.viewers.ViewerSorter;

/**
 * Adapter a tree view uses to get its providers, sorter, filters, input and initial check states
 * from the model.
 */
public interface ITreeModelAdapter {

	// return a content provider for the tree view
	public ITreeContentProvider getContentProvider();

	// return a custom sorter for the tree view
	public ViewerSorter getSorter();

	// return a custom label provider for the tree view
	public LabelProvider getLabelProvider();

	// return the inital input for the tree view
	public Object getInput();

	// return a a 'one dimentional array' of checked objects so that
	// the treeview checkboxes become checked by default
	public Object[] getCheckedElements();

	// return a a 'one dimentional array' of objects so that
	// the treeview checkboxes become gray, checked or unchanged
	public Object[] getGrayedElements();

	// return the list of selected elements
	public List getSelectedElements();

	// return the viewer filter to be used in the tree view
	public ViewerFilter[] getFilters();

}
