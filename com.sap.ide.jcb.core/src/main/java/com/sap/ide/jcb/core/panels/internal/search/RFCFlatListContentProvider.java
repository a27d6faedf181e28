package com.sap.ide.jcb.core.panels.internal.search;

import com.sap.mdi.Rfm;

import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.Viewer;

/**
 * Content provider for the flat RFC list.
 */
public class RFCFlatListContentProvider implements IStructuredContentProvider {
	/**
	 * Creates the content provider.
	 */
	public RFCFlatListContentProvider() {
		super();
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.IContentProvider#dispose()
	 */
	public void dispose() {
		// Nothing to dispose
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.IStructuredContentProvider#getElements(java.lang.Object)
	 */
	public Object[] getElements(Object inputElement) {
		// Only an Rfm array is accepted as input. Any other input, including null, returns null,
		// and the viewer gets no element array in that case.
		if (inputElement instanceof Rfm[]) {
			Rfm[] TheRFCModuleArray = (Rfm[])inputElement;
			// The input array itself is returned without a copy, so the viewer shows exactly the
			// caller's array.
			return TheRFCModuleArray;
		}

		return null;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.IContentProvider#inputChanged(org.eclipse.jface.viewers.Viewer, java.lang.Object, java.lang.Object)
	 */
	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		// No input changed as of now.
	}

}
