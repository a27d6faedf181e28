package com.sap.ide.metamodel.composition.composition;

import com.sap.ide.metamodel.general.exception.CreateException;

/**
 * A component holds at most one "configuration"; each create method chooses its concrete subtype.
 * Both an unnamed and a named overload are offered, unlike the item-style compositions, which
 * always need a name. getConfiguration returns the element typed as Configuration even when it was
 * created as an Infoshape or RefInfoshape.
 */
public interface Component extends Unit {

  /**
   * Create element for composition "configuration".
   */
  BOInfoshape createConfigurationAsBOInfoshape() throws CreateException;

  /**
   * Create element for composition "configuration".
	 * @param name - element name
   */
  BOInfoshape createConfigurationAsBOInfoshape(String name) throws CreateException;

  /**
   * Create element for composition "configuration".
   */
  Configuration createConfigurationAsConfiguration() throws CreateException;

  /**
   * Create element for composition "configuration".
	 * @param name - element name
   */
  Configuration createConfigurationAsConfiguration(String name) throws CreateException;

  /**
   * Create element for composition "configuration".
   */
  ControlSet createConfigurationAsControlSet() throws CreateException;

  /**
   * Create element for composition "configuration".
	 * @param name - element name
   */
  ControlSet createConfigurationAsControlSet(String name) throws CreateException;

  /**
   * Create element for composition "configuration".
   */
  Infoshape createConfigurationAsInfoshape() throws CreateException;

  /**
   * Create element for composition "configuration".
	 * @param name - element name
   */
  Infoshape createConfigurationAsInfoshape(String name) throws CreateException;

  /**
   * Create element for composition "configuration".
   */
  RefInfoshape createConfigurationAsRefInfoshape() throws CreateException;

  /**
   * Create element for composition "configuration".
	 * @param name - element name
   */
  RefInfoshape createConfigurationAsRefInfoshape(String name) throws CreateException;

  /**
   * Returns true if there is any element for composition "configuration".
   */
  boolean hasConfiguration();

  /**
   * Returns the element in composition "configuration".
   */
  Configuration getConfiguration();

}
