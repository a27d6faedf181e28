/*
 * Supplies a structured viewer's elements from either a Metamodel array, returned as it is, or a
 * workspace root, whose projects are returned. Any other input yields null. Neither dispose nor
 * inputChanged does anything, so no state is kept between inputs.
 */
package com.sap.ide.metamodel.core.services;

import com.sap.ide.metamodel.Metamodel;

import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.Viewer;

public class MetamodelSelectionContentProvider implements IStructuredContentProvider
{
	public Object[] getElements(Object inputElement)
	{
		if (inputElement instanceof Metamodel[]) {
			return (Metamodel[]) inputElement;
		}
		else if (inputElement instanceof IWorkspaceRoot) {
			// TODO filter open projects out here?
			IWorkspaceRoot workspaceRoot = (IWorkspaceRoot) inputElement;
			return workspaceRoot.getProjects();
		}
		return null;
	}

	public void dispose() {}

	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {}
}
