/*
 * Holds the editable data of a collection-like metamodel object: a guid string, an outsideIn flag,
 * and three child lists for property items, referenced files and types, each created only when
 * first asked for. Parsed properties arrive through setProperty, and child states arrive through
 * addData, which routes each one into the matching list by role name. Clone, refactor and the
 * reference-removal passes walk all three lists and forward to each child. Equality and delta
 * comparison look only at guid and outsideIn. The object declares no associations, so its
 * reference queries answer empty.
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


abstract class CollectionState extends DevelopmentObjectState {

	// attribute members
	private String mGuid = null;
	/**
	 * Tells an explicitly set guid from the default; it is cleared together with the value by
	 * unsetGuid or by setGuid(null).
	 */
	private boolean mHasGuid = false;
	private boolean mOutsideIn = false;
	/**
	 * Set by any setOutsideIn call and never cleared, so it separates an explicit false from the
	 * default false.
	 */
	private boolean mHasOutsideIn = false;

	// children
	private StateCollection mPropertyItems = null;
	/**
	 * Each list stays null until a get...Collection or addData call creates it; null means the
	 * role was never touched.
	 */
	private StateCollection mReferencedFiles = null;
	private StateCollection mTypes = null;

	CollectionState() {
		super();
	}

	StateCollection getPropertyItemsCollection() {
		if (mPropertyItems == null) {
			mPropertyItems = new StateCollection();
		}

		return mPropertyItems;
	}

	/**
	 * True once the list exists, even if it is still empty, so it reports that the list was
	 * created, not that it holds an item.
	 */
	boolean hasPropertyItem() {
		return (mPropertyItems != null);
	}

	/**
	 * Dropping the reference discards every child at once; the next get or addData starts a fresh
	 * empty list.
	 */
	void freePropertyItemsCollection() {
		mPropertyItems = null;
	}

	StateCollection getReferencedFilesCollection() {
		if (mReferencedFiles == null) {
			mReferencedFiles = new StateCollection();
		}

		return mReferencedFiles;
	}

	boolean hasReferencedFile() {
		return (mReferencedFiles != null);
	}

	void freeReferencedFilesCollection() {
		mReferencedFiles = null;
	}

	StateCollection getTypesCollection() {
		if (mTypes == null) {
			mTypes = new StateCollection();
		}

		return mTypes;
	}

	boolean hasType() {
		return (mTypes != null);
	}

	void freeTypesCollection() {
		mTypes = null;
	}

	/**
	 * Beyond the base check, compares guid and outsideIn as strings, so two null guids count as
	 * equal; the has-flags and the child lists are not compared.
	 */
	public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject) {
		if (!super.isEqualTo(object, isRootObject)) {
			return false;
		}

		CollectionState lState = (CollectionState) object;

		if (!String.valueOf(mGuid).equals(String.valueOf(lState.mGuid))) {
			return false;
		}

		if (!String.valueOf(mOutsideIn).equals(String.valueOf(lState.mOutsideIn))) {
			return false;
		}

		return true;
	}

	/**
	 * Adds a delta on sourceObject carrying the other state's value for each attribute that
	 * differs, e.g. outsideIn false here and true there gives ("outsideIn", TRUE); the base
	 * compareTo is not called.
	 */
	public void compareTo(DevelopmentObject sourceObject, DevelopmentObjectState object, CompareService compareService, boolean isRootObject) {
		CollectionState lState = (CollectionState) object;

		if (!String.valueOf(mGuid).equals(String.valueOf(lState.mGuid))) {
			compareService.addPropertyDelta(sourceObject, "guid", lState.mGuid);
		}

		if (!String.valueOf(mOutsideIn).equals(String.valueOf(lState.mOutsideIn))) {
			compareService.addPropertyDelta(sourceObject, "outsideIn", new Boolean(lState.mOutsideIn));
		}

	}

	/**
	 * super.clone copies only references, so each existing list is rebuilt with clones of its
	 * elements; otherwise copy and original would share child states. The casts require
	 * PropertyItemState, FileState and TypeState elements, else a ClassCastException is thrown;
	 * null lists stay null.
	 */
	public Object clone() throws CloneNotSupportedException {
		CollectionState lState = (CollectionState) super.clone();

		// clone all children
		Iterator lIterator;

		if (mPropertyItems != null) {
			lState.mPropertyItems = new StateCollection();
			lIterator = mPropertyItems.iterator();

			while (lIterator.hasNext()) {
				lState.mPropertyItems.add(((PropertyItemState) lIterator.next()).clone());
			}
		}

		if (mReferencedFiles != null) {
			lState.mReferencedFiles = new StateCollection();
			lIterator = mReferencedFiles.iterator();

			while (lIterator.hasNext()) {
				lState.mReferencedFiles.add(((FileState) lIterator.next()).clone());
			}
		}

		if (mTypes != null) {
			lState.mTypes = new StateCollection();
			lIterator = mTypes.iterator();

			while (lIterator.hasNext()) {
				lState.mTypes.add(((TypeState) lIterator.next()).clone());
			}
		}

		return lState;
	}

	/**
	 * Holds no references itself, so it only passes the key list down to every child of the three
	 * lists.
	 */
	public void removeExternalReferences(ArrayList aInnerObjectKeys) {
		// remove references from all children
		Iterator lIterator;

		if (mPropertyItems != null) {
			lIterator = mPropertyItems.iterator();

			while (lIterator.hasNext()) {
				((DevelopmentObjectState) lIterator.next()).removeExternalReferences(aInnerObjectKeys);
			}
		}

		if (mReferencedFiles != null) {
			lIterator = mReferencedFiles.iterator();

			while (lIterator.hasNext()) {
				((DevelopmentObjectState) lIterator.next()).removeExternalReferences(aInnerObjectKeys);
			}
		}

		if (mTypes != null) {
			lIterator = mTypes.iterator();

			while (lIterator.hasNext()) {
				((DevelopmentObjectState) lIterator.next()).removeExternalReferences(aInnerObjectKeys);
			}
		}
	}

	/**
	 * The proxy reference is cleared after renaming, so a later pass keeps the new name instead of
	 * asking the clipboard service again.
	 */
	public void refactor(ClipboardService aClipboardService) {
		if (mProxyRef != null) {
			setName(aClipboardService.getNewName(mProxyRef));
			mProxyRef = null;
		}

		// refactor all children
		Iterator lIterator;

		if (mPropertyItems != null) {
			lIterator = mPropertyItems.iterator();

			while (lIterator.hasNext()) {
				DevelopmentObjectState lState = (DevelopmentObjectState) lIterator.next();

				// Excluded children are removed through the iterator while looping; kept children
				// are refactored in turn, so the pass recurses down the tree.
				if (aClipboardService.isExcluded(lState.getProxyReference())) {
					lIterator.remove();
				} else {
					lState.refactor(aClipboardService);
				}
			}
		}

		if (mReferencedFiles != null) {
			lIterator = mReferencedFiles.iterator();

			while (lIterator.hasNext()) {
				DevelopmentObjectState lState = (DevelopmentObjectState) lIterator.next();

				if (aClipboardService.isExcluded(lState.getProxyReference())) {
					lIterator.remove();
				} else {
					lState.refactor(aClipboardService);
				}
			}
		}

		if (mTypes != null) {
			lIterator = mTypes.iterator();

			while (lIterator.hasNext()) {
				DevelopmentObjectState lState = (DevelopmentObjectState) lIterator.next();

				if (aClipboardService.isExcluded(lState.getProxyReference())) {
					lIterator.remove();
				} else {
					lState.refactor(aClipboardService);
				}
			}
		}
	}

	public void refactorInnerReferences(ArrayList aInnerObjectKeys, ClipboardService aClipboardService) {
		// no references
		// refactor all children
		Iterator lIterator;

		if (mPropertyItems != null) {
			lIterator = mPropertyItems.iterator();

			while (lIterator.hasNext()) {
				((DevelopmentObjectState) lIterator.next()).refactorInnerReferences(aInnerObjectKeys, aClipboardService);
			}
		}

		if (mReferencedFiles != null) {
			lIterator = mReferencedFiles.iterator();

			while (lIterator.hasNext()) {
				((DevelopmentObjectState) lIterator.next()).refactorInnerReferences(aInnerObjectKeys, aClipboardService);
			}
		}

		if (mTypes != null) {
			lIterator = mTypes.iterator();

			while (lIterator.hasNext()) {
				((DevelopmentObjectState) lIterator.next()).refactorInnerReferences(aInnerObjectKeys, aClipboardService);
			}
		}
	}

	/**
	 * With no associations there is never anything to refactor, no reference collection (null) and
	 * no reference for any relation.
	 */
	public boolean _hasReferencesToRefactor(ReferenceManager.Reference aReference) {
		return false;
	}

	public void refactorReferences(RefactoringService aRefactoringService) {
		// no references
	}

	public MetamodelCollection getReferenceCollection(Relation aRelation) {
		return null;
	}

	public boolean hasReference(Relation aRelation) {
		return false;
	}

	/**
	 * A null guid clears both value and flag rather than storing null with the flag set.
	 */
	void setGuid(String guid) {
		if (guid == null) {
			unsetGuid();
		} else {
			mGuid = guid;
			mHasGuid = true;
		}
	}

	String getGuid() {
		return mGuid;
	}

	boolean hasGuid() {
		return mHasGuid;
	}

	void unsetGuid() {
		mGuid = null;
		mHasGuid = false;
	}

	void setOutsideIn(boolean outsideIn) {
		mOutsideIn = outsideIn;
		mHasOutsideIn = true;
	}

	boolean getOutsideIn() {
		return mOutsideIn;
	}

	boolean hasOutsideIn() {
		return mHasOutsideIn;
	}

	/**
	 * "guid" and "name" must be Strings, and "outsideIn" is parsed so only "true" in any letter
	 * case gives true, e.g. "TRUE" gives true while "yes" or null give false; other names go to
	 * the base class.
	 */
	public void setProperty(String propName, Object property) {
		if (propName.equals( "guid" )) {
			setGuid( ( String ) property );
		} else if (propName.equals( "name" )) {
			setName( ( String ) property );
		} else if (propName.equals( "outsideIn" )) {
			setOutsideIn( new Boolean( ( String ) property ).booleanValue() );
		} else {
			super.setProperty( propName, property );
		}
	}

	/**
	 * An UnrecognizedState is kept as unrecognized data whatever its role; the three known roles
	 * create their list on demand, and any other role falls through to the base class.
	 */
	public void addData(String roleName, Object data) {
		if (data instanceof UnrecognizedState) {
			addUnrecognizedData(roleName, data);
		} else if (roleName.equals("PropertyItems")) {
			getPropertyItemsCollection().add(data);
		} else if (roleName.equals("ReferencedFiles")) {
			getReferencedFilesCollection().add(data);
		} else if (roleName.equals("Types")) {
			getTypesCollection().add(data);
		} else {
			super.addData(roleName, data);
		}
	}
}
