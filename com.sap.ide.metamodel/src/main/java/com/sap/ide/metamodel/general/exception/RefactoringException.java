package com.sap.ide.metamodel.general.exception;

/**
 * Thrown when a refactoring request cannot be executed.
 */
public class RefactoringException extends MetamodelException {

  /**
   * The text is used as the whole message, exactly as given.
   */
  public RefactoringException(String exceptionText) {
    super(exceptionText);
  }
}
