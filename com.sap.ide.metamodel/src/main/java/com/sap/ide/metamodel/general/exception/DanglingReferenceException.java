package com.sap.ide.metamodel.general.exception;

import com.sap.ide.metamodel.general.DevelopmentObject;

/**
 * The message names the class, the target object's key and the role whose reference is dangling.
 */
public class DanglingReferenceException extends ValidationException {

  /**
   * targetObject must not be null, since its key is read while the message is built.
   */
  public DanglingReferenceException(DevelopmentObject targetObject, String className, String roleName) {
    super(targetObject, className + " \"" + targetObject.getKey() + "\", Role \"" + roleName + "\": Dangling reference encountered ");
  }

  public String toString() {
    StringBuffer sb = new StringBuffer("DanglingReferenceException: ");
    String message = getMessage();

    if (message != null) {
      sb.append(message);
    }

    return sb.toString();
  }
}
