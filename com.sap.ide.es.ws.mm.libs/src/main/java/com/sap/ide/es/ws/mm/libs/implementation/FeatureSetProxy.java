/*
 * Holds the editable proxy for a feature set whose only child relation is a "Features" aggregation
 * of FeatureProxy objects. The proxy keeps its own lazily created collection of child proxies, and
 * the FeatureSetState behind it keeps a matching collection of FeatureState objects. Every create,
 * paste, add and remove updates both collections in step and marks the proxy MODIFIED.
 * _injectState rebuilds the child proxies from a loaded state and drops proxies that no longer
 * have a state. A null proxy collection is the usual way of saying "no features": getters check
 * for null, and removals reset to null once the collection empties.
 */
package com.sap.ide.es.ws.mm.libs.implementation;

import com.sap.ide.es.ws.mm.libs.variant.Feature;
import com.sap.ide.es.ws.mm.libs.variant.FeatureSet;
import com.sap.ide.metamodel.core.DataState;
import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.collection.AggregationCollectionImpl;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.metainfo.AggregationImpl;
import com.sap.ide.metamodel.core.metainfo.MetaClassImpl;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.MetamodelCollection;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.DataStateException;
import com.sap.ide.metamodel.general.exception.DeleteException;
import com.sap.ide.metamodel.general.exception.IllegalNamingException;
import com.sap.ide.metamodel.general.metainfo.MetaClass;
import com.sap.ide.metamodel.general.metainfo.Relation;
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

abstract class FeatureSetProxy extends DevelopmentObjectProxy implements FeatureSet {

	private static final Location sLocation = Location.getLocation("com.sap.ide.es.ws.mm.libs.implementation.FeatureSetProxy");

	/**
	 * Holder class, so the static block that builds the meta class runs on the first call to
	 * _getMetaClass rather than when FeatureSetProxy itself loads.
	 */
	private static class MetaClassHolder {
		static WebServicesMetaClass metaClass;

		static {
			metaClass = null;
			// Each row is one descriptor passed positionally to WebServicesMetaClass; here one row
			// describes the "name" property.
			String[][] lProperties = { { "name", "String", "String", "", "255", "false" } };
			String[][] lOverriddenDefaultValues = {};
			// One outgoing aggregation named "Features" with multiplicity "multiple", targeting
			// the Feature class; the name must match the strings used in getRelationCollection and
			// the notify calls.
			String[][] lOutgoingAggregations = { { "Features", "Feature", "multiple", "Feature", "false", "", "normal", "" } };
			String[][] lIncomingAggregations = {};
			String[][] lAssociations = {};
			String[][] lIncomingAssociations = {};
			String[] lSubClasses = { "OperationFeatureSet", "ServiceEndpointInterfaceFeatureSet", "SoapActionsFeatureSet" };
			metaClass = new WebServicesMetaClass("com.sap.ide.es.ws.mm.libs.variant.FeatureSet", "", lSubClasses, true, false, lProperties,
					lOverriddenDefaultValues, lOutgoingAggregations, lIncomingAggregations, lAssociations, lIncomingAssociations, "", "");
		}

	}
	/**
	 * Child proxies of the "Features" relation, or null while the set has none; created on demand
	 * by getFeaturesCollection.
	 */
	private AggregationCollectionImpl mFeatures = null;

	/**
	 * For "Features" a clone of the local collection is returned, so callers can iterate or change
	 * it without touching mFeatures; every other relation, a null collection or a failed clone
	 * falls back to the superclass result.
	 */
	public MetamodelCollection getRelationCollection(Relation relation) {
		MetamodelCollection lProxyCollection = super.getRelationCollection(relation);
		MetamodelCollection lStateCollection = null;
		if (relation.getName().equals("Features")) //$NON-NLS-1$
			if (mFeatures != null) {
				try {
					return (MetamodelCollection) mFeatures.clone();
				} catch (CloneNotSupportedException ex) {
					// Ignore.
					return lProxyCollection;
				}
			} else {
				return lProxyCollection;
			}
		return lProxyCollection;
	}

