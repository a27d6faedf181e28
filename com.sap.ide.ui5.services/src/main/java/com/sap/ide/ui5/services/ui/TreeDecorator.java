package com.sap.ide.ui5.services.ui;

import org.eclipse.jdt.ui.ProblemsLabelDecorator;

/**
 * Label Decorator for the UI5 Workspace project.
 */
public class TreeDecorator extends ProblemsLabelDecorator {

	/**
	 * Always reports the same fixed adornment flags, regardless of the element.
	 */
	@Override
	protected int computeAdornmentFlags(Object obj) {
		// Returns 0 for every element, so the problem markers of elements are never shown.
		return 0;
	}

}
