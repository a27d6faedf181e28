package com.sap.ide.metamodel.composition.implementation;

import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.UnrecognizedState;
import com.sap.ide.metamodel.core.clipboard.ClipboardService;
import com.sap.ide.metamodel.core.collection.StateCollection;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.refactoring.RefactoringService;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.MetamodelCollection;
import com.sap.ide.metamodel.general.metainfo.Relation;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Holds the state of an action: the "condition" and "order" properties and the lazily created
 * "AdditionalProps" aggregation.
 */
class ActionState extends ElementState {
	/** Internal list for aggregation role &quot;AdditionalProps&quot;.
	 * @see #getAdditionalPropsCollection()
	 * @see #hasAdditionalProp()
	 */
	private StateCollection mAdditionalProps = null;

	/** Returns list for aggregation role &quot;AdditionalProps&quot;. This list is created on demand.
	 * @see #hasAdditionalProp()
	 * @see #freeAdditionalPropsCollection()
	 */
	StateCollection getAdditionalPropsCollection(){
		// The list is created on first access, so hasAdditionalProp() reports only whether it
		// exists, not whether it has entries.
		if(mAdditionalProps == null)
			mAdditionalProps = new StateCollection();
		return mAdditionalProps;
	}

	/** Checks if list for aggregation role &quot;AdditionalProps&quot; is not <code>null</code>.
	 * @see #getAdditionalPropsCollection()
	 * @see #freeAdditionalPropsCollection()
	 */
	boolean hasAdditionalProp(){
		return (mAdditionalProps != null);
	}

	/** frees internal list for aggregation role &quot;AdditionalProps&quot;.
	 * @see #hasAdditionalProp()
	 * @see #getAdditionalPropsCollection()
	 */
	void freeAdditionalPropsCollection(){
		// After freeing, the old entries are gone and the next getter call returns a new empty
		// list.
		mAdditionalProps = null;
	}

	/**
	 * Value of property condition.
	 */
	private String mCondition = null;

	/**
	 * Specifies whether property condition was initialized or not.
	 */
	private boolean mHasCondition = false;

	/**
	 * Value of property order.
	 */
	private int mOrder = 0;

	/**
	 * Specifies whether property order was initialized or not.
	 */
	private boolean mHasOrder = false;

