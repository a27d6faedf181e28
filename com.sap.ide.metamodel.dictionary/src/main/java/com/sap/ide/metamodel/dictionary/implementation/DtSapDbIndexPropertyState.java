/*
 * Holds the editable data of a database index property object: the common development object state
 * plus an optional text and a flag saying whether it is set. DtSapDbIndexPropertyProxy reads the
 * text through getText and writes it through setText under the metamodel lock, calling setText
 * only when the new value differs from the old one. Loaders use setProperty and addData. Equality,
 * delta comparison and clipboard refactoring delegate to CommonDevelopmentObjectState before
 * handling the text. Since setText routes null to unsetText, the flag is true exactly when the
 * text is non-null.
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
 * Class which holds the state of a development object of type "DtSapDbIndexProperty".
 * 
 */
class DtSapDbIndexPropertyState extends CommonDevelopmentObjectState {
	/**
	 * construct
	 */
	public DtSapDbIndexPropertyState() {
		super();
		// The text starts unset, with the same null and false pair that unsetText leaves.
		mText = null;
		mHasText = false;
	}

	/* (non-Javadoc)
	 * @see com.sap.ide.metamodel.core.DevelopmentObjectState#isEqualTo(com.sap.ide.metamodel.core.DevelopmentObjectState, boolean)
	 */
	public boolean isEqualTo(DevelopmentObjectState object,
			boolean isRootObject) {
		// The inherited comparison runs first, and a difference there returns false before the
		// text is examined.
		if(!super.isEqualTo(object, isRootObject)) {
        	return false;
        }
		// A state of another class that gets past the superclass check throws ClassCastException
		// here.
		DtSapDbIndexPropertyState lState = (DtSapDbIndexPropertyState)object;
		// The check tolerates null, because String.valueOf turns null into "null": two unset texts
		// match, while null against "idx" does not.
		if(!String.valueOf(mText).equals(String.valueOf(lState.mText))) {
			return false;
		}
		return true;
	}
	
	/* (non-Javadoc)
	 * @see com.sap.ide.metamodel.core.DevelopmentObjectState#compareTo(com.sap.ide.metamodel.general.DevelopmentObject, com.sap.ide.metamodel.core.DevelopmentObjectState, com.sap.ide.metamodel.core.compare.CompareService, boolean)
	 */
	public void compareTo(DevelopmentObject sourceObject, DevelopmentObjectState object,
            CompareService compareService, boolean isRootObject) {
		// Inherited deltas are recorded ahead of any text delta.
		super.compareTo(sourceObject, object, compareService, isRootObject);
		DtSapDbIndexPropertyState lState = (DtSapDbIndexPropertyState)object;
		if(!String.valueOf(mText).equals(String.valueOf(lState.mText))) {
			// Records the other side's value, so comparing text "a" against "b" adds a "text"
			// delta holding "b".
			compareService.addPropertyDelta(sourceObject, "text", lState.mText);
		}
	}

	/**
	 * Clone this state.
	 * @throws CloneNotSupportedException
	 */
	public Object clone() throws CloneNotSupportedException {
		// The superclass performs the copy, and this cast only gives the result its concrete type.
		return (DtSapDbIndexPropertyState)super.clone();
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
		// The inherited mProxyRef is set by clipboard handling, and it is resolved here to the
		// name the clipboard service hands out.
		if (mProxyRef != null) {
			setName(clipboardService.getNewName(mProxyRef));
			// Reset so that repeating refactor leaves the name alone.
			mProxyRef = null;
		}
		// Inherited refactoring follows once the reference has been cleared.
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
        // Nothing here references other objects, so the result is whatever the superclass reports.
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
	 * @param pText
	 */
	void setText(String pText) {
		// A null argument unsets the text instead of storing null with the flag raised.
		if (pText == null) {
			unsetText();
		} else {
			// Value and flag change together, so the flag goes true only with a non-null value.
			mText = pText;
			mHasText = true;
		}
	}

	/**
	 * @return The 'text'.
	 */
	String getText() {
		return mText;
	}

	/**
	 * @return True, if the value of 'text' has been set. 
	 */
	boolean hasText() {
		return mHasText;
	}

	/**
	 * Unset 'text'.
	 */
	void unsetText() {
		// Clears the value and the flag together, keeping the flag consistent with the value.
		mText = null;
		mHasText = false;
	}

	/**
	 * Set a property by its name.
	 * @param pString
	 */
	public void setProperty(String pString, Object value) {
        // Routes by property name, and "name" and "text" are handled here. Any other name goes to
        // the superclass. A value that is not a String throws ClassCastException, and a null name
        // throws NullPointerException here.
        if (pString.equals("name")) {
			setName((String) value);
		} else if (pString.equals("text")) {
			setText((String) value);
		} else {
			// Properties this class does not handle are left to the common state.
			super.setProperty(pString, value);
		}
	}

	/**
	 * Add some aggregated state
	 * @param pString
	 * @param object
	 */
	public void addData(String pString, Object object) {
		// UnrecognizedState objects go to the unrecognized-data store, and everything else is
		// passed to the inherited aggregation handling.
		if (object instanceof UnrecognizedState) {
    		addUnrecognizedData(pString, object);
    	} else {
    		super.addData(pString, object);
    	}
	}

	// Attributes
    /**
     * The text
     */
    private String mText;
    /**
     * The marker.
     */
    private boolean mHasText;
}
