/*
 * Holds the state of a grid layout: three integer properties (cell padding, cell spacing and
 * column count) on top of what LayoutState keeps. Each property has a companion flag that only its
 * setter raises, so callers can tell a set value from the default. Values arrive as strings
 * through setProperty, are compared by isEqualTo, and any differences are reported by compareTo to
 * a CompareService. Most other overrides delegate straight to LayoutState.
 */
package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.UnrecognizedState;
import com.sap.ide.metamodel.core.clipboard.ClipboardService;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.refactoring.RefactoringService;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.DevelopmentObject;

import java.util.ArrayList;

class GridLayoutState extends LayoutState
	{
	/**
	 * Defaults that apply while the matching has-flag is false: colCount starts at 1, the other
	 * two at 0.
	 */
	private int mCellPadding = 0;
	private boolean mHasCellPadding = false;
	private int mCellSpacing = 0;
	private boolean mHasCellSpacing = false;
	private int mColCount = 1;
	private boolean mHasColCount = false;

	/**
	 * Checks the inherited state first, then compares the three values by their decimal text. The
	 * has-flags are not compared, so an explicitly set padding of 0 equals an unset one. The cast
	 * requires object to be a GridLayoutState.
	 */
	public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject)
		{
		if(!super.isEqualTo(object, isRootObject))
			return false;
		GridLayoutState lState = (GridLayoutState)object;
		if(!String.valueOf(mCellPadding).equals(String.valueOf(lState.mCellPadding)))
			return false;
		if(!String.valueOf(mCellSpacing).equals(String.valueOf(lState.mCellSpacing)))
			return false;
		if(!String.valueOf(mColCount).equals(String.valueOf(lState.mColCount)))
			return false;
		return true;
		}
	
	/**
	 * Each differing property yields one delta carrying the other state's value; for example,
	 * colCount 1 here and 3 there records "colCount" with 3.
	 */
	public void compareTo(DevelopmentObject sourceObject, DevelopmentObjectState object, CompareService compareService, boolean isRootObject)
		{
		super.compareTo(sourceObject, object, compareService, isRootObject);
		GridLayoutState lState = (GridLayoutState)object;
		if(!String.valueOf(mCellPadding).equals(String.valueOf(lState.mCellPadding)))
			compareService.addPropertyDelta(sourceObject, "cellPadding", new Integer(lState.mCellPadding));
		if(!String.valueOf(mCellSpacing).equals(String.valueOf(lState.mCellSpacing)))
			compareService.addPropertyDelta(sourceObject, "cellSpacing", new Integer(lState.mCellSpacing));
		if(!String.valueOf(mColCount).equals(String.valueOf(lState.mColCount)))
			compareService.addPropertyDelta(sourceObject, "colCount", new Integer(lState.mColCount));
		}

	public Object clone() throws CloneNotSupportedException
		{
		return (GridLayoutState)super.clone();
		}
	
	 public void removeExternalReferences(ArrayList innerObjectKeys)
		{
		super.removeExternalReferences(innerObjectKeys);
		}
	
	/**
	 * A pending proxy reference is turned into a new name from the clipboard service and cleared
	 * before the inherited refactoring runs, so it is applied only once.
	 */
	public void refactor(ClipboardService clipboardService)
		{
		if(mProxyRef != null)
			{
			setName(clipboardService.getNewName(mProxyRef));
			mProxyRef = null;
			}
		super.refactor(clipboardService);
		}

    public void refactorInnerReferences(ArrayList innerObjectKeys, ClipboardService clipboardService)
	    {
		super.refactorInnerReferences(innerObjectKeys, clipboardService);
	    }

	public boolean _hasReferencesToRefactor(ReferenceManager.Reference oldReference)
	    {
		if(super._hasReferencesToRefactor(oldReference))
			return true;
	    return false;
	    }

	public void refactorReferences(RefactoringService refactoringService)
		{
		super.refactorReferences(refactoringService);
		}

	void setCellPadding(int value)
		{
		mCellPadding = value;
		mHasCellPadding = true;
		}
	int getCellPadding()
		{
		return mCellPadding;
		}
	boolean hasCellPadding()
		{
		return mHasCellPadding;
		}
	void setCellSpacing(int value)
		{
		mCellSpacing = value;
		mHasCellSpacing = true;
		}
	int getCellSpacing()
		{
		return mCellSpacing;
		}
	boolean hasCellSpacing()
		{
		return mHasCellSpacing;
		}
	void setColCount(int value)
		{
		mColCount = value;
		mHasColCount = true;
		}
	int getColCount()
		{
		return mColCount;
		}
	boolean hasColCount()
		{
		return mHasColCount;
		}

    /**
     * The value must be a String holding a decimal int, so "4" sets 4 and raises the flag. Other
     * text throws NumberFormatException and a non-String throws ClassCastException. Unknown names
     * go to LayoutState.
     */
    public void setProperty(String propertyName, Object value)
    	{
		if(propertyName.equals("cellPadding"))
			{
			setCellPadding(new Integer((String)value).intValue());
			}
		else
		if(propertyName.equals("cellSpacing"))
			{
			setCellSpacing(new Integer((String)value).intValue());
			}
		else
		if(propertyName.equals("colCount"))
			{
			setColCount(new Integer((String)value).intValue());
			}
		else
			{super.setProperty(propertyName, value);}
    	}
	
	/**
	 * UnrecognizedState data is routed to addUnrecognizedData with its role name instead of being
	 * passed to LayoutState.
	 */
	public void addData(String roleName, Object data)
		{
		if(data instanceof UnrecognizedState)
			{
			addUnrecognizedData(roleName, data);
			}
		else
			{super.addData(roleName, data);}
		}
	}
