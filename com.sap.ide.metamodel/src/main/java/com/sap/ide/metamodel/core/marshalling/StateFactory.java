package com.sap.ide.metamodel.core.marshalling;

import com.sap.ide.metamodel.core.DevelopmentObjectState;

/**
 * Maps XML element names to State classes and role names during unmarshalling.
 */
public interface StateFactory {

  /**
   * Creates a new State.
   * 
   * @param typeName
   *            The class name of the State.
   * @return The new State instance.
   */
  public DevelopmentObjectState newInstance(String typeName);

  /**
   * Transforms the XML name of a data member to the name used in the State interface.
   * 
   * @param xmlRoleName
   *            The XML name of the data member
   * @return The role name in the State interface
   */
  public String getRoleNameFromXmlName(String xmlRoleName);

  /**
   * Transforms the XML name of a State to the class name of the State impl.
   * 
   * @param xmlTypeName
   *            The XML name of the State
   * @return The class name of the appropriate State Impl
   */
  public String getClassNameFromXmlName(String xmlTypeName);
}
