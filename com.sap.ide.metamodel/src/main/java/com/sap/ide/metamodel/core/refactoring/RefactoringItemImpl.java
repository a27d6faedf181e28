package com.sap.ide.metamodel.core.refactoring;

import com.sap.ide.metamodel.core.CoreMainDevelopmentObject;
import com.sap.ide.metamodel.general.MainDevelopmentObject;
import com.sap.ide.metamodel.general.refactoring.RefactoringItem;

/**
 * Implementation of {@link RefactoringItem}.
 * <p>
 * By default, each MDO that is involved in a refactoring task is included in the refactoring. The
 * client can exclude an MDO from the task unless its refactoring is mandatory.
 */
public class RefactoringItemImpl implements RefactoringItem
{
	
	/** The referenced MDO. */
	private CoreMainDevelopmentObject mMDO;
	
	/** If <code>true</code>, the API client cannot exclude this item from the refactoring. */
	private boolean mIsRefactoringMandatory;
	
	/** If <code>true</code>, this item is excluded from the refactoring. */
	private boolean mExclude;
	
	RefactoringItemImpl(CoreMainDevelopmentObject mdo)
	{
		mMDO = mdo;
		
		// by default, no item is mandatory
		mIsRefactoringMandatory = false;
	}
	
	public MainDevelopmentObject getMDO()
	{
		return (MainDevelopmentObject) mMDO;
	}
	
	public boolean isRefactoringMandatory()
	{
		return mIsRefactoringMandatory;
	}
	
	/**
	 * Ignored once the item is mandatory, so a mandatory item can never be excluded from now on.
	 * If it had been excluded before setRefactoringMandatory was called, it stays excluded.
	 */
	public void setExcluded(boolean exclude)
	{
		if (mIsRefactoringMandatory)
		{
			// leave this method, do nothing
			return;
		}
		mExclude = exclude;
	}
	
	public boolean isExcluded()
	{
		return mExclude;
	}
	
	/**
	 * One-way: nothing shown resets the flag.
	 */
	public void setRefactoringMandatory() 
	{
		mIsRefactoringMandatory = true;
	}
}
