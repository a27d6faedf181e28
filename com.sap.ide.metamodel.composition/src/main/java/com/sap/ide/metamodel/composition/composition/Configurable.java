package com.sap.ide.metamodel.composition.composition;

/**
 * Holds a single configuration. Calling setConfiguration again is expected to replace the old
 * value rather than add to it.
 */
public interface Configurable extends Connectable {

  /**
   * Sets element for composition "configuration".
	 * @param elem - element
   */
  void setConfiguration(Configuration elem);

  /**
   * Returns the element in composition "configuration".
   */
  Configuration getConfiguration();

  /**
   * Returns true if there is any element for composition "configuration".
   */
  boolean hasConfiguration();

}
