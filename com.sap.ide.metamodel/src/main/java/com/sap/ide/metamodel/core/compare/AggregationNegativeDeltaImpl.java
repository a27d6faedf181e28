/*
 * Removes one object from an aggregation and can put it back. Unresolvable references, and MDOs
 * when mCreateOrDeleteMDOs is false, are only detached from the source object and re-added on
 * revert. In every other case the object is copied into an internal clipboard and deleted; on
 * revert it is pasted back from that copy and moved to the recorded position. A second constructor
 * targets a root instead of a source object, leaves mSourceObject null and always takes the
 * copy-and-delete path.
 */
package com.sap.ide.metamodel.core.compare;

import com.sap.ide.metamodel.Metamodel;
import com.sap.ide.metamodel.core.CoreMainDevelopmentObject;
import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.core.RootImpl;
import com.sap.ide.metamodel.core.UnresolvableObjectProxy;
import com.sap.ide.metamodel.core.clipboard.MetamodelClipboardImpl;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.DevelopmentObjectKey;
import com.sap.ide.metamodel.general.Root;
import com.sap.ide.metamodel.general.UnresolvableObject;
import com.sap.ide.metamodel.general.clipboard.MetamodelClipboard;
import com.sap.ide.metamodel.general.clipboard.PasteProcess;
import com.sap.ide.metamodel.general.compare.AggregationNegativeDelta;
import com.sap.ide.metamodel.general.exception.MetamodelException;
import com.sap.ide.metamodel.general.metainfo.Aggregation;
import com.sap.ide.metamodel.general.metainfo.CardinalityEnum;

