package com.sap.ide.metamodel.general.exception;

/**
 * Thrown when a name, package or path breaks the naming rules.
 */
public class IllegalNamingException extends MetamodelException {

  /**
   * The text is used as the whole message, exactly as given.
   */
  public IllegalNamingException(String exceptionText) {
    super(exceptionText);
  }
}
