/*
 * Holds the persisted data of one feature: a collection of nested feature states and a collection
 * of property states. Each collection is created lazily, reported by hasFeature or hasProperty
 * only while it exists, and freed by its owner to mark it empty. Cloning, reference removal and
 * clipboard refactoring walk both collections and pass the call on to every child state. addData
 * sorts loaded children into the right collection by role name.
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

class FeatureState extends DevelopmentObjectState {

	/**
	 * Nested feature states, or null when there are none; cloned element by element as
	 * FeatureState.
	 */
	private StateCollection mFeatures = null;
	/**
	 * Property states, or null when there are none; clone() casts each element to PropertyState,
	 * so only those may be added here.
	 */
	private StateCollection mProperties = null;

	/**
	 * Creates the collection on first use, so adding never meets null, but hasFeature() becomes
	 * true even if nothing is then added.
	 */
	StateCollection getFeaturesCollection() {
		if (mFeatures == null) {
			mFeatures = new StateCollection();
		}
		return mFeatures;
	}

	boolean hasFeature() {
		return mFeatures != null;
	}

	void freeFeaturesCollection() {
		mFeatures = null;
	}

	/**
	 * Same lazy creation as the features collection, separate from it, for the "Properties" role.
	 */
	StateCollection getPropertiesCollection() {
		if (mProperties == null) {
			mProperties = new StateCollection();
		}
		return mProperties;
	}

	boolean hasProperty() {
		return mProperties != null;
	}

	void freePropertiesCollection() {
		mProperties = null;
	}

	public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject) {
		if (!super.isEqualTo(object, isRootObject))
			return false;
		return true;
	}

	public void compareTo(DevelopmentObject sourceObject, DevelopmentObjectState object, CompareService compareService, boolean isRootObject) {
		// Do nothing!
	}

	/**
	 * Deep copy of both collections: every nested feature and property state is cloned, so edits
	 * to the copy stay separate from this state.
	 */
	public Object clone() throws CloneNotSupportedException {
		FeatureState lState = (FeatureState) super.clone();
		if (mFeatures != null) {
			lState.mFeatures = new StateCollection();
			Iterator it = mFeatures.iterator();
			while (it.hasNext())
				lState.mFeatures.add(((FeatureState) it.next()).clone());
		}
		if (mProperties != null) {
			lState.mProperties = new StateCollection();
			Iterator it = mProperties.iterator();
			while (it.hasNext())
				lState.mProperties.add(((PropertyState) it.next()).clone());
		}
		return lState;
	}

	/**
	 * Passes the list of inner object keys down to every nested feature state and every property
	 * state.
	 */
	public void removeExternalReferences(ArrayList innerObjectKeys) {
		if (mFeatures != null) {
			Iterator it = mFeatures.iterator();
			while (it.hasNext())
				((DevelopmentObjectState) it.next()).removeExternalReferences(innerObjectKeys);
		}
		if (mProperties != null) {
			Iterator it = mProperties.iterator();
			while (it.hasNext())
				((DevelopmentObjectState) it.next()).removeExternalReferences(innerObjectKeys);
		}
	}

	/**
	 * Renames from the clipboard service once, clearing the proxy reference afterwards; in both
	 * collections, children the service excludes are dropped through the iterator and the rest
	 * refactor themselves recursively.
	 */
	public void refactor(ClipboardService clipboardService) {
		if (mProxyRef != null) {
			setName(clipboardService.getNewName(mProxyRef));
			mProxyRef = null;
		}
		if (mFeatures != null) {
			Iterator it = mFeatures.iterator();
			while (it.hasNext()) {
				DevelopmentObjectState lState = (DevelopmentObjectState) it.next();
				if (clipboardService.isExcluded(lState.getProxyReference()))
					it.remove();
				else
					lState.refactor(clipboardService);
			}
		}
		if (mProperties != null) {
			Iterator it = mProperties.iterator();
			while (it.hasNext()) {
				DevelopmentObjectState lState = (DevelopmentObjectState) it.next();
				if (clipboardService.isExcluded(lState.getProxyReference()))
					it.remove();
				else
					lState.refactor(clipboardService);
			}
		}
	}

	/**
	 * Passes the inner-reference refactoring on to every child in both collections; this state
	 * itself holds no references to rewrite.
	 */
	public void refactorInnerReferences(ArrayList innerObjectKeys, ClipboardService clipboardService) {
		if (mFeatures != null) {
			Iterator it = mFeatures.iterator();
			while (it.hasNext())
				((DevelopmentObjectState) it.next()).refactorInnerReferences(innerObjectKeys, clipboardService);
		}
		if (mProperties != null) {
			Iterator it = mProperties.iterator();
			while (it.hasNext())
				((DevelopmentObjectState) it.next()).refactorInnerReferences(innerObjectKeys, clipboardService);
		}
	}

	public boolean _hasReferencesToRefactor(ReferenceManager.Reference oldReference) {
		return false;
	}

	public void refactorReferences(RefactoringService refactoringService) {

	}

	public MetamodelCollection getReferenceCollection(Relation relation) {
		return null;
	}

	public boolean hasReference(Relation relation) {
		return false;
	}

	/**
	 * Only "name" is handled here, through setName; any other property goes to the superclass.
	 */
	public void setProperty(String propertyName, Object value) {
		if (propertyName.equals("name"))
			setName((String) value);
		else
			super.setProperty(propertyName, value);

	}

	/**
	 * Unrecognized data always goes to the unrecognized store first, whatever the role; "Features"
	 * and "Properties" then pick the matching collection, and other roles go to the superclass.
	 */
	public void addData(String roleName, Object data) {
		if (data instanceof UnrecognizedState) {
			addUnrecognizedData(roleName, data);
		} else if (roleName.equals("Features")) {
			getFeaturesCollection().add(data);
		} else if (roleName.equals("Properties")) {
			getPropertiesCollection().add(data);
		} else
			super.addData(roleName, data);
	}

}
