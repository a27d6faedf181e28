package com.sap.ide.metamodel.general.compare;

import com.sap.ide.metamodel.general.exception.MetamodelException;

/**
 * The CompareResult class stores a list of deltas that define how a reference
 * metamodel can be transformed to a source metamodel.
 * 
 * All the deltas can be applied and reverted at once.
 * 
 * 
 */
public interface CompareResult {
	/**
	 * True when comparing found no difference, so applying or reverting would change nothing.
	 */
	public boolean isEmpty();

	public MetamodelDelta[] getDeltas();

	/**
	 * Applies every delta returned by getDeltas(). A failure surfaces as MetamodelException.
	 */
	public void applyAllDeltas() throws MetamodelException;

	public void revertAllDeltas() throws MetamodelException;
}
