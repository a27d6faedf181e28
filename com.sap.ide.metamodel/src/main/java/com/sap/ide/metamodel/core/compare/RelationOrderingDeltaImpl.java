package com.sap.ide.metamodel.core.compare;

import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.compare.RelationOrderingDelta;
import com.sap.ide.metamodel.general.exception.MetamodelException;
import com.sap.ide.metamodel.general.exception.ReflectionException;
import com.sap.ide.metamodel.general.metainfo.Aggregation;
import com.sap.ide.metamodel.general.metainfo.Association;
import com.sap.ide.metamodel.general.metainfo.Relation;

/**
 * This class represents the modification of the order 
 * of an aggregated objects or associated objects through a relation. 
 * It offers the undo functionality for the re-ordering performed.
 */
public class RelationOrderingDeltaImpl extends MetamodelDeltaImpl implements RelationOrderingDelta {
	
	private Relation mRelation;
	private String[] mOldOrdering;
	private String[] mNewOrdering;
	
	
	/**
	 * See MetamodelDelta documentation for details.
	 */
	public void _apply() throws MetamodelException {
		
		mSourceObject.reorderObjects(mRelation.getName(), mNewOrdering);
	}
	
	/**
	 * See MetamodelDelta documentation for details.
	 */
	public void _revert() throws MetamodelException {
		
		mSourceObject.reorderObjects(mRelation.getName(), mOldOrdering);
	}
	
	/**
	 * Instantiates a new RelationOrderingDeltaImpl.
	 * 
	 * @param sourceObject the source object of the delta
	 * @param relationName the name of the reordered relation
	 * @param ordering the new ordering of the relation
	 */
	public RelationOrderingDeltaImpl(DevelopmentObjectProxy sourceObject, 
														String relationName, 
														String[] ordering) {
		
		// call the constructor of the super class
		super(sourceObject);

		mRelation = mSourceObject.getMetaClass().getRelation(relationName);
		// The array is stored by reference; later changes by the caller alter what apply() writes.
		mNewOrdering = ordering;
		
		// get the old object ordering from the source object
		DevelopmentObject[] lOldObjects = null;
		try {
			// Any relation that is not an Aggregation is cast to Association, so another Relation
			// subtype throws ClassCastException.
			if (mRelation instanceof Aggregation) {
				lOldObjects = mSourceObject.getAggregatedObjects((Aggregation) mRelation);
			} else {
				lOldObjects = mSourceObject.getAssociatedObjects((Association) mRelation);
			}
			
			mOldOrdering = new String[lOldObjects.length];
			
			for (int i = 0; i < lOldObjects.length; i++) {
				// Aggregations are ordered by aggregation key and associations by object key,
				// which matches what reorderObjects expects for each kind.
				if (mRelation instanceof Aggregation) {
					mOldOrdering[i] = ((DevelopmentObjectProxy) lOldObjects[i])._getAggregationKey();
				} else {
					mOldOrdering[i] = ((DevelopmentObjectProxy) lOldObjects[i])._getKey().toString();
				}
			}
		} catch (ReflectionException ex) {
			// With a null old ordering, revert passes null to reorderObjects and toString throws
			// NullPointerException.
			mOldOrdering = null;
		}			
	}
	
	/**
	 * See RelationOrderingDelta documentation for details.
	 * 
	 * @return the reordered relation
	 */
	public Relation getRelation() {
		
		return mRelation;
	}
	
	/**
	 * See RelationOrderingDelta documentation for details.
	 * 
	 * @return the new ordering of the relation
	 */
	public String[] getNewOrdering() {
		
		return mNewOrdering;
	}
	
	/**
	 * See RelationOrderingDelta documentation for details.
	 * 
	 * @return the old ordering of the relation
	 */
	public String[] getOldOrdering() {
		
		return mOldOrdering;
	}
	
	/**
	 * Returns a string representation of the relation ordering delta.
	 * 
	 * @return a string representation of the relation ordering delta
	 */
	public String toString() {
		
		String lResult = "RelationOrderingDelta(" + mSourceObject._getKey() + ", [ ";
		for (int i = 0; i < mOldOrdering.length; i++) {
			lResult += "\"" + mOldOrdering[i] + "\" ";
		}
		lResult += "] -> [ ";
		for (int i = 0; i < mNewOrdering.length; i++) {
			lResult += "\"" + mNewOrdering[i] + "\" ";
		}
		return lResult + "])";
	}
}