	/** Implementation of {@link DevelopmentObjectState#isEqualTo(DevelopmentObjectState, boolean) DevelopmentObjectState.isEqualTo(DevelopmentObjectState, boolean)}.
	  * Compares the superclass state first, then the properties condition and order.
	  */
	public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject){
		// call isEqual for super class
		if(!super.isEqualTo(object, isRootObject))
			return false;
		// cast to correct type
		ActionState lState = (ActionState)object;
		// String.valueOf makes a null condition compare as "null". Two unset conditions are
		// therefore equal and no NullPointerException occurs. The mHasCondition flag is not part
		// of the comparison.
		if(!String.valueOf(mCondition).equals(String.valueOf(lState.mCondition)))
			return false;
		// Order is compared as text, which gives the same result as comparing the ints. An unset
		// order compares as 0, so it equals an explicitly set 0.
		if(!String.valueOf(mOrder).equals(String.valueOf(lState.mOrder)))
			return false;
		return true;
	}

	public void compareTo(DevelopmentObject sourceObject, DevelopmentObjectState object, CompareService compareService, boolean isRootObject){
		// call compareTo for super class
		super.compareTo(sourceObject, object, compareService, isRootObject);
		// cast to correct type
		ActionState lState = (ActionState)object;
		// The delta carries the other state's value, which may be null.
		if(!String.valueOf(mCondition).equals(String.valueOf(lState.mCondition)))
			compareService.addPropertyDelta(sourceObject, "condition", lState.mCondition);
		// The int is boxed because addPropertyDelta is given an object value.
		if(!String.valueOf(mOrder).equals(String.valueOf(lState.mOrder)))
			compareService.addPropertyDelta(sourceObject, "order", new Integer(lState.mOrder));
	}

	/** Overridden method of {@link DevelopmentObjectState#clone()}.
	  * 
	  * clones the state object including the aggregated additional property states
	  */
	public Object clone() throws CloneNotSupportedException{
		// clone the superclass
		ActionState lState = (ActionState) super.clone();
		// Without a copy the clone would share this list. Every additional prop is cloned into a
		// fresh list.
		if(mAdditionalProps != null){
			lState.mAdditionalProps = new StateCollection();
			for(Iterator it = mAdditionalProps.iterator(); it.hasNext();){
				// Elements are cast to ConfigurationItemState, so any other type in
				// "AdditionalProps" makes clone throw ClassCastException.
				lState.mAdditionalProps.add(((ConfigurationItemState)it.next()).clone());
			}
		}
		return lState;
	}

	/**
	 * Overwritten to remove the external references from this state stored in the given List
	 * @see com.sap.ide.metamodel.core.DevelopmentObjectState#removeExternalReferences(ArrayList)
	 * @param innerObjectKeys List of external references to be removed for this state object
	 */
	public void removeExternalReferences(ArrayList innerObjectKeys){
		super.removeExternalReferences(innerObjectKeys);
		if(mAdditionalProps != null)
			for(Iterator it = mAdditionalProps.iterator(); it.hasNext();)
				((DevelopmentObjectState)it.next()).removeExternalReferences(innerObjectKeys);
	}

	/**
	  * Refactors this DevelopmentObjectState according to the passed ClipboardService.
	  * If a proxy reference is set, the new name for this object is taken from the ClipboardService.
	  * Aggregated states excluded by the ClipboardService are removed, all others are refactored recursively.
	  */
	public void refactor(ClipboardService clipboardService){
		// The new name is set before the superclass refactoring runs. Setting mProxyRef to null
		// makes this rename happen at most once.
		if(mProxyRef != null){
			setName(clipboardService.getNewName(mProxyRef));
			mProxyRef = null;
		}
		// call refactor of super class
		super.refactor(clipboardService);
		// Excluded additional props are removed through the iterator while looping. The rest are
		// refactored recursively.
		if(mAdditionalProps != null)
			for(Iterator it = mAdditionalProps.iterator(); it.hasNext();){
				DevelopmentObjectState lState = (DevelopmentObjectState)it.next();
				if(clipboardService.isExcluded(lState.getProxyReference()))
					it.remove();
				else
					lState.refactor(clipboardService);
			}
	}

	/**
	  * Refactors all references which lead to elements which were added to the clipboard.
	  * Done for this state and recursively for all aggregated states.
	  */
	public void refactorInnerReferences(ArrayList innerObjectKeys, ClipboardService clipboardService){
		super.refactorInnerReferences(innerObjectKeys, clipboardService);
		if(mAdditionalProps != null){
			for(Iterator it = mAdditionalProps.iterator(); it.hasNext();){
				DevelopmentObjectState element = (DevelopmentObjectState) it.next();
				element.refactorInnerReferences(innerObjectKeys, clipboardService);
			}
		}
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

	/** heqlper method to get a collection of this State 
	  * @param relation
	  *        the Relation for which the collection is returned
	  */
	public MetamodelCollection getReferenceCollection(Relation relation){
		// call the getReferenceCollection for super class to check wheter a reference of this relation exists
		MetamodelCollection lCollection = super.getReferenceCollection(relation);
		if(lCollection != null)
			return lCollection;
		return null;
	}

	/** heqlper method to check if a reference to a Relation exists  
	  * @param relation
	  *        the Relation for which the reference is checked
	  * @return <code>true</code> if a reference of this relation is available
	  */
	public boolean hasReference(Relation relation){
		// call the hasReference for super class 
		boolean result = super.hasReference(relation);
		if(result)
			return true;
		return false;
	}

	/** Sets value for attribute <code>condition<code>
	  * @see #hasCondition()
	  * @see #getCondition()
	  * @see #unsetCondition()
	  */
	void setCondition(String value){
		// Passing null is treated as unsetting, so a null value never leaves mHasCondition true.
		if(value == null)
			unsetCondition();
		else{
			mCondition = value;
			mHasCondition = true;
		}
	}

	/** Returns value of attribute <code>condition<code>
	  * @see #hasCondition()
	  * @see #setCondition(String)
	  * @see #unsetCondition()
	  */
	String getCondition(){
		return mCondition;
	}

	/** Check if attribute <code>condition<code> was set
	  * @see #setCondition(String)
	  * @see #getCondition()
	  * @see #unsetCondition()
	  */
	boolean hasCondition(){
		return mHasCondition;
	}

	/** Initialize attribut condition
	  * @see #setCondition(String)
	  * @see #hasCondition()
	  * @see #getCondition()
	  */
	void unsetCondition(){
		// Both fields are reset together, so hasCondition() and getCondition() stay consistent.
		mCondition = null;
		mHasCondition = false;
	}

	/** Sets value for attribute <code>order<code>
	  * @see #hasOrder()
	  * @see #getOrder()
	  */
	void setOrder(int value){
		// There is no unset for order, so once it is set, hasOrder() stays true.
		mOrder = value;
		mHasOrder = true;
	}

	/** Returns value of attribute <code>order<code>
	  * @see #hasOrder()
	  * @see #setOrder(int)
	  */
	int getOrder(){
		// This returns 0 when the order was never set. Use hasOrder() to tell that apart from an
		// explicit 0.
		return mOrder;
	}

	/** Check if attribute <code>order<code> was set
	  * @see #setOrder(int)
	  * @see #getOrder()
	  */
	boolean hasOrder(){
		// This only becomes true through setOrder.
		return mHasOrder;
	}

	/** Sets the Property of the data object fo this state 
	  * @param propertyName Name of property
	  * @param value the value
	  */
	public void setProperty(String propertyName, Object value){
		// check every indiviual name for the property
		if(propertyName.equals("condition"))
			setCondition((String)value);
		else if(propertyName.equals("order"))
			setOrder(new Integer((String)value).intValue());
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
			// check all possible role names
			if(roleName.equals("AdditionalProps"))
				getAdditionalPropsCollection().add(data);
			else
				super.addData(roleName, data);
		}
	}
}