	/**
	 * Returns a fresh Vector holding the feature proxies, or an empty one when there are none;
	 * includeMDOs has no effect here.
	 */
	public Vector _getAllChildren(boolean includeMDOs) {
		Vector lResult = new Vector();
		if (mFeatures != null)
			lResult.addAll(mFeatures);
		return lResult;
	}

	/**
	 * Feature children report the role name "Feature" (singular), which is the name
	 * _removeChildObject and _addChildObject test for; anything else gets an empty string.
	 */
	public String _getAggregatedViaRole(DevelopmentObjectProxy child) {
		if (mFeatures != null && mFeatures.contains(child))
			return "Feature"; //$NON-NLS-1$
		else
			return ""; //$NON-NLS-1$
	}

	/**
	 * Synchronises child proxies with the current state: each FeatureState gets either its
	 * existing proxy or a new one, and each surviving proxy is struck off a snapshot of the old
	 * children. Whatever is left in the snapshot at the end has no state any more and is removed.
	 */
	protected void _injectState(String parentPath, DevelopmentObjectState state) {
		MetamodelCollection stateCollection = null;
		AggregationCollectionImpl lPreviousFeatures = null;
		if (mFeatures != null)
			try {
				// Snapshot taken before any changes so that proxies matched below can be removed
				// from it while mFeatures itself stays untouched.
				lPreviousFeatures = (AggregationCollectionImpl) mFeatures.clone();
			} catch (CloneNotSupportedException ex) {
				// Ignore
			}
		if (getFeatureSetState().hasFeature()) {
			try {
				// Iterates over a clone so that the child _injectState calls cannot change the
				// collection being walked.
				stateCollection = (MetamodelCollection) getFeatureSetState().getFeaturesCollection().clone();
			} catch (CloneNotSupportedException ex) {
				// Ignore.
			}
			Iterator it = stateCollection.iterator();
			while (it.hasNext()) {
				FeatureState lState = (FeatureState) it.next();
				FeatureProxy lProxy = null;
				if (this.mFeatures != null)
					lProxy = (FeatureProxy) mFeatures.getWithExactCase(lState.getNameToLower());
				if (lProxy == null) {
					lProxy = new FeatureProxy(_mRoot, lState.getName(), this);
					this.getFeaturesCollection().add(lProxy);
				} else {
					lPreviousFeatures.remove(lProxy);
				}
				// The child path is the parent path plus "/Feature:" and the name, e.g. parent
				// "root" and feature "A" give "root/Feature:A"; with a null parent path it is just
				// "Feature:A".
				String childPath = parentPath != null ? parentPath + "/Feature:" + lState.getName() : "Feature:" + lState.getName(); //$NON-NLS-1$ //$NON-NLS-2$
				// The proxy is cached under its path before its own state is injected, so it can
				// be found by path while its children are built.
				this._getMDO().cachePut(childPath, lProxy);
				lProxy._injectState(childPath, lState);
			}
		} else {
			// A state without a features collection means the set has no children, so the proxy
			// collection is dropped to match.
			this.mFeatures = null;
		}
		if (lPreviousFeatures != null) {
			Iterator it = lPreviousFeatures.iterator();
			while (it.hasNext()) {
				FeatureProxy proxy = (FeatureProxy) it.next();
				// Only proxies that hold loaded data are deleted. Hollow proxies are just dropped
				// from mFeatures.
				if (proxy._getDataState() != DataState.HOLLOW)
					proxy._deleteInternal();
				else if (mFeatures != null)
					mFeatures.remove(proxy);
			}
		}
	}

	/**
	 * Creates a new proxy for every feature state and passes the clipboard maps down so each child
	 * can build its own subtree; the proxies are added without events or data-state changes.
	 */
	protected void _injectStateFromClipboard(DevelopmentObjectState state, HashMap objectStates, HashMap languageStates,
			SourcePathIdentifier sourcePathIdentifier) throws CreateException {
		Vector lVector = null;
		if (getFeatureSetState().hasFeature()) {
			Iterator it = getFeatureSetState().getFeaturesCollection().iterator();
			while (it.hasNext()) {
				FeatureState lState = (FeatureState) it.next();
				FeatureProxy lProxy = new FeatureProxy(_mRoot, lState.getName(), this);
				this.getFeaturesCollection().add(lProxy);
				lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
			}
		}
	}

