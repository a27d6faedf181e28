/*
 * Holds the persisted data of a feature set, namely the feature-states collection that
 * FeatureSetProxy keeps in step with its proxy collection. The collection is created lazily and
 * freed when emptied, so its presence alone means that features exist. Cloning, reference clean-up
 * and clipboard refactoring are passed on to each feature state, and addData routes loaded
 * children into the collection.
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

abstract class FeatureSetState extends DevelopmentObjectState {

	/**
	 * Null until the first feature is added; hasFeature() tests this field, so it must be freed
	 * when the last feature is removed.
	 */
	private StateCollection mFeatures = null;

	StateCollection getFeaturesCollection() {
		if (mFeatures == null) {
			mFeatures = new StateCollection();
		}
		return mFeatures;
	}

	/**
	 * Reports whether the collection exists, not whether it has elements; callers free an emptied
	 * collection to keep these the same.
	 */
	boolean hasFeature() {
		return mFeatures != null;
	}

	void freeFeaturesCollection() {
		mFeatures = null;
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
	 * Deep copy: each feature state is cloned into a new collection, so changes to the clone do
	 * not reach this state's children.
	 */
	public Object clone() throws CloneNotSupportedException {
		FeatureSetState lState = (FeatureSetState) super.clone();
		if (mFeatures != null) {
			lState.mFeatures = new StateCollection();
			Iterator it = mFeatures.iterator();
			while (it.hasNext())
				lState.mFeatures.add(((FeatureState) it.next()).clone());
		}
		return lState;
	}

	public void removeExternalReferences(ArrayList innerObjectKeys) {
		if (mFeatures != null) {
			Iterator it = mFeatures.iterator();
			while (it.hasNext())
				((DevelopmentObjectState) it.next()).removeExternalReferences(innerObjectKeys);
		}
	}

	/**
	 * Takes a new name from the clipboard service once and clears the proxy reference so it is not
	 * renamed again; child states the service excludes are removed through the iterator, the rest
	 * refactor themselves.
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
	}

	public void refactorInnerReferences(ArrayList innerObjectKeys, ClipboardService clipboardService) {
		if (mFeatures != null) {
			Iterator it = mFeatures.iterator();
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
	 * The "name" property is set through setName; every other property goes to the superclass.
	 */
	public void setProperty(String propertyName, Object value) {
		if (propertyName.equals("name"))
			setName((String) value);
		else
			super.setProperty(propertyName, value);

	}

	/**
	 * Unrecognized data is kept aside under its role; "Features" children go into the lazily
	 * created collection; everything else goes to the superclass.
	 */
	public void addData(String roleName, Object data) {
		if (data instanceof UnrecognizedState) {
			addUnrecognizedData(roleName, data);
		} else if (roleName.equals("Features")) {
			getFeaturesCollection().add(data);
		} else
			super.addData(roleName, data);
	}

}
