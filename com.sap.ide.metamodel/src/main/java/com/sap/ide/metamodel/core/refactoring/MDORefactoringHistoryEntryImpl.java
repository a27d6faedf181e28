/*
 * Extends a refactoring history entry with an MDO's package and absolute path, both kept exactly
 * as passed to the constructor and returned unchanged by the getters.
 */
package com.sap.ide.metamodel.core.refactoring;

import com.sap.ide.metamodel.core.CoreMainDevelopmentObject;
import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.general.DevelopmentObjectKey;
import com.sap.ide.metamodel.general.refactoring.MDORefactoringHistoryEntry;

/**
 * Implementation for {@link MDORefactoringHistoryEntry}.
 */
public class MDORefactoringHistoryEntryImpl extends RefactoringHistoryEntryImpl implements MDORefactoringHistoryEntry
{
	private String mPackage;
	private String mAbsolutePath;
	
	public MDORefactoringHistoryEntryImpl(CoreMainDevelopmentObject mdo, String name, DevelopmentObjectKey key, String _package,
                                          String absolutePath, DevelopmentObjectProxy parent)
	{
		// The MDO is stored as the base entry's object, so it must also be a
		// DevelopmentObjectProxy, or this cast throws ClassCastException.
		super((DevelopmentObjectProxy) mdo, name, key, parent);
		
		mPackage = _package;
		mAbsolutePath = absolutePath;
	}

	public String getPackage()
	{
		return mPackage;
	}
	
	public String getAbsolutePath()
	{
		return mAbsolutePath;
	}
}
