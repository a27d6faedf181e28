package com.sap.ide.metamodel.general.exception;

/**
 * Thrown when a paste or refactoring lacks information it needs.
 */
public class IncompleteRefactoringInfoException extends MetamodelException {

  /**
   * The text is used as the whole message, exactly as given.
   */
  public IncompleteRefactoringInfoException(String exceptionText) {
    super(exceptionText);
  }
}
