package com.sap.ide.metamodel.general;

/**
 * Result of an operation, which may fail in the course of its processing.
 */
public interface OperationResult 
{
	/**
	 * Returns whether the operation has succeeded or not.
	 *
	 * @return whether the operation has succeeded or not.
	 */	
	public boolean hasSucceeded();
	
	/**
	 * In case of failure, returns the problems that prevented the MDOs
	 * from being processed.
	 *
	 * @return the access problems.
	 */	
	public MDOAccessProblem[] getObstacles();
}
