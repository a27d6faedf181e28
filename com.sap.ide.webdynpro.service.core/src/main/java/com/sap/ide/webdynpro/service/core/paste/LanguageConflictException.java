/*
 * Signals a paste conflict between a main development object's master language and a new language.
 */
package com.sap.ide.webdynpro.service.core.paste;

import com.sap.ide.metamodel.core.services.TextPoolBase;
import com.sap.ide.metamodel.general.MainDevelopmentObject;
import com.sap.ide.webdynpro.service.core.CoreTextPool;

public class LanguageConflictException extends PasteException {
	
	public LanguageConflictException(MainDevelopmentObject mdo, String newLanguage) {
		super(getErrorMessage(mdo, newLanguage));
	}
	
	/**
	 * Static because the message must exist before the super call; text 37 gets the master
	 * language, then the new language.
	 */
	private static String getErrorMessage(MainDevelopmentObject mdo, String newLanguage) {
		return ((TextPoolBase) CoreTextPool.getInstance()).getText(37,
				new Object[] { mdo.getMasterLanguage(), newLanguage });
	}
}
