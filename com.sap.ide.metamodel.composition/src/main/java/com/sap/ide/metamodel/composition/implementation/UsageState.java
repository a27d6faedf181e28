/*
 * Holds the state of a usage: an isPrimary flag and one Target reference, layered on the state
 * kept by BaseUsageState. Each overridden method runs the superclass step first (or after, in
 * refactor) and then handles isPrimary or Target itself. The Target reference moves through the
 * clipboard and refactoring paths: it is renamed, dropped when excluded, or swapped for its
 * refactored form. Loaders feed values by name through setProperty, setReferenceVariable and
 * addData.
 */
package com.sap.ide.metamodel.composition.implementation;

import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.UnrecognizedState;
import com.sap.ide.metamodel.core.clipboard.ClipboardService;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.refactoring.RefactoringService;
import com.sap.ide.metamodel.core.service.ReferenceManager.Reference;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.metainfo.Relation;

import java.util.ArrayList;

abstract class UsageState extends BaseUsageState {
    private boolean mIsPrimary = false;
	/**
	 * Set only by setIsPrimary, so it tells an explicitly given false apart from the default
	 * false.
	 */
	private boolean mHasIsPrimary = false;
	/**
	 * Null means no Target; the refactoring methods skip it in that case.
	 */
	private Reference mTargetRef = null;
	

/*
 * @see DevelopmentObjectState#isEqualTo(DevelopmentObjectState, boolean)
 */
public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject) {
    if (!super.isEqualTo(object, isRootObject)) {
        return false;
    }

    // Assumes the other state is a UsageState; the cast throws ClassCastException otherwise.
    UsageState lState = (UsageState) object;

	// Comparing the string forms gives the same result as comparing the two booleans; whether
	// isPrimary was set explicitly is not compared.
	if (
        !String.valueOf(mIsPrimary).equals(
		String.valueOf(lState.mIsPrimary))) {
		return false;
	}


    return true;
}

/*
 * @see DevelopmentObjectState#compareTo(DevelopmentObject, DevelopmentObjectState, CompareService, boolean)
 */
public void compareTo(
	DevelopmentObject           sourceObject,
    DevelopmentObjectState      object,
    CompareService              compareService,
    boolean                     isRootObject
    ) {
    super.compareTo(sourceObject, object, compareService, isRootObject);
	
    UsageState lState = (UsageState) object;

    if (
        !String.valueOf(mIsPrimary).equals(
		String.valueOf(lState.mIsPrimary))) {
        // The delta carries the other state's value, e.g. this true and other false records
        // isPrimary=false.
        compareService.addPropertyDelta(sourceObject, "isPrimary", new Boolean(lState.mIsPrimary));
	}

}


/*
 * @see DevelopmentObjectState#clone()
 */
public Object clone() throws CloneNotSupportedException {
    UsageState lState = (UsageState) super.clone();
  
    return lState;
}


/*
 * @see DevelopmentObjectState#removeExternalReferences(ArrayList)
 */
public void removeExternalReferences(ArrayList innerObjectKeys) {
    super.removeExternalReferences(innerObjectKeys);

}

/*
 * @see DevelopmentObjectState#refactor(ClipboardService)
 */
public void refactor(ClipboardService clipboardService) {
    // The new name comes from the clipboard service; clearing the proxy reference afterwards means
    // a second call does not rename again.
    if (mProxyRef != null) {
        setName(clipboardService.getNewName(mProxyRef));
        mProxyRef = null;
    }
	// Runs after the rename, so the superclass sees the new name.
	super.refactor(clipboardService);
}

/*
 * @see DevelopmentObjectState#refactorInnerReferences(ArrayList, ClipboardService)
 */
public void refactorInnerReferences(ArrayList innerObjectKeys, ClipboardService clipboardService) {
    super.refactorInnerReferences(innerObjectKeys, clipboardService);
	
	if (mTargetRef != null) {
        // Exclusion is checked first, so an excluded target is cleared even if its key is among
        // the inner objects.
        if (clipboardService.isExcluded(mTargetRef)) {
            mTargetRef = null;
        }
        else if (innerObjectKeys.contains(mTargetRef.toReferenceString())) {
			// Only targets copied together with this object are remapped; a target outside the
			// copied set keeps its old reference.
			mTargetRef = clipboardService.refactor(mTargetRef);
		}
	}
}

/*
 * @see DevelopmentObjectState#_hasReferencesToRefactor(ReferenceManager.Reference)
 */
public boolean _hasReferencesToRefactor(Reference oldReference) {
    if (super._hasReferencesToRefactor(oldReference)) {
        return true;
    }

	// This is a prefix match on the reference strings, so a target whose string merely begins with
	// the old one's string also counts.
	if (mTargetRef != null && mTargetRef.toReferenceString().startsWith(oldReference.toReferenceString())) {
		return true;
	}

    return false;
}

/*
 * @see DevelopmentObjectState#refactorReferences(RefactoringService)
 */
public void refactorReferences(RefactoringService refactoringService) {
    super.refactorReferences(refactoringService);
	
	if (mTargetRef != null) {
		mTargetRef = refactoringService.refactor(mTargetRef);
	}
}

/*
 * @see DevelopmentObjectState#setReferenceVariable(Relation, Reference)
 */
public void setReferenceVariable(Relation relation, Reference reference) {
	// Only the relation named "Target" is kept here; any other relation goes to the superclass.
	if (relation.getName().equals("Target")) {
		mTargetRef = reference;
	}
	else {
		super.setReferenceVariable(relation, reference);
	}
}

    /********************************* "Getter"/"Setter" *****************************************/

    
    void setIsPrimary(boolean value) {
        mIsPrimary = value;
        mHasIsPrimary = true;
    }

	boolean getIsPrimary() {
		return mIsPrimary;
	}

	boolean hasIsPrimary() {
		return mHasIsPrimary;
	}

	/*=========================================
	 Association: Target
	==========================================*/  
	
	Reference getTarget() {
		return mTargetRef;
	}
	
	void setTarget(Reference reference) {
		mTargetRef = reference;	
	}


public void setProperty(String propertyName, Object value) {
    if (propertyName.equals("isPrimary")) {
    	// Boolean(String) is true only for "true" in any letter case; any other string or null
    	// gives false, and a non-String value fails the cast.
    	setIsPrimary((new Boolean((String) value)));
    }
    else {		
        super.setProperty(propertyName, value);
    }
}

public void addData(String roleName, Object data) {
	// Checked before the role name, so unrecognized Target data is stored as unrecognized data
	// instead of being cast to Reference.
	if (data instanceof UnrecognizedState) {
			// add UnrecognizedState
		addUnrecognizedData(roleName, data);
    }
	else {
    	if (roleName.equals("Target")) {
    		setTarget((Reference) data);
    	}
    	else {
    		super.addData(roleName, data);
    	}
    }
}


} // end of base class
