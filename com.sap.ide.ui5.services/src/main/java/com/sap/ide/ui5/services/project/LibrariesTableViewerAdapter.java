package com.sap.ide.ui5.services.project;

import com.sap.ide.ui5.services.preferences.UI5LibraryGroup;

import org.eclipse.jface.viewers.IStructuredContentProvider;

/**
 * Content of the library viewers: the library groups of an array of groups, or the libraries of
 * one group.
 */
public class LibrariesTableViewerAdapter implements IStructuredContentProvider {

	@Override
	public Object[] getElements(Object inputElement) {
		if (inputElement instanceof UI5LibraryGroup[]) {
			return (UI5LibraryGroup[]) inputElement;
		}
		if (inputElement instanceof UI5LibraryGroup) {
			return ((UI5LibraryGroup) inputElement).getUI5Libraries();
		}
		// Any other input, null included, gives an empty viewer rather than an error.
		return new Object[0];
	}
}
