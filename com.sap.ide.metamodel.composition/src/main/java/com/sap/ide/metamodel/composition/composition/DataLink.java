package com.sap.ide.metamodel.composition.composition;

/**
 * Navigable is the only thing DataLink adds to EventLink.
 */
public interface DataLink extends EventLink {

  /**
   * Returns the value of the attribute Navigable.
	 * @return value
   */
  boolean getNavigable();

  /**
   * Sets the value of the attribute Navigable.
	 * @param val - value
   */
  void setNavigable(boolean val);

}
