package com.sap.ide.metamodel.core.services;

import com.sap.ide.metamodel.Metamodel;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.viewers.LabelProvider;

/**
 * Labels the metamodels and projects offered by the metamodel selection dialogs.
 */
public class MetamodelSelectionLabelProvider extends LabelProvider {

	public String getText(Object element) {
		if (element instanceof Metamodel) {
			return ((Metamodel) element).getName();
		}
		if (element instanceof IProject) {
			return ((IProject) element).getName();
		}
		// Anything else gets LabelProvider's default text.
		return super.getText(element);
	}
}
