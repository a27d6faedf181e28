package com.sap.ide.webdynpro.modeleditor.wizards.model.creation.jbean;

import com.tssap.util.ui.reuse.table.impl.TableLabelProvider;

/**
 *   The label provider provides the text and images to display when a table cell is redrawn.
 *   
 */

public class JarDetailsLabelProvider extends TableLabelProvider {

	/*
	 * Method of label provider interface
	 * This method is called by the framework to render the cell text
	 * We pass the JarDetails object and its column number to the getter method getDisplayText
	 */
	public String getColumnText(Object element, int col) {

		return getDisplayText(element, col);
	}

	/*
	 * Return the values to be displayed in the cell.
	 * 
	 */
	private String getDisplayText(Object element, int col) {

		// Column 0 shows the jar path and column 1 the dependency. Other columns and elements that
		// are not JarDetails show an empty string.
		if (element instanceof JarDetails) {

			if (col == 0) {

				return ((JarDetails) element).getJarPath();
			} else if (col == 1) {

				return ((JarDetails) element).getJarDependency();
			}
		}

		return "";
	}
}
