package com.sap.ide.metamodel.general.refactoring;

import com.sap.ide.metamodel.general.i18n.LanguageObject;

/**
 * A language object whose MDO was renamed. It keeps the old file path so the language files there
 * can still be found.
 */
public interface RefactoredLanguageObject extends LanguageObject
 {
 	/**
 	 * Returns the file path of the MDO before the rename.
 	 * @return Old file path of the MDO
 	 */
	java.lang.String getOriginalAbsolutePath();
 }
