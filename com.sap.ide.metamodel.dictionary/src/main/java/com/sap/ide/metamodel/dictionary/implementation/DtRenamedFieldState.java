/*
 * Holds the editable data of a renamed-field development object: the common development object
 * state plus an optional new name and a flag saying whether it is set. Package callers read and
 * write the new name through the package-private accessors, and generic loaders go through
 * setProperty and addData. Equality, delta comparison and clipboard refactoring first let
 * CommonDevelopmentObjectState do its part and then handle the new name. Because setNewName sends
 * null to unsetNewName, the flag is true exactly when the new name is non-null.
 */
package com.sap.ide.metamodel.dictionary.implementation;

import com.sap.ide.metamodel.common.implementation.CommonDevelopmentObjectState;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.UnrecognizedState;
import com.sap.ide.metamodel.core.clipboard.ClipboardService;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.refactoring.RefactoringService;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.DevelopmentObject;

import java.util.ArrayList;

/**
 * Class which holds the state of a development object of type "DtRenamedField".
 * 
 */
class DtRenamedFieldState extends CommonDevelopmentObjectState {
	/**
	 * construct
	 */
	public DtRenamedFieldState() {
		super();
		// Starts unset, as a null name with a false flag, which is the same pair unsetNewName
		// produces.
		mNewName = null;
		mHasNewName = false;
	}

	/* (non-Javadoc)
	 * @see com.sap.ide.metamodel.core.DevelopmentObjectState#isEqualTo(com.sap.ide.metamodel.core.DevelopmentObjectState, boolean)
	 */
	public boolean isEqualTo(DevelopmentObjectState object,
			boolean isRootObject) {
		// Common properties are checked first, and a mismatch there ends the comparison before the
		// cast below is reached.
		if(!super.isEqualTo(object, isRootObject)) {
        	return false;
        }
		// Throws ClassCastException if the superclass check passed for a state of a different
		// class.
		DtRenamedFieldState lState = (DtRenamedFieldState)object;
		// String.valueOf makes the check tolerate null: two unset names both become "null" and
		// compare equal, while null against "A" compares unequal.
		if(!String.valueOf(mNewName).equals(String.valueOf(lState.mNewName))) {
			return false;
		}
		return true;
	}
	
	/* (non-Javadoc)
	 * @see com.sap.ide.metamodel.core.DevelopmentObjectState#compareTo(com.sap.ide.metamodel.general.DevelopmentObject, com.sap.ide.metamodel.core.DevelopmentObjectState, com.sap.ide.metamodel.core.compare.CompareService, boolean)
	 */
	public void compareTo(DevelopmentObject sourceObject, DevelopmentObjectState object,
            CompareService compareService, boolean isRootObject) {
		// The superclass records its own deltas before the new-name delta is added.
		super.compareTo(sourceObject, object, compareService, isRootObject);
		DtRenamedFieldState lState = (DtRenamedFieldState)object;
		if(!String.valueOf(mNewName).equals(String.valueOf(lState.mNewName))) {
			// The delta carries the other state's value, so comparing against a state whose new
			// name is "B" records "B", or null if that side is unset.
			compareService.addPropertyDelta(sourceObject, "newName", lState.mNewName);
		}
	}

	/**
	 * Clone this state.
	 * @throws CloneNotSupportedException
	 */
	public Object clone() throws CloneNotSupportedException {
		// Copying the fields is left to the superclass clone; the cast only narrows the returned
		// type.
		return (DtRenamedFieldState)super.clone();
	}

	/**
	 * @param pInnerObjectKeys
	 * @see com.sap.ide.metamodel.core.DevelopmentObjectState#removeExternalReferences(java.util.ArrayList)
	 */
	public void removeExternalReferences(ArrayList pInnerObjectKeys) {
		super.removeExternalReferences(pInnerObjectKeys);
	}
	
	/**
	 * @param clipboardService
	 * @see com.sap.ide.metamodel.core.DevelopmentObjectState#refactor(com.sap.ide.metamodel.core.clipboard.ClipboardService)
	 */
	public void refactor(ClipboardService clipboardService) {
		// mProxyRef is inherited. When it is set, the name is replaced by the one the clipboard
		// service assigns to that reference.
		if (mProxyRef != null) {
			setName(clipboardService.getNewName(mProxyRef));
			// Cleared so that a later refactor call does not rename the object a second time.
			mProxyRef = null;
		}
		// Common refactoring runs only after the local reference has been consumed.
		super.refactor(clipboardService);
	}
	
	/**
	 * @param pInnerObjectKeys
	 * @param clipboardService
	 * @see com.sap.ide.metamodel.core.DevelopmentObjectState#refactorInnerReferences(java.util.ArrayList, com.sap.ide.metamodel.core.clipboard.ClipboardService)
	 */
	public void refactorInnerReferences(ArrayList pInnerObjectKeys, ClipboardService clipboardService) {
	  super.refactorInnerReferences(pInnerObjectKeys, clipboardService);
	}
	
    /**
     * @param pOldReference
     * @return
     * @see com.sap.ide.metamodel.core.DevelopmentObjectState#_hasReferencesToRefactor(com.sap.ide.metamodel.core.service.ReferenceManager.Reference)
     */
    public boolean _hasReferencesToRefactor(ReferenceManager.Reference pOldReference) {
        // This state holds no references of its own, so the answer is exactly the superclass's
        // answer.
        if (super._hasReferencesToRefactor(pOldReference)) {
        	return true;
        }
        return false;
    }

    /**
     * @param refactoringService
     * @see com.sap.ide.metamodel.core.DevelopmentObjectState#refactorReferences(com.sap.ide.metamodel.core.refactoring.RefactoringService)
     */
    public void refactorReferences(RefactoringService refactoringService) {
        super.refactorReferences(refactoringService);
    }

    /**
	 * @param pNewName
	 */
	void setNewName(String pNewName) {
		// Null is treated as unset rather than stored, which keeps the flag false whenever the
		// value is null.
		if (pNewName == null) {
			unsetNewName();
		} else {
			mNewName = pNewName;
			mHasNewName = true;
		}
	}

	/**
	 * @return The 'newName'.
	 */
	String getNewName() {
		return mNewName;
	}

	/**
	 * @return True, if the value of 'newName' has been set. 
	 */
	boolean hasNewName() {
		return mHasNewName;
	}

	/**
	 * Unset 'newName'.
	 */
	void unsetNewName() {
		// Both fields are reset together, so the flag never claims a value that is null.
		mNewName = null;
		mHasNewName = false;
	}

	/**
	 * Set a property by its name.
	 * @param pString
	 */
	public void setProperty(String pString, Object value) {
        // Dispatches on the property name, and unknown names fall through to the superclass. A
        // non-String value for the two names handled here throws ClassCastException, and a null
        // property name throws NullPointerException at this equals call.
        if (pString.equals("name")) {
			setName((String) value);
		} else if (pString.equals("newName")) {
			setNewName((String) value);
		} else {
			super.setProperty(pString, value);
		}
	}

	/**
	 * Add some aggregated state
	 * @param pString
	 * @param object
	 */
	public void addData(String pString, Object object) {
		// Unrecognized aggregated data is stored through addUnrecognizedData instead of going to
		// the common aggregation handling.
		if (object instanceof UnrecognizedState) {
    		addUnrecognizedData(pString, object);
    	} else {
    		super.addData(pString, object);
    	}
	}

	// Attributes
    /**
     * The new name
     */
    private String mNewName;
    /**
     * The marker.
     */
    private boolean mHasNewName;
}
