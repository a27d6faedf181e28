package com.sap.ide.webdynpro.service.applicationmodeler;

import com.sap.ide.metamodel.core.services.TextPoolBase;

/**
 * Texts of the navigation modeler services.
 */
public class TextPool extends TextPoolBase {

	protected static TextPool mTextPool;

	/**
	 * Returns the singleton instance
	 */
	public static final TextPool getInstance() {
		if (mTextPool == null)
			mTextPool = new TextPool();
		return mTextPool;
	}

	/**
	 * Returns a text for a given id; null for an unknown id
	 */
	public String getText(int id) {
		switch (id) {
			case 41: return "The ID is already used by another view usage of this window.";
			case 42: return "The ID is not a valid identifier.";
			case 219: return "Do you want to delete the data link and all its context mappings?";
			case 314: return "Delete Data Link";
			case 463: return "(Configuration Controller)";
			case 464: return "(Interface Controller)";
			case 600: return "Error";
			default: return null;
		}
	}
}
