/*
 * Holds the state of a join: four optional text properties (join text, join type, left and right
 * table name), each paired with a presence flag, plus an ordered list of DtJoinConditionState
 * children. Values arrive by name through setProperty, and children arrive through addData under
 * the role "Conditions". isEqualTo and compareTo look only at the four strings, never at the
 * conditions. clone gives the copy its own cloned conditions, and the refactoring and
 * reference-cleanup methods run the superclass step first and then pass the call on to each
 * condition.
 */
package com.sap.ide.metamodel.dictionary.implementation;

import com.sap.ide.metamodel.common.implementation.CommonDevelopmentObjectState;
import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.service.ReferenceManager.Reference;
import com.sap.ide.metamodel.core.UnrecognizedState;
import com.sap.ide.metamodel.core.clipboard.ClipboardService;
import com.sap.ide.metamodel.core.collection.OrderedStateCollection;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.refactoring.RefactoringService;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Vector;

class DtJoinState extends CommonDevelopmentObjectState {
	
	
	
	//==================================================================
	// Declaration of private member variables
	//==================================================================
	
	private String mJoinText = null;
	/**
	 * Each mHas flag is true only after a non-null value was set. The matching set and unset
	 * methods keep every value and flag pair in step.
	 */
	private boolean mHasJoinText = false;
	
	private String mJoinType = null;
	private boolean mHasJoinType = false;
	
	private String mTabnameL = null;
	private boolean mHasTabnameL = false;
	
	private String mTabnameR = null;
	private boolean mHasTabnameR = false;
	
	/**
	 * Holds the conditions in their stored order. getConditions and getConditionsCollection both
	 * hand out this same live collection, so callers that change it change this state.
	 */
	private OrderedStateCollection mConditions = new OrderedStateCollection();
	
	

	//==================================================================
	// Implementation of private framework methods
	//==================================================================
	
