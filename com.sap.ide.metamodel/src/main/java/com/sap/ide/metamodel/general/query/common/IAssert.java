package com.sap.ide.metamodel.general.query.common;

/**
 * Assertion interface.
 */
public interface IAssert { 
	/**
	 * Returns true when the check fails, so that a caller can branch into failAssert.
	 */
	public boolean checkAssert(boolean check);
	/**
	 * Fails an assertion with an explanation.
	 * 
	 * @param explain 
	 */
	public void failAssert(String explain);

	/**
	 * Variation of ASSERT which accepts an exception 
	 * 
	 * @param exception 
	 */
	public void failAssert(String explanation, Exception exception);

	/**
	 * Interface to Substitute named arguments in expression in form of %1 %2 for String explanation 
	 * @param explanation 
	 * @param args 
	 */
	public void failAssert(String explanation, Object[] args);
}
