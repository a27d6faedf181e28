package com.sap.ide.metamodel.general.exception;

/**
 * Unchecked: thrown on access to a metamodel or object that is no longer valid.
 */
public class ObjectInvalidException extends RuntimeException {

  /**
   * It carries only a message and, unlike DataStateException, no object.
   */
  public ObjectInvalidException(String exceptionText) {
    super(exceptionText);
  }
}
