package com.sap.ide.metamodel.general;

/**
 * Iterator for some concrete development object implementation.
 */
public interface MetamodelIterator
{
	/**
	 * Returns TRUE if the iterator has one or more elements.
	 *
	 * @return TRUE if the iterator has more elements.
	 */
	public boolean hasNext ();

	/**
	 * Returns the next development object.
	 *
	 * @return the next development object.
	 */
	public DevelopmentObject next ();
}
