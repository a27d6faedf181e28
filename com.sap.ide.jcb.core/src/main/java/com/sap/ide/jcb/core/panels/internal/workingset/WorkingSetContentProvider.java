package com.sap.ide.jcb.core.panels.internal.workingset;

import com.sap.ide.jcb.core.service.workingset.IWorkingSet;

import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.Viewer;

/**
 * Supplies the objects of the working set that is the table's input.
 */
public class WorkingSetContentProvider implements IStructuredContentProvider {

	public Object[] getElements(Object inputElement) {
		// A null input throws NullPointerException and an input of any other type
		// ClassCastException.
		return ((IWorkingSet) inputElement).toArray();
	}

	public void dispose() {
	}

	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
	}
}