	/**
	 * Consumes only states whose class is exactly FeatureState from objectStatesOrdered, removing
	 * each from that list, and returns the proxies it created.
	 */
	public ArrayList _clipboardPaste(AggregationImpl aggregation, HashMap targetAggregations, ArrayList objectStatesOrdered, HashMap objectStates,
			HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException {
		try {
			// Any failure to make this object modifiable is reported as a CreateException, the
			// only checked exception this method declares.
			_prepareForModify();
		} catch (Exception ex) {
			throw new CreateException(ex);
		}
		ArrayList lResult = new ArrayList();
		boolean lModified = false;
		Iterator it = objectStatesOrdered.iterator();
		while (it.hasNext()) {
			DevelopmentObjectState lState = (DevelopmentObjectState) it.next();
			if (lState.getClass() == FeatureState.class) {
				// A name that is already taken aborts the whole paste; features pasted earlier in
				// the same loop stay in place.
				if (hasFeature(lState.getName())) {
					String lMessage = "Feature \"" + lState.getName() + "\" already exists (ignoring case)"; //$NON-NLS-1$ //$NON-NLS-2$
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage); //$NON-NLS-1$
					throw new CreateException(exceptionMessage(lMessage));
				}
				FeatureProxy lProxy = new FeatureProxy(_mRoot, lState.getName(), this);
				this.getFeaturesCollection().add(lProxy);
				// The pasted state object is added to this set's state collection as it is, in
				// step with the proxy added just before.
				this.getFeatureSetState().getFeaturesCollection().add((FeatureState) lState);
				try {
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				} catch (CreateException ex) {
					// If the child subtree cannot be built, the half-created proxy is deleted
					// again before the exception is passed on.
					lProxy._deleteInternal();
					throw ex;
				}
				// Removing the consumed state from the ordered list leaves only the states this
				// set did not handle.
				it.remove();
				if (this._mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("Features", lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
			}
		}
		// The data state changes only when at least one feature was pasted.
		if (lModified){
			this._setDataState(DataState.MODIFIED);
		}
		return lResult;
	}

	/**
	 * After a child is renamed its key changes, so both the proxy collection and the state
	 * collection must re-key it or lookups by the new name would fail.
	 */
	public void _childObjectRefactored(String oldAggregationKey, DevelopmentObjectProxy childObject) {
		if (mFeatures != null && mFeatures.contains(childObject)) {
			_prepareForModify();
			mFeatures.updateKey(childObject);
			getFeatureSetState().getFeaturesCollection().updateKey(childObject._getState());
			this._setDataState(DataState.MODIFIED);
		}
	}

	/**
	 * Removes a "Feature" child from both collections and frees each one when it becomes empty, so
	 * hasFeature() on the state reports false afterwards; the data state is set to MODIFIED
	 * whatever the role name.
	 */
	public void _removeChildObject(DevelopmentObjectProxy object, String roleName) {
		_prepareForModify();
		if (roleName.equals("Feature")) { //$NON-NLS-1$
			if (this.mFeatures != null) {
				this.mFeatures.remove(object);
				if (this.mFeatures.isEmpty()) {
					this.mFeatures = null;
				}
			}
			this.getFeatureSetState().getFeaturesCollection().remove((FeatureState) object._getState());

			if (this.getFeatureSetState().getFeaturesCollection().isEmpty()) {
				this.getFeatureSetState().freeFeaturesCollection();
			}

		}
		this._setDataState(DataState.MODIFIED);
	}

	/**
	 * Adds the child proxy and its state to the two collections; other role names only mark the
	 * object modified.
	 */
	public void _addChildObject(DevelopmentObjectProxy object, String roleName) {
		_prepareForModify();
		if (roleName.equals("Feature")) { //$NON-NLS-1$
			this.getFeaturesCollection().add(object);
			this.getFeatureSetState().getFeaturesCollection().add((FeatureState) object._getState());
		}
		this._setDataState(DataState.MODIFIED);
	}

	/**
	 * Validates the name, rejects duplicates, then adds the new proxy and a freshly created state
	 * to the two collections and fires creation events. All of this runs under the metamodel lock.
	 */
	public Feature createFeature(String featureName) throws CreateException {
		String method = "createFeature()"; //$NON-NLS-1$
		FeatureProxy lProxy;
		synchronized (_mMetamodel) {
			try {
				_prepareForModify();
				try {
					// Empty or illegal names are rejected before the duplicate check, so both
					// failures surface as a CreateException carrying a specific message.
					this.sNamingService.checkDevelopmentObjectName(featureName);
				} catch (IllegalNamingException ex) {
					String lMessage = "Feature name \"" + featureName + "\" is empty or contains illegal characters"; //$NON-NLS-1$ //$NON-NLS-2$
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, "createFeature()", lMessage); //$NON-NLS-1$
					throw new CreateException(lMessage, ex);
				}
				if (hasFeature(featureName)) {
					String lMessage = "Feature \"" + featureName + "\" already exists (ignoring case)"; //$NON-NLS-1$ //$NON-NLS-2$
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, "createFeature()", lMessage); //$NON-NLS-1$
					throw new CreateException(lMessage);
				}
				lProxy = new FeatureProxy(_mRoot, featureName, this);
				this.getFeaturesCollection().add(lProxy);
				// _createState builds the child's initial state, which is then added to this set's
				// state collection so proxy and state stay in step.
				this.getFeatureSetState().getFeaturesCollection().add((FeatureState) lProxy._createState());
				if (_mRoot.isEventingEnabled()) {
					this._notifySubObjectCreated("Features", lProxy);
					lProxy._notifyObjectCreated();
				}
			} catch (DataStateException ex) {
				// DataStateException from _prepareForModify is wrapped so callers only have to
				// handle CreateException.
				throw new CreateException(ex);
			}
		}
		return lProxy;
	}

