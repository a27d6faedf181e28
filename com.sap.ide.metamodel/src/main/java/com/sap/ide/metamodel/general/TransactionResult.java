package com.sap.ide.metamodel.general;

/**
 * OperationResult for a whole transaction.
 */
public interface TransactionResult 
	extends OperationResult
{
	/**
	 * Returns the objects that could not be committed/rolled back.
	 *
	 * @return the objects that could not be committed/rolled back.
	 */	
	public MainDevelopmentObject[] getCancelledMDOs();
}
