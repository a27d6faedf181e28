package com.sap.ide.metamodel.core.refactoring;

import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.DevelopmentObjectKey;
import com.sap.ide.metamodel.general.refactoring.RefactoredObject;
import com.sap.ide.metamodel.general.refactoring.RefactoringHistoryEntry;

/**
 * Implementation for {@link RefactoredObject}.
 */
public class RefactoredObjectImpl implements RefactoredObject
{
	/** The refactored object. */
	private DevelopmentObjectProxy mObject;
	/** The name of the refactored object before refactoring. */
	private String mOriginalName;
	/** The parent of the refactored object before refactoring. */
	private DevelopmentObjectProxy mOriginalParent;
	/** The key of the refactored object before refactoring. */
	private DevelopmentObjectKey mOriginalKey;
	/** Snapshot of the refactoring history of the object, taken when this instance was created. */
	private RefactoringHistoryEntry[] mRefactoringHistory;
	
	public RefactoredObjectImpl(DevelopmentObjectProxy object, String originalName, 
			DevelopmentObjectProxy originalParent, DevelopmentObjectKey originalKey)
	{
		mObject = object;
		mOriginalName = originalName;
		mOriginalParent = originalParent;
		mOriginalKey = originalKey;
		// The history is read once here. Whether later entries show up depends on whether
		// getRefactoringHistory returns a copy, so callers should not rely on live updates.
		mRefactoringHistory = object.getRefactoringHistory();
	}

	public DevelopmentObject getObject()
	{
		return mObject;
	}
	
	public RefactoringHistoryEntry[] getRefactoringHistorySnapshot()
	{
		return mRefactoringHistory;
	}

	public String getOriginalName()
	{
		return mOriginalName;
	}

	public DevelopmentObject getOriginalParent()
	{
		return mOriginalParent;
	}

	public DevelopmentObjectKey getOriginalKey()
	{
		return mOriginalKey;
	}
}
