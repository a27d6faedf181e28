/*
 * Adds to a language object the absolute path it had before refactoring, while the current path is
 * passed on to the base class.
 */
package com.sap.ide.metamodel.core.refactoring;

import com.sap.ide.metamodel.core.CoreMainDevelopmentObject;
import com.sap.ide.metamodel.core.i18n.LanguageObjectImpl;
import com.sap.ide.metamodel.general.MainDevelopmentObject;
import com.sap.ide.metamodel.general.refactoring.RefactoredLanguageObject;

/**
 * Implementation for {@link RefactoredLanguageObject}.
 */
public class RefactoredLanguageObjectImpl extends LanguageObjectImpl implements RefactoredLanguageObject
{
	private String mOriginalAbsolutePath = null;

	public RefactoredLanguageObjectImpl(String language, CoreMainDevelopmentObject mdo, String absolutePath,
			String originalAbsolutePath)
	{
		// The MDO must also implement MainDevelopmentObject, or this cast throws
		// ClassCastException.
		super(language, (MainDevelopmentObject) mdo, absolutePath);
		
		mOriginalAbsolutePath = originalAbsolutePath;
	}

	public String getOriginalAbsolutePath()
	{
		return mOriginalAbsolutePath;
	}
}
