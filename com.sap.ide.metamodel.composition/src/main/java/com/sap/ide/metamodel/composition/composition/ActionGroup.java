package com.sap.ide.metamodel.composition.composition;

import com.sap.ide.metamodel.general.exception.CreateException;

/**
 * Since an ActionGroup is itself an Action, groups can be nested inside one another to any depth.
 * Code that walks them must recurse and should expect cycles to be ruled out only by how the
 * elements are created.
 */
public interface ActionGroup extends Action {

  /**
   * Create element for composition "action".
	 * @param name - element name
   */
  Action createActionAsAction(String name) throws CreateException;

  /**
   * Create element for composition "action".
	 * @param name - element name
   */
  ActionGroup createActionAsActionGroup(String name) throws CreateException;

  /**
   * Returns true if there is the given element for composition "action".
	 * @param name - element name
   */
  boolean hasAction(String name);

  /**
   * Returns count of elements in the composition "action".
   */
  int getActionCount();

  /**
   * Returns the element specified as parameter.
	 * @param name - element name
   */
  Action getAction(String name);

  /**
   * Returns array of all elements in the composition "action".
   */
  Action[] getActions();

}