	public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject) {
		if (!super.isEqualTo(object, isRootObject)) {
			return false;
		}
	
		// Reached only after the superclass check passed. A non-DtJoinState argument would throw
		// ClassCastException at this cast.
		DtJoinState lState = (DtJoinState) object;
	
		// String.valueOf turns null into "null", so two unset values count as equal. For example,
		// null compared with null gives "null" equals "null", which is true.
		if (!String.valueOf(mJoinText).equals(String.valueOf(lState.mJoinText))) {
		return false;
		}
	
		if (!String.valueOf(mJoinType).equals(String.valueOf(lState.mJoinType))) {
			return false;
		}
	
		if (!String.valueOf(mTabnameL).equals(String.valueOf(lState.mTabnameL))) {
			return false;
		}
	
		if (!String.valueOf(mTabnameR).equals(String.valueOf(lState.mTabnameR))) {
			return false;
		}
	
		// The conditions do not take part in equality.
		return true;
	} 
	

	public void compareTo(
		DevelopmentObjectProxy  sourceObject, 
		DevelopmentObjectState  object, 
		CompareService          compareContext, 
		boolean                 isRootObject)
	{
		super.compareTo(sourceObject, object, compareContext, isRootObject);
	
		DtJoinState lState = (DtJoinState) object;

		if (!String.valueOf(mJoinText).equals(String.valueOf(lState.mJoinText))) {   
			// The delta carries the other state's value, which may be null when that side is
			// unset.
			compareContext.addPropertyDelta(
			sourceObject,
			"joinText",
			lState.mJoinText);
		}
	
		if (!String.valueOf(mJoinType).equals(String.valueOf(lState.mJoinType))) {   
			compareContext.addPropertyDelta(
			sourceObject,
			"joinType",
			lState.mJoinType);
		}
	
		if (!String.valueOf(mTabnameL).equals(String.valueOf(lState.mTabnameL))) {   
			compareContext.addPropertyDelta(
			sourceObject,
			"tabnameL",
			lState.mTabnameL);
		}
	
		if (!String.valueOf(mTabnameR).equals(String.valueOf(lState.mTabnameR))) {   
			compareContext.addPropertyDelta(
			sourceObject,
			"tabnameR",
			lState.mTabnameR);
		}
	
	} 



	public Object clone() throws CloneNotSupportedException
	{
		DtJoinState lState = (DtJoinState) super.clone();
			
			// A fresh collection, filled with clones of each condition in index order, gives the
			// copy its own list and its own condition objects in the same order.
			lState.mConditions = new OrderedStateCollection();
			for(int i=0 ; i < mConditions.size() ; i++)
				lState.mConditions.add(((DtJoinConditionState) mConditions.get(i)).clone());
		
		return lState;
	}





	public void removeExternalReferences(ArrayList innerObjectKeys)
	{
		super.removeExternalReferences(innerObjectKeys);
		
		for (Iterator it = mConditions.iterator(); it.hasNext(); )
		{
			((DevelopmentObjectState) it.next()).removeExternalReferences(innerObjectKeys);
		}
	}
	
	public void refactor(com.sap.ide.metamodel.core.clipboard.ClipboardService clipboardService)
	{
		// mProxyRef comes from the superclass. Once the name is taken from the clipboard it is
		// cleared, so a second refactor call does not rename again.
		if (mProxyRef != null) {
			setName(clipboardService.getNewName(mProxyRef));
			mProxyRef = null;
		}
		
		super.refactor(clipboardService);
		
		for (Iterator it = mConditions.iterator(); it.hasNext(); )
		{
			DevelopmentObjectState lState = (DevelopmentObjectState) it.next();
			
			// Conditions the clipboard excludes are dropped from the list. Every other condition
			// is refactored in turn.
			if (clipboardService.isExcluded(lState.getProxyReference())) {
				it.remove();
			}
			else {
				lState.refactor(clipboardService);
			}
		}
	}

	public void refactorInnerReferences(
		ArrayList        innerObjectKeys,
		ClipboardService clipboardService)
	{
		super.refactorInnerReferences(innerObjectKeys, clipboardService);

		for (Iterator it = mConditions.iterator(); it.hasNext(); )
		{
			((DevelopmentObjectState) it.next()).refactorInnerReferences(innerObjectKeys, clipboardService);
		}
	}


	public boolean _hasReferencesToRefactor(com.sap.ide.metamodel.core.service.ReferenceManager.Reference oldReference) {
		// Only the superclass answer counts here. The conditions are not consulted.
		if (super._hasReferencesToRefactor(oldReference)) {
			return true;
		}
		
		return false;
	}

	public void refactorReferences(
				RefactoringService refactoringService)
	{
		super.refactorReferences(refactoringService);
	}



	//==================================================================
	// Implementation of package methods
	//==================================================================
	
	void setJoinText(String value) {
	  // Passing null counts as unsetting, so the flag never ends up true with a null value. The
	  // same rule holds for the other three setters.
	  if (value == null) {
	    unsetJoinText();
	    return;
	  }
	  mJoinText = value;
	  mHasJoinText = true;
	}
	
	String getJoinText() {
	  return mJoinText;
	}
	boolean hasJoinText()
	{
	  return mHasJoinText;
	}
	void unsetJoinText()
	{
	  mJoinText = null;
	  mHasJoinText = false;
	}

	void setJoinType(String value) {
	  if (value == null) {
	    unsetJoinType();
	    return;
	  }
	  mJoinType = value;
	  mHasJoinType = true;
	}
	
	String getJoinType() {
	  return mJoinType;
	}
	boolean hasJoinType()
	{
	  return mHasJoinType;
	}
	void unsetJoinType()
	{
	  mJoinType = null;
	  mHasJoinType = false;
	}

	void setTabnameL(String value) {
	  if (value == null) {
	    unsetTabnameL();
	    return;
	  }
	  mTabnameL = value;
	  mHasTabnameL = true;
	}
	
	String getTabnameL() {
	  return mTabnameL;
	}
	boolean hasTabnameL()
	{
	  return mHasTabnameL;
	}
	void unsetTabnameL()
	{
	  mTabnameL = null;
	  mHasTabnameL = false;
	}

	void setTabnameR(String value) {
	  if (value == null) {
	    unsetTabnameR();
	    return;
	  }
	  mTabnameR = value;
	  mHasTabnameR = true;
	}
	
	String getTabnameR() {
	  return mTabnameR;
	}
	boolean hasTabnameR()
	{
	  return mHasTabnameR;
	}
	void unsetTabnameR()
	{
	  mTabnameR = null;
	  mHasTabnameR = false;
	}

	OrderedStateCollection getConditionsCollection() {
	  return mConditions;
	}
	boolean hasCondition() {
	  // True as soon as there is at least one condition.
	  return !mConditions.isEmpty();
	}
	void freeConditionsCollection() {
	  // Does the same as removeAllConditions.
	  mConditions.clear();
	}
	void addCondition(DtJoinConditionState state) {
	  mConditions.add(state);
	}
	void addCondition(DtJoinConditionState state, int position) {
		// Inserts at the given index, so conditions from that index onward move back by one.
		mConditions.add(position, state);
	}
	int getConditionCount()
	{
	  return mConditions.size();
	}
	
	DtJoinConditionState getCondition(String name)
	{
	  for (int i = 0; i < mConditions.size(); i++)
	  {
	    DtJoinConditionState lState = (DtJoinConditionState) mConditions.get(i);
	    // The name match ignores case, for example "COND1" matches "cond1". The first match wins,
	    // and null is returned when nothing matches.
	    if (lState.getName().equalsIgnoreCase(name))
	    {
	      return lState;
	    }
	  }
	  return null;
	}
	OrderedStateCollection getConditions()
	{
	  return mConditions;
	}
	void removeCondition(DtJoinConditionState state) {
	  mConditions.remove(state);
	}
	void removeAllConditions() {
	  mConditions.clear();
	}
	void moveCondition(int fromPosition, int toPosition) {
	  // The removed element is inserted by an index counted after the removal. For example,
	  // [A,B,C] moved from 0 to 2 becomes [B,C] and then [B,C,A].
	  mConditions.add(toPosition, mConditions.remove(fromPosition));
	}
	void reorderConditions(OrderedStateCollection orderedStates) {
	  // The given collection becomes this state's list itself, so later changes made through
	  // either reference are shared.
	  mConditions = orderedStates;
	}

	//==================================================================
	// Implementation of public framework methods
	//==================================================================
	
	public void setProperty(String propertyName, Object value)
	{
		// Each value is cast to String, so a non-String value throws ClassCastException. Names not
		// handled here fall through to the superclass.
		if (propertyName.equals("joinText"))
		{
			setJoinText((String) value);
		}
		else if (propertyName.equals("joinType"))
		{
			setJoinType((String) value);
		}
		else if (propertyName.equals("name"))
		{
			setName((String) value);
		}
		else if (propertyName.equals("tabnameL"))
		{
			setTabnameL((String) value);
		}
		else if (propertyName.equals("tabnameR"))
		{
			setTabnameR((String) value);
		}
		else
		{
			super.setProperty(propertyName, value);
		}
	}	
	
	public void addData(String roleName, Object data)
	{
		// Unrecognized data is kept aside whatever its role. A "Conditions" entry is appended
		// after any existing ones.
		if(data instanceof UnrecognizedState)
			addUnrecognizedData(roleName, data);
		else
		{
			if (roleName.equals("Conditions"))
			{
				addCondition((DtJoinConditionState) data);			
			}
			else
				super.addData(roleName, data);
		}
	}
}
