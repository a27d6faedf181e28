package com.sap.ide.metamodel.composition.implementation;

import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.UnrecognizedState;
import com.sap.ide.metamodel.core.clipboard.ClipboardService;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.refactoring.RefactoringService;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.metainfo.Relation;

import java.util.ArrayList;

/**
 * State of a Mapping object.
 *
 */

class MappingState extends ElementState {

	private ReferenceManager.Reference mSourceRef = null; // reference to object Field
	private ReferenceManager.Reference mTargetRef = null; // reference to object Field


	/**
	 * Returns true if the specified meta model object state is equal.
	 *
	 * @param object       The meta model object state to check
	 * @param isRootObject True if the root object (for which isEqualTo() has been called!) is checked
	 * @return True if they are equal
	 */
	public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject) {
		if (!super.isEqualTo(object, isRootObject)) {
			return false;
		}
		return true;
	}

	/**
	 * Compares the object with another one and computes objects to be added, deleted or modified in order to get the
	 * other object.
	 *
	 * @param sourceObject   the object to be related with this object
	 * @param object         the object to compare with
	 * @param compareService the compare service
	 */
	public void compareTo(DevelopmentObject sourceObject, DevelopmentObjectState object, CompareService compareService, boolean
			isRootObject) {
		super.compareTo(sourceObject, object, compareService, isRootObject);
	}

	/**
	 * Clones this object.
	 *
	 * @return the clone of this object
	 */
	public Object clone() throws CloneNotSupportedException {
		return (MappingState) super.clone();
	}


	/**
	 * Removes all references to external objects, i.e. to objects which are related to objects outside of this
	 * aggregation tree.
	 *
	 * @param innerObjectKeys the key strings of all objects in the current clipboard aggregation tree
	 */
	public void removeExternalReferences(ArrayList innerObjectKeys) {
		super.removeExternalReferences(innerObjectKeys);
	}

	/**
	 * Refactors this object according to the new name given by the clipboard service.
	 *
	 * @param clipboardService the clipboard service
	 */
	public void refactor(ClipboardService clipboardService) {
		// A pending proxy reference means the copy needs the name handed out by the clipboard
		// service; it is used once and then cleared.
		if (mProxyRef != null) {
			setName(clipboardService.getNewName(mProxyRef));
			mProxyRef = null;
		}
		super.refactor(clipboardService);
	}

	/**
	 * Refactors all references to other inner objects.
	 *
	 * @param innerObjectKeys  the keys of all objects in the current clipboard data
	 * @param clipboardService the clipboard service
	 */
	public void refactorInnerReferences(ArrayList innerObjectKeys, ClipboardService clipboardService) {
		super.refactorInnerReferences(innerObjectKeys, clipboardService);
		// An excluded reference is dropped entirely. Only references to objects inside the copied
		// tree are rewritten; references to other objects are kept unchanged.
		if (mSourceRef != null) {
			// Source
			if (clipboardService.isExcluded(mSourceRef)) {
				// exclude reference from clipboard data
				mSourceRef = null;
			} else if (innerObjectKeys.contains(mSourceRef.toReferenceString())) {
				mSourceRef = clipboardService.refactor(mSourceRef);
			}

		}
		if (mTargetRef != null) {
			// Target
			if (clipboardService.isExcluded(mTargetRef)) {
				// exclude reference from clipboard data
				mTargetRef = null;
			} else if (innerObjectKeys.contains(mTargetRef.toReferenceString())) {
				mTargetRef = clipboardService.refactor(mTargetRef);
			}

		}
	}

	/**
	 * Determines references that need to get refactored, i.e. those starting with the reference of an object that has
	 * been refactored itself.
	 *
	 * @param oldReference the old reference of the object that was refactored
	 * @return True if there are references starting with the old reference
	 */

	public boolean _hasReferencesToRefactor(ReferenceManager.Reference oldReference) {
		if (super._hasReferencesToRefactor(oldReference)) {
			return true;
		}

		if (mSourceRef != null) {
			// This is a prefix match on reference strings, so renaming a containing object also
			// matches references to its descendants.
			if (mSourceRef.toReferenceString().startsWith(oldReference.toReferenceString())) {
				return true;
			}
		}

		if (mTargetRef != null) {
			if (mTargetRef.toReferenceString().startsWith(oldReference.toReferenceString())) {
				return true;
			}
		}


		return false;
	}

	/**
	 * Refactors all references with the given refactoring service.
	 */
	public void refactorReferences(RefactoringService refactoringService) {
		super.refactorReferences(refactoringService);

		// A null reference is left as it is; only set references are passed to the refactoring
		// service.
		if (mSourceRef != null) {
			mSourceRef = refactoringService.refactor(mSourceRef);
		}


		if (mTargetRef != null) {
			mTargetRef = refactoringService.refactor(mTargetRef);
		}


	}

	/**
	 * Sets the reference for the specified relation.
	 *
	 * @param relation  the meta class relation
	 * @param reference the object reference
	 */
	public void setReferenceVariable(Relation relation, ReferenceManager.Reference reference) {
		// Only "Source" and "Target" are stored here; every other relation goes to the superclass.
		if (relation.getName().equals("Source")) {
			// one-to-one relation
			mSourceRef = reference;
		} else if (relation.getName().equals("Target")) {
			// one-to-one relation
			mTargetRef = reference;
		} else {
			super.setReferenceVariable(relation, reference);
		}
	}


	/**
	 * Returns the association Source.
	 *
	 * @return The associated object
	 */
	ReferenceManager.Reference getSource() {
		return mSourceRef;
	}


	/**
	 * Sets the association mSourceRef to the specified value.
	 *
	 * @param reference the related object reference
	 */
	void setSource(ReferenceManager.Reference reference) {
		mSourceRef = reference;
	}


	/**
	 * Returns the association Target.
	 *
	 * @return The associated object
	 */
	ReferenceManager.Reference getTarget() {
		return mTargetRef;
	}


	/**
	 * Sets the association mTargetRef to the specified value.
	 *
	 * @param reference the related object reference
	 */
	void setTarget(ReferenceManager.Reference reference) {
		mTargetRef = reference;
	}


	/**
	 * Sets the value for a meta model object property.
	 *
	 * @param propertyName the property
	 * @param value        the value
	 */
	public void setProperty(String propertyName, Object value) {
		super.setProperty(propertyName, value);
	}


	/**
	 * Adds a child object or association of a child object to this object.
	 *
	 * @param roleName the role name
	 * @param data     the object to add
	 */
	public void addData(String roleName, Object data) {
		// Unrecognized data is kept by role name instead of being cast, so unknown content
		// survives a round trip.
		if (data instanceof UnrecognizedState) {
			addUnrecognizedData(roleName, data);
		} else {
			// For these roles the data must be a Reference, or the cast fails.
			if (roleName.equals("Source")) {
				// association object
				setSource((ReferenceManager.Reference) data);
			} else if (roleName.equals("Target")) {
				// association object
				setTarget((ReferenceManager.Reference) data);
			} else {
				super.addData(roleName, data);
			}
		}
	}


}
