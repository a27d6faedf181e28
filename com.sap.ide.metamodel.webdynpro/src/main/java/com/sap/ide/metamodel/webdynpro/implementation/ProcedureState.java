package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.UnrecognizedState;
import com.sap.ide.metamodel.core.clipboard.ClipboardService;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.refactoring.RefactoringService;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.metainfo.Relation;
import com.sap.ide.metamodel.webdynpro.enums.VisibilityEnum;

import java.util.ArrayList;

/** 
 * Abstract base class for all states of the Procedure
 * 
 */
abstract class ProcedureState extends ParameterizedFeatureState {
	
	// data attributes
	private String mCodeBody = null;
	/**
	 * Presence flag for the code body; kept in step with mCodeBody by setCodeBody and
	 * unsetCodeBody, so a null code body always reads as not set.
	 */
	private boolean mHasCodeBody = false;
	/**
	 * Starts as "public" while mHasVisibility stays false, so getVisibility returns "public" on a
	 * state whose visibility was never set.
	 */
	private String mVisibility = "public";
	private boolean mHasVisibility = false;
	/**
	 * Contained state owned by this procedure; clone copies it deeply and refactor may drop it,
	 * unlike mReturnTypeRef, which is only a reference.
	 */
	private NativeTypeState mNativeType = null;
	private ReferenceManager.Reference mReturnTypeRef = null;
	