	/**
	 * Looks the name up through the aggregation collection's get; returns null when there are no
	 * features or no match.
	 */
	public Feature getFeature(String featureName) {
		synchronized (_mMetamodel) {
			this._prepareForRead();
			if (mFeatures == null)
				return null;
			return (Feature) mFeatures.get(featureName);
		}
	}

	/**
	 * Returns an empty array rather than null when the set has no features.
	 */
	public Feature[] getFeatures() {
		synchronized (_mMetamodel) {
			this._prepareForRead();
			if (mFeatures == null)
				return new Feature[0];
			return (Feature[]) mFeatures.toArray(new Feature[0]);
		}
	}

	/**
	 * Creates the collection on first use, so callers adding children never see null; read-only
	 * paths check mFeatures directly to avoid creating an empty collection.
	 */
	MetamodelCollection getFeaturesCollection() {
		if (mFeatures == null) {
			mFeatures = new AggregationCollectionImpl(this, "Features"); //$NON-NLS-1$
		}
		return mFeatures;
	}

	/**
	 * Delegates to getFeature, so its matching rules decide whether a name counts as taken in
	 * createFeature and _clipboardPaste.
	 */
	public boolean hasFeature(String featureName) {
		synchronized (_mMetamodel) {
			this._prepareForRead();
			return getFeature(featureName) != null;
		}
	}

	public int getFeatureCount() {
		synchronized (_mMetamodel) {
			this._prepareForRead();
			if (mFeatures == null)
				return 0;
			return mFeatures.size();
		}
	}

	public void _delete(boolean unsetAssociations) throws DeleteException {
		// Nothing to do.
	}

