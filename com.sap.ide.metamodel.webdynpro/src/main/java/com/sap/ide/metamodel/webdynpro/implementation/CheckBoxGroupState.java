/*
 * Stores the persistent values of the CheckBoxGroup attributes colCount, state and width on top of
 * the inherited UIElementState, each with a flag that records whether it was explicitly set. The
 * setters raise these flags, and setProperty parses a String value by property name, passing any
 * other name to the base class. isEqualTo and compareTo run the base comparison first, then
 * compare each attribute by its String.valueOf form; compareTo records a property delta holding
 * the source's value. The refactoring and reference hooks delegate to the base class, except
 * refactor, which first applies a pending new name.
 */
package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.core.UnrecognizedState;
import com.sap.ide.metamodel.core.clipboard.ClipboardService;
import com.sap.ide.metamodel.core.refactoring.RefactoringService;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.DevelopmentObject;

import java.util.ArrayList;

class CheckBoxGroupState // ----------------- < CheckBoxGroupState :: class definition > ----------------------------
  extends UIElementState // direct state base class
{


	// attributes (persistent)

	// attribute colCount Integer default 1
	private int mColCount = 1;
	/**
	 * The has-flags stay false until a setter runs, so hasColCount can tell the default 1 from an
	 * explicitly set 1.
	 */
	private boolean mHasColCount = false;

	// attribute state Enumerator default normal null possible
	private String mState = "normal";
	private boolean mHasState = false;

	// attribute width String null possible
	private String mWidth = null;
	private boolean mHasWidth = false;

	//----------------------------------------------------------------
	// method - isEqualTo overridden from com.sap.ide.metamodel.core.DevelopmentObjectState
	// - persistence helper
	// - implement object equivalence for deep compare
	//----------------------------------------------------------------
	public boolean isEqualTo (com.sap.ide.metamodel.core.DevelopmentObjectState state, boolean useeid)
	{
		if (!super.isEqualTo(state, useeid))
		{ return (false); }

		// compare local state with the source's state
		CheckBoxGroupState lState = (CheckBoxGroupState)state;


		// Comparing String.valueOf forms works for every type here: 3 and 3 both become "3", and
		// two null widths both become "null" and count as equal.
		if (!(String.valueOf(mColCount).equals(String.valueOf(lState.mColCount))))
		{ return (false); }

		if (!(String.valueOf(mState).equals(String.valueOf(lState.mState))))
		{ return (false); }

		if (!(String.valueOf(mWidth).equals(String.valueOf(lState.mWidth))))
		{ return (false); }


		return(true);
	}

	public void compareTo(DevelopmentObject sourceobject, com.sap.ide.metamodel.core.DevelopmentObjectState state, com.sap.ide.metamodel.core.compare.CompareService compareservice, boolean useeid)
	{
		super.compareTo(sourceobject, state, compareservice, useeid);

		// compare local state with the source's state
		CheckBoxGroupState lState = (CheckBoxGroupState)state;

		// Each delta carries the source state's value, not this one's: colCount is boxed as an
		// Integer and state is converted back to its State enumerator.
		if (!(String.valueOf(mColCount).equals(String.valueOf(lState.mColCount))))
			compareservice.addPropertyDelta(sourceobject, "colCount", new Integer(lState.mColCount));

		if (!(String.valueOf(mState).equals(String.valueOf(lState.mState))))
			compareservice.addPropertyDelta(sourceobject, "state", com.sap.ide.metamodel.webdynpro.component.view.uielement.State.valueOf(lState.mState));
		if (!(String.valueOf(mWidth).equals(String.valueOf(lState.mWidth))))
			compareservice.addPropertyDelta(sourceobject, "width", lState.mWidth);


	}

	//----------------------------------------------------------------
	// method - clone
	//----------------------------------------------------------------
	public Object clone() throws CloneNotSupportedException
	{
		// call super clone (shallow copy)
		CheckBoxGroupState lState = (CheckBoxGroupState)super.clone();
		return (lState);
	}


	public void removeExternalReferences(ArrayList removedCheckBoxGroupstates)
	{
		super.removeExternalReferences(removedCheckBoxGroupstates);
	}

	public void refactor(ClipboardService clipboardService) {
			// A non-null proxy reference gets its new name from the clipboard service and is then
			// cleared, so a later call does not rename again; the base refactor runs in every
			// case.
			if (mProxyRef != null) {
				setName(clipboardService.getNewName(mProxyRef));
				mProxyRef = null;
			}
			super.refactor(clipboardService);
	}


	public void refactorInnerReferences(ArrayList innerCheckBoxGroupkeys, ClipboardService clipboardService)
	{
		super.refactorInnerReferences(innerCheckBoxGroupkeys, clipboardService);
	}


	public boolean _hasReferencesToRefactor(ReferenceManager.Reference reference)
	{
		if (super._hasReferencesToRefactor(reference))
		{
			return true;
		}
		return false;
	}


	public void refactorReferences(RefactoringService refactoringService)
	{
		super.refactorReferences(refactoringService);
	}


	// ------------------------------- attribute setters and getters -------------------------------------

	// method getter and setter for statemap attribute colCount (Integer)
	void setColCount(int colCount)
	{
		mColCount  = colCount;
		mHasColCount = true;
	}
	int getColCount()
	{
		return (mColCount);
	}
	boolean hasColCount()
	{
		return (mHasColCount);
	}

	// method getter and setter for statemap attribute state (Enumerator)
	void setState(String state)
	{
		mState  = state;
		mHasState = true;
	}
	String getState()
	{
		return (mState);
	}
	boolean hasState()
	{
		return (mHasState);
	}

	// method getter and setter for statemap attribute width (String)
	void setWidth(String width)
	{
		// Null is not stored as a value; it clears both the width and its flag through unsetWidth.
		if (width==null)
		{
			unsetWidth();
		}
		else
		{
			mWidth  = width;
			mHasWidth = true;
		}
	}
	String getWidth()
	{
		return (mWidth);
	}
	boolean hasWidth()
	{
		return (mHasWidth);
	}
	void unsetWidth()
	{
		mWidth  = null;
		mHasWidth = false;
	}

	

	/**
	 * Values must be Strings. For colCount, new Integer throws NumberFormatException on
	 * non-numeric text, e.g. "abc". A state value is stored only when State.valueOf returns
	 * non-null for it, and is otherwise dropped silently. Any other property name goes to the
	 * superclass.
	 */
	public void setProperty(String propertyName, Object propertyValue)
	{
		if (propertyName.equals("colCount"))
		{  setColCount(new Integer((String)propertyValue)); }
		else
		if (propertyName.equals("state"))
		{  if (com.sap.ide.metamodel.webdynpro.component.view.uielement.State.valueOf((String)propertyValue) != null)
               { setState((String)propertyValue); }
        }
        else
        if (propertyName.equals("width"))
        {  setWidth((String)propertyValue); }
		else
		super.setProperty(propertyName, propertyValue);
	}


	
	public void addData(String roleName, Object data)
	{
		// Data of type UnrecognizedState is kept under its role through addUnrecognizedData
		// instead of being passed to the base addData.
		if (data instanceof UnrecognizedState)
		addUnrecognizedData(roleName, data);
		else
		super.addData(roleName, data);
	}

	

}