	/** 
	 * Compares this state to another state (recursively if appropriate).
	 * @param object the object to be compared with     
	 * @param isRootObject <code>true</code> if this object is a root object, <code>false</code> otherwise
	 * @return <code>true</code> if states are equal, <code>false</code> otherwise
	 */
	public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject){
		// proceed comparison of super-states
		if (!super.isEqualTo(object, isRootObject))
			return false;

		// downcast object to proper type
		ProcedureState lState = (ProcedureState) object;
		
		// compare codeBody
		if (!String.valueOf(mCodeBody).equals(String.valueOf(lState.mCodeBody)))
			return false;

		// compare visibility
		if (!String.valueOf(mVisibility).equals(String.valueOf(lState.mVisibility)))
			return false;

		// Only codeBody and visibility are compared here; the native type and the return type
		// reference play no part in equality at this level.
		return true;
	}
	
	/** 
	 * Returns delta information for all delta attributes.
	 * Compares this state (left side) with another state 
	 * (right side) (recursively if appropriate) 
	 * and add delta information to the specified delta object.
	 * @param sourceObject the root object of the delta
	 * @param object the object to be compared with     
	 * @param compareService the service for all comparison calls
	 * @param isRootObject <code>true</code> if this object is a root object, <code>false</code> otherwise
	 */
	public void compareTo(DevelopmentObject sourceObject, DevelopmentObjectState object, CompareService compareService, boolean isRootObject){
		// proceed comparison of super-states
		super.compareTo(sourceObject, object, compareService, isRootObject);

		// downcast object to proper type
		ProcedureState lState = (ProcedureState) object;

		// compare codeBody
		if (!String.valueOf(mCodeBody).equals(String.valueOf(lState.mCodeBody))) {
            // String.valueOf maps null to "null", so a null code body on both sides counts as
            // equal and no delta is reported.
            compareService.addPropertyDelta(sourceObject, "codeBody", lState.mCodeBody);
        }

		// compare visibility
		if (!String.valueOf(mVisibility).equals(String.valueOf(lState.mVisibility))) {
            // The delta carries the right-hand visibility as a VisibilityEnum value rather than
            // the raw string.
            compareService.addPropertyDelta(sourceObject, "visibility", VisibilityEnum.valueOf(lState.mVisibility));
        }
	}
	
	/** 
	 * Creates a copy of this state.
	 * Always use normal constructor instead of the copy mechanism of this method.
	 * The copy mechanism of this method should be used for modify functionality (copy the old state and modify the copy).
	 * @return the copy
	 */
	public Object clone() throws CloneNotSupportedException {
		// get a shallow copy of all attributes
		ProcedureState lState = (ProcedureState) super.clone();

		// clone referenced objects
		if (mNativeType != null) {
            // super.clone gives a shallow copy, so without this the copy and the original would
            // share one mutable native type state.
            lState.mNativeType = (NativeTypeState) mNativeType.clone();
        }

		return lState;
	}
	
	/**
	 * Removes all references which point outside of the collection to clone.
	 * @param innerObjectKeys a list with all persistent keys from the collection
	 */
	public void removeExternalReferences(ArrayList innerObjectKeys) {
		// proceed call of super class
		super.removeExternalReferences(innerObjectKeys);
		if (mNativeType != null) {
            mNativeType.removeExternalReferences(innerObjectKeys);
        }
	}
	
	/**
	 * Refactors the root object and all contained objects of the collection to clone.
	 * The given list of cloned objects only contains objects
	 * which will actually be part of the cloned collection.
	 */
	public void refactor(ClipboardService clipboardService) {
		// take object into account if needed
        if (mProxyRef != null) {
            // A pending proxy reference means this state was pasted; it takes its new name from
            // the clipboard, and clearing the reference stops a second rename.
            setName(clipboardService.getNewName(mProxyRef));
            mProxyRef = null;
        }
		// proceed refactoring of super
		super.refactor(clipboardService);
		// refactor contained states
		if (mNativeType != null) {
			// exclude object if needed
            if (clipboardService.isExcluded(mNativeType.getProxyReference())) {
                // An excluded native type is dropped from the copy instead of being refactored.
                mNativeType = null;
            }
			else {
                mNativeType.refactor(clipboardService);
            }
		}
	}
	
	/**
	 * Refactors this part of the internal references from the collection to clone.
	 */
	public void refactorInnerReferences(ArrayList innerObjectKeys, ClipboardService clipboardService) {
		// proceed call of super class
		super.refactorInnerReferences(innerObjectKeys, clipboardService);
		if (mNativeType != null) {
            mNativeType.refactorInnerReferences(innerObjectKeys, clipboardService);
        }
		// refactor reference if needed
		if (mReturnTypeRef != null) {
			// exclude reference if needed
			if (clipboardService.isExcluded(mReturnTypeRef)) {
                // Excluded return type references are cleared; those pointing at objects inside
                // the copied collection are redirected to the new copies, and others stay as they
                // are.
                mReturnTypeRef = null;
            }
			// set reference to new clips if needed
			else if (innerObjectKeys.contains(mReturnTypeRef.toReferenceString())) {
                mReturnTypeRef = clipboardService.refactor(mReturnTypeRef);
            }
		}
	}
	
	/**
	 * Checks if a refactoring of the outgoing references of this state
	 * concerns this object.
	 * @param oldReference the old reference which will be changed
	 * @return <code>true</code> if the refactoring needs to be done, <code>false</code> otherwise
	 */
	public boolean _hasReferencesToRefactor(ReferenceManager.Reference oldReference) {
		// proceed call of super class
		if (super._hasReferencesToRefactor(oldReference)) {
            return true;
        }
		// check reference if needed
		if (mReturnTypeRef != null) {
            // Prefix match: a change to the old reference or to any reference it contains, such as
            // a renamed parent, also counts as affecting the return type.
            if (mReturnTypeRef.toReferenceString().startsWith(oldReference.toReferenceString())) {
                return true;
            }
        }

		return false;
	}
	
	/**
	 * Refactors this part (only outgoing references) of the collection to clone.
	 */
	public void refactorReferences(RefactoringService refactoringService) {
		// proceed call of super class
		super.refactorReferences(refactoringService);
		// refactor reference
		if (mReturnTypeRef != null) {
            mReturnTypeRef = refactoringService.refactor(mReturnTypeRef);
        }
	}
	
	/**
	 * Dynamically sets a certain reference variable.
	 * @param relation the relation which leads to this object
	 * @param reference the reference to set
	 */
	public void setReferenceVariable(Relation relation, ReferenceManager.Reference reference) {
		// Only the "ReturnType" relation is handled here; every other relation goes to the super
		// class.
		if (relation.getName().equals("ReturnType")) {
			mReturnTypeRef = reference;
		}
		else {
			super.setReferenceVariable(relation, reference);
		}		
	}

	/**
	 * Sets the CodeBody
	 * @param value the CodeBody
	 */
	void setCodeBody(String value) {
		// Passing null is the same as unsetCodeBody, so the code body and its flag never disagree.
		if(value == null){
			unsetCodeBody();
		}
		else{
			mCodeBody = value;
			mHasCodeBody = true;
		}
	}

	/**
	 * Returns the CodeBody
	 * @return the CodeBody
	 */
	String getCodeBody() {
		return mCodeBody;
	}
	
	/**
	 * Returns <code>true</code> if the attribute CodeBody is set, <code>false</code> otherwise
	 * @return <code>true</code> if the attribute CodeBody is set, <code>false</code> otherwise
	 */
	boolean hasCodeBody() {
		return mHasCodeBody;
	}

	/**
	 * Removes the CodeBody
	 * (switches back to undefined state)
	 */
	void unsetCodeBody() {
		mCodeBody = null;
		mHasCodeBody = false;
	}

	/**
	 * Sets the Visibility
	 * @param value the Visibility
	 */
	void setVisibility(String value) {
		// Unlike setCodeBody, null is stored as is and still marks the visibility as set.
		mVisibility = value;
		mHasVisibility = true;
	}

	/**
	 * Returns the Visibility
	 * @return the Visibility
	 */
	String getVisibility() {
		return mVisibility;
	}
	
	/**
	 * Returns <code>true</code> if the attribute Visibility is set, <code>false</code> otherwise
	 * @return <code>true</code> if the attribute Visibility is set, <code>false</code> otherwise
	 */
	boolean hasVisibility() {
		return mHasVisibility;
	}

	/** 
	 * Sets the NativeType
	 * @param state the NativeType
	 */
	void setNativeType(NativeTypeState state) {
		mNativeType = state;
	}

	/** 
	 * Returns the NativeType
	 * @return the NativeType
	 */
	NativeTypeState getNativeType() {
		return mNativeType;
	}
	
	/** 
	 * Returns the ReturnType
	 * @return the reference to the ReturnType
	 */
	ReferenceManager.Reference getReturnType() {
		return mReturnTypeRef;
	}
	
	/**
	 * Sets the ReturnType
	 * @param reference the reference to the ReturnType
	 */
	void setReturnType(ReferenceManager.Reference reference) {
		mReturnTypeRef = reference;
	}
    
    /**
     * @see ParameterizedFeatureState#setProperty(String, Object)
     */
    public void setProperty(String propertyName, Object value) {
        if (propertyName.equals("visibility")) {
            // Only values VisibilityEnum.valueOf accepts are stored; anything else leaves the
            // current visibility unchanged.
            if (VisibilityEnum.valueOf((String) value) != null) setVisibility((String) value);
        }
        else {
            super.setProperty(propertyName, value);
        }
    }
	
	/**
	 * Add a definition by its role and state.
	 * @param roleName the name of the role to set
	 * @param data the state of the inner definition
	 */
	public void addData(String roleName, Object data) {
		// Unrecognized data is kept under its role whatever the role name, before any known role
		// is matched.
		if (data instanceof UnrecognizedState) {
			addUnrecognizedData(roleName, data);
		}
		else if (roleName.equals("NativeType")) {
			setNativeType((NativeTypeState) data);
		}
		else if (roleName.equals("ReturnType")) {
			setReturnType((ReferenceManager.Reference) data);
		}
		else if (roleName.equals("CodeBody")) {
			// A null code body passed through here unsets the attribute through setCodeBody.
			setCodeBody((String) data);
		}
		else {
			super.addData(roleName, data);
		}
	}

}
