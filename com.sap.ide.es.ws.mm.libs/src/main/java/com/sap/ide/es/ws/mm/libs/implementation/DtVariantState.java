/*
 * Extends the variant state with a collection of UDDITModelPublications states that is created
 * lazily the first time it is needed. addData fills this collection for the
 * "UDDITModelPublications" role. clone deep-copies it, and removeExternalReferences, refactor and
 * refactorInnerReferences pass each publication on to the same operation. The other overrides
 * return what the superclass gives.
 */
package com.sap.ide.es.ws.mm.libs.implementation;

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

class DtVariantState extends VariantState {

	/**
	 * Null until first requested, so null means no publications; an empty collection that was once
	 * created still counts as present.
	 */
	private StateCollection mUDDITModelPublications = null;

	/**
	 * Creates the collection on first call, so even a read through this method makes
	 * hasUDDITModelPublication return true afterwards.
	 */
	StateCollection getUDDITModelPublicationsCollection() {
		if (mUDDITModelPublications == null) {
			mUDDITModelPublications = new StateCollection();
		}

		return mUDDITModelPublications;
	}

	boolean hasUDDITModelPublication() {
		return (mUDDITModelPublications != null);
	}

	/**
	 * Dropping the collection makes hasUDDITModelPublication false again until the next
	 * getUDDITModelPublicationsCollection call.
	 */
	void freeUDDITModelPublicationsCollection() {
		mUDDITModelPublications = null;
	}

	public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject) {
		if (!super.isEqualTo(object, isRootObject)) {
			return false;
		}

		return true;

	}

	public void compareTo(DevelopmentObject sourceObject, DevelopmentObjectState object, CompareService compareService, boolean isRootObject) {
		super.compareTo(sourceObject, object, compareService, isRootObject);
	}

	public Object clone() throws CloneNotSupportedException {
		DtVariantState lState = (DtVariantState) super.clone();

		// The copy gets its own new collection holding clones of each element, so changes to one
		// object's publications do not reach the other through this field; every element must be a
		// UDDITModelPublicationState or the cast fails.
		if (mUDDITModelPublications != null) {
			lState.mUDDITModelPublications = new StateCollection();

			for (Iterator it = mUDDITModelPublications.iterator(); it.hasNext();) {

				lState.mUDDITModelPublications.add(((UDDITModelPublicationState) it.next()).clone());
			}
		}

		return lState;
	}

	public void removeExternalReferences(ArrayList innerObjectKeys) {
		super.removeExternalReferences(innerObjectKeys);

		// The iterator is null when there is no collection, and the loop condition tests the field
		// before calling hasNext, so a null iterator is never used.
		for (Iterator it = mUDDITModelPublications != null ? mUDDITModelPublications.iterator() : null; mUDDITModelPublications != null && it.hasNext();) {

			((DevelopmentObjectState) it.next()).removeExternalReferences(innerObjectKeys);
		}
	}

	public void refactor(ClipboardService clipboardService) {

		// The name is taken from the clipboard service's new name for mProxyRef before superclass
		// refactoring, and mProxyRef is cleared so the rename is not applied again.
		if (mProxyRef != null) {
			setName(clipboardService.getNewName(mProxyRef));

			mProxyRef = null;
		}

		super.refactor(clipboardService);

		for (Iterator it = mUDDITModelPublications != null ? mUDDITModelPublications.iterator() : null; mUDDITModelPublications != null && it.hasNext();) {

			DevelopmentObjectState lState = (DevelopmentObjectState) it.next();

			// Excluded publications are removed through the iterator, which avoids a
			// ConcurrentModificationException while looping; the rest are refactored in place.
			if (clipboardService.isExcluded(lState.getProxyReference())) {
				it.remove();
			} else {
				lState.refactor(clipboardService);
			}
		}
		return;
	}

	public void refactorInnerReferences(ArrayList innerObjectKeys, ClipboardService clipboardService) {
		super.refactorInnerReferences(innerObjectKeys, clipboardService);

		for (Iterator it = mUDDITModelPublications != null ? mUDDITModelPublications.iterator(): null; mUDDITModelPublications != null && it.hasNext();) {

			((DevelopmentObjectState) it.next()).refactorInnerReferences(innerObjectKeys, clipboardService);
		}
		return;
	}

	public boolean _hasReferencesToRefactor(ReferenceManager.Reference oldReference) {
		if (super._hasReferencesToRefactor(oldReference)) {
			return true;
		}

		return false;
	}

	public void refactorReferences(RefactoringService refactoringService) {
		super.refactorReferences(refactoringService);
		return;
	}

	public MetamodelCollection getReferenceCollection(Relation relation) {
		MetamodelCollection lCollection = super.getReferenceCollection(relation);

		if (lCollection != null) {
			return lCollection;
		}

		return null;
	}

	public boolean hasReference(Relation relation) {
		boolean result = super.hasReference(relation);

		if (result) {
			return true;
		}

		return false;
	}

	public void setProperty(String propertyName, Object value) {
		super.setProperty(propertyName, value);

		return;
	}

	public void addData(String roleName, Object data) {
		// UnrecognizedState data always goes to the unrecognized store, whatever the role;
		// otherwise roleName must not be null, since equals is called on it.
		if (data instanceof UnrecognizedState) {
			addUnrecognizedData(roleName, data);
			return;
		}

		if (roleName.equals("UDDITModelPublications")) {
			getUDDITModelPublicationsCollection().add(data);
		} else {
			super.addData(roleName, data);
		}

		return;
	}
}
