package com.sap.ide.metamodel.general.compare;

import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.metainfo.Aggregation;

/**
 * The AggregationDelta represents an insert of a new object (in the source metamodel)
 * for a certain object in the target metamodel along an aggregation.
 * 
 * The apply() method will create a deep copy of the related source object and insert it
 * somewhere into the target metamodel. 
 * The revert() method deletes the copied object.
 *
 */
public interface AggregationDelta extends MetamodelDelta {
	/**
	 * The aggregation along which the copied object is inserted under its target parent. This
	 * delta carries both directions at once. getObjectToCreate() is what apply() produces, and
	 * getObjectToDelete() is what revert() removes. Both refer to the same copied object, seen
	 * from either side of the operation.
	 */
	public Aggregation getAggregation();
	
	/**
	 * 
	 * @return if revert() is called, the object returned will be deleted from the metamodel 
	 */
	public DevelopmentObject getObjectToDelete();

	/**
	 * 
	 * @return if apply() is called, this is the object that created by apply()  
	 */
	public DevelopmentObject getObjectToCreate();
}
