package com.sap.ide.webdynpro.modeleditor.wizards.model.creation.jbean;

import com.tssap.util.ui.reuse.table.impl.TableContentProvider;

import java.util.ArrayList;

/*
 * Provides JarDetails objects as an array. 
 *  
 */
public class JarDetailsContentProvider extends TableContentProvider {

	/*
	 * Return JarDetails objects as an array.
	 * This assumes the content of inputElement to be an arraylist of jardetail objects
	 * The arraylist is converted to an object[] and is returned.
	 * 
	 */

	public Object[] getElements(Object inputElement) {

		// Input that is not an ArrayList, null included, gives an empty table instead of an error.
		if (inputElement instanceof java.util.ArrayList) {
			ArrayList al = new ArrayList();
			al = (ArrayList) inputElement;

			// The returned array holds the list elements in list order.
			return al.toArray();
		}
		return new Object[0];
	}
}
