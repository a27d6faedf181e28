package com.sap.ide.metamodel.general.exception;

/**
 * Thrown when a development object key cannot be built or parsed.
 */
public class InvalidKeyException extends MetamodelException {

  /**
   * The text is used as the whole message, exactly as given.
   */
  public InvalidKeyException(String exceptionText) {
    super(exceptionText);
  }
}
