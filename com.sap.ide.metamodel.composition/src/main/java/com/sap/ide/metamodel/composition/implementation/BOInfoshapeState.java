package com.sap.ide.metamodel.composition.implementation;

import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.UnrecognizedState;
import com.sap.ide.metamodel.core.clipboard.ClipboardService;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.refactoring.RefactoringService;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.DevelopmentObject;

import java.util.ArrayList;

/**
 * Holds the state of a BOInfoshape. It adds only the "bo_id" property to InfoshapeState.
 */
class BOInfoshapeState extends InfoshapeState {
	/**
	 * Value of property bo_id.
	 */
	private String mBo_id = null;

	/**
	 * Specifies whether property bo_id was initialized or not.
	 */
	private boolean mHasBo_id = false;

	/** Implementation of {@link DevelopmentObjectState#isEqualTo(DevelopmentObjectState, boolean) DevelopmentObjectState.isEqualTo(DevelopmentObjectState, boolean)}.
	  * Compares the superclass state first, then the property bo_id.
	  */
	public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject){
		// call isEqual for super class
		if(!super.isEqualTo(object, isRootObject))
			return false;
		// cast to correct type
		BOInfoshapeState lState = (BOInfoshapeState)object;
		// Compare all properties
		if(!String.valueOf(mBo_id).equals(String.valueOf(lState.mBo_id)))
			return false;
		// An unset bo_id compares as "null", so two unset values are equal. A stored literal
		// "null" would also compare equal to an unset value.
		return true;
	}

	/**
	 * Only a bo_id difference is added on top of the superclass deltas. The reported value comes
	 * from the other state and may be null.
	 */
	public void compareTo(DevelopmentObject sourceObject, DevelopmentObjectState object, CompareService compareService, boolean isRootObject){
		// call compareTo for super class
		super.compareTo(sourceObject, object, compareService, isRootObject);
		// cast to correct type
		BOInfoshapeState lState = (BOInfoshapeState)object;
		// Compare all properties
		if(!String.valueOf(mBo_id).equals(String.valueOf(lState.mBo_id)))
			compareService.addPropertyDelta(sourceObject, "bo_id", lState.mBo_id);
	}

	/** Overridden method of {@link DevelopmentObjectState#clone()}.
	  * 
	  * clones the state object
	  */
	public Object clone() throws CloneNotSupportedException{
		// clone the superclass
		BOInfoshapeState lState = (BOInfoshapeState) super.clone();
		// bo_id is an immutable String, so the shallow superclass copy is enough.
		return lState;
	}

	/**
	 * Overwritten to remove the external references from this state stored in the given List
	 * @see com.sap.ide.metamodel.core.DevelopmentObjectState#removeExternalReferences(ArrayList)
	 * @param innerObjectKeys List of external references to be removed for this state object
	 */
	public void removeExternalReferences(ArrayList innerObjectKeys){
		super.removeExternalReferences(innerObjectKeys);
	}

	/**
	  * Refactors this DevelopmentObjectState according to the passed ClipboardService.
	  * If a proxy reference is set, the new name for this object is taken from the ClipboardService.
	  */
	public void refactor(ClipboardService clipboardService){
		// The rename uses the proxy reference and then clears it, so it happens once.
		if(mProxyRef != null){
			setName(clipboardService.getNewName(mProxyRef));
			mProxyRef = null;
		}
		// call refactor of super class
		super.refactor(clipboardService);
	}

	/**
	  * Refactors all references which lead to elements which were added to the clipboard.
	  */
	public void refactorInnerReferences(ArrayList innerObjectKeys, ClipboardService clipboardService){
		super.refactorInnerReferences(innerObjectKeys, clipboardService);
	}

	/** Checks if one of the references contained in this state needs to be refactored
	  * according to the passed oldReference.
	  * If at least one reference needs refactoring <code>true</code> returned,
	  * otherwise <code>false</code>.
	  */
	public boolean _hasReferencesToRefactor(ReferenceManager.Reference oldReference){
		// ask the superclass and return the result.
		if(super._hasReferencesToRefactor(oldReference))
			return true;
		return false;
	}

	/**
	  * Refactors all references which lead to the passed element.
	  */
	public void refactorReferences(RefactoringService refactoringService){
		super.refactorReferences(refactoringService);
	}

	/** Sets value for attribute <code>Bo_id<code>
	  * @see #hasBo_id()
	  * @see #getBo_id()
	  * @see #unsetBo_id()
	  */
	void setBo_id(String value){
		// Setting null unsets the property, so mHasBo_id is true only while a non-null value is
		// stored.
		if(value == null)
			unsetBo_id();
		else{
			mBo_id = value;
			mHasBo_id = true;
		}
	}

	/** Returns value of attribute <code>Bo_id<code>
	  * @see #hasBo_id()
	  * @see #setBo_id(String)
	  * @see #unsetBo_id()
	  */
	String getBo_id(){
		return mBo_id;
	}

	/** Check if attribute <code>Bo_id<code> was set
	  * @see #setBo_id(String)
	  * @see #getBo_id()
	  * @see #unsetBo_id()
	  */
	boolean hasBo_id(){
		return mHasBo_id;
	}

	/** Initialize attribut Bo_id
	  * @see #setBo_id(String)
	  * @see #hasBo_id()
	  * @see #getBo_id()
	  */
	void unsetBo_id(){
		// Both fields are reset together, so hasBo_id() and getBo_id() agree.
		mBo_id = null;
		mHasBo_id = false;
	}

	/** Sets the Property of the data object fo this state 
	  * @param propertyName Name of property
	  * @param value the value
	  */
	public void setProperty(String propertyName, Object value){
		// check every indiviual name for the property
		if(propertyName.equals("bo_id"))
			setBo_id((String)value);
		else
			// let the superclass handle all other properties
			super.setProperty(propertyName, value);
	}

	/** Adds a state object contained in that state to this state object. 
	  * Used by the state factory.
	  * @param roleName - the role name of aggregation role, e.g. Attributes
	  * @param data - the data object to be added.
	  */
	public void addData(String roleName, Object data){
		// check if the data object is an unrecognized state object
		if(data instanceof UnrecognizedState)
			addUnrecognizedData(roleName, data);
		else{
			// let the superclass handle all role names
			super.addData(roleName, data);
		}
	}
}
