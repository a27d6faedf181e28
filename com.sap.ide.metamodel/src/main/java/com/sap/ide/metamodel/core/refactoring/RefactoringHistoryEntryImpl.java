package com.sap.ide.metamodel.core.refactoring;

import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.DevelopmentObjectKey;
import com.sap.ide.metamodel.general.refactoring.RefactoringHistoryEntry;

/**
 * Implementation for {@link RefactoringHistoryEntry}.
 */
public class RefactoringHistoryEntryImpl implements RefactoringHistoryEntry
{
	/** The object at which a refactoring process is registered. */
	private DevelopmentObjectProxy mObject;
	/** The name of the object to refactor. */
	private String mName;
	/** The key of the object to refactor. */
	private DevelopmentObjectKey mKey;
	/** The parent of the object to refactor. */
	private DevelopmentObjectProxy mParent;
	/** If <code>true</code>, this entry is marked as the original one. */
	private boolean mIsOriginal;
	
	public RefactoringHistoryEntryImpl(DevelopmentObjectProxy object, String name, DevelopmentObjectKey key,
			DevelopmentObjectProxy parent)
	{
		mObject = object;
		mName = name;
		mKey = key;
		mParent = parent;
		// Entries start as non-original; setIsOriginal can only set the flag, never clear it.
		mIsOriginal = false;
	}

	public DevelopmentObject getObject()
	{
		return mObject;
	}

	public String getName()
	{
		return mName;
	}

	public DevelopmentObject getParent()
	{
		return mParent;
	}

	public DevelopmentObjectKey getKey()
	{
		return mKey;
	}

	public boolean objectExists()
	{
		// Checks whether the recorded key currently resolves to an object in the metamodel.
		return mObject.getMetamodel().objectExists(mKey);
	}
	
	public void setIsOriginal()
	{
		mIsOriginal = true;
	}
	
	public boolean isOriginal()
	{
		return mIsOriginal;
	}
}
