package com.sap.ide.metamodel.general.compare;

import com.sap.ide.metamodel.general.metainfo.Relation;

/**
 * The RelationOrderingDelta represents a changeOrder action for a certain object in the target metamodel.
 * 
 * The objects that this ordering related to can be extracted using {@link #getOldOrdering()}
 * A new array of keys of the related objects can be extracted using {@link #getNewOrdering()}
 * 
 * Note: an ordering may also be created using {@link #getNewOrdering()} or undone using {@link #getOldOrdering()}.
 * In this case an empty array is returned.
 * 
 * Apply and revert operations are intuitive.
 */
public interface RelationOrderingDelta extends MetamodelDelta 
{
	/**
	 * Orderings are arrays of object key strings. An empty array on either side means no ordering
	 * existed, so the delta creates or removes the ordering.
	 */
	public Relation getRelation();
	public String[] getOldOrdering();
	public String[] getNewOrdering();
}
