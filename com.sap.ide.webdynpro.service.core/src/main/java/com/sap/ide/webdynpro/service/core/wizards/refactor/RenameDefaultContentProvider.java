/*
 * Feeds a JFace structured viewer in the rename wizard. An array of refactoring items passes
 * through unchanged, and any other input becomes a single string row. dispose and inputChanged do
 * nothing because the provider keeps no state.
 */
package com.sap.ide.webdynpro.service.core.wizards.refactor;

import com.sap.ide.metamodel.general.refactoring.RefactoringItem;

import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.Viewer;

public class RenameDefaultContentProvider implements IStructuredContentProvider {
	
	/**
	 * Constructor.
	 */
	public RenameDefaultContentProvider() { super(); }
	
	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.IContentProvider#dispose()
	 */
	public void dispose() {
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.IStructuredContentProvider#getElements(java.lang.Object)
	 */
	public Object[] getElements(Object inputElement) {
		
		if (inputElement instanceof RefactoringItem[]) {
			RefactoringItem[] refItems = (RefactoringItem[]) inputElement;
			// The caller's own array is returned, not a copy.
			return refItems;
		}
		
		// Any other input shows as one row holding its toString text.
		return new String[] { inputElement.toString()};
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.IContentProvider#inputChanged(org.eclipse.jface.viewers.Viewer, java.lang.Object, java.lang.Object)
	 */
	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
	}
}
