package com.sap.ide.metamodel.general.compare;

import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.exception.MetamodelException;

/**
 * The MetamodelDelta class represents an (atomic) action that can be applied
 * to a metamodel to transform it to another metamodel. 
 * 
 * MetamodelDelta is a specialized implementation of the command pattern. 
 * The elementary purpose is the preview of Merge operations.  
 * Additionally, the following two use cases are possible:
 * 
 * - make it possible to filter out only a subset of deltas from the compare result 
 * that can then be applied to the source metamodel.
 * - Contract operation given only two metamodel instances: use the compare functionality 
 * to calculate deltas and apply them until there are no instances.
 * 
 * It is recommened that all Deltas that are implemented by the CompareInterfaces
 * check in {@link #apply()} and {@link #revert()} if the action
 * can be applied resp. if the action has been applied. If this is not implemented correctly,
 * then {@link CompareEngineBase#compare(Metamodel, Metamodel)} can not guarantee that the calculated
 * deltas actually transform one metamodel to another.
 */
public interface MetamodelDelta {
	/**
	 * Apply accesses the source object and executes the required modifications.
	 * Note that the information, which object to access, is stored in the MetamodelDelta.
	 * 
	 * This method calls {@link #isApplied()} to check if the action can be executed.
	 * 
	 * @throws MetamodelException can be thrown on "later usage"
	 */
	public void apply() throws MetamodelException; 
	
	/**
	 * Reverts an apply command. If the apply command inserted a new object into the metamodel
	 * that was the target of an apply operation, then this action will be removed.
	 * 
   * This method calls {@link #isApplied()} to check if the action can be reverted.
   *   
	 * @throws MetamodelException can be thrown on "later usage"
	 */
	public void revert() throws MetamodelException;
	
	/**
	 * 
	 * @return <code>true</code> if the action has been applied and can now be reverted<br>
	 *  , <code>false</code> if the action has not yet been applied and can now be applied
	 */
	public boolean isApplied();
	
  /**
   * Get the source object in the source metamodel, that is responsible for this delta.<br>
   * <em>The compare tree will only be correct, if the list of {@link MetamodelDelta}s that has been calculated
   * between the source and the target object has been applied to the source.</em>
   * 
   * @return self-explanatory
   */
	public DevelopmentObject getSourceObject();
}