public class AggregationNegativeDeltaImpl
		extends MetamodelDeltaImpl
		implements AggregationNegativeDelta
{
	private Aggregation mAggregation;
	private DevelopmentObjectProxy mObjectToDelete;
	private MetamodelClipboard mClipboard;
	/**
	 * Position the object had among its siblings; when null, revert leaves the object wherever the
	 * paste or add placed it, and the key getters return null.
	 */
	private PositionInfo mInsertionPosition;
	/**
	 * Set only by the root constructor; when non-null, revert pastes into the root instead of the
	 * source object.
	 */
	private RootImpl mSourceRoot;
	// MDO positive or negative deltas can mean that an object has to be deleted, created or modified so that is has to be reverted
	// or the reference to the object inside the source object has just to be removed
	private boolean mCreateOrDeleteMDOs;
	
	public AggregationNegativeDeltaImpl(DevelopmentObjectProxy aSourceObject, String aAggregationName, Object aObjectToDelete, PositionInfo aInsertionPosition,
	                                    boolean aCreateOrDeleteMDOs) {
		super(aSourceObject);
		mAggregation = mSourceObject.getMetaClass().getAggregation(aAggregationName);
		mInsertionPosition = aInsertionPosition;
		mCreateOrDeleteMDOs = aCreateOrDeleteMDOs;
		
		// An unresolvable reference is wrapped in a proxy so it fits the proxy-typed field, and no
		// clipboard is created for it.
		if (aObjectToDelete instanceof ReferenceManager.UnresolvableReference) {
			mObjectToDelete = new UnresolvableObjectProxy((ReferenceManager.Reference) aObjectToDelete);
		} else {
			mObjectToDelete = (DevelopmentObjectProxy) aObjectToDelete;
			// The clipboard is created only when the object will be copied and deleted; MDOs with
			// the flag off are handled by reference only and never use it. The copy itself is
			// deferred to the first apply.
			if (!mObjectToDelete.isMDO() || mCreateOrDeleteMDOs) {
				// clipboard for a copy of the object to remove
				mClipboard = Metamodel.createInternalClipboard();
				((MetamodelClipboardImpl) mClipboard).setKeepExternalReferences(true);
			}
		}
	}
	
	public AggregationNegativeDeltaImpl(RootImpl aSourceRoot, Aggregation aAggregation, DevelopmentObjectProxy aObjectToDelete) {
		super(null);
		mSourceRoot = aSourceRoot;
		mAggregation = aAggregation;
		mObjectToDelete = aObjectToDelete;
		mCreateOrDeleteMDOs = true;
		// Always gets a clipboard because the root form always copies and deletes.
		mClipboard = Metamodel.createInternalClipboard();
		((MetamodelClipboardImpl) mClipboard).setKeepExternalReferences(true);
	}
	
	@Override
	public Root getSourceRoot() {
		return mSourceRoot;
	}
	
	@Override
	protected void _apply() throws MetamodelException {
		// unresolvable references and MDO references are only removed from the source object, other objects are copied and deleted
		if ((mSourceObject != null && mObjectToDelete instanceof UnresolvableObject) || (mObjectToDelete.isMDO() && !mCreateOrDeleteMDOs)) {
			if (mObjectToDelete.isMDO() && !mCreateOrDeleteMDOs) {
				// removing the reference only
				if (mAggregation.getCardinality() == CardinalityEnum.SINGLE) {
					mSourceObject._removeChildObject(mObjectToDelete, mAggregation.getName() + "{1}");
				} else {
					mSourceObject._removeChildObject(mObjectToDelete, mAggregation.getSingularName());
				}
			} else {
				// removing the unresolvable reference
				mSourceObject.removeReference(mAggregation, (ReferenceManager.Reference) mObjectToDelete.getKey());
			}
		} else {
			// Copying only into an empty clipboard keeps the snapshot from the first apply, so
			// after a revert-and-apply cycle the pasted copy is deleted without recopying.
			if (mClipboard.isEmpty()) {
				mClipboard.copy(mObjectToDelete);
			}
			mObjectToDelete.deleteKeepingAssociations();
		}
	}
	
	@Override
	protected void _revert() throws MetamodelException {
		
		if (mSourceRoot != null) {
			// pasting the object at the root level
			PasteProcess lPasteProcess = mClipboard.initiatePaste(mSourceRoot, mAggregation);
			// The first pasted object replaces mObjectToDelete, so a later apply deletes this live
			// copy and getObjectToDelete returns it.
			mObjectToDelete = (DevelopmentObjectProxy) lPasteProcess.execute()[0];
		} else if (!(mObjectToDelete instanceof UnresolvableObject) && (!mObjectToDelete.isMDO() || mCreateOrDeleteMDOs)) {
			PasteProcess lPasteProcess = mClipboard.initiatePaste(mSourceObject, mAggregation);
			mObjectToDelete = (DevelopmentObjectProxy) lPasteProcess.execute()[0];
			if (mInsertionPosition != null) {
				PositionDeltaImpl.moveObject(mSourceObject, mAggregation, mObjectToDelete, mInsertionPosition);
			}
		} else if (mObjectToDelete.isMDO() && !mCreateOrDeleteMDOs) {
			// reverting a change made on the reference only
			if (mAggregation.getCardinality() == CardinalityEnum.SINGLE) {
				mSourceObject._addChildObject(mObjectToDelete, mAggregation.getName() + "{1}");
			} else {
				mSourceObject._addChildObject(mObjectToDelete, mAggregation.getSingularName());
			}
			if (mInsertionPosition != null) {
				// setting the position as in the previous revision
				PositionDeltaImpl.moveObject(mSourceObject, mAggregation, mObjectToDelete, mInsertionPosition);
				// moving by the key of the object as well
				PositionDeltaImpl.moveObject(mSourceObject, mAggregation, mObjectToDelete.getKey(), mInsertionPosition);
			}
		} else {
			// reverting a change made on an unresolvable reference
			mSourceObject.addReference(mAggregation, (ReferenceManager.Reference) mObjectToDelete.getKey());
			if (mInsertionPosition != null) {
				// setting the position as in the previous revision
				PositionDeltaImpl.moveObject(mSourceObject, mAggregation, mObjectToDelete.getKey(), mInsertionPosition);
			}
		}
	}
	
	@Override
	public String toString() {
		if (mObjectToDelete instanceof UnresolvableObject) {
			return "AggregationNegativeDelta(" + mSourceObject._getKey() + ", " + mAggregation.getName() + ": " +
			    mObjectToDelete.getKey() + ")" + ")";
		} else {
			String lKey = mObjectToDelete.getName();
			// MDOs are shown qualified by their package, so package p and name N print as p.N.
			if (mObjectToDelete.isMDO()) {
				lKey = ((CoreMainDevelopmentObject) mObjectToDelete).getPackage() + "." + lKey;
			}
			// Objects built by the root constructor have no source object, so the root's name is
			// printed instead.
			if (mSourceObject != null) {
				return "AggregationNegativeDelta(" + mSourceObject._getKey() + ", " + mAggregation.getName() + ": " +
				    lKey + " (" + mObjectToDelete.getDevelopmentObjectEnum() + ")" + ")";
			} else {
				return "AggregationNegativeDelta(" + mSourceRoot.getName() + ", " + mAggregation.getName() + ": " +
				    lKey + " (" + mObjectToDelete.getDevelopmentObjectEnum() + ")" + ")";
			}
		}
	}
	
	@Override
	public Aggregation getAggregation() {
		return mAggregation;
	}
	
	@Override
	public DevelopmentObject getObjectToDelete() {
		return mObjectToDelete;
	}
	
	@Override
	public DevelopmentObjectKey[] getKeysOfPredecessors() {
		// Without a recorded position both neighbour getters return null rather than an empty
		// array.
		if (mInsertionPosition != null) {
			return mInsertionPosition.getKeysOfPredecessors();
		}
		return null;
	}
	
	@Override
	public DevelopmentObjectKey[] getKeysOfSuccessors() {
		if (mInsertionPosition != null) {
			return mInsertionPosition.getKeysOfSuccessors();
		}
		return null;
	}
	
}
