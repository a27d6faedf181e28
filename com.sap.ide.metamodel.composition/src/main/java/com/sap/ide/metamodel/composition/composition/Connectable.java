package com.sap.ide.metamodel.composition.composition;

import com.sap.ide.metamodel.general.exception.CreateException;

/**
 * Owns named plugs of three kinds; all of them are returned as the common Plug type.
 */
public interface Connectable extends Element {

  /**
   * Create element for composition "plug".
	 * @param name - element name
   */
  DirectPlug createPlugAsDirectPlug(String name) throws CreateException;

  /**
   * Create element for composition "plug".
	 * @param name - element name
   */
  Inplug createPlugAsInplug(String name) throws CreateException;

  /**
   * Create element for composition "plug".
	 * @param name - element name
   */
  Outplug createPlugAsOutplug(String name) throws CreateException;

  /**
   * Returns true if there is the given element for composition "plug".
	 * @param name - element name
   */
  boolean hasPlug(String name);

  /**
   * Returns count of elements in the composition "plug".
   */
  int getPlugCount();

  /**
   * Returns the element specified as parameter.
	 * @param name - element name
   */
  Plug getPlug(String name);

  /**
   * Returns array of all elements in the composition "plug".
   */
  Plug[] getPlugs();

}