	/**
	 * Does nothing unless the child is actually held here; otherwise it removes the child from
	 * both collections, frees empty ones, fires a delete event if eventing is on, and marks this
	 * object MODIFIED.
	 */
	void _removeFeature(FeatureProxy child) {
		_prepareForModify();
		if (mFeatures != null && mFeatures.contains(child)) {
			mFeatures.remove(child);
			if (mFeatures.isEmpty())
				mFeatures = null;
			this.getFeatureSetState().getFeaturesCollection().remove(((FeatureState) child._getState()));
			if (getFeatureSetState().getFeaturesCollection().isEmpty()) {
				getFeatureSetState().freeFeaturesCollection();
			}
			if (this._mRoot.isEventingEnabled())
				_notifySubObjectDeleted("Features", (DevelopmentObjectProxy) child); //$NON-NLS-1$
			this._setDataState(DataState.MODIFIED);
		}
	}

	/**
	 * Equal only if the superclass and state comparisons agree and, when children are included,
	 * both sides either have no features or have the same number with an equal feature of the same
	 * name for each.
	 */
	public boolean _isEqualTo(DevelopmentObject object, CompareService compareService, boolean isRootObject) {
		if (!super._isEqualTo(object, compareService, isRootObject))
			return false;

		// Assumes the other object is a FeatureSetProxy, since its private collection is read
		// directly below.
		FeatureSetProxy lProxy = (FeatureSetProxy) object;
		if (!this._mState.isEqualTo(lProxy._mState, isRootObject))
			return false;
		//
		// Compare children
		//
		if (compareService.getIncludeChildren()) {
			//
			// Checking if feature collection is in valid state
			//
			if ((mFeatures == null && lProxy.mFeatures != null) || (mFeatures != null && lProxy.mFeatures == null))
				return false;
			//
			// Checking if all features have an equal counterpart by name
			//
			if (mFeatures != null && lProxy.mFeatures != null) {
				if (mFeatures.size() != lProxy.mFeatures.size())
					return false;
				Iterator it = mFeatures.iterator();
				while (it.hasNext()) {
					DevelopmentObjectProxy lFirstProxy = (DevelopmentObjectProxy) it.next();
					DevelopmentObjectProxy lSecondProxy = (DevelopmentObjectProxy) lProxy.mFeatures.get(lFirstProxy.getName());
					// Children are compared with isRootObject false, as inner parts of this set.
					if (lSecondProxy == null || !lFirstProxy._isEqualTo(lSecondProxy, compareService, false))
						return false;
				}
			}
		}

		return true;
	}

	/**
	 * Child differences are computed by the compare service from both feature collections, either
	 * of which may be null.
	 */
	public void _compareTo(DevelopmentObjectProxy object, CompareService compareService, boolean isRootObject) {
		FeatureSetProxy lProxy = (FeatureSetProxy) object;
		super._compareTo(object, compareService, isRootObject);
		if (compareService.getIncludeChildren()) {
			compareService.computeDeltaForMultipleNonMDOAggregation(this, "Features", mFeatures, lProxy.mFeatures); //$NON-NLS-1$
		}
	}

	/**
	 * The state of this proxy is always treated as a FeatureSetState; every method that touches
	 * the feature states goes through this cast.
	 */
	private FeatureSetState getFeatureSetState() {
		return (FeatureSetState) this._mState;
	}

	public MetaClass getMetaClass() {
		return _getMetaClass();
	}

	public static MetaClassImpl _getMetaClass() {
		return MetaClassHolder.metaClass;
	}

	public String _getClassName() {
		return "FeatureSet"; //$NON-NLS-1$
	}

	/**
	 * Returns an empty result; the lock block is where class-specific checks would go.
	 */
	public Vector _validate() {
		Vector lResult = new Vector();

		synchronized (_mMetamodel) {
			// overwrite to add class specific validations
		}

		return lResult;
	}

	/**
	 * Produces two lines: the data state and key, then the name, each ending with the platform
	 * line separator.
	 */
	public String _toString() {
		StringBuffer lText = new StringBuffer();

		lText.append("FeatureSet[" + this._getDataState() + "]:" + " Key=" + this._getKey() + System.getProperty("line.separator")); //$NON-NLS-1$ //$NON-NLS-2$
		lText.append(" ->name: " + getName() + System.getProperty("line.separator")); //$NON-NLS-1$ //$NON-NLS-2$
		return lText.toString();
	}
}
