package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.UnrecognizedState;
import com.sap.ide.metamodel.core.clipboard.ClipboardService;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.refactoring.RefactoringService;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.core.service.ReferenceManager.Reference;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.metainfo.Relation;

import java.util.ArrayList;

/**
 * Persisted state for a NavigationTargetReference. It holds the Target and TargetViewUsage
 * references, each of which may be null or an unresolvable reference.
 */
class NavigationTargetReferenceState extends EventBindingState {
    private ReferenceManager.Reference   mTargetRef = null;
    private ReferenceManager.Reference   mTargetViewUsageRef = null;

    /**
	 * Compares this state with the state of another object.
	 * 
	 * @param  object           The state of another persisted object
	 * @param  isRootObject     whether the compared object is the root object of the comparison
	 */
	public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject) {
		if (!super.isEqualTo(object, isRootObject)) {
			return false;
		}

		return true;
	}

	   /**
    * @param sourceObject the one of which the contents are compared
    * @param object object to compare with
    */
   public void compareTo(DevelopmentObject sourceObject, DevelopmentObjectState object, CompareService compareService, boolean isRootObject) {
      super.compareTo(sourceObject, object, compareService, isRootObject);
   }

	public Object clone() throws CloneNotSupportedException {
		NavigationTargetReferenceState lState = (NavigationTargetReferenceState)super.clone();

		return lState;
	}

	public void removeExternalReferences(ArrayList innerObjectKeys) {
		super.removeExternalReferences(innerObjectKeys);
	}

	public void refactor(ClipboardService clipboardService) {
		// A pending proxy reference takes the name chosen by the clipboard service. It is then
		// cleared so the rename happens only once.
		if (mProxyRef != null) {
			setName(clipboardService.getNewName(mProxyRef));
			
			mProxyRef = null;
		}   
		
		super.refactor(clipboardService);
	}
	
	public void refactorInnerReferences(ArrayList innerObjectKeys, ClipboardService clipboardService) {
		super.refactorInnerReferences(innerObjectKeys, clipboardService);

		// References to excluded objects are dropped. Only references whose key string appears in
		// innerObjectKeys are remapped, so references to objects outside the copied set stay
		// unchanged.
		if (mTargetRef != null) {
			if (clipboardService.isExcluded(mTargetRef)) {
				mTargetRef = null;
			}
			else {
				if (innerObjectKeys.contains(mTargetRef.toReferenceString())) {
					mTargetRef = clipboardService.refactor(mTargetRef);
				}
			}
		}

		if (mTargetViewUsageRef != null) {
			if (clipboardService.isExcluded(mTargetViewUsageRef)) {
				mTargetViewUsageRef = null;
			}
			else {
				if (innerObjectKeys.contains(mTargetViewUsageRef.toReferenceString())) {
					mTargetViewUsageRef = clipboardService.refactor(mTargetViewUsageRef);
				}
			}
		}

	}
	
   /**
    * Returns true if object contains any references from a symbolic key with a given old key prefix (for refactoring).
    *
    * @param oldReference old key that has changed
    * @return true if at least one refactoring must be done
    */
	public boolean _hasReferencesToRefactor(Reference oldReference) {
		if (super._hasReferencesToRefactor(oldReference)) {
			return true;
		}

		// This is a prefix match, so a reference is also reported when the renamed key is an
		// ancestor of its target. For example, an old key "a/b" matches a reference "a/b/c".
		if (mTargetRef != null && mTargetRef.toReferenceString().startsWith(oldReference.toReferenceString())) {
			return true;
		}

		if (mTargetViewUsageRef != null && mTargetViewUsageRef.toReferenceString().startsWith(oldReference.toReferenceString())) {
			return true;
		}

		return false;
	}

	public void refactorReferences(RefactoringService refactoringService) {
		super.refactorReferences(refactoringService);

		if (mTargetRef != null) {
			mTargetRef = refactoringService.refactor(mTargetRef);
		}
		if (mTargetViewUsageRef != null) {
			mTargetViewUsageRef = refactoringService.refactor(mTargetViewUsageRef);
		}
	}

	/**
	 * Relations other than Target and TargetViewUsage are passed to the superclass.
	 */
	public void setReferenceVariable(Relation relation, ReferenceManager.Reference reference) {
		   
		if (relation.getName().equals("Target")) {
			mTargetRef = reference;
		}
		else if (relation.getName().equals("TargetViewUsage")) {
			mTargetViewUsageRef = reference;
		}
		else {		
			super.setReferenceVariable(relation, reference);
		}
	}

	Reference getTarget() {
		return mTargetRef;
	}
	
	void setTarget(Reference reference) {
		mTargetRef = reference;
	}

	Reference getTargetViewUsage() {
		return mTargetViewUsageRef;
	}
	
	void setTargetViewUsage(Reference reference) {
		mTargetViewUsageRef = reference;
	}

	
	
	/**
	 * Set the value of a simple property
	 *
	 * @param  propertyName   Name of the property
	 * @param  value          Value of the property
	 * @see #getProperty
	 */
	 public void setProperty(String propertyName, Object value) {
		super.setProperty(propertyName, value);
	 }
	 
	 public void addData(String roleName, Object data) {
	   // Unrecognized data is kept under its role whatever the role name, so it is checked before
	   // the role names. Any other data for the two roles must be a Reference, or the cast fails.
	   if (data instanceof UnrecognizedState) {
		  addUnrecognizedData (roleName, data);
	   }
		else if (roleName.equals("Target")) {
			setTarget((Reference)data);
		}
		else if (roleName.equals("TargetViewUsage")) {
			setTargetViewUsage((Reference)data);
		}
		else {
			super.addData(roleName, data);
		}
	 }

}
