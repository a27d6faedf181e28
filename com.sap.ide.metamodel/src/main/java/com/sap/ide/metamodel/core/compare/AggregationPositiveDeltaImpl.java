/*
 * Adds one object to an aggregation and can take it away again. For ordinary objects, and for MDOs
 * when mCreateOrDeleteMDOs is true, a copy goes into an internal clipboard in the constructor.
 * Apply pastes that copy into the source object or root and keeps the result in mObjectCreated;
 * revert deletes that result. Unresolvable objects and MDOs with the flag off are handled as
 * references instead: apply adds a reference obtained from the root's ReferenceManager, and revert
 * removes it. A second constructor targets a root, leaves mSourceObject null and always pastes.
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
import com.sap.ide.metamodel.general.compare.AggregationPositiveDelta;
import com.sap.ide.metamodel.general.exception.MetamodelException;
import com.sap.ide.metamodel.general.metainfo.Aggregation;

public class AggregationPositiveDeltaImpl
		extends MetamodelDeltaImpl
		implements AggregationPositiveDelta
{
	private Aggregation mAggregation;
	
	/**
	 * The object as given, used on the reference path and by getObjectToCreate; on the paste paths
	 * only its clipboard copy is inserted.
	 */
	private DevelopmentObjectProxy mObjectToCreate;
	/**
	 * The pasted copy, assigned only by _apply on the paste paths; revert deletes it, so on those
	 * paths revert needs a prior apply.
	 */
	private DevelopmentObjectProxy mObjectCreated;
	
	private MetamodelClipboard mClipboard;
	private PositionInfo mInsertionPosition;
	/**
	 * Set only by the root constructor; _apply pastes into it when non-null.
	 */
	private RootImpl mSourceRoot;
	// MDO positive or negative deltas can mean that an object has to be deleted, created or modified so that is has to be reverted
	// or the reference to the object inside the source object has just to be removed
	private boolean mCreateOrDeleteMDOs;
	
	public AggregationPositiveDeltaImpl(DevelopmentObjectProxy aSourceObject, String aAggregationName, Object aObjectToCreate, PositionInfo aInsertionPosition,
	                                    boolean aCreateOrDeleteMDOs) {
		super(aSourceObject);
		mAggregation = mSourceObject.getMetaClass().getAggregation(aAggregationName);
		mInsertionPosition = aInsertionPosition;
		mCreateOrDeleteMDOs = aCreateOrDeleteMDOs;
		
		if (aObjectToCreate instanceof ReferenceManager.UnresolvableReference) {
			mObjectToCreate = new UnresolvableObjectProxy((ReferenceManager.Reference) aObjectToCreate);
		} else {
			mObjectToCreate = (DevelopmentObjectProxy) aObjectToCreate;
			// MDOs with the flag off get no clipboard because they are only referenced, never
			// pasted.
			if (!mObjectToCreate.isMDO() || mCreateOrDeleteMDOs) {
				// creating a copy of the object to create
				mClipboard = Metamodel.createInternalClipboard();
				((MetamodelClipboardImpl) mClipboard).setKeepExternalReferences(true);
				// Snapshotting here, not at apply time, fixes the pasted content to the object's
				// state when the delta is built.
				mClipboard.copy(mObjectToCreate);
			}
		}
	}
	
	public AggregationPositiveDeltaImpl(RootImpl aSourceRoot, Aggregation aAggregation, DevelopmentObjectProxy aObjectToCreate) {
		super(null);
		mSourceRoot = aSourceRoot;
		mAggregation = aAggregation;
		mObjectToCreate = aObjectToCreate;
		mCreateOrDeleteMDOs = true;
		mClipboard = Metamodel.createInternalClipboard();
		((MetamodelClipboardImpl) mClipboard).setKeepExternalReferences(true);
		// copy the object in the clipboard
		mClipboard.copy(mObjectToCreate);
	}
	
	@Override
	public Root getSourceRoot() {
		return mSourceRoot;
	}
	
	@Override
	public void _apply() throws MetamodelException {
		// A root target takes precedence and is pasted without any repositioning.
		if (mSourceRoot != null) {
			// pasting the object at the root level
			PasteProcess lPasteProcess = mClipboard.initiatePaste(mSourceRoot, mAggregation);
			mObjectCreated = (DevelopmentObjectProxy) lPasteProcess.execute()[0];
		} else if (!(mObjectToCreate instanceof UnresolvableObject) && (!mObjectToCreate.isMDO() || mCreateOrDeleteMDOs)) {
			// pasting a copy of the object into the source object
			PasteProcess lPasteProcess = mClipboard.initiatePaste(mSourceObject, mAggregation);
			// The first element of the paste result is the new copy; each apply pastes again from
			// the same clipboard and overwrites this field.
			mObjectCreated = (DevelopmentObjectProxy) lPasteProcess.execute()[0];
			if (mInsertionPosition != null) {
				PositionDeltaImpl.moveObject(mSourceObject, mAggregation, mObjectCreated, mInsertionPosition);
			}
		} else {
			// creating an unresolvable reference
			ReferenceManager.Reference reference = ((ReferenceManager.Reference) mObjectToCreate.getKey());
			
			// getting the reference manager of the root
			ReferenceManager lReferenceManager = ((RootImpl) mSourceObject.getRoot())._getReferenceManager();
			
			// adding the reference
			mSourceObject.addReference(mAggregation,
			    lReferenceManager.getUnresolvableReference(reference.getMDOPackage(), reference.getMDOName(), reference.getMDOType(), reference.getPath()));
			
			// The move uses the original reference key, not the reference object returned by the
			// ReferenceManager.
			if (mInsertionPosition != null) {
				// setting the position as in the next revision
				PositionDeltaImpl.moveObject(mSourceObject, mAggregation, reference, mInsertionPosition);
			}
		}
	}
	
	@Override
	public void _revert() throws MetamodelException {
		// Selects the reference path under the same conditions as _apply; with the root
		// constructor mSourceObject is null and the flag is true, so the pasted copy is deleted.
		if ((mSourceObject != null && mObjectToCreate instanceof UnresolvableObject) || (mObjectToCreate.isMDO() && !mCreateOrDeleteMDOs)) {
			// removing the reference
			mSourceObject.removeReference(mAggregation, (ReferenceManager.Reference) mObjectToCreate.getKey());
		} else {
			mObjectCreated.deleteKeepingAssociations();
		}
	}
	
	@Override
	public String toString() {
		if (mObjectToCreate instanceof UnresolvableObject) {
			return "AggregationPositiveDelta(" + mSourceObject._getKey() + ", " + mAggregation.getName() + ": " +
			    (ReferenceManager.Reference) mObjectToCreate.getKey() + ")" + ")";
		} else {
			String lKey = mObjectToCreate.getName();
			// MDOs are printed with their package as prefix, in the form package.name.
			if (mObjectToCreate.isMDO()) {
				lKey = ((CoreMainDevelopmentObject) mObjectToCreate).getPackage() + "." + lKey;
			}
			if (mSourceObject != null) {
				return "AggregationPositiveDelta(" + mSourceObject._getKey() + ", " + mAggregation.getName() + ": " +
				    lKey + " (" + mObjectToCreate.getDevelopmentObjectEnum() + ")" + ")";
			} else {
				return "AggregationPositiveDelta(" + mSourceRoot.getName() + ", " + mAggregation.getName() + ": " +
				    lKey + " (" + mObjectToCreate.getDevelopmentObjectEnum() + ")" + ")";
			}
		}
	}
	
	@Override
	public Aggregation getAggregation() {
		return mAggregation;
	}
	
	@Override
	public DevelopmentObject getObjectToCreate() {
		return mObjectToCreate;
	}
	
	@Override
	public DevelopmentObjectKey[] getKeysOfPredecessors() {
		// Null, not an empty array, when no position was recorded.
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
