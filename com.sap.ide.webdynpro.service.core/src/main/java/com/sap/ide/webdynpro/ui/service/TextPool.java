package com.sap.ide.webdynpro.ui.service;

import com.sap.ide.metamodel.core.services.TextPoolBase;

/**
 * Texts of the Web Dynpro UI services.
 */
public class TextPool extends TextPoolBase {

	protected static TextPool mTextPool;

	public static final int DESCRIPTION_RENAME_PREVIEW = 301;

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
			case DESCRIPTION_RENAME_PREVIEW: return "Check the changes that renaming the {0}will make.";
			default: return null;
		}
	}
}
