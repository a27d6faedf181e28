/*
 * Binding that holds parameter mappings, which are created, counted, checked and looked up by
 * name, either singly or as an array.
 */
package com.sap.ide.metamodel.webdynpro.event;

import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.webdynpro.WebDynproObject;

public interface EventBinding extends WebDynproObject {
  /**
   * Declared to throw CreateException when a mapping cannot be created under the given name.
   */
  ParameterMapping createParameterMapping(String newName)
      throws CreateException;

  boolean hasParameterMapping(String name);

  int getParameterMappingCount();

  ParameterMapping getParameterMapping(String name);

  ParameterMapping[] getParameterMappings();
}
