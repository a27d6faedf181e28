/*
 * Pairs a removal and a creation on the same aggregation of one source object, modelling the
 * replacement of one aggregated object by another. Both inner deltas get the same aggregation
 * name, insertion position and MDO flag. Applying runs the negative part first and then the
 * positive part. Reverting runs them in the reverse order, so the pasted object is removed before
 * the deleted one is restored.
 */
package com.sap.ide.metamodel.core.compare;

import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.compare.AggregationDelta;
import com.sap.ide.metamodel.general.exception.MetamodelException;
import com.sap.ide.metamodel.general.metainfo.Aggregation;

public class AggregationDeltaImpl
		extends MetamodelDeltaImpl
		implements AggregationDelta
{
	private Aggregation mAggregation;
	private AggregationPositiveDeltaImpl mAggregationPositiveDelta;
	private AggregationNegativeDeltaImpl mAggregationNegativeDelta;
	
	public AggregationDeltaImpl(DevelopmentObjectProxy aSourceObject, String aAggregationName, Object aObjectToDelete, Object aObjectToCreate,
	                            PositionInfo aInsertionPosition, boolean aCreateOrDeleteMDOs) {
		super(aSourceObject);
		// Resolved by name from the source object's meta class; each inner delta resolves the same
		// aggregation again on its own.
		mAggregation = mSourceObject.getMetaClass().getAggregation(aAggregationName);
		
		mAggregationNegativeDelta = new AggregationNegativeDeltaImpl(aSourceObject, aAggregationName, aObjectToDelete, aInsertionPosition, aCreateOrDeleteMDOs);
		mAggregationPositiveDelta = new AggregationPositiveDeltaImpl(aSourceObject, aAggregationName, aObjectToCreate, aInsertionPosition, aCreateOrDeleteMDOs);
	}
	
	@Override
	protected void _apply() throws MetamodelException {
		mAggregationNegativeDelta.apply();
		mAggregationPositiveDelta.apply();
	}
	
	@Override
	protected void _revert() throws MetamodelException {
		// Mirrors the order of _apply, undoing the later step first.
		mAggregationPositiveDelta.revert();
		mAggregationNegativeDelta.revert();
	}
	
	@Override
	public Aggregation getAggregation() {
		return mAggregation;
	}
	
	@Override
	public DevelopmentObject getObjectToDelete() {
		return mAggregationNegativeDelta.getObjectToDelete();
	}
	
	@Override
	public DevelopmentObject getObjectToCreate() {
		return mAggregationPositiveDelta.getObjectToCreate();
	}
	
	@Override
	public String toString() {
		return "AggregationDelta(" + mSourceObject._getKey() + ") :" +
		    "\n\t" + mAggregationNegativeDelta.toString() +
		    "\n\t" + mAggregationPositiveDelta.toString();
	}
}
