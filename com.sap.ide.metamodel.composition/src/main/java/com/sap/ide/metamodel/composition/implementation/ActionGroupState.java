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
 * Holds the state of an action group. Its only own data is the "Actions" aggregation, a list of
 * aggregated action states that is created lazily and may be null.
 */
class ActionGroupState extends ActionState {
	/** Internal list for aggregation role &quot;Actions&quot;.
	 * @see #getActionsCollection()
	 * @see #hasAction()
	 */
	private StateCollection mActions = null;

	/** Returns list for aggregation role &quot;Actions&quot;. This list is created on demand.
	 * @see #hasAction()
	 * @see #freeActionsCollection()
	 */
	StateCollection getActionsCollection(){
		// Lazy creation means hasAction() stays false until a caller asks for the list or addData
		// stores into the "Actions" role.
		if(mActions == null)
			mActions = new StateCollection();
		return mActions;
	}

	/** Checks if list for aggregation role &quot;Actions&quot; is not <code>null</code>.
	 * @see #getActionsCollection()
	 * @see #freeActionsCollection()
	 */
	boolean hasAction(){
		// This is true once the list exists, even if it is empty. It does not mean the group holds
		// at least one action.
		return (mActions != null);
	}

	/** frees internal list for aggregation role &quot;Actions&quot;.
	 * @see #hasAction()
	 * @see #getActionsCollection()
	 */
	void freeActionsCollection(){
		// Dropping the list makes hasAction() false again. A later getActionsCollection() call
		// starts with a new empty list, so earlier entries are not restored.
		mActions = null;
	}

	/** Implementation of {@link DevelopmentObjectState#isEqualTo(DevelopmentObjectState, boolean) DevelopmentObjectState.isEqualTo(DevelopmentObjectState, boolean)}.
	  * This class adds no own properties, so only the superclass comparison is done.
	  */
	public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject){
		// call isEqual for super class
		if(!super.isEqualTo(object, isRootObject))
			return false;
		// This class adds no properties of its own, so equality is decided by the superclass
		// alone. The aggregated actions are not compared here.
		return true;
	}

	/**
	 * There are no own properties, so only the superclass deltas are reported. Differences in the
	 * "Actions" list produce no delta here.
	 */
	public void compareTo(DevelopmentObject sourceObject, DevelopmentObjectState object, CompareService compareService, boolean isRootObject){
		// call compareTo for super class
		super.compareTo(sourceObject, object, compareService, isRootObject);
	}

	/** Overridden method of {@link DevelopmentObjectState#clone()}.
	  * 
	  * clones the state object including the aggregated action states
	  */
	public Object clone() throws CloneNotSupportedException{
		// clone the superclass
		ActionGroupState lState = (ActionGroupState) super.clone();
		// super.clone() copies the field reference, so without this block the clone would share
		// the same list with the original. A new list with cloned children gives the copy its own
		// action states. A null list stays null in the clone.
		if(mActions != null){
			lState.mActions = new StateCollection();
			for(Iterator it = mActions.iterator(); it.hasNext();){
				// Each element is cast to ActionState, so anything else stored under "Actions"
				// throws ClassCastException during cloning.
				lState.mActions.add(((ActionState)it.next()).clone());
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
		// This recurses into every aggregated action so that references held by the children are
		// removed as well.
		if(mActions != null)
			for(Iterator it = mActions.iterator(); it.hasNext();)
				((DevelopmentObjectState)it.next()).removeExternalReferences(innerObjectKeys);
	}

	/**
	  * Refactors this DevelopmentObjectState according to the passed ClipboardService.
	  * If a proxy reference is set, the new name for this object is taken from the ClipboardService.
	  * Aggregated states excluded by the ClipboardService are removed, all others are refactored recursively.
	  */
	public void refactor(ClipboardService clipboardService){
		// The name is taken from the clipboard before the proxy reference is cleared. Clearing it
		// afterwards keeps a repeated call from renaming the object again.
		if(mProxyRef != null){
			setName(clipboardService.getNewName(mProxyRef));
			mProxyRef = null;
		}
		// call refactor of super class
		super.refactor(clipboardService);
		// Removal goes through the iterator, because removing from the list directly while looping
		// would break the iteration. Excluded children are dropped without being refactored.
		if(mActions != null)
			for(Iterator it = mActions.iterator(); it.hasNext();){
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
		// The superclass references are handled first, then each aggregated action is processed
		// recursively.
		super.refactorInnerReferences(innerObjectKeys, clipboardService);
		if(mActions != null){
			for(Iterator it = mActions.iterator(); it.hasNext();){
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
		// Only the superclass references are checked. References inside the aggregated actions are
		// not asked here.
		return false;
	}

	/**
	  * Refactors all references which lead to the passed element.
	  */
	public void refactorReferences(RefactoringService refactoringService){
		// This only delegates. Aggregated actions are not visited.
		super.refactorReferences(refactoringService);
	}

	/** heqlper method to get a collection of this State 
	  * @param relation
	  *        the Relation for which the collection is returned
	  */
	public MetamodelCollection getReferenceCollection(Relation relation){
		// call the getReferenceCollection for super class to check wheter a reference of this relation exists
		MetamodelCollection lCollection = super.getReferenceCollection(relation);
		// This class contributes no relations of its own, so it returns whatever the superclass
		// returns, including null.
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
		// This is the same result as super.hasReference(relation).
		if(result)
			return true;
		return false;
	}

	/** Sets the Property of the data object fo this state 
	  * @param propertyName Name of property
	  * @param value the value
	  */
	public void setProperty(String propertyName, Object value){
		// let the superclass handle the property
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
			if(roleName.equals("Actions"))
				getActionsCollection().add(data);
			else
				super.addData(roleName, data);
		}
	}
}
