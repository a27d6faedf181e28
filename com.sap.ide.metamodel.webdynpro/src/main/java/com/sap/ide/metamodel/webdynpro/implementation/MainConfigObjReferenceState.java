/*
 * Adds to a configuration-object reference state an ordered collection of references under the
 * relation named "MainConfigurationObjects", created lazily. A null field means the relation is
 * absent, and hasReference and hasMainConfigurationObject report that. getReferenceCollection and
 * addData create the collection through the lazy getter. Cloning and the refactoring methods first
 * let the superclass do its part, then clone the collection or rebuild it as a new collection that
 * replaces the field.
 */
package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.UnrecognizedState;
import com.sap.ide.metamodel.core.clipboard.ClipboardService;
import com.sap.ide.metamodel.core.collection.OrderedReferenceCollectionImpl;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.refactoring.RefactoringService;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.core.service.ReferenceManager.Reference;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.MetamodelCollection;
import com.sap.ide.metamodel.general.metainfo.Relation;

import java.util.ArrayList;
import java.util.Iterator;

class MainConfigObjReferenceState extends ConfigurationObjectReferenceState {
	/**
	 * Stays null until first requested; freeMainConfigurationObjectsCollection sets it back to
	 * null.
	 */
	private OrderedReferenceCollectionImpl mMainConfigurationObjectRefs = null;

	/**
	 * Callers always get a non-null collection, but calling this makes hasMainConfigurationObject
	 * true even while the collection is empty.
	 */
	OrderedReferenceCollectionImpl getMainConfigurationObjectsCollection() {
		if (mMainConfigurationObjectRefs == null) {
			mMainConfigurationObjectRefs = new OrderedReferenceCollectionImpl();
		}
		return mMainConfigurationObjectRefs;
	}

	/**
	 * Tests existence, not content: an empty collection still counts.
	 */
	boolean hasMainConfigurationObject() {
		return mMainConfigurationObjectRefs != null;
	}

	void freeMainConfigurationObjectsCollection() {
		mMainConfigurationObjectRefs = null;
	}

	@Override
	public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject) {
		if (super.isEqualTo(object, isRootObject) == false) {
			return false;
		}
		return true;
	}

	@Override
	public void compareTo(DevelopmentObject sourceObject, DevelopmentObjectState object, CompareService compareService, boolean isRootObject) {
		super.compareTo(sourceObject, object, compareService, isRootObject);
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		MainConfigObjReferenceState lState = (MainConfigObjReferenceState) super.clone();
		// Only when a collection exists is the clone's field replaced with the collection's own
		// clone; otherwise the clone keeps what super.clone gave it.
		if (mMainConfigurationObjectRefs != null) {
			lState.mMainConfigurationObjectRefs = (OrderedReferenceCollectionImpl) mMainConfigurationObjectRefs.clone();
		}
		return lState;
	}

	@Override
	public void removeExternalReferences(ArrayList innerObjectKeys) {
		super.removeExternalReferences(innerObjectKeys);
	}

	@Override
	public void refactor(ClipboardService clipboardService) {
		// The inherited proxy reference is turned into a new name and cleared, so a later refactor
		// call does not rename again.
		if (mProxyRef != null) {
			setName(clipboardService.getNewName(mProxyRef));
			mProxyRef = null;
		}
		super.refactor(clipboardService);
	}

	@Override
	public void refactorInnerReferences(ArrayList innerObjectKeys, ClipboardService clipboardService) {
		super.refactorInnerReferences(innerObjectKeys, clipboardService);
		if (mMainConfigurationObjectRefs != null) {
			// Builds a new collection in the original order, dropping excluded references and
			// refactoring those whose reference string is in innerObjectKeys; for A, B, C with B
			// excluded and C listed, the result is A, then C as refactored by the clipboard
			// service.
			OrderedReferenceCollectionImpl lCollection = new OrderedReferenceCollectionImpl();
			Reference lReference;
			for (Iterator it = mMainConfigurationObjectRefs.iterator(); it.hasNext();) {
				lReference = (Reference) it.next();
				if (clipboardService.isExcluded(lReference)) {
					continue;
				}
				if (innerObjectKeys.contains(lReference.toReferenceString())) {
					lReference = clipboardService.refactor(lReference);
				}
				lCollection.add(lReference);
			}
			mMainConfigurationObjectRefs = lCollection;
		}
	}

	@Override
	public boolean _hasReferencesToRefactor(Reference oldReference) {
		if (super._hasReferencesToRefactor(oldReference) == true) {
			return true;
		}
		Reference lReference;
		if (mMainConfigurationObjectRefs != null) {
			for (Iterator it = mMainConfigurationObjectRefs.iterator(); it.hasNext();) {
				lReference = (ReferenceManager.Reference) it.next();
				// Prefix test: any reference whose string begins with the old reference's string
				// counts, not only an equal one.
				if (lReference.toReferenceString().startsWith(oldReference.toReferenceString()) == true) {
					return true;
				}
			}
		}
		return false;
	}

	@Override
	public void refactorReferences(RefactoringService refactoringService) {
		super.refactorReferences(refactoringService);
		if (mMainConfigurationObjectRefs != null) {
			// Every reference is passed through the refactoring service and kept in order; none
			// are dropped.
			OrderedReferenceCollectionImpl lCollection = new OrderedReferenceCollectionImpl();
			Reference lReference;
			for (Iterator it = mMainConfigurationObjectRefs.iterator(); it.hasNext();) {
				lReference = (Reference) it.next();
				lCollection.add(refactoringService.refactor(lReference));
			}
			mMainConfigurationObjectRefs = lCollection;
		}
	}

	@Override
	public MetamodelCollection getReferenceCollection(Relation relation) {
		MetamodelCollection lCollection = super.getReferenceCollection(relation);
		// Superclass relations win; the name is checked only when the superclass returns null, and
		// asking for this relation creates the collection.
		if (lCollection != null) {
			return lCollection;
		} else if (relation.getName().equals("MainConfigurationObjects") == true) { //$NON-NLS-1$
			return getMainConfigurationObjectsCollection();
		} else {
			return null;
		}
	}

	@Override
	public boolean hasReference(Relation relation) {
		boolean result = super.hasReference(relation);
		if (result == true) {
			return true;
		} else if (relation.getName().equals("MainConfigurationObjects") == true) { //$NON-NLS-1$
			// Reports whether the collection exists, not whether it holds any references.
			return (mMainConfigurationObjectRefs != null);
		} else {
			return false;
		}
	}

	@Override
	public void setProperty(String propertyName, Object value) {
		super.setProperty(propertyName, value);
	}

	@Override
	public void addData(String roleName, Object data) {
		// Unrecognized data goes to the separate store whatever the role name, so this test must
		// come before the role check.
		if (data instanceof UnrecognizedState) {
			addUnrecognizedData(roleName, data);
		} else if (roleName.equals("MainConfigurationObjects") == true) { //$NON-NLS-1$
			getMainConfigurationObjectsCollection().add(data);
		} else {
			super.addData(roleName, data);
		}
	}
}
